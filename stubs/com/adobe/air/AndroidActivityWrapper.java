// Stand-in for the AIR runtime (not served anywhere): only the states of its activity.
package com.adobe.air;

public class AndroidActivityWrapper {
	public enum ActivityState {
		STARTED, RESTARTED, RESUMED, PAUSED, STOPPED, DESTROYED
	}
}
