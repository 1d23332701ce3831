/*
 * Checks that AbsActivityStateListner sends each AIR activity state to its own hook, exactly once
 * and in the order the states arrive.
 */
package com.adobe.air;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AbsActivityStateListnerTest {
	@Test
	public void eachStateCallsItsOwnHook() {
		final List<String> hooks = new ArrayList<String>();
		AbsActivityStateListner listener = new AbsActivityStateListner() {
			protected void onCreate() { hooks.add("onCreate"); }
			protected void onRestart() { hooks.add("onRestart"); }
			protected void onResume() { hooks.add("onResume"); }
			protected void onPause() { hooks.add("onPause"); }
			protected void onStop() { hooks.add("onStop"); }
			protected void onDestroy() { hooks.add("onDestroy"); }
		};
		// values() gives declaration order, so STARTED must reach onCreate, and a missed, doubled
		// or swapped hook changes the recorded list.
		for (AndroidActivityWrapper.ActivityState state : AndroidActivityWrapper.ActivityState.values()) {
			listener.onActivityStateChanged(state);
		}
		assertEquals(Arrays.asList("onCreate", "onRestart", "onResume", "onPause", "onStop", "onDestroy"), hooks);
	}
}
