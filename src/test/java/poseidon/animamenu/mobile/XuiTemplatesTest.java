/*
 * Builds the timed dialog template around a minimal inner template and drives it through
 * b4xdialog's fields directly, then checks the bitmap helper of xuiviewsutils. The timed template
 * wraps the inner panel and passes Show through. When its time runs out, it closes the dialog with
 * result -3 and tells the inner template. A dialog the user already closed keeps its own result.
 * The bitmap part only checks that setting a bitmap on an image view stretches it to fit.
 */
package poseidon.animamenu.mobile;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/** The timed dialog template and the XUI bitmap helper: first-commit modules that no screen of the program calls. */
@RunWith(RobolectricTestRunner.class)
public class XuiTemplatesTest {
	/** The inner template wrapped in the timed one: a 300 x 200 panel; it notes Show and DialogClosed. */
	public static class Inner extends B4AClass.ImplB4AClass {
		B4XViewWrapper panel;
		/**
		 * closed starts at 99, a value no close result here uses, so a dialog that is still open
		 * reads as 99.
		 */
		int shown, closed = 99;

		Inner(BA parent) {
			// The BA starts with no subs and loadHtSubs fills it from this class's underscore
			// methods, so _getpanel, _show and _dialogclosed can be raised by name through it.
			ba = new BA(parent, this, null, "inner");
			ba.loadHtSubs(getClass());
		}

		public B4XViewWrapper _getpanel(b4xdialog d) {
			panel = new B4XViewWrapper.XUI().CreatePanel(ba, "");
			panel.SetLayoutAnimated(0, 0, 0, 300, 200);
			return panel;
		}

		public void _show(b4xdialog d) {
			shown++;
		}

		public void _dialogclosed(int r) {
			closed = r;
		}
	}

	static B4XViewWrapper view(Object v) {
		return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), v);
	}

	@Test
	public void timedDialogClosesItselfAndBitmapsFill() throws Exception {
		Host host = Host.start();
		BA ba = ((main) host.current()).activityBA;

		// the dialog asks the template for its panel, shows it, and tells it when it closes
		Inner inner = new Inner(ba);
		b4xtimedtemplate t = new b4xtimedtemplate();
		t._initialize(ba, inner);
		b4xdialog d = new b4xdialog();
		d._template = t;
		B4XViewWrapper p = t._getpanel(d);
		assertEquals(2, p.getNumberOfViews());
		// The panel the template returns holds two views and is 19 dip taller than the inner
		// panel's 200.
		assertEquals(200 + anywheresoftware.b4a.keywords.Common.DipToCurrent(19), p.getHeight());
		t._show(d);
		// At 5000 ms the dialog is still open; after the next 5500 ms, 10500 in all, the timer has
		// closed it with -3.
		host.run(5000);
		assertEquals(1, inner.shown);
		assertEquals("still open before its time", 99, inner.closed);
		host.run(5500);
		assertEquals(-3, d._result);
		assertEquals(-3, inner.closed);
		// a dialog closed by the user is not closed again when the timer ends
		t._show(d);
		// The dialog is closed with 1 before the 11000 ms run, and its result stays 1.
		d._close(1);
		host.run(11000);
		assertEquals(1, d._result);

		b4ximageview iv = xuiviewsutils.createImageView(ba);
		Bitmap bmp = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
		xuiviewsutils._setviewbitmap(ba, view(iv._iv), AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), bmp));
		assertEquals(ImageView.ScaleType.FIT_XY, iv._iv.getScaleType());
	}
}
