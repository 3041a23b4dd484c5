// Stand-in for B4A's KeyCodes constants (anywheresoftware.b4a.keywords.constants.KeyCodes), written from this project's calls.
package anywheresoftware.b4a.keywords.constants;

public class KeyCodes {
	public static final int KEYCODE_BACK = android.view.KeyEvent.KEYCODE_BACK;
}
