package poseidon.animamenu.mobile;

import android.app.Service;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.SIP;

public class communicate extends Service {
    public static tgprint printer;
    public static SIP sip;
    public static SIP.SipAudioCallWrapper sipCall;
    public static String registrationId = "";
    static communicate mostCurrent;
    public static BA processBA;

    /**
     * SIP is set up only when username, host and password settings are all non-empty. Otherwise a
     * toast is shown and nothing is initialized.
     */
    public static String _connectsip() throws Exception {
        if (!general._getsetting(processBA, "Sip_Username").equals("")) {
            if (!general._getsetting(processBA, "Sip_Host").equals("")) {
                if (!general._getsetting(processBA, "Sip_Password").equals("")) {
                    String username = general._getsetting(processBA, "Sip_Username");
                    String host = general._getsetting(processBA, "Sip_Host");
                    sip.Initialize("a1", username, host, general._getsetting(processBA, "Sip_Password"), processBA);
                    if (!general._getsetting(processBA, "Sip_Port").equals("")) {
                        // The port is parsed as a double and then truncated, so "5060" and
                        // "5060.0" both give 5060.
                        sip.setPort((int) Double.parseDouble(general._getsetting(processBA, "Sip_Port")));
                    }
                    if (!general._getsetting(processBA, "Sip_Proxy").equals("")) {
                        sip.setOutboundProxy(general._getsetting(processBA, "Sip_Proxy"));
                    }
                    // Keep-alive and auto-registration are set before Register so they apply from
                    // the first registration.
                    sip.setSendKeepAlive(true);
                    sip.setAutoRegistration(true);
                    try {
                        sip.Register(processBA);
                    } catch (Exception e) {
                        // Registration failed: disable SIP for this device
                        processBA.setLastException(e);
                        Common.LogImpl("440960018", BA.ObjectToString(Common.LastException(processBA)), 0);
                        // Saving this setting to false keeps the failure recorded beyond this
                        // call.
                        general._savesetting(processBA, "enblsip", BA.ObjectToString(false));
                        Common.ToastMessageShow(BA.ObjectToCharSequence("To SIP \u03b4\u03b5\u03bd \u03c5\u03c0\u03bf\u03c3\u03c4\u03b7\u03c1\u03af\u03b6\u03b5\u03c4\u03b1\u03b9 \u03c3\u03c4\u03b7\u03bd \u03c3\u03c5\u03b3\u03ba\u03b5\u03ba\u03c1\u03b9\u03bc\u03ad\u03bd\u03b7 \u03c3\u03c5\u03c3\u03ba\u03b5\u03c5\u03ae"),
                                false);
                        return "";
                    }
                    Common.ToastMessageShow(BA.ObjectToCharSequence("\u03a3\u03cd\u03bd\u03b4\u03b5\u03c3\u03b7 \u03bc\u03ad\u03c3\u03c9 Sip \u03c3\u03c4\u03bf\u03bd Host "
                            + general._getsetting(processBA, "Sip_Host")
                            + " \u03b5\u03c0\u03b9\u03c4\u03c5\u03c7\u03ae\u03c2!"), false);
                    return "";
                }
            }
        }
        Common.ToastMessageShow(BA.ObjectToCharSequence("\u0394\u03b5\u03bd \u03ad\u03c7\u03bf\u03c5\u03bd \u03b1\u03c0\u03bf\u03b8\u03b7\u03ba\u03b5\u03c5\u03c4\u03b5\u03af \u03bf\u03b9 \u03c0\u03b1\u03c1\u03ac\u03bc\u03b5\u03c4\u03c1\u03bf\u03b9 \u03c4\u03bf\u03c5 Sip. \u039a\u03ac\u03bd\u03c4\u03b5 \u03b5\u03c0\u03b5\u03bd\u03b1\u03ba\u03ba\u03af\u03bd\u03b7\u03c3\u03b7 \u03c3\u03c4\u03b7\u03bd \u03b5\u03c6\u03b1\u03c1\u03bc\u03bf\u03b3\u03ae."),
                false);
        return "";
    }

    /** Adds entries of the form key+value, separated by Chr(15), to the first value map; existing keys are kept. */
    public static String _addcodevalues(String s) throws Exception {
        String[] entries = Regex.Split(BA.ObjectToString(Common.Chr(15)), s);
        short last = (short) (entries.length - 1);
        for (int i = 0; i <= last; i = (short) (i + 1)) {
            // The plus sign is escaped because Regex.Split takes a regular expression.
            String[] parts = Regex.Split("\\+", entries[i]);
            if (parts.length < 2) {
                continue;
            }
            String key = parts[0];
            double value = starter._db._todouble(parts[1]);
            if (!starter._codevalues.ContainsKey(key)) {
                starter._codevalues.Put(key, value);
            }
        }
        return "";
    }

    /** Rebuilds the second value map from entries of the form key Chr(14) value, separated by Chr(15). */
    public static String _loaditemvalues(String s) throws Exception {
        // The map is cleared first, so an empty input leaves it empty.
        starter._itemvalues.Initialize();
        if (s.equals("")) {
            return "";
        }
        String[] entries = Regex.Split(BA.ObjectToString(Common.Chr(15)), s);
        short last = (short) (entries.length - 1);
        // As in _addcodevalues, parts after the second are ignored and duplicate keys keep their
        // first value.
        for (int i = 0; i <= last; i = (short) (i + 1)) {
            String[] parts = Regex.Split(BA.ObjectToString(Common.Chr(14)), entries[i]);
            if (parts.length < 2) {
                continue;
            }
            String key = parts[0];
            double value = starter._db._todouble(parts[1]);
            if (!starter._itemvalues.ContainsKey(key)) {
                starter._itemvalues.Put(key, value);
            }
        }
        return "";
    }

