// Stand-in for B4A's Msgbox helper: tracks open dialogs and runs the nested message loop of modal dialogs.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import anywheresoftware.b4a.keywords.constants.DialogResponse;

public class Msgbox {
	public static boolean isDismissing;
	private static final ArrayList<Dialog> open = new ArrayList<Dialog>();

	public static void track(Dialog d) {
		open.add(d);
		d.setOnDismissListener(x -> open.remove(d));
	}

	public static void dismiss(boolean onPause) {
		isDismissing = true;
		for (Dialog d : new ArrayList<Dialog>(open))
			d.dismiss();
		open.clear();
	}

	/** Handles the main thread's messages until done says so, as a modal dialog waits for its answer. */
	public static void runModalLoop(BooleanSupplier done) {
		try {
			MessageQueue q = Looper.myQueue();
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			while (!done.getAsBoolean()) {
				Message m = (Message) next.invoke(q);
				if (m == null)
					return;
				m.getTarget().dispatchMessage(m);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Adds the buttons whose text is not empty, and the icon if there is one. */
	public static void buttons(AlertDialog.Builder b, String positive, String cancel, String negative, Bitmap icon,
			Context context, DialogInterface.OnClickListener l) {
		if (positive.length() > 0)
			b.setPositiveButton(positive, l);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, l);
		if (negative.length() > 0)
			b.setNegativeButton(negative, l);
		if (icon != null)
			b.setIcon(new BitmapDrawable(context.getResources(), icon));
	}

	/** Shows the dialog and runs the message loop until a button is chosen or the dialog is gone (CANCEL). */
	public static int modal(AlertDialog.Builder b, int[] answer) {
		AlertDialog d = b.create();
		d.show();
		track(d);
		runModalLoop(() -> answer[0] != Integer.MIN_VALUE || !d.isShowing());
		return answer[0] != Integer.MIN_VALUE ? answer[0] : DialogResponse.CANCEL;
	}
}
