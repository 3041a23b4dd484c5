// Stand-in for B4A's IME (anywheresoftware.b4a.objects.IME), written from this project's calls.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

/** Soft keyboard helpers: hiding it and limiting an EditText to some characters. */
public class IME {
	/**
	 * This stub ignores the event name; B4A's IME keeps it for its HeightChanged and HandleAction
	 * events.
	 */
	public void Initialize(String eventName) {
	}

	public void HideKeyboard(BA ba) {
		Activity a = ba.currentActivity();
		if (a == null)
			return;
		View focus = a.getCurrentFocus();
		View v = focus != null ? focus : a.getWindow().getDecorView();
		((InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/** Sets the keyboard type (an InputType value) and lets only the accepted characters through. */
	public void SetCustomFilter(EditText editText, final int inputType, final String acceptedChars) {
		editText.setKeyListener(new NumberKeyListener() {
			public int getInputType() {
				return inputType;
			}

			@Override
			protected char[] getAcceptedChars() {
				return acceptedChars.toCharArray();
			}
		});
	}
}
