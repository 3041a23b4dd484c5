// Stand-in for B4A's ViewWrapper (anywheresoftware.b4a.objects.ViewWrapper), written from this project's calls.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** Base of the view wrappers: creation, Click/LongClick events and the position in px inside a BALayout. */
public abstract class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	protected BA ba;
	protected String eventName;

	/** Creates the view (if not yet wrapped) and raises its events as eventName_click etc. through ba. */
	public void Initialize(BA ba, String eventName) {
		if (!IsInitialized())
			setObject(createView(context(ba)));
		innerInitialize(ba, eventName.toLowerCase(BA.cul));
	}

	/** The view this wrapper makes; wrappers that are only ever handed a view don't override it. */
	protected T createView(Context context) {
		throw new RuntimeException(getClass().getSimpleName() + " cannot create a view.");
	}

	protected void innerInitialize(final BA ba, final String eventName) {
		this.ba = ba;
		this.eventName = eventName;
		final T v = getObject();
		v.setId(++lastId);
		// AdapterViews (ListView, Spinner) refuse click listeners; they raise their item events instead.
		if (eventName.length() == 0 || v instanceof android.widget.AdapterView)
			return;
		v.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				ba.raiseEventFromUI(v, eventName + "_click");
			}
		});
		v.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View view) {
				ba.raiseEventFromUI(v, eventName + "_longclick");
				return true;
			}
		});
	}

	/** The context views are made with: the BA's activity, else the activity in front, else the BA's context. */
	public static Context context(BA ba) {
		Context c = ba.currentActivity();
		return c != null ? c : ba.context;
	}

	public int getLeft() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).left : getObject().getLeft();
	}

	public int getTop() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).top : getObject().getTop();
	}

	public int getWidth() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp != null && lp.width >= 0 ? lp.width : getObject().getWidth();
	}

	public int getHeight() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp != null && lp.height >= 0 ? lp.height : getObject().getHeight();
	}

	public void setLeft(int left) {
		BALayout.LayoutParams lp = baParams();
		if (lp != null)
			lp.left = left;
		getObject().requestLayout();
	}

	public void setTop(int top) {
		BALayout.LayoutParams lp = baParams();
		if (lp != null)
			lp.top = top;
		getObject().requestLayout();
	}

	public void setWidth(int width) {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (lp == null)
			getObject().setLayoutParams(lp = new BALayout.LayoutParams(0, 0, width, 0));
		lp.width = width;
		getObject().requestLayout();
	}

	public void setHeight(int height) {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (lp == null)
			getObject().setLayoutParams(lp = new BALayout.LayoutParams(0, 0, 0, height));
		lp.height = height;
		getObject().requestLayout();
	}

	/** The view's BALayout params (made when it has none yet); null when it sits in another kind of parent. */
	private BALayout.LayoutParams baParams() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (lp == null)
			getObject().setLayoutParams(lp = new BALayout.LayoutParams(0, 0, 0, 0));
		return lp instanceof BALayout.LayoutParams ? (BALayout.LayoutParams) lp : null;
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public Object getBackground() {
		return getObject().getBackground();
	}
}
