// Stand-in for B4A's DateTime keyword (anywheresoftware.b4a.keywords.DateTime), written from this project's calls.
package anywheresoftware.b4a.keywords;

public class DateTime {
	public static final long TicksPerSecond = 1000;
	static String dateFormat = "MM/dd/yyyy";

	public static long getNow() {
		return System.currentTimeMillis();
	}

	public static void setDateFormat(String pattern) {
		dateFormat = pattern;
	}
}
