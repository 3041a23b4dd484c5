/*
 * Drives a receipt printer over a TCP socket. Connect reads the printer settings, opens the socket
 * and attaches AsyncStreams. Each print method then builds one byte array from small command
 * builders and windows-1253 text, and hands it to sendBytes in a single write. The socket, the
 * streams and the settings fields that Connect fills are shared by all methods; the print methods
 * use whatever values the last Connect stored. A keep-alive timer, once enabled, fires every 60
 * seconds: it reconnects through Connect when the socket is down and otherwise sends a three-byte
 * request. Replies only reach astream_NewData, which logs them as hex, and _initialize must run
 * before anything else.
 */
package poseidon.animamenu.mobile;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements BA.SubDelegator so that callSub can dispatch some subs by name without reflection;
 * every other sub is found through htSubs.
 */
public class tgprintcloud
        extends
        B4AClass.ImplB4AClass
        implements BA.SubDelegator {
    /**
     * Static, so it is shared by every instance: the first innerInitialize fills it from this
     * class's methods, and later instances reuse the same table.
     */
    private static HashMap<String, Method> htSubs;

    public Common __c = null;

    /**
     * Created in _class_globals and used both for hex logging of replies and for windows-1253
     * encoding, so it is null until _initialize has run.
     */
    public ByteConverter byteConverter = null;
    /**
     * Written only by Connect from its settings map; an empty value makes Connect stop with a
     * toast before touching the socket.
     */
    public String printerIp = "";
    public int printerPort = 0;
    /**
     * Passed to codePageCommand by printLines, printReceipt and printTest; the (byte) cast there
     * keeps only the low 8 bits.
     */
    public int codePage = 0;
    /**
     * Sent as the count byte of beepCommand at the end of each settings-driven print job.
     */
    public int beeps = 0;
    /**
     * When true, printLines, printReceipt and printTest append cutPaperCommand; printCodePages
     * cuts regardless of this flag.
     */
    public boolean cutAfterPrint = false;
    /**
     * Initialized only after a successful connect, with the event prefix "astream" that routes
     * incoming data to _astream_newdata; Disconnect closes it only if it was initialized.
     */
    public AsyncStreams streams = null;
    /**
     * Re-initialized with the prefix "client" on every Connect, so each connect result arrives as
     * a Client_Connected event.
     */
    public SocketWrapper socket = null;
    /**
     * Set to a 60000 ms interval by _initialize and switched on and off only through
     * setKeepAliveEnabled.
     */
    public Timer keepAliveTimer = null;
    public dateutils dateutilsModule = null;
    public main mainModule = null;
    /**
     * Connect parses the port, code page, beeps and cut flag through this module's _database, so
     * it must be assigned before Connect reaches that step.
     */
    public starter starterModule = null;
    public general generalModule = null;
    public actproducts actproductsModule = null;
    public actkratisis actkratisisModule = null;
    public actshowekkr actshowekkrModule = null;
    public actpliromi actpliromiModule = null;
    public actcallerid actcalleridModule = null;
    public actcurkratisis actcurkratisisModule = null;
    public acteasyorders acteasyordersModule = null;
    public actmap actmapModule = null;
    public actmessage actmessageModule = null;
    public actorders actordersModule = null;
    public actsettingsprinter actsettingsprinterModule = null;
    public actshowdet actshowdetModule = null;
    public actsip actsipModule = null;
    public actsuspdel actsuspdelModule = null;
    public acttables acttablesModule = null;
    public actxaplostres actxaplostresModule = null;
    public communicate communicateModule = null;
    public gpsservice gpsserviceModule = null;
    public b4xcollections b4xcollectionsModule = null;
    public httputils2service httputils2serviceModule = null;
    public xuiviewsutils xuiviewsutilsModule = null;

    /**
     * State machine behind the KeepAlive timer. Each resume loops over state until it returns,
     * either at -1 or after registering a Wait For; the next resume enters at the state that was
     * stored before returning.
     */
    public static class ResumableSub_KeepAlive_Tick extends BA.ResumableSub {

        public ResumableSub_KeepAlive_Tick(tgprintcloud parent) {
            this.parent = parent;
        }

        tgprintcloud parent;
        /**
         * Starts True so that an already connected printer gets the request bytes; after a
         * reconnect it holds the Boolean that Connect returned.
         */
        boolean _successful = false;

        @Override
        public void resume(final BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    // Ends without ReturnFromResumableSub because a timer tick has no caller
                    // waiting for a result.
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        // Dim successful As Boolean
                        // successful = True
                        _successful = Common.True;
                        break;
                    case 1:
                        // If IsConnected = False Then
                        state = 6;
                        // Not connected goes to 3 (reconnect), connected goes to 5 (log only);
                        // both paths meet again at 6, where the request is sent or skipped.
                        if (parent.isConnected()==Common.False) {
                            state = 3;
                        }
                        else {
                            state = 5;
                        }
                        break;
                    case 3:
                        state = 6;
                        // Log("error")
                        Common.LogImpl("449217541", "error", 0);
                        // Wait For (Connect(Null)) Complete (successful As Boolean): Connect takes
                        // the Client_Connected event itself.
                        Common.WaitFor("complete", ba, this, parent.connect((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null)));
                        // Connect's Disconnect switched the keep-alive off; a later tick must come
                        // again, so it is switched back on.
                        parent.setKeepAliveEnabled(Common.True);
                        // Resumes in state 10 with Connect's result in result[0].
                        this.state = 10;
                        // By this point the enable call above has already run. It ran right after
                        // Connect stopped at its own Wait For, before the connect result arrives,
                        // so the timer is on again even if the reconnect later fails.
                        return;
                    case 5:
                        state = 6;
                        // Log("ok")
                        Common.LogImpl("449217545", "ok", 0);
                        break;
                    case 6:
                        state = 9;
                        // If successful Then SendBytes(Array As Byte(0x10, 0x04, 0x02))
                        if (_successful) {
                            state = 8;
                        }
                        break;
                    case 8:
                        state = 9;
                        // Example: connected printer gives states 0,1,5,6,8,9,-1 and sends these
                        // three bytes; a failed reconnect gives 0,1,3, wait, 10,6,9,-1 and sends
                        // nothing.
                        parent.sendBytes(new byte[]{(byte) (16), (byte) (4), (byte) (2)});
                        break;
                    case 9:
                        state = -1;
                        break;
                    case 10:
                        state = 6;
                        // result[0] is the Boolean that Connect passed to ReturnFromResumableSub.
                        _successful = (Boolean) result[0];
                        break;
                }
            }
        }
    }

    /**
     * State machine behind connect(): it loads the settings, reconnects, waits for
     * Client_Connected and reports success to whoever waits on the returned wrapper.
     */
    public static class ResumableSub_Connect extends BA.ResumableSub {

        public ResumableSub_Connect(tgprintcloud parent, Map _details) {
            this.parent = parent;
            this._details = _details;
        }

        tgprintcloud parent;
        Map _details;
        boolean _successful = false;

        @Override
        public void resume(final BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        state = 1;
                        break;
                    case 1:
                        // If Details.IsInitialized = False Then Details = getPrinterSettings
                        state = 4;
                        // The null check comes first so that both a null map and an uninitialized
                        // wrapper are caught. The keep-alive passes a wrapper around Null, which
                        // takes this branch and loads the saved settings.
                        if (_details == null || _details.IsInitialized()==Common.False) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        _details = parent.getPrinterSettings();
                        break;
                    case 4:
                        // GetDefault falls back only when a key is absent. getPrinterSettings
                        // always puts all five keys, so saved settings are used as stored. The
                        // defaults matter only for caller maps that lack keys: a map holding just
                        // PrinterIP gives port 9100, code page 7, one beep and cutting on.
                        state = 5;
                        // printerIP = Details.GetDefault("PrinterIP","")
                        parent.printerIp = BA.ObjectToString(_details.GetDefault((Object) ("PrinterIP"), (Object) ("")));
                        // printerPort = database.parseNumber(Details.GetDefault("PrinterPort",9100))
                        parent.printerPort = (int) (parent.starterModule._database._parsenumber(BA.ObjectToString(_details.GetDefault((Object) ("PrinterPort"), (Object) (9100)))));
                        // codePage = database.parseNumber(Details.GetDefault("PrinterCodePage",7))
                        parent.codePage = (int) (parent.starterModule._database._parsenumber(BA.ObjectToString(_details.GetDefault((Object) ("PrinterCodePage"), (Object) (7)))));
                        // beeps = database.parseNumber(Details.GetDefault("PrinterBeeps",1))
                        parent.beeps = (int) (parent.starterModule._database._parsenumber(BA.ObjectToString(_details.GetDefault((Object) ("PrinterBeeps"), (Object) (1)))));
                        // cutAfterPrint = database.isTrue(Details.GetDefault("PrinterCut",True))
                        parent.cutAfterPrint = parent.starterModule._database._istrue(_details.GetDefault((Object) ("PrinterCut"), (Object) (Common.True)));
                        break;
                    case 5:
                        // If printerIP.Length = 0 Then
                        state = 8;
                        // Only getPrinterSettings trims the IP; a caller-supplied value of spaces
                        // has a nonzero length and passes this check.
                        if (parent.printerIp.length()==0) {
                            state = 7;
                        }
                        break;
                    case 7:
                        state = 8;
                        // ToastMessageShow("Δεν βρέθηκε η IP!",True)
                        Common.ToastMessageShow(BA.ObjectToCharSequence(("Δεν βρέθηκε η IP!")), Common.True);
                        // Return False
                        Common.ReturnFromResumableSub(this, Common.False);
                        // Returning here skips Disconnect, so an existing connection and the
                        // keep-alive timer are left as they were.
                        return;
                    case 8:
                        // Disconnect first switches keep-alive off and closes the old streams and
                        // socket, so the new socket does not open beside a live one. Initialize
                        // with "client" is what routes the result to the Client_Connected event
                        // awaited below.
                        state = 9;
                        // Disconnect
                        parent._disconnect();
                        // Socket.Initialize("client")
                        parent.socket.Initialize("client");
                        // Socket.Connect(printerIP,printerPort,0)
                        parent.socket.Connect(ba, parent.printerIp, parent.printerPort, 0);
                        // Wait For Client_Connected(Successful As Boolean)
                        Common.WaitFor("client_connected", ba, this, null);
                        // Resumes at 13 with Successful in result[0]. The Wait For takes the event
                        // here, which is why _client_connected has an empty body.
                        this.state = 13;
                        return;
                    case 9:
                        state = 12;
                        // If successful Then
                        if (_successful) {
                            // Streams are attached only on success, and the initCommand bytes are
                            // the first thing written on the new connection.
                            state = 11;
                        }
                        break;
                    case 11:
                        state = 12;
                        // Streams.Initialize(Socket.InputStream,Socket.OutputStream,"astream")
                        parent.streams.Initialize(ba, parent.socket.getInputStream(), parent.socket.getOutputStream(), "astream");
                        // SendBytes(initCommand)
                        parent.sendBytes(parent.initCommand());
                        break;
                    case 12:
                        state = -1;
                        // Return successful
                        Common.ReturnFromResumableSub(this, _successful);
                        return;
                    case 13:
                        state = 9;
                        _successful = (Boolean) result[0];
                        break;
                }
            }
        }
    }

    /**
     * Creates this instance's BA once, then runs _class_globals, which creates the objects every
     * other method needs.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "poseidon.animamenu.mobile.tgprintcloud");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        // In shell mode _class_globals is invoked through reflection; otherwise it is raised as
        // the class_globals event. Either way it runs before _initialize sets up the timer.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", tgprintcloud.class).invoke(this, new Object[]{null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // The sender is stored so that code inside the called sub can read it.
        BA.senderHolder.set(sender);
        // Only DISCONNECT is matched here. Every other name returns SubNotFound, which leaves the
        // lookup to the BA machinery.
        if (BA.fastSubCompare(sub, "DISCONNECT"))
            return _disconnect();
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Every chunk the printer sends back is only logged as hex; nothing here parses or answers it.
     */
    public String _astream_newdata(byte[] _buffer) throws Exception {
        // Private Sub astream_NewData (Buffer() As Byte)
        // Log(byteConverter.HexFromBytes(Buffer))
        Common.LogImpl("449741826", byteConverter.HexFromBytes(_buffer), 0);
        return "";
    }

    /**
     * Resets all settings to empty or zero and creates new converter, streams, socket and timer
     * objects.
     */
    public String _class_globals() throws Exception {
        // Private Sub Class_Globals
        // Private byteConverter As ByteConverter
        byteConverter = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
        // Private printerIP As String
        printerIp = "";
        // Private printerPort As Int
        printerPort = 0;
        // Private codePage As Int
        codePage = 0;
        // Private beeps As Int
        beeps = 0;
        // Private cutAfterPrint As Boolean
        cutAfterPrint = false;
        // Private Streams As AsyncStreams
        streams = new AsyncStreams();
        // Private Socket As Socket
        socket = new SocketWrapper();
        // Private keepAliveTimer As Timer
        keepAliveTimer = new Timer();
        return "";
    }

    /**
     * Runs the state machine synchronously until its first Wait For or Return, then wraps it so
     * that callers can Wait For its Complete event. The keep-alive tick does exactly this.
     */
    public Common.ResumableSubWrapper connect(final Map _details) throws Exception {
        ResumableSub_Connect rsub = new ResumableSub_Connect(this, _details);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * BA.switchObjectToInt returns 0 for "center", 1 for "right" and no match otherwise, so "left"
     * and any unmatched string both take the default branch with final byte 0x30.
     */
    public byte[] alignmentCommand(String _align) throws Exception {
        // Select Align
        switch (BA.switchObjectToInt(_align, "center", "right")) {
            case 0:
                // Return Array As Byte(0x1B, 0x61, 0x31)
                return new byte[]{(byte) (27), (byte) (97), (byte) (49)};
            case 1:
                // Return Array As Byte(0x1B, 0x61, 0x32)
                return new byte[]{(byte) (27), (byte) (97), (byte) (50)};
            default:
                // Return Array As Byte(0x1B, 0x61, 0x30)
                return new byte[]{(byte) (27), (byte) (97), (byte) (48)};
        }
    }

    public byte[] boldOnCommand() throws Exception {
        // Return Array As Byte(0x1B, 0x45, 0x01)
        return new byte[]{(byte) (27), (byte) (69), (byte) (1)};
    }

    /**
     * Wraps one byte in an array so it can be joined like the other commands through
     * general._concatbytes.
     */
    public byte[] byteCommand(byte _byte) throws Exception {
        // Return Array As Byte(byte)
        return new byte[]{_byte};
    }

    /**
     * The (byte) cast keeps the low 8 bits of index, so 7 becomes 0x07 and 263 also becomes 0x07.
     * The two fixed bytes are always appended after the selection.
     */
    public byte[] codePageCommand(int _index) throws Exception {
        // Return concatBytes(Array As Byte(0x1B, 0x74, index),Array As Byte(0x1C,0x2E))
        return general._concatbytes(getActivityBA(), new byte[]{(byte) (27), (byte) (116), (byte) (_index)}, new byte[]{(byte) (28), (byte) (46)});
    }

    /**
     * Starts with the same two bytes as initCommand and differs from partialCutCommand only in the
     * last byte, 0 here and 1 there.
     */
    public byte[] cutPaperCommand() throws Exception {
        // Return Array As Byte(0x1B,0x40,0x1D,0x56,0)
        return new byte[]{(byte) (27), (byte) (64), (byte) (29), (byte) (86), (byte) (0)};
    }

    public byte[] partialCutCommand() throws Exception {
        // Return Array As Byte(0x1B,0x40,0x1D,0x56,1)
        return new byte[]{(byte) (27), (byte) (64), (byte) (29), (byte) (86), (byte) (1)};
    }

    /**
     * Keep-alive is switched off even when nothing is connected. Streams and socket are closed
     * only while the socket reports connected, and the streams only if they were initialized.
     */
    public String _disconnect() throws Exception {
        // Public Sub Disconnect
        // setKeepAliveEnabled(False)
        setKeepAliveEnabled(false);
        // If IsConnected Then
        if (isConnected()) {
            // If Streams.IsInitialized Then Streams.Close
            if (streams.IsInitialized()) {
                streams.Close();
            }
            // Socket.Close
            socket.Close();
        }
        return "";
    }

    public byte[] escKCommand() throws Exception {
        // Return Array As Byte(0x1B, 0x4B, 0x01)
        return new byte[]{(byte) (27), (byte) (75), (byte) (1)};
    }

    /**
     * Uses the same windows-1253 encoding as sendText, so every text in a job shares one byte
     * mapping.
     */
    public byte[] encodeText(String _text) throws Exception {
        // Return byteConverter.StringToBytes(text, "windows-1253")
        return byteConverter.StringToBytes(_text, "windows-1253");
    }

    /**
     * lines is cast to a byte, so only its low 8 bits are sent: 10 gives 0x0A, and 300 gives 44.
     */
    public byte[] feedCommand(int _lines) throws Exception {
        // Return Array As Byte(0x1B, 0x64, lines)
        return new byte[]{(byte) (27), (byte) (100), (byte) (_lines)};
    }

    /**
     * innerInitialize must come first because the timer needs this.ba. The timer is given its
     * 60000 ms interval here but stays disabled until setKeepAliveEnabled(True).
     */
    public String _initialize(anywheresoftware.b4a.BA _ba) throws Exception {
        innerInitialize(_ba);
        // keepAliveTimer.Initialize("KeepAlive",60000)
        keepAliveTimer.Initialize(this.ba, "KeepAlive", (long) (60000));
        return "";
    }

    /**
     * Reads the socket's current state, so it depends on _class_globals having created the socket.
     */
    public boolean isConnected() throws Exception {
        // Return Socket.Connected
        return socket.getConnected();
    }

    /**
     * Each tick starts a fresh state machine; nothing is carried over from the previous tick.
     */
    public void _keepalive_tick() throws Exception {
        ResumableSub_KeepAlive_Tick rsub = new ResumableSub_KeepAlive_Tick(this);
        rsub.resume(ba, null);

    }

    public byte[] initCommand() throws Exception {
        // Return Array As Byte(0x1B,0x40)
        return new byte[]{(byte) (27), (byte) (64)};
    }

    /**
     * Prints one labelled block per code page index from 1 to 67, each starting with initCommand
     * so that one selection does not carry into the next block. The job then feeds 8 lines, always
     * cuts and beeps once, ignoring the stored settings. There is no connection check here;
     * sendBytes shows the toast when disconnected.
     */
    public String printCodePages() throws Exception {
        // Public Sub printCodePages
        // Dim bytes() As Byte
        byte[] _bytes = new byte[0];
        int _pp = 0;
        {
            final int step7 = 1;
            final int limit7 = 67;
            // step7 is the constant 1, so only the first clause can hold and the body runs 67
            // times.
            for (_pp = (int) (1); (step7 > 0 && _pp <= limit7) || (step7 < 0 && _pp >= limit7); _pp += step7) {
                // bytes = concatBytes(bytes,initCommand)
                _bytes = general._concatbytes(getActivityBA(), _bytes, initCommand());
                // bytes = concatBytes(bytes,codePageCommand(pp)) ' select a codepage
                _bytes = general._concatbytes(getActivityBA(), _bytes, codePageCommand(_pp));
                // bytes = concatBytes(bytes,encodeText("CodePage " & pp))
                _bytes = general._concatbytes(getActivityBA(), _bytes, encodeText("CodePage " + BA.NumberToString(_pp)));
                // bytes = concatBytes(bytes,encodeText("\n"))
                _bytes = general._concatbytes(getActivityBA(), _bytes, encodeText("\n"));
                // sample line of Greek letters and punctuation
                _bytes = general._concatbytes(getActivityBA(), _bytes, encodeText("\u03c2\u03b5\u03c1\u03c4\u03c5\u03b8\u03b9\u03bf\u03c0\u03b1\u03c3\u03b4\u03c6\u03b3\u03b7\u03be\u03ba\u03bb\u03b6\u03c7\u03c8\u03c9\u03b2\u03bd\u03bc;\u03c2\u0395\u03a1\u03a4\u03a5\u0398\u0399\u039f\u03a0\u0391\u03a3\u0394\u03a6\u0393\u0397\u039e\u039a\u039b\u0396\u03a7\u03a8\u03a9\u0392\u039d\u039c\u03ad\u03cd\u03af\u03cc\u03ac\u03ae\u03ce\u03ca\u00a8\u0390\u03b0\u0385\u0388\u038e\u038a\u038c\u0386\u0389\u038f[];'\\,./\\{}:\"||<>?-=;"));
                // bytes = concatBytes(bytes,encodeText("\n"))
                _bytes = general._concatbytes(getActivityBA(), _bytes, encodeText("\n"));
            }
        }
        // bytes = concatBytes(bytes,feedCommand(8))
        _bytes = general._concatbytes(getActivityBA(), _bytes, feedCommand((int) (8)));
        // bytes = concatBytes(bytes,cutPaperCommand)
        _bytes = general._concatbytes(getActivityBA(), _bytes, cutPaperCommand());
        // bytes = concatBytes(bytes,beepCommand(1))
        _bytes = general._concatbytes(getActivityBA(), _bytes, beepCommand((int) (1)));
        // SendBytes(bytes)
        sendBytes(_bytes);
        // End Sub
        return "";
    }

    /**
     * Lines arrive joined by character 0x14. The connection is checked before any bytes are built,
     * so a disconnected printer gets only the toast. The job is init, code page, two fixed bytes,
     * each line plus a newline, a 10-line feed, an optional cut and the beeps.
     */
    public String printLines(String _linestxt) throws Exception {
        // Public Sub printLines(linestxt As String)
        // Dim lines() As String
        String[] _lines = null;
        // lines = Regex.Split(Chr(0x14),linestxt)
        _lines = anywheresoftware.b4a.keywords.Common.Regex.Split(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x14))), _linestxt);
        // If lines.Length = 0 Then Return
        if (_lines.length == 0) {
            return "";
        }
        // If IsConnected = False Then
        if (isConnected() == Common.False) {
            // ToastMessageShow("Προέκυψε σφάλμα με την σύνδεση του εκτυπωτή!",True)
            Common.ToastMessageShow(BA.ObjectToCharSequence(("Προέκυψε σφάλμα με την σύνδεση του εκτυπωτή!")), Common.True);
            // Return
            return "";
        }
        // Dim bytes() As Byte
        byte[] _bytes = null;
        // The index is a short, matching the loop bounds below.
        short _i = 0;
        // bytes = initCommand
        _bytes = initCommand();
        // bytes = concatBytes(bytes,codePageCommand(codePage)) ' select a codepage
        _bytes = general._concatbytes(getActivityBA(), _bytes, codePageCommand(codePage));
        // bytes = concatBytes(bytes,byteCommand(0x1B))
        _bytes = general._concatbytes(getActivityBA(), _bytes, byteCommand((byte) (27)));
        // bytes = concatBytes(bytes,byteCommand(0x3C))
        _bytes = general._concatbytes(getActivityBA(), _bytes, byteCommand((byte) (60)));
        {
            final short step6 = 1;
            // The limit is length minus 1, so with "A", 0x14, "B" the split gives two lines, i
            // runs 0 and 1, and the job carries "A\nB\n".
            final short limit6 = (short) ((short) (_lines.length) - 1);
            for (_i = (short) (0); (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i += step6) {
                // bytes = concatBytes(bytes,encodeText(lines(i)))
                _bytes = general._concatbytes(getActivityBA(), _bytes, encodeText(_lines[_i]));
                // bytes = concatBytes(bytes,encodeText("\n"))
                _bytes = general._concatbytes(getActivityBA(), _bytes, encodeText("\n"));
            }
        }
        // bytes = concatBytes(bytes,feedCommand(10))
        _bytes = general._concatbytes(getActivityBA(), _bytes, feedCommand((int) (10)));
        // If cutAfterPrint Then bytes = concatBytes(bytes,cutPaperCommand)
        if (cutAfterPrint) {
            _bytes = general._concatbytes(getActivityBA(), _bytes, cutPaperCommand());
        }
        // bytes = concatBytes(bytes,beepCommand(beeps))
        _bytes = general._concatbytes(getActivityBA(), _bytes, beepCommand(beeps));
        // sendBytes(bytes)
        sendBytes(_bytes);
        // End Sub
        return "";
    }

    /**
     * Same layout as printLines, plus escKCommand before the lines and, after them, a QR code from
     * general._createqrcodebytes between center and left alignment commands, all before the feed,
     * cut and beeps.
     */
    public String printReceipt(String _linestxt,String _qrtxt) throws Exception {
        // Public Sub printReceipt(linestxt As String,qrtxt As String)
        // Dim lines() As String
        String[] _lines = null;
        // lines = Regex.Split(Chr(0x14),linestxt)
        _lines = anywheresoftware.b4a.keywords.Common.Regex.Split(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x14))), _linestxt);
        // If lines.Length = 0 Then Return
        if (_lines.length == 0) {
            return "";
        }
        // If IsConnected = False Then
        if (isConnected() == Common.False) {
            // ToastMessageShow("Προέκυψε σφάλμα με την σύνδεση του εκτυπωτή!",True)
            Common.ToastMessageShow(BA.ObjectToCharSequence(("Προέκυψε σφάλμα με την σύνδεση του εκτυπωτή!")), Common.True);
            // Return
            return "";
        }
        // Dim bytes() As Byte
        byte[] _bytes = null;
        short _i = 0;
        // bytes = initCommand
        _bytes = initCommand();
        // bytes = concatBytes(bytes,codePageCommand(codePage)) ' select a codepage
        _bytes = general._concatbytes(getActivityBA(), _bytes, codePageCommand(codePage));
        // bytes = concatBytes(bytes,byteCommand(0x1B))
        _bytes = general._concatbytes(getActivityBA(), _bytes, byteCommand((byte) (27)));
        // bytes = concatBytes(bytes,byteCommand(0x3C))
        _bytes = general._concatbytes(getActivityBA(), _bytes, byteCommand((byte) (60)));
        // bytes = concatBytes(bytes,escKCommand)
        _bytes = general._concatbytes(getActivityBA(), _bytes, escKCommand());
        {
            final short step6 = 1;
            final short limit6 = (short) ((short) (_lines.length) - 1);
            // Example: three lines give i = 0,1,2, each followed by "\n", and the QR bytes come
            // only after the last of them.
            for (_i = (short) (0); (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i += step6) {
                // bytes = concatBytes(bytes,encodeText(lines(i)))
                _bytes = general._concatbytes(getActivityBA(), _bytes, encodeText(_lines[_i]));
                // bytes = concatBytes(bytes,encodeText("\n"))
                _bytes = general._concatbytes(getActivityBA(), _bytes, encodeText("\n"));
            }
        }
        // bytes = concatBytes(bytes,alignmentCommand("center")) ' center align
        _bytes = general._concatbytes(getActivityBA(), _bytes, alignmentCommand("center"));
        // bytes = concatBytes(bytes,createQrCodeBytes(qrtxt))
        _bytes = general._concatbytes(getActivityBA(), _bytes, general._createqrcodebytes(getActivityBA(), _qrtxt));
        // bytes = concatBytes(bytes,alignmentCommand("left")) ' left align
        _bytes = general._concatbytes(getActivityBA(), _bytes, alignmentCommand("left"));
        // bytes = concatBytes(bytes,feedCommand(10))
        _bytes = general._concatbytes(getActivityBA(), _bytes, feedCommand((int) (10)));
        // If cutAfterPrint Then bytes = concatBytes(bytes,cutPaperCommand)
        if (cutAfterPrint) {
            _bytes = general._concatbytes(getActivityBA(), _bytes, cutPaperCommand());
        }
        // bytes = concatBytes(bytes,beepCommand(beeps))
        _bytes = general._concatbytes(getActivityBA(), _bytes, beepCommand(beeps));
        // sendBytes(bytes)
        sendBytes(_bytes);
        // End Sub
        return "";
    }

    /**
     * Writes everything in one Streams.Write and returns at once when connected. Both the
     * not-connected path and an exception fall through to the same error toast.
     */
    public String sendBytes(byte[] _bytes) throws Exception {
        // Public Sub sendBytes(Bytes() As Byte)
        try {
            // If IsConnected Then
            if (isConnected()) {
                // Streams.Write(Bytes)
                streams.Write(_bytes);
                // Return
                return "";
            }
        } catch (Exception e4) {
            // Stores the exception so that LastException on the next line returns it for the log
            // message.
            ba.setLastException(e4);
            // Log(LastException.Message)
            Common.LogImpl("449545224", Common.LastException(getActivityBA()).getMessage(), 0);
        }
        // ToastMessageShow("Προέκυψε σφάλμα με την σύνδεση του εκτυπωτή!",True)
        Common.ToastMessageShow(BA.ObjectToCharSequence(("Προέκυψε σφάλμα με την σύνδεση του εκτυπωτή!")), Common.True);
        // End Sub
        return "";
    }

    /**
     * Sends the encoded text alone, without the initCommand or code page bytes that the print jobs
     * put first.
     */
    public String sendText(String _txt) throws Exception {
        // Public Sub sendText(txt As String)
        // sendBytes(byteConverter.StringToBytes(txt,"windows-1253"))
        sendBytes(byteConverter.StringToBytes(_txt, "windows-1253"));
        // End Sub
        return "";
    }

    /**
     * The guards change Enabled only when it differs from the requested value, so an already
     * running timer is left untouched.
     */
    public String setKeepAliveEnabled(boolean _enable) throws Exception {
        // Public Sub setKeepAliveEnabled(enable As Boolean)
        // If enable Then
        if (_enable) {
            // If keepAliveTimer.Enabled = False Then keepAliveTimer.Enabled = True
            if (keepAliveTimer.getEnabled()==Common.False) {
                keepAliveTimer.setEnabled(Common.True);
            }
        }
        else {
            // If keepAliveTimer.Enabled Then keepAliveTimer.Enabled = False
            if (keepAliveTimer.getEnabled()) {
                keepAliveTimer.setEnabled(Common.False);
            }
        }
        // End Sub
        return "";
    }

    /**
     * Left empty: Client_Connected results are taken by the Wait For in Connect.
     */
    public void _client_connected(boolean _successful) throws Exception {
    }

    /**
     * param is cast to a byte, keeping its low 8 bits, after two fixed bytes.
     */
    public byte[] gsCommand(int _param) throws Exception {
        // Return Array As Byte(0x1D, 0xF0, param)
        return new byte[]{(byte) (29), (byte) (240), (byte) (_param)};
    }

    /**
     * count keeps only its low 8 bits, and the fourth byte is always 5. With beeps = 0 the four
     * bytes are still sent, with count 0.
     */
    public byte[] beepCommand(int _count) throws Exception {
        // Return Array As Byte(0x1B, 0x42, count, 5)
        return new byte[]{(byte) (27), (byte) (66), (byte) (_count), (byte) (5)};
    }

    public byte[] boldOffCommand() throws Exception {
        // Return Array As Byte(0x1B, 0x45, 0x00)
        return new byte[]{(byte) (27), (byte) (69), (byte) (0)};
    }

    /**
     * Always returns all five keys, and only the IP is trimmed. Because every key is present, the
     * GetDefault fallbacks in Connect never apply to this map.
     */
    public Map getPrinterSettings() throws Exception {
        // Return CreateMap("PrinterIP":getLowerMapValue("PrinterIP").Trim,"PrinterPort":getLowerMapValue("PrinterPort"),"PrinterCodePage":getLowerMapValue("PrinterCodePage"),"PrinterBeeps":getLowerMapValue("PrinterBeeps"),"PrinterCut":getLowerMapValue("PrinterCut"))
        return anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("PrinterIP"), (Object)(general._getlowermapvalue(getActivityBA(),"PrinterIP").trim()), (Object)("PrinterPort"), (Object)(general._getlowermapvalue(getActivityBA(),"PrinterPort")), (Object)("PrinterCodePage"), (Object)(general._getlowermapvalue(getActivityBA(),"PrinterCodePage")), (Object)("PrinterBeeps"), (Object)(general._getlowermapvalue(getActivityBA(),"PrinterBeeps")), (Object)("PrinterCut"), (Object)(general._getlowermapvalue(getActivityBA(),"PrinterCut"))});
    }

    /**
     * mode is cast to a byte, so only its low 8 bits are sent.
     */
    public byte[] printModeCommand(int _mode) throws Exception {
        // Return Array As Byte(0x1B,0x21,mode)
        return new byte[]{(byte) (27), (byte) (33), (byte) (_mode)};
    }

    /**
     * Unlike printLines and printReceipt, this job does not begin with initCommand; it starts with
     * the code page selection. It then prints a centered sample QR code, a plain English line and
     * a bold Greek line, and uses the stored cut and beep settings. It has no connection check of
     * its own; sendBytes handles that.
     */
    public String printTest() throws Exception {
        // Public Sub printTest
        // Dim bytes() As Byte
        byte[] _bytes = null;
        // bytes = codePageCommand(codePage)
        _bytes = codePageCommand(codePage);
        // bytes = concatBytes(bytes,alignmentCommand("center")) ' center align
        _bytes = general._concatbytes(getActivityBA(), _bytes, alignmentCommand("center"));
        // bytes = concatBytes(bytes,createQrCodeBytes(sample receipt url))
        _bytes = general._concatbytes(getActivityBA(), _bytes, general._createqrcodebytes(getActivityBA(), "https://www1.aade.gr/tameiakes/myweb/q1.php?SIG=TEC1500123400007436846DA6281609C889092D682C01F595899E2E5E6E14,76"));
        // bytes = concatBytes(bytes,alignmentCommand("left")) ' left align
        _bytes = general._concatbytes(getActivityBA(), _bytes, alignmentCommand("left"));
        // bytes = concatBytes(bytes,escKCommand)
        _bytes = general._concatbytes(getActivityBA(), _bytes, escKCommand());
        // bytes = concatBytes(bytes,encodeText("Print test completed!"))
        _bytes = general._concatbytes(getActivityBA(), _bytes, encodeText("Print test completed!"));
        // bytes = concatBytes(bytes,encodeText("\n"))
        _bytes = general._concatbytes(getActivityBA(), _bytes, encodeText("\n"));
        // bytes = concatBytes(bytes,boldOnCommand)
        _bytes = general._concatbytes(getActivityBA(), _bytes, boldOnCommand());
        // bytes = concatBytes(bytes,encodeText("Η δοκιμή ολοκληρώθηκε!"))
        _bytes = general._concatbytes(getActivityBA(), _bytes, encodeText("\u0397 \u03b4\u03bf\u03ba\u03b9\u03bc\u03ae \u03bf\u03bb\u03bf\u03ba\u03bb\u03b7\u03c1\u03ce\u03b8\u03b7\u03ba\u03b5!"));
        // bytes = concatBytes(bytes,encodeText("\n"))
        _bytes = general._concatbytes(getActivityBA(), _bytes, encodeText("\n"));
        // bytes = concatBytes(bytes,boldOffCommand)
        _bytes = general._concatbytes(getActivityBA(), _bytes, boldOffCommand());
        // bytes = concatBytes(bytes,feedCommand(10))
        _bytes = general._concatbytes(getActivityBA(), _bytes, feedCommand((int) (10)));
        // If cutAfterPrint Then bytes = concatBytes(bytes,cutPaperCommand)
        if (cutAfterPrint) {
            // Cuts only when the setting is on; printCodePages is the only job that cuts
            // unconditionally.
            _bytes = general._concatbytes(getActivityBA(), _bytes, cutPaperCommand());
        }
        // bytes = concatBytes(bytes,beepCommand(beeps))
        _bytes = general._concatbytes(getActivityBA(), _bytes, beepCommand(beeps));
        // SendBytes(bytes)
        sendBytes(_bytes);
        // End Sub
        return "";
    }
}
