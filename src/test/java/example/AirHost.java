/*
 * Plays the AIR runtime for tests. It builds a Robolectric activity, initializes the extension,
 * creates one context, hands it the activity and keeps its function map. call runs a function on
 * the test thread, then idles the main looper. events drains the context's queue, so each look
 * sees only what came since the previous one.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.misaza.xz.yibawu.extention.YibawuSdkExtention;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Does the AIR runtime's part: loads the extension, hands its context the activity, calls functions by name. */
public class AirHost {
	public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	public final FREExtension extension = new YibawuSdkExtention();
	public final FREContext context;
	public final Map<String, FREFunction> functions;

	public AirHost() {
		extension.initialize();
		context = extension.createContext("");
		context.setActivity(activity);
		functions = context.getFunctions();
	}

	/** Calls a function with no argument or one string, then lets the main looper deliver what it posted. */
	public FREObject call(String name, String arg) throws FREWrongThreadException {
		// No argument gives an empty array rather than null, so functions see args.length 0.
		FREObject[] args = arg == null ? new FREObject[0] : new FREObject[] { FREObject.newObject(arg) };
		// An unknown name makes get return null and the call throw NullPointerException;
		// AirHostExample checks containsKey first.
		FREObject result = functions.get(name).call(context, args);
		idle();
		return result;
	}

	public void idle() {
		// Runs every task due on the main looper, such as posted runnables and broadcast
		// deliveries, so their events are queued before events() is read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The status events sent since the last look, each as "code level". */
	public List<String> events() {
		List<String> events = new ArrayList<String>();
		for (String[] event : context.takeEvents()) {
			events.add(event[0] + " " + event[1]);
		}
		return events;
	}
}
