// Stand-in for B4A's B4XViewWrapper (anywheresoftware.b4a.objects.B4XViewWrapper, with XUI and B4XBitmapWrapper), written from this project's calls.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

/** A cross-platform view: any Android view, most often a BALayout panel. */
public class B4XViewWrapper extends AbsObjectWrapper<Object> {
	private View view() {
		return (View) getObject();
	}

	private ConcreteViewWrapper concrete() {
		return AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), getObject());
	}

	public int getWidth() {
		return concrete().getWidth();
	}

	public int getHeight() {
		return concrete().getHeight();
	}

	/** The height of a ScrollView's inner panel (px). */
	public int getScrollViewContentHeight() {
		return AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), ((ViewGroup) view()).getChildAt(0)).getHeight();
	}

	public void setScrollViewContentHeight(int height) {
		AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), ((ViewGroup) view()).getChildAt(0)).setHeight(height);
	}

	/** Moves and resizes the view (px); the duration is not animated here. */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		// B4A animates this move over the given milliseconds; this stub sets the final bounds at
		// once, so no in-between positions are ever laid out.
		ConcreteViewWrapper c = concrete();
		c.setLeft(left);
		c.setTop(top);
		c.setWidth(width);
		c.setHeight(height);
	}

	public int getNumberOfViews() {
		return ((ViewGroup) getObject()).getChildCount();
	}

	public void AddView(View child, int left, int top, int width, int height) {
		((ViewGroup) getObject()).addView(child, new BALayout.LayoutParams(left, top, width, height));
	}

	public B4XViewWrapper getParent() {
		return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), view().getParent());
	}

	public void RemoveViewFromParent() {
		if (view().getParent() instanceof ViewGroup)
			((ViewGroup) view().getParent()).removeView(view());
	}

	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		LayoutBuilder.LoadLayout(layoutFile, ba, (ViewGroup) getObject());
	}

	public void setColor(int color) {
		view().setBackgroundColor(color);
	}

	public void SetColorAndBorder(int color, int borderWidth, int borderColor, int cornerRadius) {
		GradientDrawable d = new GradientDrawable();
		d.setColor(color);
		d.setStroke(borderWidth, borderColor);
		d.setCornerRadius(cornerRadius);
		view().setBackground(d);
	}

	public void SetBitmap(Bitmap bitmap) {
		if (getObject() instanceof ImageView)
			((ImageView) getObject()).setImageBitmap(bitmap);
		else
			view().setBackground(new BitmapDrawable(view().getResources(), bitmap));
	}

	public void setText(CharSequence text) {
		((TextView) getObject()).setText(text);
	}

	/** Makes the cross-platform views. */
	public static class XUI {
		/** A new empty panel (a BALayout) wrapped as a B4XView. */
		public B4XViewWrapper CreatePanel(BA ba, String eventName) {
			PanelWrapper p = new PanelWrapper();
			p.Initialize(ba, eventName);
			return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p.getObject());
		}

		public boolean getIsB4J() {
			return false;
		}
	}

	public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
		/** A resized copy; with keepAspectRatio it fits inside width x height. */
		public B4XBitmapWrapper Resize(int width, int height, boolean keepAspectRatio) {
			Bitmap b = getObject();
			if (keepAspectRatio) {
				float f = Math.min(width / (float) b.getWidth(), height / (float) b.getHeight());
				width = Math.round(b.getWidth() * f);
				height = Math.round(b.getHeight() * f);
			}
			return AbsObjectWrapper.ConvertToWrapper(new B4XBitmapWrapper(), Bitmap.createScaledBitmap(b, width, height, true));
		}
	}
}
