/*
 * Lays out the card screen after scaling every view. The scroll view and pnlpay fill the root, and
 * inside pnlpay the web view sits above btnclose, both at full panel width.
 */
package poseidon.animamenu.mobile.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_karta {
	public static void LS_general(BA ba, View rootPane, LayoutValues lv, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> vwa, int rootWidth, int rootHeight, float rootScale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(vwa);
vwa.get("sv").vw.setLeft(0);
vwa.get("sv").vw.setWidth((int)(rootWidth*1-0));
vwa.get("sv").vw.setTop(0);
vwa.get("sv").vw.setHeight((int)(rootHeight*1-0));
vwa.get("pnlpay").vw.setLeft((int)(0+0));
vwa.get("pnlpay").vw.setWidth((int)(rootWidth*1-0));
vwa.get("pnlpay").vw.setTop((int)(0+0));
vwa.get("pnlpay").vw.setHeight((int)(rootHeight*1-0));
vwa.get("webview1").vw.setLeft((int)(0+0));
vwa.get("webview1").vw.setWidth((int)(vwa.get("pnlpay").vw.getWidth()*1-0));
vwa.get("webview1").vw.setTop((int)(0+0));
// This reads the height btnclose has after scaleAll, so it must run before that height is reset
// below.
vwa.get("webview1").vw.setHeight((int)(vwa.get("pnlpay").vw.getHeight()*1-vwa.get("btnclose").vw.getHeight()-0));
vwa.get("btnclose").vw.setLeft((int)(0+0));
vwa.get("btnclose").vw.setWidth((int)(vwa.get("pnlpay").vw.getWidth()*1-0));
// close button fills the space left below the web view
vwa.get("btnclose").vw.setTop((int)(vwa.get("webview1").vw.getTop()+vwa.get("webview1").vw.getHeight()));
// Height is pnlpay's bottom minus the web view's bottom. With pnlpay spanning 0 to 1000 and
// btnclose at 60, the web view ends at 940 and btnclose keeps its 60.
vwa.get("btnclose").vw.setHeight((int)(vwa.get("pnlpay").vw.getTop()+vwa.get("pnlpay").vw.getHeight()-(vwa.get("webview1").vw.getTop()+vwa.get("webview1").vw.getHeight())));
 }
}
