/*
 * Splits the screen width into two equal halves, btnsave on the left and btncancel on the right.
 * Only horizontal placement is set, and scaleAll is not called.
 */
package poseidon.animamenu.mobile.designerscripts;

public class LS_printers {

  // ---------------------------------------------------------------------------
  // Responsive layout για τη φόρμα printers.
  // Δύο κουμπιά (αποθήκευση / ακύρωση) μοιρασμένα ίσα στο πλάτος της οθόνης.
  // ---------------------------------------------------------------------------
  public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel,
      anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props,
      java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
      int screenWidthPx, int screenHeightPx, float density) throws Exception {
    anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
    views.get("btnsave").vw.setLeft((int)(0d + 0));
    views.get("btnsave").vw.setWidth((int)(((screenWidthPx*1d)*1d/2) - (0)));
    // btncancel starts at btnsave's right edge and is half the screen wide. At 1080 px they span
    // 0–540 and 540–1080; at 1081 px both widths truncate to 540, which leaves one pixel free.
    views.get("btncancel").vw.setLeft((int)(0d + views.get("btnsave").vw.getLeft() + views.get("btnsave").vw.getWidth()));
    views.get("btncancel").vw.setWidth((int)(((screenWidthPx*1d)*1d/2 + views.get("btnsave").vw.getLeft() + views.get("btnsave").vw.getWidth()) - (views.get("btnsave").vw.getLeft() + views.get("btnsave").vw.getWidth())));
  }
}
