// Stand-in for the AIR runtime (not served anywhere): told of each state of the AIR activity.
package com.adobe.air;

public interface StateChangeCallback {
	void onActivityStateChanged(AndroidActivityWrapper.ActivityState state);
}
