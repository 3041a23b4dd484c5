/*
 * Lays out the catalog screen: the scroll view and the product list both span the full root width,
 * and the list takes whatever height the scroll view leaves.
 */
package poseidon.animamenu.mobile.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_catalog {
	public static void LS_general(BA ba, View rootPane, LayoutValues lv, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> vwa, int rootWidth, int rootHeight, float rootScale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
vwa.get("prdlist").vw.setHeight((int)(rootScale*80.0));
vwa.get("scvlist").vw.setWidth((int)(rootWidth*1));
vwa.get("prdlist").vw.setWidth((int)(rootWidth*1));
// With rootHeight 1000 and scvlist at 120, prdlist gets 880.
vwa.get("prdlist").vw.setHeight((int)(rootHeight*1-vwa.get("scvlist").vw.getHeight()));
 }
}
