// Stand-in for B4A's LayoutBuilder (anywheresoftware.b4a.keywords.LayoutBuilder), written from this project's calls.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

/**
 * Loads a layout file, assets/<name>.bal, a JSON text:
 * {"views":[{"name":"btnsave","type":"Button","parent":"","left":10,"top":10,"width":100,"height":50,"text":"Save"}, ...]}
 * and then runs the layout's designer script, designerscripts.LS_<name>.LS_general, if there is one.
 */
public class LayoutBuilder {
	private static double scaleRate = 0.3;
	/** Size (px) and density of the panel the current layout fills; read by isPortrait and scaleAll. */
	private static int width, height;
	private static float scale = 1;

	/** One view of a layout as the designer scripts see it. */
	public static class ViewWrapperAndAnchor {
		public final ConcreteViewWrapper vw;

		public ViewWrapperAndAnchor(ConcreteViewWrapper vw) {
			this.vw = vw;
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	public static boolean isPortrait() {
		return height > width;
	}

	/** Scales every view's bounds and text size by 1 + rate x ((width + height) / (750 dip) - 1). */
	public static void scaleAll(java.util.Map<String, ViewWrapperAndAnchor> views) {
		double f = 1 + scaleRate * ((width + height) / (750.0 * scale) - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			ConcreteViewWrapper w = v.vw;
			w.setLeft((int) (w.getLeft() * f));
			w.setTop((int) (w.getTop() * f));
			w.setWidth((int) (w.getWidth() * f));
			w.setHeight((int) (w.getHeight() * f));
			if (w.getObject() instanceof TextView) {
				TextView tv = (TextView) w.getObject();
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (tv.getTextSize() * f));
			}
		}
	}

