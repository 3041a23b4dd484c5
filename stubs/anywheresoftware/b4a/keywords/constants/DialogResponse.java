// Stand-in for B4A's DialogResponse constants (anywheresoftware.b4a.keywords.constants.DialogResponse), written from this project's calls.
package anywheresoftware.b4a.keywords.constants;

public class DialogResponse {
	public static final int POSITIVE = -1, CANCEL = -3, NEGATIVE = -2;
}
