/*
 * Reports the GPU renderer, vendor and OpenGL ES version strings. call only builds a GLSurfaceView
 * with a Renderer, adds it to the activity and returns true. Later, on the GL thread,
 * onSurfaceCreated reads the strings and sends them as a PhoneGpuSucc event through the ctx field,
 * so the data arrives only as that event.
 */
package com.calvoza.extention;

import android.opengl.GLSurfaceView;
import android.view.ViewGroup;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class PhoneGpuFunction implements FREFunction {
	public static final String FUNCTION_NAME = "phoneGPU";
	/**
	 * Replaced on each call; earlier views remain added to the activity.
	 */
	private GLSurfaceView mGLSurfaceView;
	/**
	 * Set by call before the view exists, and read later by the renderer on the GL thread.
	 */
	private FREContext ctx = null;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject re = null;
		ctx = context;
		try {
			re = FREObject.newObject(false);
			// Creating the view or adding it can throw, and that is reported as PhoneGpuFailed.
			mGLSurfaceView = new GLSurfaceView(ctx.getActivity());
			mGLSurfaceView.setRenderer(new Renderer());
			// Adds a 1x1 GL surface over the activity's content view, which stays. The GL strings
			// can only be read once the renderer has a live GL context.
			ctx.getActivity().addContentView(mGLSurfaceView, new ViewGroup.LayoutParams(1, 1));
			re = FREObject.newObject(true);
		} catch (Exception e1) {
			try {
				ctx.dispatchStatusEventAsync("PhoneGpuFailed",
						"{\"msg\":\"" + e1 + "\"}");
				re = FREObject.newObject(e1.getMessage());
			} catch (FREWrongThreadException ex) {
			}
		}
		return re;
	}

	private class Renderer implements GLSurfaceView.Renderer {
		@Override
		public void onDrawFrame(GL10 gl) {
		}

		@Override
		public void onSurfaceChanged(GL10 gl, int width, int height) {

		}

		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			// Runs each time the surface is created, including when its GL context is recreated,
			// so the event can be sent more than once.
			String gl_renderer = gl.glGetString(GL10.GL_RENDERER); // 获取渲染器
			String gl_vendor = gl.glGetString(GL10.GL_VENDOR); // 获取厂商
			String gl_version = gl.glGetString(GL10.GL_VERSION); // 获取OpenGL ES
																	// 版本
			ctx.dispatchStatusEventAsync("PhoneGpuSucc",
					"{\"GL_RENDERER\":\""
							+ gl_renderer
							+ "\",\"GL_VENDOR\":\""
							+ gl_vendor
							+ "\",\"GL_VERSION\":\""
							+ gl_version
							+ "\"}");
		}
	}
}
