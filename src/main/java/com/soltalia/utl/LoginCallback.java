/*
 * Receives a sign-in outcome: success gets the token first and the user id second.
 */
package com.soltalia.utl;

/**
 * 185 SDK 登陆结果回调
 */
public interface LoginCallback {
	void success(String token, String uid);

	void fail(String msg);
}
