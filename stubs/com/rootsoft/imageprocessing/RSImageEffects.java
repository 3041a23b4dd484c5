// Stand-in for the RSImageProcessing library's RSImageEffects (com.rootsoft.imageprocessing), written from this project's calls.
package com.rootsoft.imageprocessing;

import android.graphics.Bitmap;

public class RSImageEffects {
// A copy of the bitmap with every pixel of colour 'from' set to 'to'.
public Bitmap ReplaceColor(Bitmap bitmap, int from, int to) {
int w = bitmap.getWidth(), h = bitmap.getHeight();
int[] pixels = new int[w * h];
bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
for (int i = 0; i < pixels.length; i++)
if (pixels[i] == from)
pixels[i] = to;
Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
out.setPixels(pixels, 0, w, 0, 0, w, h);
return out;
}
}