	/**
	 * Creates the views of layoutFile inside parent, binds each to the field _<name> of the module that
	 * loads it (ba.classInstance, else ba.activity), raises their events as <name>_<event> through ba,
	 * then runs the designer script.
	 */
	public static void LoadLayout(String layoutFile, BA ba, ViewGroup parent) throws Exception {
		String name = layoutFile.toLowerCase(BA.cul);
		if (name.endsWith(".bal"))
			name = name.substring(0, name.length() - 4);
		Context context = ViewWrapper.context(ba);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// B4A's own .bal files are binary. This stub only parses the JSON text form, so a layout
		// saved by the B4A designer fails here in the JSONObject constructor.
		JSONArray list = new JSONObject(File.ReadString(File.getDirAssets(), layoutFile.endsWith(".bal") ? layoutFile : layoutFile + ".bal"))
				.getJSONArray("views");
		Object module = ba.classInstance != null ? ba.classInstance : ba.activity;
		HashMap<String, ViewGroup> containers = new HashMap<String, ViewGroup>();
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		for (int i = 0; i < list.length(); i++) {
			JSONObject j = list.getJSONObject(i);
			String vname = j.getString("name").toLowerCase(BA.cul);
			String type = j.getString("type");
			String parentName = j.optString("parent", "").toLowerCase(BA.cul);
			ViewGroup target = parentName.length() == 0 ? parent : containers.get(parentName);
			if (target == null)
				throw new RuntimeException("Layout " + layoutFile + ": parent '" + parentName + "' of " + vname + " is not listed before it.");
			BALayout.LayoutParams lp = new BALayout.LayoutParams(px(j, "left", dm), px(j, "top", dm), px(j, "width", dm),
					px(j, "height", dm));
			View view;
			Object bound;
			if (type.startsWith("Custom:")) {
				PanelWrapper base = new PanelWrapper();
				base.Initialize(ba, "");
				view = base.getObject();
				target.addView(view, lp);
				bound = customView(type.substring(7), ba, module, vname, view, j);
			} else {
				AbsObjectWrapper<?> w = newWrapper(type);
				w.getClass().getMethod("Initialize", BA.class, String.class).invoke(w, ba, vname);
				view = (View) w.getObject();
				target.addView(view, lp);
				if (view instanceof ViewGroup)
					containers.put(vname, (ViewGroup) view);
				bound = w instanceof ViewWrapper ? view : w;
			}
			setProperties(view, j);
			bind(module, vname, bound);
			views.put(vname, new ViewWrapperAndAnchor(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), view)));
		}
		runScript(name, ba, parent, views, context);
	}

	private static int px(JSONObject j, String key, DisplayMetrics dm) {
		return (int) Math.round(j.optDouble(key, 0) * dm.density);
	}

	/** The wrapper for a layout type: the basic view types, or a stand-in wrapper class given by its full name. */
	private static AbsObjectWrapper<?> newWrapper(String type) throws Exception {
		switch (type) {
		case "Panel": return new PanelWrapper();
		case "Button": return new ButtonWrapper();
		case "Label": return new LabelWrapper();
		case "EditText": return new EditTextWrapper();
		case "ImageView": return new ImageViewWrapper();
		case "CheckBox": return new CompoundButtonWrapper.CheckBoxWrapper();
		default: return (AbsObjectWrapper<?>) Class.forName(type).getDeclaredConstructor().newInstance();
		}
	}

	private static void setProperties(View view, JSONObject j) {
		if (view instanceof TextView) {
			TextView tv = (TextView) view;
			if (j.has("text"))
				tv.setText(j.optString("text"));
			if (j.has("textSize"))
				tv.setTextSize((float) j.optDouble("textSize"));
			if (j.has("textColor"))
				tv.setTextColor(color(j.opt("textColor")));
		}
		if (j.has("color"))
			view.setBackgroundColor(color(j.opt("color")));
		if (j.has("tag"))
			view.setTag(j.opt("tag"));
	}

	/** "#RRGGBB" / "#AARRGGBB" or a number (ARGB). */
	private static int color(Object o) {
		return o instanceof String ? Color.parseColor((String) o) : (int) ((Number) o).longValue();
	}

	/** Custom view class: _initialize(ba, callbackModule, eventName), then _designercreateview(base, label, props). */
	private static Object customView(String className, BA ba, Object module, String vname, View base, JSONObject j) throws Exception {
		Class<?> c = Class.forName(className);
		Object custom = c.getDeclaredConstructor().newInstance();
		JavaObject.invoke(c, custom, "_initialize", new Object[] { ba, module, vname });
		LabelWrapper label = new LabelWrapper();
		label.Initialize(ba, "");
		setProperties(label.getObject(), j);
		Map props = new Map();
		props.Initialize();
		JSONObject p = j.optJSONObject("props");
		if (p != null)
			for (Iterator<String> it = p.keys(); it.hasNext();) {
				String k = it.next();
				props.Put(k, p.get(k));
			}
		JavaObject.invoke(c, custom, "_designercreateview", new Object[] { base, label, props });
		return custom;
	}

	/** Sets the module's field _<name>: the value itself if it fits, else a new wrapper of the field's type around the view. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static void bind(Object module, String name, Object value) throws Exception {
		if (module == null)
			return;
		Field f = null;
		for (Class<?> c = module.getClass(); c != null && f == null; c = c.getSuperclass())
			try {
				f = c.getDeclaredField("_" + name);
			} catch (NoSuchFieldException e) {
			}
		if (f == null)
			return;
		f.setAccessible(true);
		Class<?> t = f.getType();
		Object o = null;
		if (t.isInstance(value))
			o = value;
		else if (AbsObjectWrapper.class.isAssignableFrom(t)) {
			AbsObjectWrapper w = (AbsObjectWrapper) t.getDeclaredConstructor().newInstance();
			w.setObject(value instanceof AbsObjectWrapper ? ((AbsObjectWrapper) value).getObject() : value);
			o = w;
		} else
			return;
		f.set(Modifier.isStatic(f.getModifiers()) ? null : module, o);
	}

	/** Runs designerscripts.LS_<name>.LS_general(ba, parent, values, props, views, width, height, scale) if it exists. */
	private static void runScript(String name, BA ba, ViewGroup parent, LinkedHashMap<String, ViewWrapperAndAnchor> views,
			Context context) throws Exception {
		Class<?> ls;
		try {
			ls = Class.forName(BA.packageName + ".designerscripts.LS_" + name);
		} catch (ClassNotFoundException e) {
			return;
		}
		ConcreteViewWrapper p = AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), parent);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		width = p.getWidth() > 0 ? p.getWidth() : dm.widthPixels;
		height = p.getHeight() > 0 ? p.getHeight() : dm.heightPixels;
		scale = dm.density;
		JavaObject.invoke(ls, null, "LS_general", new Object[] { ba, parent, LayoutValues.fromDisplay(context),
				new HashMap<String, Object>(), views, width, height, scale });
	}
}
