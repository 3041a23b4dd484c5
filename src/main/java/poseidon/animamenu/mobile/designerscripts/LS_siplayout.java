/*
 * Scales the SIP call screen's views, then sizes the call-from view and places three equal square
 * buttons in a row just below it. All sizes come from fractions of the layout height or width,
 * applied after scaleAll so they override the scaled values.
 */
package poseidon.animamenu.mobile.designerscripts;

import java.util.Map;

public class LS_siplayout {

	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues lv, Map Props, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> Views, 
 	 		int width, int height, float scale) throws Exception{
 anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
 anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(Views);
		
		// callfrom takes three quarters of the width and a tenth of the height, e.g. 100 px at
		// height 1000.
		Views.get("callfrom").vw.setWidth((int)((double)(width) * .75d));
		Views.get("callfrom").vw.setHeight((int)((double)(height) * 0.1d));
		Views.get("callbutton").vw.setHeight((int)((double)(height) * 0.08d));
		// Width is taken from height, not width, so the button stays square at 8% of the height.
		Views.get("callbutton").vw.setWidth((int)((double)(height) * 0.08d));
		// Top is callfrom's bottom plus a 1% height gap; with callfrom at top 20 and height 1000
		// this gives 20 + 100 + 10 = 130. callfrom's size must be set first.
		Views.get("callbutton").vw.setTop((int)(Views.get("callfrom").vw.getTop() + Views.get("callfrom").vw.getHeight() + ((double)(height) * 0.01d)));
		Views.get("hangbutton").vw.setHeight((int)((double)(height) * 0.08d));
		Views.get("hangbutton").vw.setWidth((int)((double)(height) * 0.08d));
		// hangbutton and speakeron get the same top, so all three buttons share one row; their
		// left edges are left as they are.
		Views.get("hangbutton").vw.setTop((int)(Views.get("callfrom").vw.getTop() + Views.get("callfrom").vw.getHeight() + ((double)(height) * 0.01d)));
		Views.get("speakeron").vw.setHeight((int)((double)(height) * 0.08d));
		Views.get("speakeron").vw.setWidth((int)((double)(height) * 0.08d));
		Views.get("speakeron").vw.setTop((int)(Views.get("callfrom").vw.getTop() + Views.get("callfrom").vw.getHeight() + ((double)(height) * 0.01d)));
}
}
