/*
 * Lays out the products screen by giving each named view in the views map a left, top, width and
 * height in pixels, computed from the screen width, height and the scale factor. After scaleAll
 * adjusts every view, the assignments run in a fixed order because many of them read positions and
 * sizes set earlier. The two top scroll views stack at the top, pnlidiot is anchored to the
 * bottom, and the band between them splits into a left half (pnlselect, prdlist) and a right part
 * (pnlheader, reslist, pnltotal). Smaller views such as the tab, quantity and header buttons are
 * sized from the panels whose heights and widths they read.
 */
package poseidon.animamenu.mobile.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_products {
/**
 * Any size that is never assigned here, such as the heights of pnlselect, pnltotal and lbtotal,
 * keeps the value scaleAll left, and later formulas read it.
 */
public static void LS_general(BA ba, View rootView, LayoutValues lv, Map props,Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
// Designer script: positions and sizes the views of the products layout
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("scvmainlist").vw.setLeft((int)(0d));
views.get("scvmainlist").vw.setWidth((int)((100d / 100 * width) - (0d)));
views.get("scvmainlist").vw.setTop((int)(0d));
// Fixed height of 43 units: with scale 2 this is 86 px.
views.get("scvmainlist").vw.setHeight((int)((43d * scale) - (0d)));
views.get("scvlist").vw.setLeft((int)(0d));
views.get("scvlist").vw.setWidth((int)((100d / 100 * width) - (0d)));
views.get("scvlist").vw.setTop((int)(views.get("scvmainlist").vw.getTop()+views.get("scvmainlist").vw.getHeight()));
// The height subtracts scvmainlist's bottom edge, so scvlist's bottom lands at 86*scale; with
// scale 2 it runs from top 86 to bottom 172.
views.get("scvlist").vw.setHeight((int)((86d * scale) - (views.get("scvmainlist").vw.getTop()+views.get("scvmainlist").vw.getHeight())));
views.get("pnlidiot").vw.setHeight((int)((29d / 100 * height)));
// Anchors pnlidiot to the bottom: with height 1000 it is 290 tall and starts at 710.
views.get("pnlidiot").vw.setTop((int)((100d / 100 * height)-(views.get("pnlidiot").vw.getHeight())));
views.get("pnlidiot").vw.setLeft((int)(0d));
views.get("pnlidiot").vw.setWidth((int)((100d / 100 * width) - (0d)));
// Top and height are measured against pnlidiot's own height, so the button's bottom meets
// pnlidiot's bottom.
views.get("btnplus").vw.setTop((int)((views.get("pnlidiot").vw.getHeight())-(37d * scale)));
// The expression reduces to 37*scale: with pnlidiot 290 tall and scale 2, top is 216 and height
// 74.
views.get("btnplus").vw.setHeight((int)((views.get("pnlidiot").vw.getHeight())-((views.get("pnlidiot").vw.getHeight())-(37d * scale))));
views.get("btnplus").vw.setWidth((int)((50d / 100 * width)));
views.get("btnminus").vw.setTop((int)((views.get("pnlidiot").vw.getHeight())-(37d * scale)));
views.get("btnminus").vw.setHeight((int)((views.get("pnlidiot").vw.getHeight())-((views.get("pnlidiot").vw.getHeight())-(37d * scale))));
// btnplus's left is not assigned here, so this follows wherever scaleAll put it.
views.get("btnminus").vw.setLeft((int)(views.get("btnplus").vw.getLeft()+views.get("btnplus").vw.getWidth()));
views.get("btnminus").vw.setWidth((int)((50d / 100 * width) - (views.get("btnplus").vw.getLeft()+views.get("btnplus").vw.getWidth())));
// This width replaces the one just set, so btnminus ends up half the screen wide.
views.get("btnminus").vw.setWidth((int)((50d / 100 * width)));
// btnprop, btnadd and btnwithout form a row of three tabs, each a third of the width and 40*scale
// tall, chained left to right by right edges.
views.get("btnprop").vw.setHeight((int)((40d * scale)));
views.get("btnprop").vw.setTop((int)((0d)));
views.get("btnprop").vw.setHeight((int)((views.get("btnprop").vw.getHeight())-(0d)));
views.get("btnprop").vw.setWidth((int)((33d / 100 * width)));
views.get("btnadd").vw.setHeight((int)((views.get("btnprop").vw.getHeight())));
views.get("btnadd").vw.setTop((int)((0d)));
views.get("btnadd").vw.setHeight((int)((views.get("btnprop").vw.getHeight())-(0d)));
views.get("btnadd").vw.setLeft((int)(views.get("btnprop").vw.getLeft()+views.get("btnprop").vw.getWidth()));
views.get("btnadd").vw.setWidth((int)((33d / 100 * width) - (views.get("btnprop").vw.getLeft()+views.get("btnprop").vw.getWidth())));
// As with btnminus, this width replaces the previous line's value.
views.get("btnadd").vw.setWidth((int)((33d / 100 * width)));
views.get("btnwithout").vw.setHeight((int)((views.get("btnprop").vw.getHeight())));
views.get("btnwithout").vw.setTop((int)((0d)));
views.get("btnwithout").vw.setHeight((int)((views.get("btnprop").vw.getHeight())-(0d)));
views.get("btnwithout").vw.setLeft((int)(views.get("btnadd").vw.getLeft()+views.get("btnadd").vw.getWidth()));
views.get("btnwithout").vw.setWidth((int)((33d / 100 * width) - (views.get("btnadd").vw.getLeft()+views.get("btnadd").vw.getWidth())));
views.get("btnwithout").vw.setWidth((int)((33d / 100 * width)));
// The three scroll views share one rectangle: from below the tab row down to btnplus's top.
views.get("scvprop").vw.setTop((int)((views.get("btnprop").vw.getHeight())));
// With scale 2 and the numbers above: top 80, height 216 - 80 = 136.
views.get("scvprop").vw.setHeight((int)((views.get("btnplus").vw.getTop())-(views.get("btnprop").vw.getHeight())));
views.get("scvprop").vw.setLeft((int)(0d * scale));
views.get("scvprop").vw.setWidth((int)((100d / 100 * width) - (0d * scale)));
views.get("scvadd").vw.setTop((int)((views.get("btnprop").vw.getHeight())));
views.get("scvadd").vw.setHeight((int)((views.get("btnplus").vw.getTop())-(views.get("btnprop").vw.getHeight())));
views.get("scvadd").vw.setLeft((int)(0d * scale));
views.get("scvadd").vw.setWidth((int)((100d / 100 * width) - (0d * scale)));
views.get("scvwithout").vw.setTop((int)((views.get("btnprop").vw.getHeight())));
views.get("scvwithout").vw.setHeight((int)((views.get("btnplus").vw.getTop())-(views.get("btnprop").vw.getHeight())));
views.get("scvwithout").vw.setLeft((int)(0d * scale));
views.get("scvwithout").vw.setWidth((int)((100d / 100 * width) - (0d * scale)));
// Starts 3*scale below scvlist's bottom edge; its height comes from scaleAll.
views.get("pnlselect").vw.setTop((int)((views.get("scvlist").vw.getTop()+views.get("scvlist").vw.getHeight())+(3d * scale)));
views.get("pnlselect").vw.setLeft((int)(0d));
views.get("pnlselect").vw.setWidth((int)((50d / 100 * width) - (0d)));
views.get("pnlsearch").vw.setTop((int)(0d));
views.get("pnlsearch").vw.setLeft((int)(0d * scale));
views.get("pnlsearch").vw.setWidth((int)((22d / 100 * width) - (0d * scale)));
views.get("pnlsearch").vw.setHeight((int)((views.get("pnlselect").vw.getHeight())));
views.get("btnloookup").vw.setTop((int)(0d));
views.get("btnloookup").vw.setLeft((int)((views.get("pnlsearch").vw.getLeft()+views.get("pnlsearch").vw.getWidth())+(1d * scale)));
views.get("btnloookup").vw.setHeight((int)((views.get("pnlselect").vw.getHeight())));
views.get("btnspeak").vw.setTop((int)(2d * scale));
// The left adds btnloookup's width to pnlsearch's right edge plus a 5*scale gap, so btnspeak sits
// past btnloookup.
views.get("btnspeak").vw.setLeft((int)((views.get("pnlsearch").vw.getLeft()+views.get("pnlsearch").vw.getWidth()+views.get("btnloookup").vw.getWidth())+(5d * scale)));
views.get("btnspeak").vw.setHeight((int)((views.get("pnlselect").vw.getHeight())-(2d * scale)));
views.get("btnspeak").vw.setWidth((int)((views.get("btnloookup").vw.getWidth())-(2d * scale)));
views.get("pnlheader").vw.setTop((int)((views.get("scvlist").vw.getTop()+views.get("scvlist").vw.getHeight())+(3d * scale)));
// pnlheader fills the rest of the row: width 720, pnlselect 360, scale 2 gives left 366 and width
// 354.
views.get("pnlheader").vw.setLeft((int)((views.get("pnlselect").vw.getWidth())+(3d * scale)));
views.get("pnlheader").vw.setWidth((int)((100d / 100 * width)-((views.get("pnlselect").vw.getWidth())+(3d * scale))));
views.get("prdlist").vw.setTop((int)((views.get("pnlselect").vw.getTop()+views.get("pnlselect").vw.getHeight())+(3d * scale)));
// prdlist stretches from 3*scale below pnlselect down to pnlidiot's top.
views.get("prdlist").vw.setHeight((int)((views.get("pnlidiot").vw.getTop())-((views.get("pnlselect").vw.getTop()+views.get("pnlselect").vw.getHeight())+(3d * scale))));
views.get("prdlist").vw.setLeft((int)(0d));
views.get("prdlist").vw.setWidth((int)((50d / 100 * width)));
views.get("pnltotal").vw.setLeft((int)((views.get("prdlist").vw.getWidth())+(3d * scale)));
views.get("pnltotal").vw.setWidth((int)((100d / 100 * width)-((views.get("prdlist").vw.getWidth())+(3d * scale))));
// Keeps the scaled height and places pnltotal so its bottom sits 2*scale above pnlidiot's top.
views.get("pnltotal").vw.setTop((int)((views.get("pnlidiot").vw.getTop())-(2d * scale)-(views.get("pnltotal").vw.getHeight())));
views.get("reslist").vw.setTop((int)((views.get("pnlheader").vw.getTop()+views.get("pnlheader").vw.getHeight())+(3d * scale)));
// reslist fills the gap between 3*scale below pnlheader and 2*scale above pnltotal, so pnltotal
// must be placed first.
views.get("reslist").vw.setHeight((int)((views.get("pnltotal").vw.getTop())-(2d * scale)-((views.get("pnlheader").vw.getTop()+views.get("pnlheader").vw.getHeight())+(3d * scale))));
views.get("reslist").vw.setLeft((int)((views.get("prdlist").vw.getWidth())+(3d * scale)));
views.get("reslist").vw.setWidth((int)((100d / 100 * width)-((views.get("prdlist").vw.getWidth())+(3d * scale))));
// left offset of the quantity buttons, passed through its string form
String offset = BA.NumberToString(1d * scale);
views.get("btnaddq").vw.setTop((int)(0d));
// lbtotal is later placed directly under this button, and its bottom lands 2*scale above pnltotal's
// bottom.
views.get("btnaddq").vw.setHeight((int)((views.get("pnltotal").vw.getHeight()-views.get("lbtotal").vw.getHeight())-(2d * scale)));
views.get("btnaddq").vw.setLeft((int)(Double.parseDouble(offset)));
// Width equals height, making the button square; the next four buttons copy this height and width.
views.get("btnaddq").vw.setWidth((int)((views.get("btnaddq").vw.getHeight())));
views.get("btnsubq").vw.setTop((int)((0d)));
views.get("btnsubq").vw.setHeight((int)((views.get("btnaddq").vw.getHeight())));
// Each following button's left is offset plus btnaddq's width times its index 0 to 4, so the
// squares touch: height 60 and offset 2 give lefts 2, 62, 122, 182, 242.
views.get("btnsubq").vw.setLeft((int)((Double.parseDouble(offset)+views.get("btnaddq").vw.getWidth())));
views.get("btnsubq").vw.setWidth((int)((views.get("btnsubq").vw.getHeight())));
views.get("btnfirstplate").vw.setTop((int)((0d)));
views.get("btnfirstplate").vw.setHeight((int)((views.get("btnaddq").vw.getHeight())));
views.get("btnfirstplate").vw.setLeft((int)((Double.parseDouble(offset)+views.get("btnaddq").vw.getWidth()*2d)));
views.get("btnfirstplate").vw.setWidth((int)((views.get("btnfirstplate").vw.getHeight())));
views.get("btnsecondplate").vw.setTop((int)((0d)));
views.get("btnsecondplate").vw.setHeight((int)((views.get("btnaddq").vw.getHeight())));
views.get("btnsecondplate").vw.setLeft((int)((Double.parseDouble(offset)+views.get("btnaddq").vw.getWidth()*3d)));
views.get("btnsecondplate").vw.setWidth((int)((views.get("btnsecondplate").vw.getHeight())));
views.get("btndelitem").vw.setTop((int)((0d)));
views.get("btndelitem").vw.setHeight((int)((views.get("btnaddq").vw.getHeight())));
views.get("btndelitem").vw.setLeft((int)((Double.parseDouble(offset)+views.get("btnaddq").vw.getWidth()*4d)));
views.get("btndelitem").vw.setWidth((int)((views.get("btndelitem").vw.getHeight())));
// lbtotal starts where btnaddq ends, matching the height reserved for it above.
views.get("lbtotal").vw.setTop((int)((views.get("btnaddq").vw.getTop()+views.get("btnaddq").vw.getHeight())));
views.get("lbtotal").vw.setLeft((int)(2d * scale));
views.get("lbtotal").vw.setWidth((int)((35d / 100 * width) - (2d * scale)));
views.get("lbquantity").vw.setTop((int)((views.get("lbtotal").vw.getTop())));
// Right-aligns lbquantity with a 13*scale margin inside pnltotal's width, using its scaled width.
views.get("lbquantity").vw.setLeft((int)((views.get("pnltotal").vw.getWidth())-(13d * scale)-(views.get("lbquantity").vw.getWidth())));
views.get("btnsend").vw.setTop((int)(0d));
// The header buttons are squares as tall as pnlheader; btnsend is right-aligned and each of info,
// check, dn and up is placed 2*scale to the left of the previous one.
views.get("btnsend").vw.setHeight((int)((views.get("pnlheader").vw.getHeight())-(0d)));
views.get("btnsend").vw.setWidth((int)((views.get("btnsend").vw.getHeight())));
views.get("btnsend").vw.setLeft((int)((views.get("pnlheader").vw.getWidth())-(views.get("btnsend").vw.getWidth())));
views.get("btninfo").vw.setTop((int)(0d));
views.get("btninfo").vw.setHeight((int)((views.get("pnlheader").vw.getHeight())-(0d)));
views.get("btninfo").vw.setWidth((int)((views.get("btninfo").vw.getHeight())));
// Example with header height 50, width 354 and scale 2: btnsend left 304, btninfo 250, btncheck
// 196, btndn 142, btnup 88.
views.get("btninfo").vw.setLeft((int)((views.get("btnsend").vw.getLeft()-views.get("btninfo").vw.getWidth())-(2d * scale)));
views.get("btncheck").vw.setTop((int)(0d));
views.get("btncheck").vw.setHeight((int)((views.get("pnlheader").vw.getHeight())-(0d)));
views.get("btncheck").vw.setWidth((int)((views.get("btncheck").vw.getHeight())));
views.get("btncheck").vw.setLeft((int)((views.get("btninfo").vw.getLeft()-views.get("btncheck").vw.getWidth())-(2d * scale)));
views.get("btndn").vw.setTop((int)(0d));
views.get("btndn").vw.setHeight((int)((views.get("pnlheader").vw.getHeight())-(0d)));
views.get("btndn").vw.setWidth((int)((views.get("btndn").vw.getHeight())));
views.get("btndn").vw.setLeft((int)((views.get("btncheck").vw.getLeft()-views.get("btndn").vw.getWidth())-(2d * scale)));
views.get("btnup").vw.setTop((int)(0d));
views.get("btnup").vw.setHeight((int)((views.get("pnlheader").vw.getHeight())-(0d)));
views.get("btnup").vw.setWidth((int)((views.get("btnup").vw.getHeight())));
views.get("btnup").vw.setLeft((int)((views.get("btndn").vw.getLeft()-views.get("btnup").vw.getWidth())-(2d * scale)));
views.get("btnback").vw.setTop((int)(0d));
views.get("btnback").vw.setHeight((int)((views.get("pnlheader").vw.getHeight())-(0d)));
views.get("btnback").vw.setLeft((int)((views.get("btnup").vw.getLeft()-views.get("btncheck").vw.getWidth())-(5d * scale)));
views.get("btnadditem").vw.setTop((int)(0d));
// btnadditem's right edge meets reslist's left edge, and btnlook's right edge meets btnadditem's
// left, both using their scaled widths.
views.get("btnadditem").vw.setLeft((int)(views.get("reslist").vw.getLeft()-views.get("btnadditem").vw.getWidth()));
views.get("btnlook").vw.setTop((int)(0d));
views.get("btnlook").vw.setLeft((int)(views.get("btnadditem").vw.getLeft()-views.get("btnlook").vw.getWidth()));

}
}
