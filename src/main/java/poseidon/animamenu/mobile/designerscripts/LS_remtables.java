/*
 * Lays out the remote tables screen: after scaleAll, a scroll view fills the top 90% of the
 * height, a panel fills the remaining 10%, and three labels are centred on the 20%, 50% and 80%
 * marks of the width.
 */
package poseidon.animamenu.mobile.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_remtables {
public static void LS_general(BA ba, View rootView, LayoutValues lv, Map props,Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
// Designer script: positions and sizes the views of the remote tables layout
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("scrollview").vw.setLeft((int)(0d));
views.get("scrollview").vw.setWidth((int)((100d / 100 * width) - (0d)));
views.get("scrollview").vw.setTop((int)(0d));
views.get("scrollview").vw.setHeight((int)((100d / 100 * height * 0.9) - (0d)));
views.get("panel").vw.setLeft((int)(0d));
views.get("panel").vw.setWidth((int)((100d / 100 * width) - (0d)));
views.get("panel").vw.setTop((int)((100d / 100 * height * 0.9)));
views.get("panel").vw.setHeight((int)((100d / 100 * height * 1)-(100d / 100 * height * 0.9)));
// Centring subtracts half the label's scaled width (integer division): width 720 and label width
// 100 give 144 - 50 = 94.
views.get("label1").vw.setLeft((int)((100d / 100 * width * 0.2)-(views.get("label1").vw.getWidth()/2)));
views.get("label2").vw.setLeft((int)((100d / 100 * width * 0.5)-(views.get("label2").vw.getWidth()/2)));
views.get("label3").vw.setLeft((int)((100d / 100 * width * 0.8)-(views.get("label3").vw.getWidth()/2)));
// label1's height and top are set before labels 2 and 3 copy them, so this order is required.
views.get("label1").vw.setHeight((int)((45d * scale)));
views.get("label1").vw.setTop((int)((3d * scale)));
views.get("label2").vw.setTop((int)((views.get("label1").vw.getTop())));
views.get("label3").vw.setTop((int)((views.get("label1").vw.getTop())));
views.get("label2").vw.setHeight((int)((views.get("label1").vw.getHeight())));
views.get("label3").vw.setHeight((int)((views.get("label1").vw.getHeight())));
}
}