    /**
     * Execution starts at once, and the returned wrapper lets a caller wait for the sub to
     * complete.
     */
    public static Common.ResumableSubWrapper _geteafdss(long l) throws Exception {
        ResumableSub_GetEafdss eafdss = new ResumableSub_GetEafdss(null, l);
        eafdss.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), eafdss);
    }

    public static Common.ResumableSubWrapper _geteafdssjob(long l) throws Exception {
        ResumableSub_GetEafdssJob job = new ResumableSub_GetEafdssJob(null, l);
        job.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), job);
    }

    /**
     * sipCall must already hold a call.
     */
    public static String _hangcallsip() throws Exception {
        sipCall.EndCall();
        return "";
    }

    public static void _initializeprinters() throws Exception {
        new ResumableSub_InitializePrinters(null).resume(processBA, null);
    }

    public static void _jobdone(httpjob httpjob1) throws Exception {
        new ResumableSub_JobDone(null, httpjob1).resume(processBA, null);
    }

    public static String _mqtt_connected(boolean z) throws Exception {
        if (!z) {
            Common.ToastMessageShow(BA.ObjectToCharSequence("\u039f Broker \u03b4\u03b5\u03bd \u03b5\u03bd\u03b5\u03c1\u03b3\u03bf\u03c0\u03bf\u03b9\u03ae\u03b8\u03b7\u03ba\u03b5!"),
                    true);
        } else {
            // The subscription uses QoS 0 and is made before the connected flag is set.
            mqtt.Subscribe("shellies/#", 0);
            starter._mqttconnected = true;
            Common.ToastMessageShow(BA.ObjectToCharSequence("\u039f Broker \u03b5\u03bd\u03b5\u03c1\u03b3\u03bf\u03c0\u03bf\u03b9\u03ae\u03b8\u03b7\u03ba\u03b5!"),
                    true);
        }
        return "";
    }

    public static String _mqtt_messagearrived(String s, byte[] bs) throws Exception {
        // The payload must hold at least 33 bytes so the 12-byte slice starting at offset 21 stays
        // in range. Null or shorter payloads leave registrationId as it was.
        if (s.equals("shellies/announce") && bs != null && bs.length >= 21 + 12) {
            // The device id sits at a fixed position of the announce payload
            registrationId = Common.BytesToString(bs, 21, 12, "UTF-8");
        }
        // Only battery reports from the device whose id came from the last accepted announce are
        // forwarded.
        if (s.equals("shellies/shellybutton1-" + Common.SmartStringFormatter("", registrationId)
                + "/sensor/battery")) {
            String battery = Common.BytesToString(bs, 0, bs.length, "UTF-8");
            // The forwarded text is "Par", then the station id, then the device id, then Chr(5),
            // then the battery payload as UTF-8 text.
            _sendwbcommand2("CallServiceID",
                    "Par" + starter._stationid
                    + registrationId
                    + BA.ObjectToString(Common.Chr(5)) + battery);
        }
        return "";
    }

    public static String _mspeech(String s) throws Exception {
        // Each Chr(5)-separated piece is spoken in order, one _speech call per piece.
        String[] texts = Regex.Split(BA.ObjectToString(Common.Chr(5)), s);
        short last = (short) (texts.length - 1);
        for (int i = 0; i <= last; i = (short) (i + 1)) {
            _speech(texts[i]);
        }
        return "";
    }

    public static String _phoneevent_batterychanged(int i, int i1, boolean z, IntentWrapper wrapper) throws Exception {
        // The battery toast appears only while the "desmess" setting is false. The first argument
        // is shown as a percentage.
        if (!starter._db._toboolean(general._getsetting(processBA, "desmess"))) {
            Common.ToastMessageShow(BA.ObjectToCharSequence(general._gettranslation(processBA, "MN_103",
                    "K\u03b1\u03c4\u03ac\u03c3\u03c4\u03b1\u03c3\u03b7 M\u03c0\u03b1\u03c4\u03b1\u03c1\u03af\u03b1\u03c2")
                    + "  = " + BA.NumberToString(i) + "%"), false);
        }
        return "";
    }

    public static String _phoneevent_connectivitychanged(String s, String s1, IntentWrapper wrapper) throws Exception {
        // When "desmess" is true, network toasts still appear if _shownetworkmessages is set.
        if (starter._db._toboolean(general._getsetting(processBA, "desmess"))) {
            if (!starter._shownetworkmessages) {
                return "";
            }
        }
        Common.ToastMessageShow(BA.ObjectToCharSequence("T\u03cd\u03c0\u03bf\u03c2 \u0394\u03b9\u03ba\u03c4\u03cd\u03bf\u03c5: "
                + s + ", \u039a\u03b1\u03c4\u03ac\u03c3\u03c4\u03b1\u03c3\u03b7 = " + s1), false);
        return "";
    }

    public static void _phoneevent_phonestatechanged(String s, String s1, IntentWrapper wrapper) throws Exception {
        new ResumableSub_phoneEvent_PhoneStateChanged(null, s, s1, wrapper).resume(processBA, null);
    }

    public static String _phoneevent_screenoff(IntentWrapper wrapper) throws Exception {
        // Printers are disconnected on screen off and reinitialized on screen on, but only while
        // _printersfollowscreen is true.
        if (!starter._printersfollowscreen) {
            return "";
        }
        Common.CallSubNew(processBA, printer, "Disconnect");
        return "";
    }

    public static String _phoneevent_screenon(IntentWrapper wrapper) throws Exception {
        if (!starter._printersfollowscreen) {
            return "";
        }
        _initializeprinters();
        return "";
    }

    public static void _printsub(String s) throws Exception {
        new ResumableSub_PrintSub(null, s).resume(processBA, null);
    }
}
