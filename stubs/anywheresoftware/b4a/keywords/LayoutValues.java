// Stand-in for B4A's LayoutValues (anywheresoftware.b4a.keywords.LayoutValues), written from this project's calls.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.util.DisplayMetrics;

/** A screen's size in px and its scale (density; 1 = 160 dpi). */
public class LayoutValues {
	public int Width;
	public int Height;
	public float Scale;

	public static LayoutValues fromDisplay(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		LayoutValues lv = new LayoutValues();
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		lv.Scale = dm.density;
		return lv;
	}

	/** The diagonal in inches, taking Scale x 160 px per inch. */
	public double getApproximateScreenSize() {
		return Math.sqrt((double) Width * Width + (double) Height * Height) / (160 * Scale);
	}
}
