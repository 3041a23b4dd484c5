/*
 * Lays out a new-customer form. After every view is scaled, each text field is placed to the right
 * of its matching label, and the save and cancel buttons are set below the last label. Views are
 * read back after they are placed, so the labels, and then btnsave, must be settled before the
 * lines that use them.
 */
package poseidon.animamenu.mobile.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_newcustomer {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv,
java.util.Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int Width, int Height, float Scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// Each field starts 15 × Scale right of its label's right edge and ends at 90% of the layout
// width. For example, Width 1000, label1 at left 20 and width 200, and Scale 1 give txteponimo
// left 235 and width 665.
views.get("txteponimo").vw.setLeft((int)((views.get("label1").vw.getLeft()+views.get("label1").vw.getWidth())+(15d)*Scale));
views.get("txteponimo").vw.setWidth((int)(((Width*0.9d)) - ((views.get("label1").vw.getLeft()+views.get("label1").vw.getWidth())+(15d)*Scale)));
views.get("txtdie").vw.setLeft((int)((views.get("label2").vw.getLeft()+views.get("label2").vw.getWidth())+(15d)*Scale));
views.get("txtdie").vw.setWidth((int)(((Width*0.9d)) - ((views.get("label2").vw.getLeft()+views.get("label2").vw.getWidth())+(15d)*Scale)));
views.get("txtpoli").vw.setLeft((int)((views.get("label3").vw.getLeft()+views.get("label3").vw.getWidth())+(15d)*Scale));
views.get("txtpoli").vw.setWidth((int)(((Width*0.9d)) - ((views.get("label3").vw.getLeft()+views.get("label3").vw.getWidth())+(15d)*Scale)));
views.get("txttk").vw.setLeft((int)((views.get("label4").vw.getLeft()+views.get("label4").vw.getWidth())+(15d)*Scale));
// Only txttk ends at 60% of the width, so it is narrower than the other fields.
views.get("txttk").vw.setWidth((int)(((Width*0.6d)) - ((views.get("label4").vw.getLeft()+views.get("label4").vw.getWidth())+(15d)*Scale)));
views.get("txtbell").vw.setLeft((int)((views.get("label5").vw.getLeft()+views.get("label5").vw.getWidth())+(15d)*Scale));
views.get("txtbell").vw.setWidth((int)(((Width*0.9d)) - ((views.get("label5").vw.getLeft()+views.get("label5").vw.getWidth())+(15d)*Scale)));
views.get("txtorofos").vw.setLeft((int)((views.get("label6").vw.getLeft()+views.get("label6").vw.getWidth())+(15d)*Scale));
views.get("txtorofos").vw.setWidth((int)(((Width*0.9d)) - ((views.get("label6").vw.getLeft()+views.get("label6").vw.getWidth())+(15d)*Scale)));
views.get("txtmemo").vw.setLeft((int)((views.get("label7").vw.getLeft()+views.get("label7").vw.getWidth())+(15d)*Scale));
views.get("txtmemo").vw.setWidth((int)(((Width*0.9d)) - ((views.get("label7").vw.getLeft()+views.get("label7").vw.getWidth())+(15d)*Scale)));
// The save button is centred on the quarter-width line by subtracting half of its own scaled
// width. The cancel button is centred the same way on the three-quarter line.
views.get("btnsave").vw.setLeft((int) ((Width*(0.25d)) - ((views.get("btnsave").vw.getWidth())/2)));
// The buttons sit 35 × Scale below the bottom edge of label7.
views.get("btnsave").vw.setTop((int) ((views.get("label7").vw.getTop()+views.get("label7").vw.getHeight())+(35d)*Scale));
// The cancel button copies btnsave's top, so btnsave must be placed first.
views.get("btncancel").vw.setTop((int) (views.get("btnsave").vw.getTop()));
views.get("btncancel").vw.setLeft((int) (Width*(0.75d) - ((views.get("btncancel").vw.getWidth())/2)));
}
}
