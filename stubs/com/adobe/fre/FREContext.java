// Stand-in for the AIR runtime (not served anywhere): the runtime hands the context its activity
// and queues each status event, in order, for the ActionScript side (here: the example and tests).
package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext {
	private Activity activity;
	private final List<String[]> events = new ArrayList<String[]>();

	public Activity getActivity() {
		return activity;
	}

	/** The runtime's side: the activity of the AIR application. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * This stub only stores the pair for takeEvents; in AIR it reaches ActionScript as a
	 * StatusEvent on the ExtensionContext.
	 */
	public void dispatchStatusEventAsync(String code, String level) {
		synchronized (events) {
			events.add(new String[] { code, level });
		}
	}

	/** The runtime's side: the events sent since the last take, as {code, level}, oldest first. */
	public List<String[]> takeEvents() {
		synchronized (events) {
			List<String[]> taken = new ArrayList<String[]>(events);
			events.clear();
			return taken;
		}
	}

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();
}
