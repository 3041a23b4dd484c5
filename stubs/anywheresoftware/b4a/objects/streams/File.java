// Stand-in for B4A's File (anywheresoftware.b4a.objects.streams.File), written from this project's calls.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Properties;

/** Files by folder and name. The folder getDirAssets() names is the app's assets, read through the AssetManager. */
public class File {
	private static final String ASSETS = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().getAbsolutePath();
	}

	public static String getDirRootExternal() {
		java.io.File f = Environment.getExternalStorageDirectory();
		f.mkdirs();
		return f.getAbsolutePath();
	}

	public static String Combine(String dir, String fileName) {
		return new java.io.File(dir, fileName).toString();
	}

	public static boolean Exists(String dir, String fileName) {
		if (dir.equals(ASSETS)) {
			try {
				BA.applicationContext.getAssets().open(fileName).close();
				return true;
			} catch (IOException e) {
				return false;
			}
		}
		return new java.io.File(dir, fileName).exists();
	}

	public static boolean Delete(String dir, String fileName) {
		return new java.io.File(dir, fileName).delete();
	}

	public static void MakeDir(String parent, String dir) {
		new java.io.File(parent, dir).mkdirs();
	}

	/** The names of the files and folders in dir. */
	public static List ListFiles(String dir) throws IOException {
		String[] names = dir.equals(ASSETS) ? BA.applicationContext.getAssets().list("") : new java.io.File(dir).list();
		if (names == null)
			throw new IOException("Folder not found: " + dir);
		List l = new List();
		l.Initialize();
		l.getObject().addAll(Arrays.asList(names));
		return l;
	}

	public static InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
		InputStreamWrapper in = new InputStreamWrapper();
		in.setObject(dir.equals(ASSETS) ? BA.applicationContext.getAssets().open(fileName)
				: new FileInputStream(new java.io.File(dir, fileName)));
		return in;
	}

	public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
		OutputStreamWrapper out = new OutputStreamWrapper();
		out.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
		return out;
	}

	public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
		InputStream in = OpenInput(dirSource, fileSource).getObject();
		OutputStream out = OpenOutput(dirTarget, fileTarget, false).getObject();
		Copy2(in, out);
	}

	/** Copies everything from in to out, then closes both. */
	public static void Copy2(InputStream in, OutputStream out) throws IOException {
		try {
			in.transferTo(out);
		} finally {
			// B4A's Copy2 closes only the input stream; this stub closes the output as well.
			in.close();
			out.close();
		}
	}

	public static String ReadString(String dir, String fileName) throws IOException {
		InputStream in = OpenInput(dir, fileName).getObject();
		try {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} finally {
			in.close();
		}
	}

	public static void WriteString(String dir, String fileName, String text) throws IOException {
		try (OutputStream out = OpenOutput(dir, fileName, false).getObject()) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		}
	}

	/** Reads a map written by WriteMap (java properties text, UTF-8), keeping the order of the lines. */
	public static Map ReadMap(String dir, String fileName) throws IOException {
		// Entries keep the file's line order here; B4A's ReadMap does not promise that order.
		LinkedHashMap<Object, Object> m = new LinkedHashMap<Object, Object>();
		try (InputStream in = OpenInput(dir, fileName).getObject()) {
			new Properties() {
				@Override
				public synchronized Object put(Object key, Object value) {
					return m.put(key, value);
				}
			}.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		}
		Map map = new Map();
		map.setObject(m);
		return map;
	}

	/** Writes each entry as a "key=value" line; keys and values are written as strings. */
	public static void WriteMap(String dir, String fileName, Map map) throws IOException {
		try (Writer w = new OutputStreamWriter(OpenOutput(dir, fileName, false).getObject(), StandardCharsets.UTF_8)) {
			for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
				w.write(escape(String.valueOf(e.getKey())) + "=" + escape(String.valueOf(e.getValue())) + "\n");
		}
	}

	private static String escape(String s) {
		StringBuilder b = new StringBuilder();
		for (char c : s.toCharArray()) {
			if (c == '\n')
				b.append("\\n");
			else if (c == '\r')
				b.append("\\r");
			else {
				if ("\\=: #!".indexOf(c) >= 0)
					b.append('\\');
				b.append(c);
			}
		}
		return b.toString();
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
		public void InitializeFromBytesArray(byte[] data, int start, int length) {
			setObject(new ByteArrayInputStream(data, start, length));
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void InitializeToBytesArray(int startSize) {
			setObject(new ByteArrayOutputStream(startSize));
		}

		public byte[] ToBytesArray() {
			return ((ByteArrayOutputStream) getObject()).toByteArray();
		}

		public void Flush() throws IOException {
			getObject().flush();
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}

	public static class TextWriterWrapper extends AbsObjectWrapper<Writer> {
		public void Initialize2(OutputStream out, String encoding) throws IOException {
			setObject(new OutputStreamWriter(out, encoding));
		}

		public void WriteLine(String text) throws IOException {
			getObject().write(text + "\n");
		}

		public void Flush() throws IOException {
			getObject().flush();
		}
	}
}
