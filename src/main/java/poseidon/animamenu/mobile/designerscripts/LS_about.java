/*
 * Lays out the about screen: panel1 fills the whole parent, and five views are centred
 * horizontally while their vertical positions stay as designed.
 */
package poseidon.animamenu.mobile.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_about {

 public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues _lv, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> ViewWrappers, int Width, int Height, float Scale) throws Exception{
// This script never calls scaleAll, so views keep their designer sizes; panel1 is stretched over
// the parent and the other views are only moved.
LayoutBuilder.setScaleRate(0.3);

					 ViewWrappers.get("panel1").vw.setTop((int) (0));
				ViewWrappers.get("panel1").vw.setHeight((int) (1*Height - 0));
				ViewWrappers.get("panel1").vw.setLeft((int) (0));
				ViewWrappers.get("panel1").vw.setWidth((int) (1*Width - 0));
				// Each centred view gets left = half the parent width minus half its own width;
				// for Width 720 and a 200-pixel view that is 360 - 100 = 260, and the int cast
				// drops any fraction.
				ViewWrappers.get("imageview2").vw.setLeft((int) (0.50*Width - ViewWrappers.get("imageview2").vw.getWidth()/2));
				ViewWrappers.get("imageview1").vw.setLeft((int) (0.50*Width - ViewWrappers.get("imageview1").vw.getWidth()/2));
				ViewWrappers.get("label2").vw.setLeft((int) (0.50*Width - ViewWrappers.get("label2").vw.getWidth()/2));
				ViewWrappers.get("label1").vw.setLeft((int) (0.50*Width - ViewWrappers.get("label1").vw.getWidth()/2));
				// label4 is centred the same way, and its top is left untouched.
				ViewWrappers.get("label4").vw.setLeft((int) (0.50*Width - ViewWrappers.get("label4").vw.getWidth()/2));
	}
}
