/*
 * Scales the preview layout's views, then stretches listview1 over the whole screen.
 */
package poseidon.animamenu.mobile.designerscripts;

public class LS_preview {

  // ---------------------------------------------------------------------------
  // Responsive layout για τη φόρμα preview.
  // Το βασικό περιεχόμενο (listview1) καλύπτει όλο τον χώρο της οθόνης.
  // ---------------------------------------------------------------------------
  public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel,
      anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props,
      java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
      int screenWidthPx, int screenHeightPx, float density) throws Exception {
    anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
    anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
    // These four sets replace listview1's scaled values, so on a 1080 by 1920 screen it covers
    // 0–1080 across and 0–1920 down, whatever its designer size.
    views.get("listview1").vw.setLeft((int)(0d + 0));
    views.get("listview1").vw.setWidth((int)((screenWidthPx*1d) - (0)));
    views.get("listview1").vw.setTop((int)(0d + 0));
    views.get("listview1").vw.setHeight((int)((screenHeightPx*1d) - (0)));
  }
}
