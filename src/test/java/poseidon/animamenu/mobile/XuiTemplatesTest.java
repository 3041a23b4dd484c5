package poseidon.animamenu.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import b4a.example3.customlistview;

/** The timed dialog template and the XUI view helpers, called as a screen of the program would call them. */
@RunWith(RobolectricTestRunner.class)
public class XuiTemplatesTest {
	/** The inner template a screen wraps in the timed one: a 300 x 200 panel; it notes Show and DialogClosed. */
	public static class Inner extends B4AClass.ImplB4AClass {
		B4XViewWrapper panel;
		int shown, closed = 99;

		Inner(BA parent) {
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
	public void timedDialogClosesItselfAndViewHelpersWork() throws Exception {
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
		assertEquals(200 + anywheresoftware.b4a.keywords.Common.DipToCurrent(19), p.getHeight());
		t._show(d);
		host.run(5000);
		assertEquals(1, inner.shown);
		assertTrue("the bar runs", t._anotherprogressbar1._currentvalue > 30 && t._anotherprogressbar1._currentvalue < 70);
		host.run(5500);
		assertEquals(100f, t._anotherprogressbar1._currentvalue, 0.01);
		assertEquals(-3, d._result);
		assertEquals(-3, inner.closed);
		// a dialog closed by the user is not closed again when the timer ends
		t._show(d);
		d._close(1);
		host.run(11000);
		assertEquals(1, d._result);

		B4XViewWrapper lbl = xuiviewsutils.createLabel(ba);
		xuiviewsutils._setviewtext(ba, lbl, 12.5);
		xuiviewsutils._setviewalpha(ba, lbl, 0.5f);
		assertEquals("12.5", ((TextView) lbl.getObject()).getText().toString());
		assertEquals(0.5f, ((View) lbl.getObject()).getAlpha(), 0.001);
		xuiviewsutils._haptictap(ba, lbl);

		b4ximageview iv = xuiviewsutils.createImageView(ba);
		assertEquals(anywheresoftware.b4a.keywords.Common.DipToCurrent(100), iv._mbase.getLayoutParams().width);
		assertEquals(0xffaaaaaa, ((ColorDrawable) iv._mbase.getBackground()).getColor());
		Bitmap bmp = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
		xuiviewsutils._setviewbitmap(ba, view(iv._iv), AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), bmp));
		assertEquals(ImageView.ScaleType.FIT_XY, iv._iv.getScaleType());

		// the filler makes two 200px items fill an 800px list, less 3dip
		customlistview clv = new customlistview();
		clv._mbase = new B4XViewWrapper.XUI().CreatePanel(ba, "");
		clv._mbase.SetLayoutAnimated(0, 0, 0, 300, 800);
		ScrollViewWrapper sv = new ScrollViewWrapper();
		sv.Initialize(ba, 0);
		clv._sv = view(sv.getObject());
		for (int i = 0; i < 2; i++) {
			B4XViewWrapper item = new B4XViewWrapper.XUI().CreatePanel(ba, "");
			item.SetLayoutAnimated(0, 0, 0, 300, 200);
			clv._add(item, i);
		}
		xuiviewsutils._addbottomfiller(ba, clv, 0xff00ff00);
		assertEquals(3, clv._getsize());
		assertEquals(400 - anywheresoftware.b4a.keywords.Common.DipToCurrent(3), clv._getrawlistitem(2).Panel.getHeight());
		assertEquals(800 - anywheresoftware.b4a.keywords.Common.DipToCurrent(3), clv._sv.getScrollViewContentHeight());
	}
}
