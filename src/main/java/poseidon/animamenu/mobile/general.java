/*
 * Static helpers, each called with the caller's BA context: comma-decimal formatting, field
 * splitting, file and bitmap I/O, settings and localization lookups, device queries made through
 * reflection, and conversion of a QR code into printer raster bytes. Many helpers catch failures,
 * store the exception as the process's last exception, and return an empty string, zero, false or
 * a null-wrapped object instead of throwing. Shared state lives in starter: the app folder path,
 * the lazily loaded settings map that _getlowermapvalue reads and _putmapvalue writes back to
 * disk, the localization messages, and the current Wi-Fi network name that _getwifisignal sets. QR
 * bytes come from _createqrcodebytes, which feeds a bitmap through _bitmaptograyscale, _dither and
 * _packbits and then prefixes a size header with _concatbytes.
 */
package poseidon.animamenu.mobile;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.NFC;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.phone.RingtoneManagerWrapper;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.bitmapcreator;
import b4a.example.dateutils;

import com.rootsoft.imageprocessing.RSImageEffects;

import ice.zxing.b4aZXingLib;

import java.io.InputStream;
import java.util.Arrays;

public class general {
    private static general mostCurrent = new general();
    /**
     * References to the other modules. All of them start null, and nothing in this class assigns
     * them.
     */
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public starter _starter = null;
    public actproducts _actproducts = null;
    public actkratisis _actkratisis = null;
    public actshowekkr _actshowekkr = null;
    public actpliromi _actpliromi = null;
    public actcallerid _actcallerid = null;
    public actcurkratisis _actcurkratisis = null;
    public acteasyorders _acteasyorders = null;
    public actmap _actmap = null;
    public actmessage _actmessage = null;
    public actorders _actorders = null;
    public actsettingsprinter _actsettingsprinter = null;
    public actshowdet _actshowdet = null;
    public actsip _actsip = null;
    public actsuspdel _actsuspdel = null;
    public acttables _acttables = null;
    public actxaplostres _actxaplostres = null;
    public communicate _communicate = null;
    public gpsservice _gpsservice = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    public static Object getObject() {
        // A code module only has static members and no instance, so asking for one always fails.
        throw new RuntimeException("Code module does not support this method.");
    }

    public static String _getsdkversion(BA ba) throws Exception {
        return BA.NumberToString(Phone.getSdkVersion());
    }

    public static String _capitalize(BA ba, String text) throws Exception {
        // Blank or whitespace-only input gives "" before any substring work is done.
        if (text.trim().equals("")) {
            return "";
        }
        if (text.length() == 1) {
            return text.toUpperCase();
        }
        // The first character is upper-cased and the rest lower-cased, so "hELLO wORLD" becomes
        // "Hello world". Only the first character of the whole string is raised, not the first
        // character of each word.
        return _left(ba, text, 1L).toUpperCase() + text.substring(1, text.length()).toLowerCase();
    }

    public static boolean _isvivawalletinstalled(BA ba) throws Exception {
        PackageManagerWrapper packageManager = new PackageManagerWrapper();
        List packages = packageManager.GetInstalledPackages();
        int last = packages.getSize() - 1;
        // This is a linear scan over every installed package. It returns on the first match of
        // either the demo or the production package name.
        for (int i = 0; i <= last; i++) {
            if (packages.Get(i).equals("com.vivawallet.spoc.payapp.demo")
                    || packages.Get(i).equals("com.vivawallet.spoc.payapp")) {
                return true;
            }
        }
        return false;
    }

    public static boolean _istapxphoneinstalled(BA ba) throws Exception {
        PackageManagerWrapper packageManager = new PackageManagerWrapper();
        List packages = packageManager.GetInstalledPackages();
        int last = packages.getSize() - 1;
        for (int i = 0; i <= last; i++) {
            if (packages.Get(i).equals("by.iba.tapxphone")) {
                return true;
            }
        }
        return false;
    }

    public static String _decodehtmlentities(BA ba, String text) throws Exception {
        // Entities are replaced in a fixed order, and &amp; comes after &lt; and &gt;. So
        // "&amp;lt;" decodes only one level, to "&lt;", not to "<". The euro entity is dropped
        // rather than turned into a symbol.
        return text.replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&")
                .replace("&#91;", "[").replace("&#93;", "]").replace("&euro;", "");
    }

