/*
 * Lays out the search template screen by setting the layout scale rate to 0.3 and then scaling
 * every view in the layout by that rate, with no further per-view sizing.
 */
package poseidon.animamenu.mobile.designerscripts;

import java.util.Map;

public class LS_searchtemplate {

	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues lv, Map Props, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> Views, 
 	 		int width, int height, float scale) throws Exception{
 // The rate must be set before scaleAll, since scaleAll applies the current rate to each view.
 anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
 anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(Views);
    }
}
