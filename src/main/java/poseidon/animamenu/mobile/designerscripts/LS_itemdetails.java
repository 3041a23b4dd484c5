/*
 * Stacks a detail screen vertically after scaling: lblitemname, an image at 40% of the height,
 * lblsynthesis, a web view, and lblmerides pinned to the bottom. Each view's top is taken from the
 * view above it, so these statements must run in this order.
 */
package poseidon.animamenu.mobile.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_itemdetails {

 public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues _lv, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> ViewWrappers, int Width, int Height, float Scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(ViewWrappers);
		ViewWrappers.get("panel1").vw.setWidth((int) (1*Width));
				ViewWrappers.get("panel1").vw.setHeight((int) (1*Height));
				ViewWrappers.get("lblitemname").vw.setWidth((int) (1*Width));
				ViewWrappers.get("img").vw.setLeft((int) (0));
				ViewWrappers.get("img").vw.setWidth((int) (1*Width - 0));
				ViewWrappers.get("img").vw.setTop((int) (ViewWrappers.get("lblitemname").vw.getHeight()));
				ViewWrappers.get("img").vw.setHeight((int) (0.4*Height));
				ViewWrappers.get("lblsynthesis").vw.setLeft((int) (0));
				ViewWrappers.get("lblsynthesis").vw.setWidth((int) (1*Width - 0));
				ViewWrappers.get("lblsynthesis").vw.setTop((int) (ViewWrappers.get("img").vw.getTop() + ViewWrappers.get("img").vw.getHeight()));
				ViewWrappers.get("lblmerides").vw.setLeft((int) (0));
				ViewWrappers.get("lblmerides").vw.setWidth((int) (1*Width - 0));
				// lblmerides is pinned to the bottom of panel1, using the height set for panel1
				// earlier in this method.
				ViewWrappers.get("lblmerides").vw.setTop((int) (ViewWrappers.get("panel1").vw.getHeight() - ViewWrappers.get("lblmerides").vw.getHeight()));
				ViewWrappers.get("web").vw.setLeft((int) (0.05*Width));
				ViewWrappers.get("web").vw.setWidth((int) (0.95*Width - 0.05*Width));
				ViewWrappers.get("web").vw.setTop((int) (ViewWrappers.get("lblsynthesis").vw.getTop() + ViewWrappers.get("lblsynthesis").vw.getHeight()));
				// The web view gets whatever height the other four views leave; with Height 1000,
				// lblitemname 60, img 400, lblsynthesis 80 and lblmerides 60, it is 400.
				ViewWrappers.get("web").vw.setHeight((int) (1*Height - ViewWrappers.get("lblitemname").vw.getHeight() - ViewWrappers.get("img").vw.getHeight() - ViewWrappers.get("lblsynthesis").vw.getHeight() - ViewWrappers.get("lblmerides").vw.getHeight()));
	}
}
