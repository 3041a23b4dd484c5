/*
 * Sizes the settings screen's buttons as fractions of the layout width, chaining each button's
 * left edge to the right edge of the one before it so they sit side by side. Only the scale rate
 * is set here; scaleAll is never called, so views keep their layout sizes apart from the widths
 * and lefts changed below.
 */
package poseidon.animamenu.mobile.designerscripts;

import java.util.Map;

public class LS_settings {

	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues lv, Map Props, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> Views, 
 	 		int width, int height, float scale) throws Exception{
 anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		
		// Each of the three buttons in the first row gets a third of the width; at width 720 that
		// is (int)237.6 = 237.
		Views.get("btnsave").vw.setWidth((int)((double)(width) * 0.33d));
		// btnconfig starts where btnsave ends, so this must run after btnsave's width is set.
		Views.get("btnconfig").vw.setLeft((int)(Views.get("btnsave").vw.getLeft() + Views.get("btnsave").vw.getWidth()));
		Views.get("btnconfig").vw.setWidth((int)((double)(width) * 0.33d - ((double)(Views.get("btnsave").vw.getLeft() + Views.get("btnsave").vw.getWidth()))));
		// The final btnconfig width is again a third of the layout width, 237 at width 720.
		Views.get("btnconfig").vw.setWidth((int)((double)(width) * 0.33d));
		// btncancel follows btnconfig, so with btnsave at left 0 and width 720 it starts at 474.
		Views.get("btncancel").vw.setLeft((int)(Views.get("btnconfig").vw.getLeft() + Views.get("btnconfig").vw.getWidth()));
		Views.get("btncancel").vw.setWidth((int)((double)(width) * 0.33d - ((double)(Views.get("btnconfig").vw.getLeft() + Views.get("btnconfig").vw.getWidth()))));
		Views.get("btncancel").vw.setWidth((int)((double)(width) * 0.33d));
		// Second row splits in half: btnsip takes 0.5 of the width and btnprinters starts at the
		// midpoint.
		Views.get("btnsip").vw.setWidth((int)((double)(width) * 0.5d));
		Views.get("btnprinters").vw.setLeft((int)((double)(width) * 0.5d));
		Views.get("btnprinters").vw.setWidth((int)((double)(width) * 0.49d));
				
}
}
