/*
 * Sets the scale rate to 0.3 and scales every view in the layout, with no per-view positioning.
 */
package poseidon.animamenu.mobile.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_kartafields {
	public static void LS_general(BA ba, View rootPane, LayoutValues lv, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> vwa, int rootWidth, int rootHeight, float rootScale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(vwa);
 }
}
