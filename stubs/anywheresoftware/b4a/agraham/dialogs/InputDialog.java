// Stand-in for the Dialogs library's InputDialog (anywheresoftware.b4a.agraham.dialogs.InputDialog), written from this project's calls.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class InputDialog {
	private String input = "";
	private int hintColor;
	private boolean hintColorSet;
	private int inputType = android.text.InputType.TYPE_CLASS_TEXT;

	public String getInput() {
		return input;
	}

	public void setInput(String text) {
		input = text;
	}

	public void setHintColor(int color) {
		hintColor = color;
		hintColorSet = true;
	}

	public void setInputType(int type) {
		inputType = type;
	}

	/** Shows a modal dialog with a text box; returns the DialogResponse of the button chosen (CANCEL when dismissed). */
	public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
		Activity a = ba.currentActivity();
		Context ctx = a != null ? a : ba.context;
		final EditText edit = new EditText(ctx);
		edit.setInputType(inputType);
		edit.setText(input);
		if (hintColorSet)
			edit.setHintTextColor(hintColor);
		final int[] answer = { Integer.MIN_VALUE };
		AlertDialog.Builder b = new AlertDialog.Builder(ctx).setTitle(title).setMessage(message).setView(edit);
		Msgbox.buttons(b, positive, cancel, negative, icon, ctx, (d, which) -> answer[0] = which);
		int result = Msgbox.modal(b, answer);
		input = edit.getText().toString();
		return result;
	}
}
