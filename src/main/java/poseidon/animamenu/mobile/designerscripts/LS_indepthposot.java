/*
 * Splits one row into a name cell and a value cell, each 7.5% of the height tall, after scaling
 * all views.
 */
package poseidon.animamenu.mobile.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_indepthposot {

 public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues _lv, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> ViewWrappers, int Width, int Height, float Scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(ViewWrappers);
		ViewWrappers.get("productname").vw.setLeft((int) (0));
				ViewWrappers.get("productname").vw.setWidth((int) (0.85*Width - 0));
				ViewWrappers.get("productname").vw.setTop((int) (0));
				ViewWrappers.get("productname").vw.setHeight((int) (0.075*Height - 0));
				// productposot begins exactly where productname ends, so the two cells tile the
				// full width: with Width 1000, productname covers 0–850 and productposot covers
				// 850–1000.
				ViewWrappers.get("productposot").vw.setLeft((int) (0.85*Width));
				ViewWrappers.get("productposot").vw.setWidth((int) (1*Width - 0.85*Width));
				ViewWrappers.get("productposot").vw.setTop((int) (0));
				ViewWrappers.get("productposot").vw.setHeight((int) (0.075*Height - 0));
	}
}
