/*
 * Scales every view, then stretches the map view over the whole layout from its top-left corner.
 */
package poseidon.animamenu.mobile.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_map {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv,
java.util.Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int Width, int Height, float Scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// These explicit bounds come after scaleAll, so they replace whatever size scaling gave the map
// view.
views.get("mapfragment1").vw.setTop((int)(((0d)*1d - 0)));
views.get("mapfragment1").vw.setHeight((int)((Height*(1d))*1d - ((0d)*1d)));
views.get("mapfragment1").vw.setLeft((int)(((0d)*1d - 0)));
views.get("mapfragment1").vw.setWidth((int)((Width*(1d))*1d - ((0d)*1d)));
}
}
