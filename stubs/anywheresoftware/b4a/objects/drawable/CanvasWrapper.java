// Stand-in for B4A's CanvasWrapper (anywheresoftware.b4a.objects.drawable.CanvasWrapper, only its BitmapWrapper), written from this project's calls.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper {
	/** A Bitmap read from a file, an asset or a stream. */
	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		/** Loads dir/fileName; dir may be File.getDirAssets() for the app's assets. */
		public void Initialize(String dir, String fileName) throws IOException {
			File.InputStreamWrapper in = File.OpenInput(dir, fileName);
			try {
				Initialize2(in.getObject());
			} finally {
				in.Close();
			}
		}

		public void Initialize2(InputStream in) {
			Bitmap b = BitmapFactory.decodeStream(in);
			if (b == null)
				throw new RuntimeException("Error loading bitmap.");
			setObject(b);
		}

		public int getWidth() {
			return getObject().getWidth();
		}

		public int getHeight() {
			return getObject().getHeight();
		}

		public int GetPixel(int x, int y) {
			return getObject().getPixel(x, y);
		}

		/** Writes the bitmap compressed in the given format (a Bitmap.CompressFormat) and quality (0-100). */
		public void WriteToStream(OutputStream out, int quality, Object format) {
			getObject().compress((Bitmap.CompressFormat) format, quality, out);
		}
	}
}
