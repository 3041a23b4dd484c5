/*
 * Sets the scale rate and splits the bottom of the SIP settings screen between two half-width
 * buttons, with btnback aligned to the right edge.
 */
package poseidon.animamenu.mobile.designerscripts;

import java.util.Map;

public class LS_sipsettings {

	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues lv, Map Props, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> Views, 
 	 		int width, int height, float scale) throws Exception{
 anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		
		Views.get("btnsave").vw.setWidth((int)((double)(width) * 0.5d));
		Views.get("btnback").vw.setWidth((int)((double)(width) * 0.5d));
		// Left is the full width minus btnback's width, so at width 720 it starts at 360; its
		// width must be set first.
		Views.get("btnback").vw.setLeft((int)((double)(width) * 1d - (double)(Views.get("btnback").vw.getWidth())));
				
}
}
