// Stand-in for the Dialogs library's InputDialog (anywheresoftware.b4a.agraham.dialogs.InputDialog), written from this project's calls.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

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
		DialogInterface.OnClickListener l = (d, which) -> answer[0] = which;
		AlertDialog.Builder b = new AlertDialog.Builder(ctx).setTitle(title).setMessage(message).setView(edit);
		if (positive.length() > 0)
			b.setPositiveButton(positive, l);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, l);
		if (negative.length() > 0)
			b.setNegativeButton(negative, l);
		if (icon != null)
			b.setIcon(new BitmapDrawable(ctx.getResources(), icon));
		final AlertDialog d = b.create();
		d.show();
		Msgbox.track(d);
		Msgbox.runModalLoop(() -> answer[0] != Integer.MIN_VALUE || !d.isShowing());
		input = edit.getText().toString();
		return answer[0] != Integer.MIN_VALUE ? answer[0] : DialogResponse.CANCEL;
	}
}
