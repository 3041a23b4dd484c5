/*
 * Positions the pliromi layout's views from the screen size in pixels and the density, after
 * scaling them all from their designer sizes. The header row comes first, since two square buttons
 * and the scroll panel read the header's size. The footer is pinned next, and the scroll panel
 * fills the gap between the two. Six labels in two columns and a row of nine equal buttons are
 * then placed using offsets measured against the footer's height. Each step reads values that
 * earlier steps wrote, so reordering the calls changes the result.
 */
package poseidon.animamenu.mobile.designerscripts;

import anywheresoftware.b4a.BA;

public class LS_pliromi {

  // ---------------------------------------------------------------------------
  // Responsive layout για τη φόρμα "pliromi".
  // Τοποθετεί header, footer, το κεντρικό scroll panel και τα controls του footer.
  // ---------------------------------------------------------------------------
  public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel,
      anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props,
      java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
      int screenWidthPx, int screenHeightPx, float density) throws Exception {
    // The scale rate must be set before scaleAll, which resizes every view in the map from its
    // designer size. Each explicit set below overrides the scaled value only for the property it
    // touches.
    anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
    anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
    // btnpreview becomes a square with the header's scaled height as its side, aligned to the
    // right edge: on a 1080 px screen with a 120 px header it is 120 by 120 at left 960.
    views.get("btnpreview").vw.setHeight(views.get("lblheader").vw.getHeight());
    views.get("btnpreview").vw.setWidth(views.get("btnpreview").vw.getHeight());
    views.get("btnpreview").vw.setLeft((int)(0d + screenWidthPx*1d - views.get("btnpreview").vw.getWidth()));
    // btnekkr is squared the same way, but its left is never set here, so it keeps its scaled
    // position.
    views.get("btnekkr").vw.setHeight(views.get("lblheader").vw.getHeight());
    views.get("btnekkr").vw.setWidth(views.get("btnekkr").vw.getHeight());
    // The header stretches from x 0 up to btnekkr's left, for example a width of 840 when btnekkr
    // sits at 840.
    views.get("lblheader").vw.setLeft((int)(0d + 0));
    views.get("lblheader").vw.setWidth((int)((views.get("btnekkr").vw.getLeft()) - (0)));
    // The footer is 150 dp high and pinned to the bottom edge: at density 2 on a 1920 px screen it
    // is 300 px tall with top 1620.
    views.get("pnlfooter").vw.setHeight((int)(150d*density));
    views.get("pnlfooter").vw.setTop((int)(0d + screenHeightPx*1d - views.get("pnlfooter").vw.getHeight()));
    views.get("pnlfooter").vw.setLeft((int)(0d + 0));
    views.get("pnlfooter").vw.setWidth((int)((screenWidthPx*1d) - (0)));
    // The scroll panel runs from the header's bottom to the footer's top, so it must follow both:
    // a header ending at 120 and a footer at 1620 give top 120 and height 1500.
    views.get("scrparags").vw.setLeft((int)(0d + 0));
    views.get("scrparags").vw.setWidth((int)((screenWidthPx*1d) - (0)));
    views.get("scrparags").vw.setTop((int)(0d + (views.get("lblheader").vw.getTop() + views.get("lblheader").vw.getHeight())));
    views.get("scrparags").vw.setHeight((int)((views.get("pnlfooter").vw.getTop()) - ((views.get("lblheader").vw.getTop() + views.get("lblheader").vw.getHeight()))));
    // Each of the nine buttons takes one 11% slot, so together they cover 99% of the width; at
    // 1080 px a slot is 118.8 px.
    double bottomBtnWidth = screenWidthPx*0.11;
    // The left column runs from 5 dp to 45% of the width, and the right column from 60% to the
    // right edge.
    views.get("lbltotal").vw.setLeft((int)(0d + 5d*density));
    views.get("lbltotal").vw.setWidth((int)((screenWidthPx*0.45) - (5d*density)));
    views.get("lbltotal").vw.setTop((int)(0d + 4d*density));
    views.get("lblquant").vw.setLeft((int)(0d + screenWidthPx*0.6));
    views.get("lblquant").vw.setWidth((int)((screenWidthPx*1d) - (screenWidthPx*0.6)));
    views.get("lblquant").vw.setTop((int)(0d + 4d*density));
    // lblapod and lblplir stack under lbltotal with 5 dp gaps, each reading the previous label's
    // top and scaled height.
    views.get("lblapod").vw.setLeft((int)(0d + 5d*density));
    views.get("lblapod").vw.setWidth((int)((screenWidthPx*0.45) - (5d*density)));
    views.get("lblapod").vw.setTop((int)(0d + views.get("lbltotal").vw.getTop() + views.get("lbltotal").vw.getHeight() + 5d*density));
    views.get("lblplir").vw.setLeft((int)(0d + 5d*density));
    views.get("lblplir").vw.setWidth((int)((screenWidthPx*0.45) - (5d*density)));
    views.get("lblplir").vw.setTop((int)(0d + views.get("lblapod").vw.getTop() + views.get("lblapod").vw.getHeight() + 5d*density));
    views.get("lblbalance").vw.setLeft((int)(0d + screenWidthPx*0.6));
    views.get("lblbalance").vw.setWidth((int)((screenWidthPx*1d) - (screenWidthPx*0.6)));
    views.get("lblbalance").vw.setTop((int)(0d + views.get("lblplir").vw.getTop()));
    // lbldisc sits on lblapod's row and copies lblbalance's left and width, so it must come after
    // lblbalance.
    views.get("lbldisc").vw.setTop((int)(0d + views.get("lblapod").vw.getTop()));
    views.get("lbldisc").vw.setLeft((int)(0d + views.get("lblbalance").vw.getLeft()));
    views.get("lbldisc").vw.setWidth((int)(views.get("lblbalance").vw.getWidth()));
    // Each button starts 5 dp below lblplir, and its height is the footer height minus that
    // offset, so its bottom lands at the footer's height: with a 300 px footer, density 2 and
    // lblplir ending at 150, this gives top 160 and height 140.
    views.get("btncat").vw.setTop((int)(0d + views.get("lblplir").vw.getTop() + views.get("lblplir").vw.getHeight() + 5d*density));
    views.get("btncat").vw.setHeight((int)((views.get("pnlfooter").vw.getHeight()) - (((views.get("lblplir").vw.getTop() + views.get("lblplir").vw.getHeight())+5d*density))));
    views.get("btncat").vw.setLeft((int)(0d + 0));
    // The int cast truncates the slot width, so 118.8 becomes 118.
    views.get("btncat").vw.setWidth((int)((Double.parseDouble(BA.NumberToString(bottomBtnWidth))) - (0)));
    views.get("btnplir").vw.setTop((int)(0d + views.get("lblplir").vw.getTop() + views.get("lblplir").vw.getHeight() + 5d*density));
    views.get("btnplir").vw.setHeight((int)((views.get("pnlfooter").vw.getHeight()) - (((views.get("lblplir").vw.getTop() + views.get("lblplir").vw.getHeight())+5d*density))));
    // Button k gets left (int)(k × slot): at 1080 px btnplir has left 118 and width 118, and
    // btnker starts at 237, one pixel past btnplir's end.
    views.get("btnplir").vw.setLeft((int)(0d + Double.parseDouble(BA.NumberToString(bottomBtnWidth))));
    views.get("btnplir").vw.setWidth((int)((Double.parseDouble(BA.NumberToString(bottomBtnWidth))*2) - (Double.parseDouble(BA.NumberToString(bottomBtnWidth)))));
    views.get("btnker").vw.setTop((int)(0d + views.get("lblplir").vw.getTop() + views.get("lblplir").vw.getHeight() + 5d*density));
    views.get("btnker").vw.setHeight((int)((views.get("pnlfooter").vw.getHeight()) - (((views.get("lblplir").vw.getTop() + views.get("lblplir").vw.getHeight())+5d*density))));
    views.get("btnker").vw.setLeft((int)(0d + Double.parseDouble(BA.NumberToString(bottomBtnWidth))*2));
    views.get("btnker").vw.setWidth((int)((Double.parseDouble(BA.NumberToString(bottomBtnWidth))*3) - (Double.parseDouble(BA.NumberToString(bottomBtnWidth))*2)));
    views.get("btncancel").vw.setTop((int)(0d + views.get("lblplir").vw.getTop() + views.get("lblplir").vw.getHeight() + 5d*density));
    views.get("btncancel").vw.setHeight((int)((views.get("pnlfooter").vw.getHeight()) - (((views.get("lblplir").vw.getTop() + views.get("lblplir").vw.getHeight())+5d*density))));
    views.get("btncancel").vw.setLeft((int)(0d + Double.parseDouble(BA.NumberToString(bottomBtnWidth))*3));
    views.get("btncancel").vw.setWidth((int)((Double.parseDouble(BA.NumberToString(bottomBtnWidth))*4) - (Double.parseDouble(BA.NumberToString(bottomBtnWidth))*3)));
    views.get("btntransfer").vw.setTop((int)(0d + views.get("lblplir").vw.getTop() + views.get("lblplir").vw.getHeight() + 5d*density));
    views.get("btntransfer").vw.setHeight((int)((views.get("pnlfooter").vw.getHeight()) - (((views.get("lblplir").vw.getTop() + views.get("lblplir").vw.getHeight())+5d*density))));
    views.get("btntransfer").vw.setLeft((int)(0d + Double.parseDouble(BA.NumberToString(bottomBtnWidth))*4));
    views.get("btntransfer").vw.setWidth((int)((Double.parseDouble(BA.NumberToString(bottomBtnWidth))*5) - (Double.parseDouble(BA.NumberToString(bottomBtnWidth))*4)));
    views.get("btnaddq").vw.setTop((int)(0d + views.get("lblplir").vw.getTop() + views.get("lblplir").vw.getHeight() + 5d*density));
    views.get("btnaddq").vw.setHeight((int)((views.get("pnlfooter").vw.getHeight()) - (((views.get("lblplir").vw.getTop() + views.get("lblplir").vw.getHeight())+5d*density))));
    views.get("btnaddq").vw.setLeft((int)(0d + Double.parseDouble(BA.NumberToString(bottomBtnWidth))*5));
    views.get("btnaddq").vw.setWidth((int)((Double.parseDouble(BA.NumberToString(bottomBtnWidth))*6) - (Double.parseDouble(BA.NumberToString(bottomBtnWidth))*5)));
    views.get("btnsubq").vw.setTop((int)(0d + views.get("lblplir").vw.getTop() + views.get("lblplir").vw.getHeight() + 5d*density));
    views.get("btnsubq").vw.setHeight((int)((views.get("pnlfooter").vw.getHeight()) - (((views.get("lblplir").vw.getTop() + views.get("lblplir").vw.getHeight())+5d*density))));
    views.get("btnsubq").vw.setLeft((int)(0d + Double.parseDouble(BA.NumberToString(bottomBtnWidth))*6));
    views.get("btnsubq").vw.setWidth((int)((Double.parseDouble(BA.NumberToString(bottomBtnWidth))*7) - (Double.parseDouble(BA.NumberToString(bottomBtnWidth))*6)));
    views.get("btnnew").vw.setTop((int)(0d + views.get("lblplir").vw.getTop() + views.get("lblplir").vw.getHeight() + 5d*density));
    views.get("btnnew").vw.setHeight((int)((views.get("pnlfooter").vw.getHeight()) - (((views.get("lblplir").vw.getTop() + views.get("lblplir").vw.getHeight())+5d*density))));
    views.get("btnnew").vw.setLeft((int)(0d + Double.parseDouble(BA.NumberToString(bottomBtnWidth))*7));
    views.get("btnnew").vw.setWidth((int)((Double.parseDouble(BA.NumberToString(bottomBtnWidth))*8) - (Double.parseDouble(BA.NumberToString(bottomBtnWidth))*7)));
    views.get("btnback").vw.setTop((int)(0d + views.get("lblplir").vw.getTop() + views.get("lblplir").vw.getHeight() + 5d*density));
    views.get("btnback").vw.setHeight((int)((views.get("pnlfooter").vw.getHeight()) - (((views.get("lblplir").vw.getTop() + views.get("lblplir").vw.getHeight())+5d*density))));
    // btnback takes the last slot: at 1080 px it has left 950 and width 118, ending at 1068 with
    // 12 px left free.
    views.get("btnback").vw.setLeft((int)(0d + Double.parseDouble(BA.NumberToString(bottomBtnWidth))*8));
    views.get("btnback").vw.setWidth((int)((Double.parseDouble(BA.NumberToString(bottomBtnWidth))*9) - (Double.parseDouble(BA.NumberToString(bottomBtnWidth))*8)));
  }
}
