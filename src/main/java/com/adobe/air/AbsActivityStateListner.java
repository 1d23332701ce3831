/*
 * Turns each activity state change into a call to one abstract lifecycle hook, so a subclass
 * implements hooks instead of switching on the state itself.
 */
package com.adobe.air;

public abstract class AbsActivityStateListner implements StateChangeCallback {

	@Override
	public void onActivityStateChanged(AndroidActivityWrapper.ActivityState state) {

		switch (state) {
		// STARTED maps to onCreate, and a state with no case here calls no hook at all.
		case STARTED:
			onCreate();
			break;

		case RESTARTED:
			onRestart();
			break;

		case RESUMED:
			onResume();
			break;

		case PAUSED:
			onPause();
			break;

		case STOPPED:
			onStop();
			break;

		case DESTROYED:
			onDestroy();
			break;

		}
	}

	protected abstract void onCreate();

	protected abstract void onRestart();

	protected abstract void onResume();

	protected abstract void onPause();

	protected abstract void onStop();

	protected abstract void onDestroy();

}
