// Stand-in for B4A's DateTime keyword (anywheresoftware.b4a.keywords.DateTime), written from this project's calls.
package anywheresoftware.b4a.keywords;

public class DateTime {
	public static final long TicksPerSecond = 1000;

	public static long getNow() {
		return System.currentTimeMillis();
	}

	/** The program formats no dates through DateTime, so the pattern is not kept. */
	public static void setDateFormat(String pattern) {
	}
}
