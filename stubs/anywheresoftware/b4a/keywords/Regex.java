// Stand-in for B4A's Regex keyword (anywheresoftware.b4a.keywords.Regex), written from this project's calls.
package anywheresoftware.b4a.keywords;

public class Regex {
	/** Splits text around matches of pattern, dropping trailing empty strings as Java does. */
	public static String[] Split(String pattern, String text) {
		return java.util.regex.Pattern.compile(pattern).split(text);
	}
}
