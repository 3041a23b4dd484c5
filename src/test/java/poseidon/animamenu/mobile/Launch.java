package poseidon.animamenu.mobile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start: runs the program as a user starts it and saves a picture of its screen (README). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {
	@Test
	public void start() throws Exception {
		Host host = Host.start();
		host.run(3000);
		System.out.println("Screen: " + host.current().getClass().getSimpleName() + ", picture "
				+ host.screenshot("screen.png").getAbsolutePath());
	}
}
