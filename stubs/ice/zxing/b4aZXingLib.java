// Stand-in for the b4aZXingLib library (ice.zxing), written from this project's calls; com.google.zxing makes the QR code.
package ice.zxing;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class b4aZXingLib {
// A QR code of the text: black modules on a transparent background.
public Bitmap Create2DCode(String text) throws Exception {
BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 320, 320);
int w = m.getWidth(), h = m.getHeight();
int[] pixels = new int[w * h];
for (int y = 0; y < h; y++)
for (int x = 0; x < w; x++)
pixels[y * w + x] = m.get(x, y) ? 0xFF000000 : 0;
Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
b.setPixels(pixels, 0, w, 0, 0, w, h);
return b;
}
}
