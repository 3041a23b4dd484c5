/*
 * Lays out three views as fractions of Width and Height: a panel covering the parent, a table
 * strip across the top, and a scroll view filling the space below it.
 */
package poseidon.animamenu.mobile.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_ekkremeisrect {

 public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues _lv, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> ViewWrappers, int Width, int Height, float Scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
// Scaling runs first, so the explicit bounds set below override whatever sizes scaleAll produced.
LayoutBuilder.scaleAll(ViewWrappers);
		ViewWrappers.get("ekkremeispanel").vw.setLeft((int) (0));
				ViewWrappers.get("ekkremeispanel").vw.setWidth((int) (1*Width - 0));
				ViewWrappers.get("ekkremeispanel").vw.setTop((int) (0));
				ViewWrappers.get("ekkremeispanel").vw.setHeight((int) (1*Height - 0));
				// The table spans from 1% to 99% of the width; with Width 1000 that gives left 10
				// and width 980.
				ViewWrappers.get("ekkremeistable").vw.setLeft((int) (0.01*Width));
				ViewWrappers.get("ekkremeistable").vw.setWidth((int) (0.99*Width - 0.01*Width));
				ViewWrappers.get("ekkremeistable").vw.setTop((int) (0.01*Height));
				ViewWrappers.get("ekkremeistable").vw.setHeight((int) (0.09*Height - 0.01*Height));
				ViewWrappers.get("ekkremeisboxscrollview").vw.setLeft((int) (0.01*Width));
				ViewWrappers.get("ekkremeisboxscrollview").vw.setWidth((int) (0.99*Width - 0.01*Width));
				// The scroll view starts at 10% of the height, one percent below the table's
				// bottom edge at 9%, and ends at 99%; with Height 1000 that is top 100 and height
				// 890.
				ViewWrappers.get("ekkremeisboxscrollview").vw.setTop((int) (0.1*Height));
				ViewWrappers.get("ekkremeisboxscrollview").vw.setHeight((int) (0.99*Height - 0.1*Height));
	}
}
