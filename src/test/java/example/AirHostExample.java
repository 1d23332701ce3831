/*
 * Runs calls named in the calls system property against one AirHost, printing each return value
 * and the events it sent. Android log output is routed to standard output.
 */
package example;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: calls the extension's functions as an AIR application would, e.g.
 * mvn -B -q test -Dtest=AirHostExample -Dcalls='SdkInit;Login;Pay {"sid":3,"ticket":"t","name":"n","rmb":""}'
 * (";" between calls, an optional string argument after the name).
 */
@RunWith(RobolectricTestRunner.class)
public class AirHostExample {
	@Test
	public void run() throws Exception {
		AirHost host = new AirHost();
		ShadowLog.stream = System.out;
		// An unset property splits into one empty name, which is reported as unknown rather than
		// run.
		for (String call : System.getProperty("calls", "").split(";")) {
			// The limit of 2 keeps spaces inside a JSON argument.
			String[] nameAndArg = call.trim().split(" ", 2);
			if (!host.functions.containsKey(nameAndArg[0])) {
				System.out.println(nameAndArg[0] + ": unknown function");
				continue;
			}
			System.out.println(nameAndArg[0] + " returned " + host.call(nameAndArg[0], nameAndArg.length > 1 ? nameAndArg[1] : null));
			for (String event : host.events()) {
				System.out.println("  event " + event);
			}
		}
	}
}
