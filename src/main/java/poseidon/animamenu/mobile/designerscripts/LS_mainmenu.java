/*
 * Centers panel1 in the root view using its current size, since only the scale rate is set and no
 * view is rescaled here.
 */
package poseidon.animamenu.mobile.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_mainmenu {
	public static void LS_general(BA ba, View rootPane, LayoutValues lv, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> vwa, int rootWidth, int rootHeight, float rootScale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
// center panel1 in the root view
vwa.get("panel1").vw.setLeft((int)((rootWidth)*0.5-vwa.get("panel1").vw.getWidth()/2));
// The panel's size is halved with integer division, so a root 1280 high and a panel 401 high give
// a top of 640-200 = 440.
vwa.get("panel1").vw.setTop((int)((rootHeight)*0.5-vwa.get("panel1").vw.getHeight()/2));
 }
}
