/*
 * Starts the program against an OrderingServer with no extra settings and lets it run three more
 * seconds. It then prints every request the server received and saves a screenshot of the front
 * activity. Native graphics mode and the fixed 360×640 dp configuration give the picture a real
 * rendering at a known size.
 */
package poseidon.animamenu.mobile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the program as a user starts it, with the ordering server's stand-in on 127.0.0.1, and saves a
 * picture of its screen (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {
	@Test
	public void start() throws Exception {
		orderingserver.OrderingServer server = new orderingserver.OrderingServer();
		Host host = Host.start(server);
		host.run(3000);
		for (orderingserver.OrderingServer.Request r : server.requests())
			System.out.println("Ordering server got: " + r.method + " $" + r.command + "() " + r.body);
		System.out.println("Screen: " + host.current().getClass().getSimpleName() + ", picture "
				+ host.screenshot("screen.png").getAbsolutePath());
	}
}
