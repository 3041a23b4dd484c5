/*
 * Lays out a card-choosing screen that has a cancel and a send button and a five-row grid. It
 * first auto-scales every view, then sets bounds for the full-screen background, the main panel
 * and the title. The main panel and title bounds depend on orientation. The buttons are placed
 * from the panel's final bounds. The grid's rows and columns are computed as fractions of the
 * panel's own width and height rather than the screen's. Statements that read another view's
 * bounds must run after that view has been placed.
 */
package poseidon.animamenu.mobile.designerscripts;

import anywheresoftware.b4a.BA;

import java.util.Map;

/**
 * Holds only the static layout routine below and no state of its own.
 */
public class LS_choosecards {
/**
 * Each view name used below must be a key in views; a missing key makes get return null and the
 * following .vw dereference throws NullPointerException. Width and height are the pixel extents
 * the percentages apply to, and scale converts the small fixed margins such as 2d * scale into
 * pixels.
 */
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv, Map props, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception
{
// Scaling runs before any explicit placement, so every bound set later in this method replaces
// whatever the scaled bound was for that view.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// The background spans 0% to 100% on both axes, so it always covers the whole width by height
// area.
views.get("panelbackground").vw.setLeft((int)((0d / 100 * width)));
views.get("panelbackground").vw.setWidth((int)(((100d / 100 * width) - (0d / 100 * width))));
views.get("panelbackground").vw.setTop((int)((0d / 100 * height)));
views.get("panelbackground").vw.setHeight((int)(((100d / 100 * height) - (0d / 100 * height))));
// Main panel and title are placed differently in portrait and landscape
if (BA.ObjectToBoolean(String.valueOf(anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait()))) {
// Portrait puts the panel at 5%–95% across and 20%–60% down. For width 1000 and height 2000, that
// gives left 50, width 900, top 400 and height 800.
views.get("mainpanel").vw.setLeft((int)((5d / 100 * width)));
views.get("mainpanel").vw.setWidth((int)(((95d / 100 * width) - (5d / 100 * width))));
views.get("mainpanel").vw.setTop((int)((20d / 100 * height)));
views.get("mainpanel").vw.setHeight((int)(((60d / 100 * height) - (20d / 100 * height))));
// The portrait title shares the panel's horizontal span and sits in the 5%–15% band above it.
views.get("maintitle").vw.setLeft((int)((5d / 100 * width)));
views.get("maintitle").vw.setWidth((int)(((95d / 100 * width) - (5d / 100 * width))));
views.get("maintitle").vw.setTop((int)((5d / 100 * height)));
views.get("maintitle").vw.setHeight((int)(((15d / 100 * height) - (5d / 100 * height))));
 }else {
// Landscape narrows the panel to 25%–75% across and 15%–75% down. For width 2000 and height 1000,
// that gives left 500, width 1000, top 150 and height 600.
views.get("mainpanel").vw.setLeft((int)((25d / 100 * width)));
views.get("mainpanel").vw.setWidth((int)(((75d / 100 * width) - (25d / 100 * width))));
views.get("mainpanel").vw.setTop((int)((15d / 100 * height)));
views.get("mainpanel").vw.setHeight((int)(((75d / 100 * height) - (15d / 100 * height))));
views.get("maintitle").vw.setLeft((int)((25d / 100 * width)));
views.get("maintitle").vw.setWidth((int)(((75d / 100 * width) - (25d / 100 * width))));
// The landscape title band is 2.5%–12.5% of height. With height 1000, that is top 25 and height
// 100, which ends above the panel's top of 150.
views.get("maintitle").vw.setTop((int)((2.5d / 100 * height)));
views.get("maintitle").vw.setHeight((int)(((12.5d / 100 * height) - (2.5d / 100 * height))));
 };
// Both buttons read the panel's bounds as set in the branch above, so these lines must stay after
// it. The cancel button starts at the panel's left edge and takes its first third. Portrait
// example: (int)(50 + 900*0.33) - 50 = 297.
views.get("btncardscancel").vw.setLeft(views.get("mainpanel").vw.getLeft());
views.get("btncardscancel").vw.setWidth((int)((views.get("mainpanel").vw.getLeft()+views.get("mainpanel").vw.getWidth()*0.33)-views.get("mainpanel").vw.getLeft()));
// The buttons sit 5% of screen height below the panel's bottom and are 10% of height tall.
// Portrait example: top 400 + 800 + 100 = 1300 and height 200.
views.get("btncardscancel").vw.setTop((int)((views.get("mainpanel").vw.getTop()+views.get("mainpanel").vw.getHeight())+(5d / 100 * height)));
views.get("btncardscancel").vw.setHeight((int)((views.get("mainpanel").vw.getTop()+views.get("mainpanel").vw.getHeight()+(15d / 100 * height))-(views.get("mainpanel").vw.getTop()+views.get("mainpanel").vw.getHeight()+(5d / 100 * height))));
// The send button's left edge is the panel's right edge minus a third of its width, so it ends
// flush with the panel. Example: 950 - 297 = 653, width 297, leaving a gap of 306 between the two
// buttons.
views.get("btncardssend").vw.setLeft((int)((views.get("mainpanel").vw.getLeft()+views.get("mainpanel").vw.getWidth())-views.get("mainpanel").vw.getWidth()*0.33));
views.get("btncardssend").vw.setWidth((int)((views.get("mainpanel").vw.getLeft()+views.get("mainpanel").vw.getWidth())-(views.get("mainpanel").vw.getLeft()+views.get("mainpanel").vw.getWidth()-views.get("mainpanel").vw.getWidth()*0.33)));
views.get("btncardssend").vw.setTop((int)((views.get("mainpanel").vw.getTop()+views.get("mainpanel").vw.getHeight())+(5d / 100 * height)));
views.get("btncardssend").vw.setHeight((int)((views.get("mainpanel").vw.getTop()+views.get("mainpanel").vw.getHeight()+(15d / 100 * height))-(views.get("mainpanel").vw.getTop()+views.get("mainpanel").vw.getHeight()+(5d / 100 * height))));
// From here on, left and top values start from 0 or 2*scale and sizes come from the panel's width
// and height. These views are therefore positioned within the panel's own box, not within the
// screen. The title covers 60% of the panel width less a 2*scale margin on each side, and its
// bottom meets the 10% line.
views.get("title").vw.setLeft((int)(2d * scale));
views.get("title").vw.setWidth((int)((views.get("mainpanel").vw.getWidth()*0.60-2d * scale)-2d * scale));
views.get("title").vw.setTop((int)(2d * scale));
views.get("title").vw.setHeight((int)((views.get("mainpanel").vw.getHeight()*0.1-2d * scale)));
// The grid rows start at 10%, 28%, 46%, 64% and 82% of panel height, and each row is 18% tall.
// With panel height 800, the first row is top 80 and height 144.
views.get("topdown1").vw.setTop((int)((views.get("mainpanel").vw.getHeight()*0.1)));
// The row values are repeated for every view in the same row. Changing one row's band means
// editing the matching line for the topdown, karta*ico, karta, price and spinner views as well.
views.get("topdown1").vw.setHeight((int)((views.get("mainpanel").vw.getHeight()*0.28-views.get("mainpanel").vw.getHeight()*0.1)));
views.get("topdown1").vw.setLeft((int)(2d * scale));
// The narrow leftmost column starts at 2*scale and ends at 5% of panel width plus 1*scale, so it
// overlaps the icon column that starts at 5% by one scaled unit.
views.get("topdown1").vw.setWidth((int)((1d * scale+views.get("mainpanel").vw.getWidth()*0.05-2d * scale)));
views.get("topdown2").vw.setTop((int)((views.get("mainpanel").vw.getHeight()*0.28)));
// Rows two and four get an extra 1*scale of height, so they overlap the next row's top by that
// amount. Rows one and three end exactly on the next boundary.
views.get("topdown2").vw.setHeight((int)((views.get("mainpanel").vw.getHeight()*0.46+1d * scale-views.get("mainpanel").vw.getHeight()*0.28)));
views.get("topdown2").vw.setLeft((int)(2d * scale));
views.get("topdown2").vw.setWidth((int)((1d * scale+views.get("mainpanel").vw.getWidth()*0.05-2d * scale)));
views.get("topdown3").vw.setTop((int)((views.get("mainpanel").vw.getHeight()*0.46)));
views.get("topdown3").vw.setHeight((int)((views.get("mainpanel").vw.getHeight()*0.64-views.get("mainpanel").vw.getHeight()*0.46)));
views.get("topdown3").vw.setLeft((int)(2d * scale));
views.get("topdown3").vw.setWidth((int)((1d * scale+views.get("mainpanel").vw.getWidth()*0.05-2d * scale)));
// Only four rows get a topdown view. In the fifth row, the metrita icon spans from 2*scale over
// both of the left columns instead.
views.get("topdown4").vw.setTop((int)((views.get("mainpanel").vw.getHeight()*0.64)));
views.get("topdown4").vw.setHeight((int)((views.get("mainpanel").vw.getHeight()*0.82+1d * scale-views.get("mainpanel").vw.getHeight()*0.64)));
views.get("topdown4").vw.setLeft((int)(2d * scale));
views.get("topdown4").vw.setWidth((int)((1d * scale+views.get("mainpanel").vw.getWidth()*0.05-2d * scale)));
views.get("karta1ico").vw.setTop((int)((views.get("mainpanel").vw.getHeight()*0.1)));
views.get("karta1ico").vw.setHeight((int)((views.get("mainpanel").vw.getHeight()*0.28-views.get("mainpanel").vw.getHeight()*0.1)));
views.get("karta2ico").vw.setTop((int)((views.get("mainpanel").vw.getHeight()*0.28)));
views.get("karta2ico").vw.setHeight((int)((views.get("mainpanel").vw.getHeight()*0.46+1d * scale-views.get("mainpanel").vw.getHeight()*0.28)));
views.get("karta3ico").vw.setTop((int)((views.get("mainpanel").vw.getHeight()*0.46)));
views.get("karta3ico").vw.setHeight((int)((views.get("mainpanel").vw.getHeight()*0.64-views.get("mainpanel").vw.getHeight()*0.46)));
views.get("karta4ico").vw.setTop((int)((views.get("mainpanel").vw.getHeight()*0.64)));
views.get("karta4ico").vw.setHeight((int)((views.get("mainpanel").vw.getHeight()*0.82+1d * scale-views.get("mainpanel").vw.getHeight()*0.64)));
// The fifth row runs from 82% to 1*scale short of the panel's bottom. With height 800 and scale 2,
// that is top 656 and height (int)(800 - 2 - 656) = 142.
views.get("metritaico").vw.setTop((int)((views.get("mainpanel").vw.getHeight()*0.82)));
views.get("metritaico").vw.setHeight((int)((views.get("mainpanel").vw.getHeight()-1d * scale-views.get("mainpanel").vw.getHeight()*0.82)));
views.get("karta1").vw.setTop((int)((views.get("mainpanel").vw.getHeight()*0.1)));
views.get("karta1").vw.setHeight((int)((views.get("mainpanel").vw.getHeight()*0.28-views.get("mainpanel").vw.getHeight()*0.1)));
views.get("karta2").vw.setTop((int)((views.get("mainpanel").vw.getHeight()*0.28)));
views.get("karta2").vw.setHeight((int)((views.get("mainpanel").vw.getHeight()*0.46+1d * scale-views.get("mainpanel").vw.getHeight()*0.28)));
views.get("karta3").vw.setTop((int)((views.get("mainpanel").vw.getHeight()*0.46)));
views.get("karta3").vw.setHeight((int)((views.get("mainpanel").vw.getHeight()*0.64-views.get("mainpanel").vw.getHeight()*0.46)));
views.get("karta4").vw.setTop((int)((views.get("mainpanel").vw.getHeight()*0.64)));
views.get("karta4").vw.setHeight((int)((views.get("mainpanel").vw.getHeight()*0.82+1d * scale-views.get("mainpanel").vw.getHeight()*0.64)));
views.get("metrita").vw.setTop((int)((views.get("mainpanel").vw.getHeight()*0.82)));
views.get("metrita").vw.setHeight((int)((views.get("mainpanel").vw.getHeight()-1d * scale-views.get("mainpanel").vw.getHeight()*0.82)));
// The horizontal bounds are set after the vertical ones. Each statement reads only the panel, so
// the order among these grid statements has no effect on the result.
views.get("karta1ico").vw.setLeft((int)((views.get("mainpanel").vw.getWidth()*0.05)));
views.get("karta1ico").vw.setWidth((int)((views.get("mainpanel").vw.getWidth()*0.2-views.get("mainpanel").vw.getWidth()*0.05)));
views.get("karta2ico").vw.setLeft((int)((views.get("mainpanel").vw.getWidth()*0.05)));
views.get("karta2ico").vw.setWidth((int)((views.get("mainpanel").vw.getWidth()*0.2-views.get("mainpanel").vw.getWidth()*0.05)));
views.get("karta3ico").vw.setLeft((int)((views.get("mainpanel").vw.getWidth()*0.05)));
views.get("karta3ico").vw.setWidth((int)((views.get("mainpanel").vw.getWidth()*0.2-views.get("mainpanel").vw.getWidth()*0.05)));
views.get("karta4ico").vw.setLeft((int)((views.get("mainpanel").vw.getWidth()*0.05)));
views.get("karta4ico").vw.setWidth((int)((views.get("mainpanel").vw.getWidth()*0.2-views.get("mainpanel").vw.getWidth()*0.05)));
views.get("metritaico").vw.setLeft((int)(2d * scale));
views.get("metritaico").vw.setWidth((int)((views.get("mainpanel").vw.getWidth()*0.2-2d * scale)));
// The karta and metrita views take the middle column, from 20% to 75% of panel width. With panel
// width 900, that is left 180 and width 495.
views.get("karta1").vw.setLeft((int)((views.get("mainpanel").vw.getWidth()*0.2)));
views.get("karta1").vw.setWidth((int)((views.get("mainpanel").vw.getWidth()*0.75-views.get("mainpanel").vw.getWidth()*0.2)));
views.get("karta2").vw.setLeft((int)((views.get("mainpanel").vw.getWidth()*0.2)));
views.get("karta2").vw.setWidth((int)((views.get("mainpanel").vw.getWidth()*0.75-views.get("mainpanel").vw.getWidth()*0.2)));
views.get("karta3").vw.setLeft((int)((views.get("mainpanel").vw.getWidth()*0.2)));
views.get("karta3").vw.setWidth((int)((views.get("mainpanel").vw.getWidth()*0.75-views.get("mainpanel").vw.getWidth()*0.2)));
views.get("karta4").vw.setLeft((int)((views.get("mainpanel").vw.getWidth()*0.2)));
views.get("karta4").vw.setWidth((int)((views.get("mainpanel").vw.getWidth()*0.75-views.get("mainpanel").vw.getWidth()*0.2)));
views.get("metrita").vw.setLeft((int)((views.get("mainpanel").vw.getWidth()*0.2)));
views.get("metrita").vw.setWidth((int)((views.get("mainpanel").vw.getWidth()*0.75-views.get("mainpanel").vw.getWidth()*0.2)));
// The price column runs from 75% to 2*scale short of the panel's right edge. With width 900 and
// scale 2, that is left 675 and width (int)(900 - 4 - 675) = 221. All five rows have a price view.
views.get("price1").vw.setLeft((int)((views.get("mainpanel").vw.getWidth()*0.75)));
views.get("price1").vw.setWidth((int)((views.get("mainpanel").vw.getWidth()-2d * scale-views.get("mainpanel").vw.getWidth()*0.75)));
views.get("price2").vw.setLeft((int)((views.get("mainpanel").vw.getWidth()*0.75)));
views.get("price2").vw.setWidth((int)((views.get("mainpanel").vw.getWidth()-2d * scale-views.get("mainpanel").vw.getWidth()*0.75)));
views.get("price3").vw.setLeft((int)((views.get("mainpanel").vw.getWidth()*0.75)));
views.get("price3").vw.setWidth((int)((views.get("mainpanel").vw.getWidth()-2d * scale-views.get("mainpanel").vw.getWidth()*0.75)));
views.get("price4").vw.setLeft((int)((views.get("mainpanel").vw.getWidth()*0.75)));
views.get("price4").vw.setWidth((int)((views.get("mainpanel").vw.getWidth()-2d * scale-views.get("mainpanel").vw.getWidth()*0.75)));
views.get("price5").vw.setLeft((int)((views.get("mainpanel").vw.getWidth()*0.75)));
views.get("price5").vw.setWidth((int)((views.get("mainpanel").vw.getWidth()-2d * scale-views.get("mainpanel").vw.getWidth()*0.75)));
views.get("price1").vw.setTop((int)((views.get("mainpanel").vw.getHeight()*0.1)));
views.get("price1").vw.setHeight((int)((views.get("mainpanel").vw.getHeight()*0.28-views.get("mainpanel").vw.getHeight()*0.1)));
views.get("price2").vw.setTop((int)((views.get("mainpanel").vw.getHeight()*0.28)));
views.get("price2").vw.setHeight((int)((views.get("mainpanel").vw.getHeight()*0.46+1d * scale-views.get("mainpanel").vw.getHeight()*0.28)));
views.get("price3").vw.setTop((int)((views.get("mainpanel").vw.getHeight()*0.46)));
views.get("price3").vw.setHeight((int)((views.get("mainpanel").vw.getHeight()*0.64-views.get("mainpanel").vw.getHeight()*0.46)));
views.get("price4").vw.setTop((int)((views.get("mainpanel").vw.getHeight()*0.64)));
views.get("price4").vw.setHeight((int)((views.get("mainpanel").vw.getHeight()*0.82+1d * scale-views.get("mainpanel").vw.getHeight()*0.64)));
views.get("price5").vw.setTop((int)((views.get("mainpanel").vw.getHeight()*0.82)));
views.get("price5").vw.setHeight((int)((views.get("mainpanel").vw.getHeight()-1d * scale-views.get("mainpanel").vw.getHeight()*0.82)));
// Each spinner starts at the panel's left edge and spans 0%–75% of its width. That is the same
// horizontal extent as the topdown, icon and karta columns together in its row.
views.get("spinner1").vw.setLeft((int)(0d));
views.get("spinner1").vw.setWidth((int)((views.get("mainpanel").vw.getWidth()*0.75-0d)));
views.get("spinner2").vw.setLeft((int)(0d));
views.get("spinner2").vw.setWidth((int)((views.get("mainpanel").vw.getWidth()*0.75-0d)));
views.get("spinner3").vw.setLeft((int)(0d));
views.get("spinner3").vw.setWidth((int)((views.get("mainpanel").vw.getWidth()*0.75-0d)));
views.get("spinner4").vw.setLeft((int)(0d));
views.get("spinner4").vw.setWidth((int)((views.get("mainpanel").vw.getWidth()*0.75-0d)));
// The spinners occupy only rows one to four and reuse those rows' bands, including the one-unit
// overlap in rows two and four.
views.get("spinner1").vw.setTop((int)((views.get("mainpanel").vw.getHeight()*0.1)));
views.get("spinner1").vw.setHeight((int)((views.get("mainpanel").vw.getHeight()*0.28-views.get("mainpanel").vw.getHeight()*0.1)));
views.get("spinner2").vw.setTop((int)((views.get("mainpanel").vw.getHeight()*0.28)));
views.get("spinner2").vw.setHeight((int)((views.get("mainpanel").vw.getHeight()*0.46+1d * scale-views.get("mainpanel").vw.getHeight()*0.28)));
views.get("spinner3").vw.setTop((int)((views.get("mainpanel").vw.getHeight()*0.46)));
views.get("spinner3").vw.setHeight((int)((views.get("mainpanel").vw.getHeight()*0.64-views.get("mainpanel").vw.getHeight()*0.46)));
views.get("spinner4").vw.setTop((int)((views.get("mainpanel").vw.getHeight()*0.64)));
views.get("spinner4").vw.setHeight((int)((views.get("mainpanel").vw.getHeight()*0.82+1d * scale-views.get("mainpanel").vw.getHeight()*0.64)));
// The totalcard reads the title's bounds set at the start of this section, so it must stay after
// those lines. It begins at the title's right edge and reaches 2*scale short of the panel's right
// side. Example: panel width 900 and scale 2 give a title right edge of 4 + 532 = 536 and a
// totalcard width of (int)(900 - 4 - 536) = 360.
views.get("totalcard").vw.setLeft((int)((views.get("title").vw.getLeft()+views.get("title").vw.getWidth())));
views.get("totalcard").vw.setWidth((int)((views.get("mainpanel").vw.getWidth()-2d * scale-(views.get("title").vw.getLeft()+views.get("title").vw.getWidth()))));
// The totalcard copies the title's top and height exactly, so both views share one horizontal
// strip.
views.get("totalcard").vw.setTop(views.get("title").vw.getTop());
views.get("totalcard").vw.setHeight((int)((views.get("title").vw.getTop()+views.get("title").vw.getHeight()-views.get("title").vw.getTop())));
}
}
