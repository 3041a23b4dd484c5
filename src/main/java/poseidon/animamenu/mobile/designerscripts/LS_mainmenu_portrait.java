/*
 * Positions the main menu's views for a Width by Height layout: a panel, an image at its top and
 * eight buttons stacked below the image. The panel is placed first, by orientation, and every
 * other view is sized from the panel's width and height read back afterwards, so the panel lines
 * must stay first. The buttons are then chained top to bottom, each placed from the previous
 * button's stored top and height, so their order of placement must be kept.
 */
package poseidon.animamenu.mobile.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_mainmenu_portrait {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv,
java.util.Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int Width, int Height, float Scale) throws Exception{
// The scale rate is set, but this script never calls scaleAll, so every size below comes from the
// explicit fractions.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
 // The portrait flag is turned into a string and back into a boolean before the test. Portrait
 // gives the panel 10% to 90% of each dimension, so with Width 1000 it gets left 100 and width
 // 800.
 if (BA.ObjectToBoolean(String.valueOf(LayoutBuilder.isPortrait()))) { 
views.get("panel1").vw.setLeft((int)(Width*0.1d));
views.get("panel1").vw.setWidth((int)((Width*0.9d) - (Width*0.1d)));
views.get("panel1").vw.setTop((int)(Height*0.1d));
views.get("panel1").vw.setHeight((int)((Height*0.9d) - (Height*0.1d)));
}
else {
// Landscape narrows the panel to the middle 30% of the width, so Width 1000 gives left 350 and
// width 300. The vertical span stays 10% to 90%.
views.get("panel1").vw.setLeft((int)(Width*0.35d));
views.get("panel1").vw.setWidth((int)((Width*0.65d) - (Width*0.35d)));
views.get("panel1").vw.setTop((int)(Height*0.1d));
views.get("panel1").vw.setHeight((int)((Height*0.9d) - (Height*0.1d)));
}
;
// From here on, fractions are of the panel's size, not the layout's, so the image spans 10% to 90%
// of the panel width and 2.5% to 25% of its height.
views.get("img").vw.setLeft((int)((views.get("panel1").vw.getWidth())*0.1d));
views.get("img").vw.setWidth((int)(((views.get("panel1").vw.getWidth())*0.9d) - ((views.get("panel1").vw.getWidth())*0.1d)));
views.get("img").vw.setTop((int)((views.get("panel1").vw.getHeight())*0.025d));
views.get("img").vw.setHeight((int)(((views.get("panel1").vw.getHeight())*0.25d) - ((views.get("panel1").vw.getHeight())*0.025d)));
// height of each of the eight menu buttons, leaving a gap of 2% of the panel height per button
String margin = BA.NumberToString(((views.get("panel1").vw.getHeight())*0.7d - (views.get("panel1").vw.getHeight())*(8d*0.02d)) / 8d);
// All eight buttons share the image's horizontal span.
views.get("btntables").vw.setLeft((int)((views.get("panel1").vw.getWidth())*0.1d));
views.get("btntables").vw.setWidth((int)(((views.get("panel1").vw.getWidth())*0.9d) - ((views.get("panel1").vw.getWidth())*0.1d)));
views.get("btntakeaway").vw.setLeft((int)((views.get("panel1").vw.getWidth())*0.1d));
views.get("btntakeaway").vw.setWidth((int)(((views.get("panel1").vw.getWidth())*0.9d) - ((views.get("panel1").vw.getWidth())*0.1d)));
views.get("btnexec").vw.setLeft((int)((views.get("panel1").vw.getWidth())*0.1d));
views.get("btnexec").vw.setWidth((int)(((views.get("panel1").vw.getWidth())*0.9d) - ((views.get("panel1").vw.getWidth())*0.1d)));
views.get("btntake").vw.setLeft((int)((views.get("panel1").vw.getWidth())*0.1d));
views.get("btntake").vw.setWidth((int)(((views.get("panel1").vw.getWidth())*0.9d) - ((views.get("panel1").vw.getWidth())*0.1d)));
views.get("btncallerid").vw.setLeft((int)((views.get("panel1").vw.getWidth())*0.1d));
views.get("btncallerid").vw.setWidth((int)(((views.get("panel1").vw.getWidth())*0.9d) - ((views.get("panel1").vw.getWidth())*0.1d)));
views.get("btnsuspend").vw.setLeft((int)((views.get("panel1").vw.getWidth())*0.1d));
views.get("btnsuspend").vw.setWidth((int)(((views.get("panel1").vw.getWidth())*0.9d) - ((views.get("panel1").vw.getWidth())*0.1d)));
views.get("btnexit").vw.setLeft((int)((views.get("panel1").vw.getWidth())*0.1d));
views.get("btnexit").vw.setWidth((int)(((views.get("panel1").vw.getWidth())*0.9d) - ((views.get("panel1").vw.getWidth())*0.1d)));
views.get("btnkratisis").vw.setLeft((int)((views.get("panel1").vw.getWidth())*0.1d));
views.get("btnkratisis").vw.setWidth((int)(((views.get("panel1").vw.getWidth())*0.9d) - ((views.get("panel1").vw.getWidth())*0.1d)));
// The first button starts at 30% of the panel height, just below the image's bottom edge at 25%.
views.get("btntables").vw.setTop((int)((views.get("panel1").vw.getHeight())*0.3d));
// The height is written as end minus start, which reduces to margin, parsed back from its string.
// With a panel 800 high, margin is (560 - 128) / 8 = 54, so this button gets top 240 and height
// 54.
views.get("btntables").vw.setHeight((int)(((views.get("panel1").vw.getHeight())*0.3d+Double.parseDouble(margin)) - ((views.get("panel1").vw.getHeight())*0.3d)));
// Each later button starts at the previous button's top plus its height plus a gap of 2% of the
// panel height. The stored int values are used, so truncation carries down the chain. In the 800
// example this gives top 240 + 54 + 16 = 310.
views.get("btntakeaway").vw.setTop((int)((views.get("btntables").vw.getTop()+views.get("btntables").vw.getHeight())+(views.get("panel1").vw.getHeight())*0.02d));
views.get("btntakeaway").vw.setHeight((int)(((views.get("btntables").vw.getTop()+views.get("btntables").vw.getHeight())+(views.get("panel1").vw.getHeight())*0.02d+Double.parseDouble(margin)) - ((views.get("btntables").vw.getTop()+views.get("btntables").vw.getHeight())+(views.get("panel1").vw.getHeight())*0.02d)));
views.get("btnexec").vw.setTop((int)((views.get("btntakeaway").vw.getTop()+views.get("btntakeaway").vw.getHeight())+(views.get("panel1").vw.getHeight())*0.02d));
views.get("btnexec").vw.setHeight((int)(((views.get("btntakeaway").vw.getTop()+views.get("btntakeaway").vw.getHeight())+(views.get("panel1").vw.getHeight())*0.02d+Double.parseDouble(margin)) - ((views.get("btntakeaway").vw.getTop()+views.get("btntakeaway").vw.getHeight())+(views.get("panel1").vw.getHeight())*0.02d)));
views.get("btntake").vw.setTop((int)((views.get("btnexec").vw.getTop()+views.get("btnexec").vw.getHeight())+(views.get("panel1").vw.getHeight())*0.02d));
views.get("btntake").vw.setHeight((int)(((views.get("btnexec").vw.getTop()+views.get("btnexec").vw.getHeight())+(views.get("panel1").vw.getHeight())*0.02d+Double.parseDouble(margin)) - ((views.get("btnexec").vw.getTop()+views.get("btnexec").vw.getHeight())+(views.get("panel1").vw.getHeight())*0.02d)));
views.get("btncallerid").vw.setTop((int)((views.get("btntake").vw.getTop()+views.get("btntake").vw.getHeight())+(views.get("panel1").vw.getHeight())*0.02d));
views.get("btncallerid").vw.setHeight((int)(((views.get("btntake").vw.getTop()+views.get("btntake").vw.getHeight())+(views.get("panel1").vw.getHeight())*0.02d+Double.parseDouble(margin)) - ((views.get("btntake").vw.getTop()+views.get("btntake").vw.getHeight())+(views.get("panel1").vw.getHeight())*0.02d)));
views.get("btnsuspend").vw.setTop((int)((views.get("btncallerid").vw.getTop()+views.get("btncallerid").vw.getHeight())+(views.get("panel1").vw.getHeight())*0.02d));
views.get("btnsuspend").vw.setHeight((int)(((views.get("btncallerid").vw.getTop()+views.get("btncallerid").vw.getHeight())+(views.get("panel1").vw.getHeight())*0.02d+Double.parseDouble(margin)) - ((views.get("btncallerid").vw.getTop()+views.get("btncallerid").vw.getHeight())+(views.get("panel1").vw.getHeight())*0.02d)));
views.get("btnexit").vw.setTop((int)((views.get("btnsuspend").vw.getTop()+views.get("btnsuspend").vw.getHeight())+(views.get("panel1").vw.getHeight())*0.02d));
views.get("btnexit").vw.setHeight((int)(((views.get("btnsuspend").vw.getTop()+views.get("btnsuspend").vw.getHeight())+(views.get("panel1").vw.getHeight())*0.02d+Double.parseDouble(margin)) - ((views.get("btnsuspend").vw.getTop()+views.get("btnsuspend").vw.getHeight())+(views.get("panel1").vw.getHeight())*0.02d)));
// In the 800 example the last button ends at 240 + 8 × 54 + 7 × 16 = 784. The margin formula
// reserves eight gaps and the chain uses seven, so 16 are left below this button.
views.get("btnkratisis").vw.setTop((int)((views.get("btnexit").vw.getTop()+views.get("btnexit").vw.getHeight())+(views.get("panel1").vw.getHeight())*0.02d));
views.get("btnkratisis").vw.setHeight((int)(((views.get("btnexit").vw.getTop()+views.get("btnexit").vw.getHeight())+(views.get("panel1").vw.getHeight())*0.02d+Double.parseDouble(margin)) - ((views.get("btnexit").vw.getTop()+views.get("btnexit").vw.getHeight())+(views.get("panel1").vw.getHeight())*0.02d)));
}
}
