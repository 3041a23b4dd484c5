// Stand-in for B4A's Common keywords (anywheresoftware.b4a.keywords.Common), written from this project's calls.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Random;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static float Density = density();
	public static final anywheresoftware.b4a.keywords.Bit Bit = new anywheresoftware.b4a.keywords.Bit();
	public static final anywheresoftware.b4a.keywords.DateTime DateTime = new anywheresoftware.b4a.keywords.DateTime();
	public static final anywheresoftware.b4a.keywords.Regex Regex = new anywheresoftware.b4a.keywords.Regex();
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
	public static final anywheresoftware.b4a.keywords.constants.DialogResponse DialogResponse = new anywheresoftware.b4a.keywords.constants.DialogResponse();
	private static final Random rnd = new Random();
	private static ProgressDialog progress;

	public static class Colors {
		public static final int Black = 0xff000000, Blue = 0xff0000ff, Cyan = 0xff00ffff, Green = 0xff00ff00,
				Red = 0xffff0000, White = 0xffffffff, Yellow = 0xffffff00;

		public static int ARGB(int a, int r, int g, int b) {
			return android.graphics.Color.argb(a, r, g, b);
		}
	}

	public static class Gravity {
		public static final int FILL = android.view.Gravity.FILL;
	}

	/** Wraps the resumable sub a sub returns; WaitFor("complete", …) filters on it. */
	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	private static float density() {
		return BA.applicationContext == null ? 1f : BA.applicationContext.getResources().getDisplayMetrics().density;
	}

	private static Context ctx(BA ba) {
		Activity a = ba == null ? null : ba.currentActivity();
		return a != null ? a : BA.applicationContext;
	}

	// ---- numbers and strings
	public static int Abs(int v) {
		return Math.abs(v);
	}

	public static double Floor(double v) {
		return Math.floor(v);
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	public static double Power(double a, double b) {
		return Math.pow(a, b);
	}

	public static double Sqrt(double v) {
		return Math.sqrt(v);
	}

	public static double Round2(double v, int digits) {
		double m = Math.pow(10, digits);
		return Math.round(v * m) / m;
	}

	/** Random integer from min (inclusive) to max (exclusive). */
	public static int Rnd(int min, int max) {
		return min + rnd.nextInt(max - min);
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static boolean IsNumber(String s) {
		try {
			Double.parseDouble(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static String NumberFormat(double v, int minInt, int maxFrac) {
		return NumberFormat2(v, minInt, maxFrac, 0, true);
	}

	public static String NumberFormat2(double v, int minInt, int maxFrac, int minFrac, boolean grouping) {
		NumberFormat f = NumberFormat.getInstance(java.util.Locale.US);
		f.setMinimumIntegerDigits(minInt);
		f.setMaximumFractionDigits(maxFrac);
		f.setMinimumFractionDigits(minFrac);
		f.setGroupingUsed(grouping);
		return f.format(v);
	}

	public static String SmartStringFormatter(String format, Object value) {
		// The format argument is ignored here. In B4A, a smart string such as $1.2{x}$ passes
		// "1.2" and the number is formatted with NumberFormat(x, 1, 2); B4A also handles "date",
		// "time", "datetime" and "xml". In this stub, numbers always go through BA.NumberToString
		// and everything else through BA.ObjectToString.
		return value instanceof Number ? BA.NumberToString(((Number) value).doubleValue()) : BA.ObjectToString(value);
	}

	public static String BytesToString(byte[] data, int start, int length, String charset) throws java.io.UnsupportedEncodingException {
		return new String(data, start, length, charset);
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.setObject(new java.util.ArrayList<Object>(Arrays.asList(array)));
		return l;
	}

	public static Map createMap(Object[] keysAndValues) {
		Map m = new Map();
		m.Initialize();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2)
			m.Put(keysAndValues[i], keysAndValues[i + 1]);
		return m;
	}

	public static void LogImpl(String code, String message, int color) {
		// Both code and color are ignored here and the message goes to BA.Log. In B4A, LogImpl
		// keeps the color, so LogColor lines appear colored in the IDE log.
		BA.Log(message);
	}

	// ---- sizes
	public static int DipToCurrent(int dip) {
		return Math.round(dip * density());
	}

	public static int PerXToCurrent(float percent, BA ba) {
		BALayout vg = ba != null && ba.vg != null && ba.vg.getWidth() > 0 ? ba.vg : null;
		int w = vg != null ? vg.getWidth() : metrics(ctx(ba)).widthPixels;
		return (int) (percent / 100f * w);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		BALayout vg = ba != null && ba.vg != null && ba.vg.getHeight() > 0 ? ba.vg : null;
		int h = vg != null ? vg.getHeight() : metrics(ctx(ba)).heightPixels;
		return (int) (percent / 100f * h);
	}

	private static DisplayMetrics metrics(Context c) {
		return c.getResources().getDisplayMetrics();
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		return LayoutValues.fromDisplay(ctx(ba));
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.Initialize(dir, fileName);
		return b;
	}

	// ---- events, subs and activities (BA does the work)
	public static Object Sender(BA ba) {
		return ba.getSender();
	}

	public static B4AException LastException(BA ba) {
		B4AException e = new B4AException();
		e.setObject(ba.getLastException());
		return e;
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
		BA.waitFor(event, ba, rs, senderFilter);
	}

	public static void Sleep(BA ba, BA.ResumableSub rs, int ms) {
		BA.sleep(ba, rs, ms);
	}

	public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
		BA.returnFromResumableSub(rs, value);
	}

	public static Object CallSubNew(BA ba, Object component, String sub) {
		return BA.callSubNow(ba, component, sub);
	}

	public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) {
		return BA.callSubNow(ba, component, sub, arg);
	}

	public static void CallSubDelayed(BA ba, Object component, String sub) {
		BA.callSubDelayed(ba, component, sub);
	}

	public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
		BA.callSubDelayed(ba, component, sub, arg);
	}

	public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		BA.callSubDelayed(ba, component, sub, arg1, arg2);
	}

	public static void StartActivity(BA ba, Object activity) {
		BA.startActivity(ba, activity);
	}

	public static void StartService(BA ba, Object service) {
		BA.startService(ba, service);
	}

	// ---- toasts and dialogs
	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogHide();
		Activity a = ba.currentActivity();
		if (a == null)
			return;
		progress = new ProgressDialog(a);
		progress.setMessage(text);
		progress.setCancelable(false);
		progress.show();
	}

	public static void ProgressDialogHide() {
		if (progress != null)
			progress.dismiss();
		progress = null;
	}

	private static AlertDialog.Builder builder(BA ba, CharSequence message, CharSequence title) {
		AlertDialog.Builder b = new AlertDialog.Builder(ctx(ba));
		if (message != null)
			b.setMessage(message);
		return b.setTitle(title);
	}

	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Msgbox2(message, title, "OK", "", "", null, ba);
	}

	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			Bitmap icon, BA ba) {
		int[] answer = { Integer.MIN_VALUE };
		AlertDialog.Builder b = builder(ba, message, title);
		Msgbox.buttons(b, positive, cancel, negative, icon, ctx(ba), (d, w) -> answer[0] = w);
		return Msgbox.modal(b, answer);
	}

	public static int InputList(List items, CharSequence title, int checkedItem, BA ba) {
		int[] answer = { Integer.MIN_VALUE };
		CharSequence[] texts = new CharSequence[items.getSize()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = BA.ObjectToCharSequence(items.Get(i));
		AlertDialog.Builder b = builder(ba, null, title);
		// The checkedItem argument is ignored and a plain item list is shown. In B4A, InputList
		// with a checkedItem of 0 or more shows a single-choice list with that item already
		// checked.
		b.setItems(texts, (d, w) -> answer[0] = w);
		return Msgbox.modal(b, answer);
	}

	/** Shows the dialog; the chosen button (CANCEL when cancelled) is raised as "msgbox_result". */
	private static void async(AlertDialog.Builder b, BA ba, boolean cancelable) {
		b.setOnCancelListener(x -> ba.raiseEventFromUI(null, "msgbox_result",
				anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL));
		AlertDialog d = b.setCancelable(cancelable).create();
		d.show();
		Msgbox.track(d);
	}

	public static void MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
		Msgbox2Async(message, title, "OK", "", "", null, ba, true);
	}

	public static void Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
			String negative, CanvasWrapper.BitmapWrapper icon, BA ba, boolean cancelable) {
		AlertDialog.Builder b = builder(ba, message, title);
		Msgbox.buttons(b, positive, cancel, negative, icon == null ? null : icon.getObjectOrNull(), ctx(ba),
				(d, w) -> ba.raiseEventFromUI(null, "msgbox_result", w));
		async(b, ba, cancelable);
	}
}