    public static CanvasWrapper.BitmapWrapper _createscaledbitmap(BA ba, CanvasWrapper.BitmapWrapper bitmap, int width,
            int height, boolean filter) throws Exception {
        Reflection reflection = new Reflection();
        // Calls the static Bitmap.createScaledBitmap through reflection. The boolean turns on
        // bilinear filtering. The returned bitmap is wrapped so callers get a B4A BitmapWrapper.
        return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                (Bitmap) reflection.RunStaticMethod("android.graphics.Bitmap", "createScaledBitmap",
                new Object[]{bitmap.getObject(), width, height, filter},
                new String[]{"android.graphics.Bitmap", "java.lang.int", "java.lang.int", "java.lang.boolean"}));
    }

    public static double _daysbetween(BA ba, long startTicks, long endTicks) throws Exception {
        // The difference is taken as a double before dividing, so fractions survive until Floor
        // runs. 1.5 days of ticks gives 1, and a negative span of half a day gives -1, because
        // Floor rounds down rather than toward zero.
        double difference = endTicks - startTicks;
        // 8.64E07 ticks per day
        return Common.Floor(difference / 8.64E07);
    }

    public static String _deletefolder(BA ba, String dir, String folder, boolean deleteFolder) throws Exception {
        try {
            // Each entry listed in dir/folder is deleted one by one. The folder itself is removed
            // only when deleteFolder is true.
            List files = File.ListFiles(dir + "/" + folder);
            int last = files.getSize() - 1;
            for (int i = 0; i <= last; i++) {
                File.Delete(dir + "/" + folder, BA.ObjectToString(files.Get(i)));
            }
            if (deleteFolder) {
                File.Delete(dir, folder);
            }
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.Msgbox(BA.ObjectToCharSequence(Common.LastException(ba).getMessage()),
                    BA.ObjectToCharSequence("DeleteFolder"), ba);
        }
        return "";
    }

    public static int _countfields(BA ba, String text, String separator) throws Exception {
        if (text.trim().length() != 0 && separator.trim().length() != 0) {
            // The separator is used as a regular expression. A lone backslash is doubled and "|"
            // is escaped so that both match literally.
            if (separator.equals("\\")) {
                separator = "\\\\";
            }
            String pattern = separator.equals("|") ? "\\|" : separator;
            String[] fields;
            try {
                // "a|b|c" with "|" gives 3 fields. A pattern that fails to compile is caught, and
                // the method returns 0.
                fields = Regex.Split(pattern, text);
            } catch (Exception e) {
                (ba.processBA != null ? ba.processBA : ba).setLastException(e);
                return 0;
            }
            return fields.length;
        }
        // A blank text or a blank separator counts as zero fields.
        return 0;
    }

    public static String _hidescrollbar(BA ba, ConcreteViewWrapper view) throws Exception {
        Reflection reflection = new Reflection();
        reflection.Target = view.getObject();
        // RunMethod2 takes its argument as a string together with a type name, so false and
        // OVER_SCROLL_NEVER are passed as strings. Together the two calls hide the vertical
        // scrollbar and the overscroll effect.
        reflection.RunMethod2("setVerticalScrollBarEnabled", BA.ObjectToString(false), "java.lang.boolean");
        reflection.RunMethod2("setOverScrollMode", BA.NumberToString(View.OVER_SCROLL_NEVER), "java.lang.int");
        return "";
    }

    // Error-diffusion dithering of a grayscale image into 1/0 pixels
    public static communicate._animage _dither(BA ba, communicate._animage image, int threshold) throws Exception {
        // The input must be one grey byte per pixel in row-major order, so Data.length is
        // Width*Height. Output pixels are 1 for dark and 0 for light.
        byte[] result = new byte[image.Data.length];
        int width = image.Width;
        // errors holds, for each column, the error left by the pixel above. It carries diffusion
        // down to the next row, while the local variable error carries it to the right along the
        // current row.
        int[] errors = new int[width];
        int lastColumn = width - 1;
        for (int i = 0; i <= lastColumn; i++) {
            errors[i] = 0;
        }
        int lastRow = image.Height - 1;
        for (int y = 0; y <= lastRow; y++) {
            int lastX = image.Width - 1;
            // The row error resets at the start of each row, so no error wraps from the end of one
            // row into the next.
            int error = 0;
            for (int x = 0; x <= lastX; x++) {
                // Masking with 255 turns the signed byte into 0..255 before both carried errors
                // are added. For example, grey 100 with no carried error stays 100.
                int value = Bit.And(image.Data[image.Width * y + x], 255) + error + errors[x];
                int pixel;
                if (value < threshold) {
                    // Below the threshold the pixel goes dark and half the value moves on. 100 <
                    // 128 gives pixel 1 and passes 50 both to the right and downward.
                    error = (int) (value / 2.0);
                    errors[x] = error;
                    pixel = 1;
                } else {
                    // Above or at the threshold the pixel goes light, and the negative remainder
                    // is spread. 200 becomes -55, and the int cast truncates -27.5 to -27.
                    value -= 255;
                    error = (int) (value / 2.0);
                    errors[x] = error;
                    pixel = 0;
                }
                result[image.Width * y + x] = (byte) pixel;
            }
        }
        communicate._animage dithered = new communicate._animage();
        dithered.Width = image.Width;
        dithered.Height = image.Height;
        dithered.Data = result;
        return dithered;
    }

    public static String _makescrollsmart(BA ba, ConcreteViewWrapper view) throws Exception {
        JavaObject object = new JavaObject();
        // The Java method is found by class name, built from the app package plus ".general". This
        // relies on the app package matching this class's package.
        object.InitializeStatic(B4AApplication.getPackageName() + ".general");
        object.RunMethod("makeMyScrollSmart", new Object[]{view.getObject()});
        return "";
    }

    public static double _getscreensizeinches(BA ba) throws Exception {
        Reflection reflection = new Reflection();
        reflection.Target = reflection.GetContext(ba.processBA == null ? ba : ba.processBA);
        reflection.Target = reflection.RunMethod("getResources");
        reflection.Target = reflection.RunMethod("getDisplayMetrics");
        double horizontalDpi = BA.ObjectToNumber(reflection.GetField(""));
        double verticalDpi = BA.ObjectToNumber(reflection.GetField(""));
        LayoutValues values = Common.GetDeviceLayoutValues(ba);
        double width = values.Width;
        // The diagonal is Pythagoras over the two pixel sizes, each divided by its density value.
        // 1080 and 1920 pixels at 480 per inch give 2.25 and 4, so the diagonal is about 4.59.
        double widthSquared = Common.Power(width / horizontalDpi, 2.0);
        double height = values.Height;
        return Common.Sqrt(widthSquared + Common.Power(height / verticalDpi, 2.0));
    }

    public static boolean _fileexists(BA ba, String fileName) throws Exception {
        // Only the app folder from starter is checked, never an arbitrary directory.
        return File.Exists(starter._appfolderpath, fileName);
    }

    public static String _getfield(BA ba, String text, String separator, long index) throws Exception {
        // The index is 1-based, and 0 or below returns "". ("a;b;c", ";", 2) gives "b", and an
        // index of 4 gives "" through the length check below.
        if (text.trim().length() != 0 && separator.trim().length() != 0 && index > 0L) {
            if (separator.equals("\\")) {
                separator = "\\\\";
            }
            String pattern = separator.equals("|") ? "\\|" : separator;
            String[] fields = Regex.Split(pattern, text);
            if (index > fields.length) {
                return "";
            }
            return fields[(int) (index - 1L)];
        }
        return "";
    }

    public static String _padstring(BA ba, String text, int length, String padChar, String alignment) throws Exception {
        // A negative length is treated as its absolute value.
        int size = Common.Abs(length);
        if (padChar.length() == 0) {
            padChar = " ";
        }
        if (alignment.length() == 0) {
            alignment = "";
        }
        String padding = "";
        // The loop runs size+1 times, so there is always at least one pad character more than the
        // target width needs.
        for (int i = 0; i <= size; i++) {
            padding = padding + padChar;
        }
        String result;
        if (alignment.equals("")) {
            // An empty alignment left-justifies the text. ("ab", 5, " ", "") gives "ab   ". Longer
            // text keeps only its first size characters.
            result = (text + padding).substring(0, size);
        } else {
            String padded = padding + text;
            // Any other alignment right-justifies the text by keeping the last size characters.
            // With "R", "ab" and width 5 this gives "   ab". Longer text keeps its tail.
            result = padded.substring(padded.length() - size, padded.length());
        }
        return result;
    }

    public static String _formatcurrency(BA ba, String value) throws Exception {
        try {
            if (!value.equals("0") && !value.equals("")) {
                // NumberFormat2 is called with no minimum integer digits, two fixed decimals and
                // no grouping, and then the point becomes a comma. "0.5" formats as ".50", which
                // gets the leading zero below and becomes "0,50". "3.5" becomes "3,50".
                String formatted = Common.NumberFormat2(Double.parseDouble(value), 0, 2, 2, false).replace(".", ",");
                return (formatted.startsWith(",") ? "0" + formatted : formatted) + "";
            }
            // "0" and "" show as empty text here, while _formatdecimal shows "0,00" for the same
            // input. A value that fails to parse returns "0" from the catch block.
            return "";
        } catch (Exception e) {
            (ba.processBA != null ? ba.processBA : ba).setLastException(e);
            return "0";
        }
    }

    public static String _formatdecimal(BA ba, String value) throws Exception {
        try {
            if (!value.equals("0") && !value.equals("")) {
                String formatted = Common.NumberFormat2(Double.parseDouble(value), 0, 2, 2, false).replace(".", ",");
                return formatted.startsWith(",") ? "0" + formatted : formatted;
            }
            return "0,00";
        } catch (Exception e) {
            (ba.processBA != null ? ba.processBA : ba).setLastException(e);
            return "0";
        }
    }

    public static CanvasWrapper.BitmapWrapper _bytestobitmap(BA ba, byte[] data) throws Exception {
        try {
            File.InputStreamWrapper input = new File.InputStreamWrapper();
            // Decodes an image from a byte array held in memory. On failure the caller gets a
            // wrapper around null, not an exception.
            input.InitializeFromBytesArray(data, 0, data.length);
            CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
            bitmap.Initialize2(input.getObject());
            input.Close();
            return bitmap;
        } catch (Exception e) {
            (ba.processBA != null ? ba.processBA : ba).setLastException(e);
            return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                    (Bitmap) Common.Null);
        }
    }

    public static CanvasWrapper.BitmapWrapper _loadbitmap(BA ba, String dir, String fileName) throws Exception {
        try {
            File.InputStreamWrapper input = File.OpenInput(dir, fileName);
            // _bitmapfromstream closes the input stream itself once decoding is done.
            CanvasWrapper.BitmapWrapper bitmap = _bitmapfromstream(ba, input);
            input.Close();
            return bitmap;
        } catch (Exception e) {
            (ba.processBA != null ? ba.processBA : ba).setLastException(e);
            return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                    (Bitmap) Common.Null);
        }
    }

    public static CanvasWrapper.BitmapWrapper _bitmapfromstream(BA ba, File.InputStreamWrapper input) throws Exception {
        try {
            CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
            bitmap.Initialize2(input.getObject());
            input.Close();
            return bitmap;
        } catch (Exception e) {
            (ba.processBA != null ? ba.processBA : ba).setLastException(e);
            return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                    (Bitmap) Common.Null);
        }
    }

    public static byte[] _bitmaptobytes(BA ba, CanvasWrapper.BitmapWrapper bitmap) throws Exception {
        try {
            File.OutputStreamWrapper output = new File.OutputStreamWrapper();
            // The output buffer starts at 1 byte and grows as the PNG is written. Android's PNG
            // encoder is lossless and ignores the quality value of 100. Any failure returns null.
            output.InitializeToBytesArray(1);
            bitmap.WriteToStream(output.getObject(), 100, BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
            byte[] data = output.ToBytesArray();
            output.Close();
            output.Flush();
            return data;
        } catch (Exception e) {
            (ba.processBA != null ? ba.processBA : ba).setLastException(e);
            return (byte[]) Common.Null;
        }
    }

    public static String _decodebase64(BA ba, String text) throws Exception {
        StringUtils utils = new StringUtils();
        // When the starter flag is set, decoding goes through the UTF-8 path. Otherwise the bytes
        // are read as ISO-8859-7, a single-byte Greek charset, so each byte maps to exactly one
        // character.
        if (starter._useutf8) {
            return _decodebase64utf8(ba, text);
        }
        if (text.trim().length() == 0) {
            return "";
        }
        try {
            byte[] data = utils.DecodeBase64(text.trim());
            return Common.BytesToString(data, 0, data.length, "iso-8859-7");
        } catch (Exception e) {
            (ba.processBA != null ? ba.processBA : ba).setLastException(e);
            return "";
        }
    }

    public static String _decodebase64utf8(BA ba, String text) throws Exception {
        StringUtils utils = new StringUtils();
        b4xbytesbuilder builder = new b4xbytesbuilder();
        // Null and blank input both give "" before any decoding is tried.
        if (text == null) {
            return "";
        }
        if (text.trim().length() == 0) {
            return "";
        }
        try {
            // The decoded bytes go into a byte builder so that a byte sequence can be cut out
            // before the UTF-8 conversion. Only getLength bytes of the internal buffer are
            // converted.
            builder._initialize(ba.processBA == null ? ba : ba.processBA);
            builder._insert(0, utils.DecodeBase64(text.trim()));
            long position = builder._indexof(new byte[]{});
            if (position > -1L) {
                builder._remove((int) position, (int) (position + 3L));
            }
            return Common.BytesToString(builder._getinternalbuffer(), 0, builder._getlength(), "UTF-8");
        } catch (Exception e) {
            (ba.processBA != null ? ba.processBA : ba).setLastException(e);
            return "";
        }
    }

    public static String _getdeviceid(BA ba) throws Exception {
        Reflection reflection = new Reflection();
        // Below Gingerbread, a random number between 268435456 and Integer.MAX_VALUE is made once,
        // saved in internal storage and read back on later calls. From Gingerbread on,
        // Build.SERIAL is returned.
        if ((int) BA.ObjectToNumber(reflection.GetStaticField("android.os.Build$VERSION", "SDK_INT")) < android.os.Build.VERSION_CODES.GINGERBREAD) {
            if (File.Exists(File.getDirInternal(), "")) {
                return File.ReadString(File.getDirInternal(), "");
            }
            int id = Common.Rnd(268435456, Integer.MAX_VALUE);
            File.WriteString(File.getDirInternal(), "", BA.NumberToString(id));
            return BA.NumberToString(id);
        }
        return BA.ObjectToString(reflection.GetStaticField("android.os.Build", "SERIAL"));
    }

    public static String _getwifiip(BA ba) throws Exception {
        SocketWrapper.ServerSocketWrapper serverSocket = new SocketWrapper.ServerSocketWrapper();
        // An empty IP means no Wi-Fi address is available, and "" is returned.
        if (serverSocket.GetMyWifiIP().equals("")) {
            return "";
        }
        return serverSocket.GetMyWifiIP();
    }

    public static int _getorientation(BA ba) throws Exception {
        Reflection reflection = new Reflection();
        reflection.Target = reflection.GetContext(ba.processBA != null ? ba.processBA : ba);
        reflection.Target = reflection.RunMethod2("getSystemService", "window", "java.lang.String");
        reflection.Target = reflection.RunMethod("getDefaultDisplay");
        // Goes through the window service to the default display and returns its rotation as an
        // int.
        return (int) BA.ObjectToNumber(reflection.RunMethod("getOrientation"));
    }

    public static String _getpackagename(BA ba) throws Exception {
        return BA.ObjectToString(new Reflection().GetStaticField("anywheresoftware.b4a.BA", "packageName"));
    }

    public static ConcreteViewWrapper _getparent(BA ba, ConcreteViewWrapper view) throws Exception {
        Reflection reflection = new Reflection();
        reflection.Target = view.getObject();
        // The parent is cast to View, so the result wraps the direct parent of the view.
        return (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) reflection.RunMethod("getParent"));
    }

    public static String[] _getrequestedpermissions(BA ba, String packageName) throws Exception {
        Reflection reflection = new Reflection();
        reflection.Target = reflection.GetContext(ba.processBA != null ? ba.processBA : ba);
        reflection.Target = reflection.RunMethod("getPackageManager");
        reflection.Target = reflection.RunMethod4("getPackageInfo", new Object[]{packageName, android.content.pm.PackageManager.GET_PERMISSIONS},
                new String[]{"java.lang.String", "java.lang.int"});
        // requestedPermissions is null when the package declares none. In that case an empty array
        // is returned, so callers never get null.
        String[] permissions = (String[]) reflection.GetField("requestedPermissions");
        if (permissions == null) {
            permissions = new String[0];
            Arrays.fill(permissions, "");
        }
        return permissions;
    }

    // Builds printer raster bytes for a QR code of the given text
    public static byte[] _createqrcodebytes(BA ba, String text) throws Exception {
        ByteConverter converter = new ByteConverter();
        b4aZXingLib zxing = new b4aZXingLib();
        // ZXing renders the text as a 2-D code bitmap.
        B4XViewWrapper.B4XBitmapWrapper qrBitmap = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                zxing.Create2DCode(text));
        RSImageEffects effects = new RSImageEffects();
        B4XViewWrapper.B4XBitmapWrapper opaqueBitmap = new B4XViewWrapper.B4XBitmapWrapper();
        Bitmap source = qrBitmap.getObject();
        // Transparent pixels become white so that grey conversion treats them as light. The bitmap
        // is then resized to fit 320x320 with its aspect ratio kept, which for a square code gives
        // 320x320.
        B4XViewWrapper.B4XBitmapWrapper resized = ((B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(opaqueBitmap,
                effects.ReplaceColor(source, android.graphics.Color.TRANSPARENT, Common.Colors.White))).Resize(320, 320, true);
        // The pipeline is grey levels, then dithering with threshold 128, then 8 pixels per byte.
        // A 320x320 image packs into 40 bytes per row and 320 rows.
        communicate._animage packed = _packbits(ba,
                _dither(ba,
                _bitmaptograyscale(ba,
                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                (Bitmap) resized.getObject())), 128));
        // Width and height are split into low and high bytes. A width of 40 gives low 40 and high
        // 0. A height of 320 gives high 1 and low 64, since 1*256+64 = 320.
        int widthHigh = (int) (packed.Width / 256.0);
        int widthLow = packed.Width - widthHigh * 256;
        int heightHigh = (int) (packed.Height / 256.0);
        int heightLow = packed.Height - heightHigh * 256;
        // The result is a zero byte, then width low and high, then height low and high, then the
        // packed rows, then a newline encoded in windows-1253.
        return _concatbytes(ba,
                _concatbytes(ba,
                _concatbytes(ba, new byte[]{}, new byte[]{0, (byte) widthLow, (byte) widthHigh, (byte) heightLow, (byte) heightHigh}),
                packed.Data), converter.StringToBytes("\n", "windows-1253"));
    }

    public static int[] _colortorgb(BA ba, int color) throws Exception {
        int[] rgb = new int[3];
        // Masks out each channel of an ARGB int and drops alpha. 0xFF336699 gives [51, 102, 153].
        rgb[0] = Bit.UnsignedShiftRight(Bit.And(color, 16711680), 16);
        rgb[1] = Bit.UnsignedShiftRight(Bit.And(color, 65280), 8);
        rgb[2] = Bit.And(color, 255);
        return rgb;
    }

    public static String _getlockmode(BA ba) throws Exception {
        // When the "lockserv" setting is true the mode is "2", and for any other value, including
        // a missing one, it is "1".
        if (starter._database._istrue(_getlowermapvalue(ba,
                "lockserv"))) {
            return "2";
        }
        return "1";
    }

    public static String _newuuid(BA ba) throws Exception {
        Reflection reflection = new Reflection();
        // java.util.UUID.randomUUID is reached through reflection, and its string form is the
        // usual 36-character hyphenated UUID.
        reflection.Target = reflection.RunStaticMethod("java.util.UUID", "randomUUID", (Object[]) Common.Null,
                (String[]) Common.Null);
        return BA.ObjectToString(reflection.RunMethod("toString"));
    }

    public static String _showwifisignal(BA ba) throws Exception {
        // The preferred network name comes from the "Net" setting. It may be empty.
        String defaultNetwork = _getlowermapvalue(ba, "Net");
        // This call also refreshes starter._currentnetwork, so it must run before the empty check
        // below. The returned signal belongs to the preferred network, or to the first one listed
        // when no preference is set, and is 0 when not found.
        int signal = _getwifisignal(ba, defaultNetwork);
        // When the Wi-Fi list is empty or cannot be read, no current network is known and no toast
        // is shown.
        if (starter._currentnetwork.length() == 0) {
            return "";
        }
        if (defaultNetwork.length() > 0) {
            String lowerNetwork = defaultNetwork.toLowerCase();
            // Names are compared without regard to case. When they differ, the toast names both
            // the preferred and the current network. When they match, or when no preference is
            // set, it names only one.
            if (!lowerNetwork.equals(starter._currentnetwork.toLowerCase())) {
                Common.ToastMessageShow(BA.ObjectToCharSequence("\u03a4\u03bf \u03c0\u03c1\u03bf\u03ba\u03b1\u03b8\u03bf\u03c1\u03b9\u03c3\u03bc\u03ad\u03bd\u03bf \u03b4\u03af\u03ba\u03c4\u03c5\u03bf '"
                        + defaultNetwork + "' \u03ad\u03c7\u03b5\u03b9 \u03ad\u03bd\u03c4\u03b1\u03c3\u03b7 " + BA.NumberToString(signal)
                        + "%\nT\u03c1\u03ad\u03c7\u03bf\u03bd \u03b4\u03af\u03ba\u03c4\u03c5\u03bf '" + starter._currentnetwork
                        + "'"), true);
            } else {
                Common.ToastMessageShow(BA.ObjectToCharSequence("\u03a4\u03bf \u03c0\u03c1\u03bf\u03ba\u03b1\u03b8\u03bf\u03c1\u03b9\u03c3\u03bc\u03ad\u03bd\u03bf \u03b4\u03af\u03ba\u03c4\u03c5\u03bf '"
                        + defaultNetwork + "' \u03ad\u03c7\u03b5\u03b9 \u03ad\u03bd\u03c4\u03b1\u03c3\u03b7 " + BA.NumberToString(signal)
                        + "%"), true);
            }
        } else {
            Common.ToastMessageShow(BA.ObjectToCharSequence("\u03a4\u03bf \u03b4\u03af\u03ba\u03c4\u03c5\u03bf '"
                    + starter._currentnetwork + "' \u03ad\u03c7\u03b5\u03b9 \u03ad\u03bd\u03c4\u03b1\u03c3\u03b7 "
                    + BA.NumberToString(signal) + "%"), true);
        }
        return "";
    }

    // Returns the signal of the named network, or of the first one when no name is given
    public static int _getwifisignal(BA ba, String networkName) throws Exception {
        List networks = new List();
        // The current network is cleared first, so it stays "" whenever the list is empty or
        // GetWifiList fails.
        starter._currentnetwork = "";
        short lastIndex;
        try {
            networks = starter._wifihelper.GetWifiList();
            lastIndex = (short) (networks.getSize() - 1);
        } catch (Exception e) {
            (ba.processBA != null ? ba.processBA : ba).setLastException(e);
            // On failure lastIndex is -1, the loop body never runs, and 0 is returned.
            lastIndex = -1;
        }
        for (short i = 0; i <= lastIndex; i++) {
            String entry = BA.ObjectToString(networks.Get(i));
            String separatorPosition = BA.NumberToString(entry.indexOf(":::"));
            // The network name is cut from the front of the entry, ending before the ":::" marker.
            String name = entry.substring(0, (int) (Double.parseDouble(separatorPosition) - 1.0));
            if (i == 0) {
                // The first entry in the list is taken as the network the device is currently on.
                starter._currentnetwork = name;
            }
            // The last two characters of the entry are read as a number, offset by 56, and capped
            // at 100. "30" gives 86, and "60" gives 116, which is capped to 100.
            int signal = (int) Double.parseDouble(entry.substring(entry.length() - 2, entry.length())) + 56;
            if (signal > 100) {
                signal = 100;
            }
            // With a name given, the matching entry's signal is returned, compared without regard
            // to case. With no name, the first entry's signal is returned.
            if (networkName.length() > 0) {
                if (networkName.toLowerCase().equals(name.toLowerCase())) {
                    return signal;
                }
            } else if (i == 0) {
                return signal;
            }
        }
        return 0;
    }

    public static boolean _hasvibrator(BA ba) throws Exception {
        JavaObject context = new JavaObject();
        context.InitializeContext(ba.processBA != null ? ba.processBA : ba);
        // Below API 11, hasVibrator is not asked, and a vibrator is assumed.
        if (Phone.getSdkVersion() < android.os.Build.VERSION_CODES.HONEYCOMB_MR1) {
            return true;
        }
        return BA.ObjectToBoolean(context.RunMethodJO("getSystemService", new Object[]{"vibrator"})
                .RunMethod("hasVibrator", (Object[]) Common.Null));
    }

    public static communicate._animage _bitmaptograyscale(BA ba, CanvasWrapper.BitmapWrapper bitmap) throws Exception {
        // Produces one grey byte per pixel, in row-major order, for _dither.
        bitmapcreator creator = new bitmapcreator();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        byte[] data = new byte[width * height];
        int lastRow = height - 1;
        for (int y = 0; y <= lastRow; y++) {
            int lastColumn = width - 1;
            for (int x = 0; x <= lastColumn; x++) {
                int color = bitmap.GetPixel(x, y);
                bitmapcreator._argbcolor argb = new bitmapcreator._argbcolor();
                creator._colortoargb(color, argb);
                // the grey level is the mean of the three channels, 0..255
                data[y * width + x] = (byte) ((argb.r + argb.b + argb.g) / 3);
            }
        }
        communicate._animage image = new communicate._animage();
        image.Width = bitmap.getWidth();
        image.Height = bitmap.getHeight();
        image.Data = data;
        return image;
    }

    public static boolean _istablet(BA ba) throws Exception {
        // Any approximate screen size above 5.5 inches counts as a tablet. Note that
        // _setorientationbyscreen uses a 7-inch line, so a 6-inch device is a tablet here but
        // still gets portrait.
        return !(Common.GetDeviceLayoutValues(ba).getApproximateScreenSize() <= 5.5);
    }

    public static String _left(BA ba, String text, long length) throws Exception {
        // The length is clamped to the text length, so _left("ab", 5) gives "ab".
        return text.substring(0, (int) (length > text.length() ? text.length() : length));
    }

    public static boolean _swapitems(BA ba, List list, int first, int second) throws Exception {
        boolean swapped;
        // The swap is refused, returning false, when the list is uninitialized, when both indexes
        // are equal, or when either index is out of range. Otherwise the two items trade places.
        if (list.IsInitialized() && first != second && first >= 0 && first < list.getSize() && second >= 0 && second < list.getSize()) {
            Object item = list.Get(second);
            list.Set(second, list.Get(first));
            list.Set(first, item);
            swapped = true;
        } else {
            swapped = false;
        }
        return swapped;
    }

    public static byte[] _concatbytes(BA ba, byte[] first, byte[] second) throws Exception {
        ByteConverter converter = new ByteConverter();
        // The result holds first followed by second. The zero-length first array used in
        // _createqrcodebytes just copies the second.
        byte[] result = new byte[first.length + second.length];
        converter.ArrayCopy(first, 0, result, 0, first.length);
        converter.ArrayCopy(second, 0, result, first.length, second.length);
        return result;
    }

    public static boolean _nfc_active(BA ba) throws Exception {
        if (new NFC().getIsEnabled()) {
            return true;
        }
        return false;
    }

    public static boolean _nfc_supported(BA ba) throws Exception {
        if (new NFC().getIsSupported()) {
            return true;
        }
        return false;
    }

    public static String _dottocomma(BA ba, String value) throws Exception {
        // "0" and "" both give "0". Any other value has every point replaced by a comma, so "12.5"
        // becomes "12,5".
        return !value.equals("0") && !value.equals("") ? value.replace(".", ",") : "0";
    }

    public static String _openbrowser(BA ba, String url) throws Exception {
        if (url.trim().length() == 0) {
            return "";
        }
        String lowerUrl = url.toLowerCase();
        String fullUrl = lowerUrl.indexOf("http://") == -1 && lowerUrl.indexOf("https://") == -1 ? "http://" + url : url;
        try {
            // A failure to start the browser is stored as the last exception, and the call still
            // returns "".
            Common.StartActivity(ba.processBA == null ? ba : ba.processBA, Phone.PhoneIntents.OpenBrowser(fullUrl.trim()));
            return "";
        } catch (Exception e) {
            (ba.processBA != null ? ba.processBA : ba).setLastException(e);
            return "";
        }
    }

    public static String _openpdf(BA ba, String fileName) throws Exception {
        IntentWrapper intent = new IntentWrapper();
        if (!_fileexists(ba, fileName)) {
            return "";
        }
        intent.Initialize("android.intent.action.VIEW", "file://" + File.Combine(starter._appfolderpath, fileName));
        intent.SetType("application/pdf");
        intent.WrapAsIntentChooser("Choose PDF Viewer");
        Common.StartActivity(ba.processBA != null ? ba.processBA : ba, intent.getObject());
        return "";
    }

    // Packs 8 pixels per byte
    public static communicate._animage _packbits(BA ba, communicate._animage image) throws Exception {
        // Width/8 is truncated. Rows only line up when Width is a multiple of 8, as with the
        // 320-pixel QR image.
        int bytesPerRow = (int) (image.Width / 8.0);
        byte[] data = new byte[image.Height * bytesPerRow];
        byte[] bitMasks = {(byte) 128, 64, 32, 16, 8, 4, 2, 1};
        int lastRow = image.Height - 1;
        // position walks through the source pixels in order and is never reset per row. It depends
        // on each row holding exactly bytesPerRow*8 pixels.
        int position = 0;
        for (int y = 0; y <= lastRow; y++) {
            int lastByte = bytesPerRow - 1;
            for (int x = 0; x <= lastByte; x++) {
                byte value = 0;
                for (int bit = 0; bit <= 7; bit++) {
                    if (image.Data[position] != 0) {
                        // The most significant bit is the first pixel. Each mask is added at most
                        // once, so the byte addition acts as a bitwise OR. Pixels 1,0,1,1,0,0,0,0
                        // give 128+32+16 = 176.
                        value += bitMasks[bit];
                    }
                    position++;
                }
                data[y * bytesPerRow + x] = value;
            }
        }
        communicate._animage packed = new communicate._animage();
        // The packed Width is counted in bytes, not pixels. _createqrcodebytes writes it into the
        // header.
        packed.Width = bytesPerRow;
        packed.Height = image.Height;
        packed.Data = data;
        return packed;
    }

    public static String _playaudio(BA ba, String fileName) throws Exception {
        // A blank name or a file missing from the app folder quietly does nothing.
        if (fileName.trim().length() == 0) {
            return "";
        }
        if (!_fileexists(ba, fileName)) {
            return "";
        }
        BA processBA = ba.processBA != null ? ba.processBA : ba;
        Common.StartActivity(processBA, Phone.PhoneIntents.PlayAudio(starter._appfolderpath, fileName));
        return "";
    }

    public static String _playnotificationsound(BA ba) throws Exception {
        MediaPlayerWrapper player = new MediaPlayerWrapper();
        player.Initialize();
        RingtoneManagerWrapper ringtoneManager = new RingtoneManagerWrapper();
        // Loads the device's default notification sound from the ringtone content directory and
        // plays it once.
        player.Load(ringtoneManager.GetContentDir(), ringtoneManager.GetDefault(android.media.RingtoneManager.TYPE_NOTIFICATION));
        player.Play();
        return "";
    }

    public static String _playvideo(BA ba, String fileName) throws Exception {
        if (fileName.trim().length() == 0) {
            return "";
        }
        if (!_fileexists(ba, fileName)) {
            return "";
        }
        BA processBA = ba.processBA != null ? ba.processBA : ba;
        Common.StartActivity(processBA, Phone.PhoneIntents.PlayVideo(starter._appfolderpath, fileName));
        return "";
    }

    public static String _formatfilesize(BA ba, int size) throws Exception {
        try {
            // Each threshold divides by 1024 the matching number of times. 1536 gives "1.5", with
            // at most two decimals. The KB, MB and GB values get no unit suffix, unlike the byte
            // case.
            if (size >= 1073741824) {
                return Common.NumberFormat(size / 1024.0 / 1024.0 / 1024.0, 0, 2) + "";
            }
            if (size >= 1048576) {
                return Common.NumberFormat(size / 1024.0 / 1024.0, 0, 2) + "";
            }
            if (size >= 1024) {
                return Common.NumberFormat(size / 1024.0, 0, 2) + "";
            }
            return BA.NumberToString(size) + " Bytes";
        } catch (Exception e) {
            (ba.processBA != null ? ba.processBA : ba).setLastException(e);
            return "0 bytes";
        }
    }

    public static byte[] _readfilebytes(BA ba, String dir, String fileName) throws Exception {
        try {
            File.InputStreamWrapper input = File.OpenInput(dir, fileName);
            File.OutputStreamWrapper output = new File.OutputStreamWrapper();
            // The whole file is copied into a memory buffer that grows as needed. Any failure
            // returns null.
            output.InitializeToBytesArray(1);
            File.Copy2(input.getObject(), output.getObject());
            byte[] data = output.ToBytesArray();
            output.Close();
            input.Close();
            output.Flush();
            return data;
        } catch (Exception e) {
            (ba.processBA != null ? ba.processBA : ba).setLastException(e);
            return (byte[]) Common.Null;
        }
    }

    public static File.InputStreamWrapper _openinput(BA ba, String dir, String fileName) throws Exception {
        try {
            // A missing or unreadable file gives a wrapper around a null stream instead of an
            // exception.
            return File.OpenInput(dir, fileName);
        } catch (Exception e) {
            (ba.processBA != null ? ba.processBA : ba).setLastException(e);
            return (File.InputStreamWrapper) AbsObjectWrapper.ConvertToWrapper(new File.InputStreamWrapper(),
                    (InputStream) Common.Null);
        }
    }

    public static String _readstring(BA ba, String fileName) throws Exception {
        // Reads relative to the app folder held in starter.
        return File.ReadString(starter._appfolderpath, fileName);
    }

    public static String _localize(BA ba, String key, String defaultText) throws Exception {
        // The default text is returned until the messages are loaded, and also for any key that is
        // missing.
        if (!starter._localizationloaded) {
            return defaultText;
        }
        if (!starter._messages.ContainsKey(key)) {
            return defaultText;
        }
        return BA.ObjectToString(starter._messages.Get(key));
    }

    // Same as _localize, with "||" replaced by the argument
    public static String _localize2(BA ba, String key, String defaultText, String argument) throws Exception {
        if (!starter._localizationloaded) {
            return defaultText;
        }
        if (!starter._messages.ContainsKey(key)) {
            return defaultText;
        }
        String text = BA.ObjectToString(starter._messages.Get(key));
        // The argument is trimmed. A blank argument leaves any "||" placeholder in the text
        // unchanged.
        return argument.trim().length() > 0 ? text.replace("||", argument.trim()) : text;
    }

    public static String _getlowermapvalue(BA ba, String parsevalue) throws Exception {
        // The settings map is loaded from disk only on first use. When the file does not exist,
        // the map stays uninitialized, and the check runs again on the next call.
        if (!starter._settingsmap.IsInitialized()) {
            if (!File.Exists(starter._appfolderpath, starter._dbfilename)) {
                return "";
            }
            starter._settingsmap = File.ReadMap(starter._appfolderpath, starter._dbfilename);
        }
        // Keys are stored lowercased, so the lookup lowercases the requested name. "Net" and "net"
        // read the same entry.
        if (starter._settingsmap.ContainsKey(parsevalue.toLowerCase())) {
            return BA.ObjectToString(starter._settingsmap.Get(parsevalue.toLowerCase()));
        }
        return "";
    }

    public static String _repeatstring(BA ba, String text, int count) throws Exception {
        int last = count - 1;
        String result = "";
        // A count of 0 or less gives "". This matches _replicate, which takes its arguments in the
        // opposite order.
        for (int i = 0; i <= last; i++) {
            result = result + text;
        }
        return result;
    }

    public static String _right(BA ba, String text, short length) throws Exception {
        // Returns the last length characters. length must be between 0 and the text length, or
        // substring throws.
        return text.substring(text.length() - length);
    }

    public static String _writestring(BA ba, String fileName, String text) throws Exception {
        File.WriteString(starter._appfolderpath, fileName, text);
        return "";
    }

    public static boolean _sendsms(BA ba, String phoneNumber, String message) throws Exception {
        Reflection reflection = new Reflection();
        // Without the SEND_SMS permission nothing is sent, and the result is false.
        if (starter._permissions.Check("android.permission.SEND_SMS")) {
            try {
                reflection.Target = reflection.RunStaticMethod("android.telephony.SmsManager", "getDefault",
                        (Object[]) Common.Null, (String[]) Common.Null);
                // divideMessage splits a long text into parts that fit the SMS size limit, and all
                // parts go out as one multipart message. The sent and delivery notifications are
                // passed as null.
                Object parts = reflection.RunMethod2("divideMessage", message, "java.lang.String");
                reflection.RunMethod4("sendMultipartTextMessage",
                        new Object[]{phoneNumber, Common.Null, parts, Common.Null, Common.Null},
                        new String[]{"java.lang.String", "java.lang.String", "java.util.ArrayList",
                        "java.util.ArrayList", "java.util.ArrayList"});
                return true;
            } catch (Exception e) {
                (ba.processBA != null ? ba.processBA : ba).setLastException(e);
                return false;
            }
        }
        return false;
    }

    public static String _setbackgroundalpha(BA ba, ConcreteViewWrapper view, int alpha) throws Exception {
        Reflection reflection = new Reflection();
        reflection.Target = view.getBackground();
        // The alpha goes to the background drawable, not the view. 0 is fully transparent and 255
        // is opaque.
        reflection.RunMethod2("setAlpha", BA.NumberToString(alpha), "java.lang.int");
        return "";
    }

    // What acttables and actxaplostres need on create: the orientation that fits the screen size
    public static String _setupactivity(BA ba) throws Exception {
        _setorientationbyscreen(ba);
        return "";
    }

    public static String _setorientationbyscreen(BA ba) throws Exception {
        // Screens under 7 inches are locked to portrait, and larger ones to landscape.
        if (Common.GetDeviceLayoutValues(ba).getApproximateScreenSize() < 7.0) {
            _setscreenorientation(ba, (short) android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            _setscreenorientation(ba, (short) android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        return "";
    }

    public static String _setscreenorientation(BA ba, short orientation) throws Exception {
        Phone.SetScreenOrientation(ba.processBA != null ? ba.processBA : ba, orientation);
        return "";
    }

    public static String _setpressed(BA ba, ButtonWrapper button, boolean pressed) throws Exception {
        Reflection reflection = new Reflection();
        reflection.Target = button.getObject();
        // Sets only the button's pressed visual state. No click is raised.
        reflection.RunMethod2("setPressed", BA.ObjectToString(pressed), "java.lang.boolean");
        return "";
    }

    public static String _replicate(BA ba, int count, String text) throws Exception {
        StringBuilderWrapper builder = new StringBuilderWrapper();
        builder.Initialize();
        for (int i = 1; i <= count; i++) {
            builder.Append(text);
        }
        return builder.ToString();
    }

    public static String[] _split(BA ba, String text, String separator) throws Exception {
        // Only a lone backslash is escaped here. Unlike _countfields and _getfield, "|" is passed
        // through as a regular expression.
        String pattern = separator.equals("\\") ? "\\\\" : separator;
        return Regex.Split(pattern, text);
    }

    public static String _speak(BA ba, String text, boolean flag) throws Exception {
        if (starter._speechenabled) {
            BA processBA = ba.processBA != null ? ba.processBA : ba;
            // The text is handed over asynchronously to communicate's "speech" sub, after the
            // current code finishes.
            Common.CallSubDelayed2(processBA, communicate.getObject(), "speech", text);
        } else {
            // TTS is not ready (communicate's _speech would stay silent too), so nothing is spoken.
        }
        return "";
    }

    public static String _trim(BA ba, String text) throws Exception {
        return text.trim();
    }

    public static boolean _writebytes(BA ba, String dir, String fileName, byte[] data) throws Exception {
        try {
            RandomAccessFile file = new RandomAccessFile();
            // Opened for writing, with data written from offset 0. The finally block closes the
            // file even when the write throws, and a failure returns false.
            file.Initialize(dir, fileName, false);
            try {
                file.WriteBytes(data, 0, data.length, 0L);
            } finally {
                file.Close();
            }
            return true;
        } catch (Exception e) {
            (ba.processBA != null ? ba.processBA : ba).setLastException(e);
            return false;
        }
    }

    public static String _putmapvalue(BA ba, String parsevalue, String parsedata) throws Exception {
        // Unlike the read path, a missing settings file makes a new empty map here, so the first
        // put creates the file.
        if (!starter._settingsmap.IsInitialized()) {
            if (File.Exists(starter._appfolderpath, starter._dbfilename)) {
                starter._settingsmap = File.ReadMap(starter._appfolderpath, starter._dbfilename);
            } else {
                starter._settingsmap.Initialize();
            }
        }
        starter._settingsmap.Put(parsevalue.toLowerCase(), parsedata);
        // The whole map is written back to disk after every put. Its keys are lowercased to match
        // _getlowermapvalue.
        File.WriteMap(starter._appfolderpath, starter._dbfilename, starter._settingsmap);
        return "";
    }

    public static boolean _savebytesasimage(BA ba, byte[] data, String dir, String fileName) throws Exception {
        try {
            // An existing file is removed first, and the bytes are decoded and written out again
            // as PNG under the given name.
            if (File.Exists(dir, fileName)) {
                File.Delete(dir, fileName);
            }
            File.OutputStreamWrapper output = File.OpenOutput(dir, fileName, false);
            try {
                _bytestobitmap(ba, data)
                        .WriteToStream(output.getObject(), 100, BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
            } finally {
                output.Close();
            }
            return true;
        } catch (Exception e) {
            (ba.processBA != null ? ba.processBA : ba).setLastException(e);
            return false;
        }
    }

    // Keeps parent ScrollViews from stealing touch events while the view is touched
    public static void makeMyScrollSmart(View view) {
        // Returning false leaves the touch to the view's own handling. The listener only toggles
        // whether ancestors may intercept.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // On ACTION_DOWN, interception is blocked. It is allowed again on ACTION_UP or
                // ACTION_CANCEL, so the parent can scroll normally once the finger lifts.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    general.requestDisallowParentInterceptTouchEvent(view, true);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    general.requestDisallowParentInterceptTouchEvent(view, false);
                }
                return false;
            }
        });
    }

    private static void requestDisallowParentInterceptTouchEvent(View view, Boolean disallow) {
        // Walks up every View ancestor and calls this on each ScrollView it finds, not only the
        // nearest one.
        for (; view.getParent() != null && view.getParent() instanceof View; view = (View) view.getParent()) {
            if (view.getParent() instanceof ScrollView) {
                view.getParent().requestDisallowInterceptTouchEvent(disallow);
            }
        }
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    public static String _iif(BA ba, boolean condition, String whenTrue, String whenFalse) throws Exception {
        if (condition) {
            return whenTrue;
        }
        return whenFalse;
    }
// Fills the activity with the black list that _showrecords fills (a scroll view's panel), leaving _bottom free below it.
public static anywheresoftware.b4a.objects.PanelWrapper  _addrecordlist(BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity,anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview,int _bottom) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
// The inner panel starts at the activity's height. _showrecords later sets the panel height to fit
// its labels.
_scrollview.Initialize(_ba,_activity.getHeight());
// The scroll view spans the full width, and its height is the full height minus _bottom pixels,
// which stay free for other views.
_activity.AddView((android.view.View)(_scrollview.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),_ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),_ba)-_bottom);
_panel = _scrollview.getPanel();
_panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
return _panel;
}
// Shows the records of a reply (split on Chr(15)) as labels in the panel, one field (Chr(5)) per line.
// A label's tap raises <_eventname>_click (none for ""); its tag is the record's index in _data.
public static String  _showrecords(BA _ba,anywheresoftware.b4a.objects.PanelWrapper _panel,String _data,String _eventname) throws Exception{
String[] _rec = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _top = 0;
int _lines = 0;
// Clearing first means each call replaces the list instead of adding to it.
_panel.RemoveAllViews();
_top = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4));
_rec = anywheresoftware.b4a.keywords.Common.Regex.Split(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (15))),_data);
for (int _i = 0; _i <= _rec.length-1; _i++) {
// Blank records make no label, but _i still advances, so each tag still matches the record's
// position in the split reply.
if (_rec[_i].trim().equals("")) { 
continue;};
// The line estimate is the field count plus one extra line per 40 characters, using integer
// division. A record with 3 fields and 85 characters gives 3+2 = 5 lines.
_lines = anywheresoftware.b4a.keywords.Common.Regex.Split(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (5))),_rec[_i]).length+_rec[_i].length()/40;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(_ba,_eventname);
_lbl.setTag((Object)(_i));
_lbl.setText(BA.ObjectToCharSequence(_rec[_i].replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (5))),"\n")));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The label is inset 4 dip on each side. Its height is 24 dip per estimated line plus 8 dip, so 5
// lines make it 128 dip tall.
_panel.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),_top,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),_ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),_lines*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
// The next top moves by 24 dip per line plus 12 dip, which leaves a 4 dip gap below each label.
_top = _top+_lines*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12));
}
// The final top becomes the panel height, so the scroll range covers the last label and its gap.
_panel.setHeight(_top);
return "";
}
}
