/*
 * Scales all views on the suspend delivery screen, then stretches label7 across the whole width.
 */
package poseidon.animamenu.mobile.designerscripts;

import java.util.Map;

public class LS_suspenddelivery {

	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues lv, Map Props, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> Views, 
 	 		int width, int height, float scale) throws Exception{
 anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
 anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(Views);
		
		Views.get("label7").vw.setLeft((int)((double)(width) * 0d));
		// Width is the full width minus the left offset of 0, so label7 spans from edge to edge.
		Views.get("label7").vw.setWidth((int)((double)(width) * 1d - ((double)(width) * 0d)));
				
}
}
