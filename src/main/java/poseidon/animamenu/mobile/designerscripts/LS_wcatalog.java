/*
 * Makes webview1 fill the whole catalog layout by placing it at the origin and giving it the full
 * width and height; views are not scaled.
 */
package poseidon.animamenu.mobile.designerscripts;

import java.util.Map;

public class LS_wcatalog {

	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues lv, Map Props, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> Views, 
 	 		int width, int height, float scale) throws Exception{
 anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		
		// Top and left are zeroed so the full-size view does not spill past the layout's bounds.
		Views.get("webview1").vw.setTop(0);
		Views.get("webview1").vw.setLeft(0);
		Views.get("webview1").vw.setHeight((int)((double)(height) * 1d));
		Views.get("webview1").vw.setWidth((int)((double)(width) * 1d));
		
}
}
