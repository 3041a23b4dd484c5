package poseidon.animamenu.mobile;
import android.app.Service;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.obejcts.TTS;
import anywheresoftware.b4a.objects.Timer;

public class communicate extends Service {
    public static short _status_done;
    public static int _currentstatus;
    public static boolean _callactive;
    public static TTS _tts;
    public static String _port = "";
    public static Timer _timer1mess;
    static communicate mostCurrent;
    public static BA processBA;
    public starter _starter = null;
    public general _generals = null;
    public gpsservice _gpsservices = null;

			public static String  _service_create() throws Exception{
mostCurrent._starter._pendingcall = "";
mostCurrent._starter._preparationrooms.Initialize();
if (mostCurrent._starter._database.isTrue(mostCurrent._generals._getlowermapvalue(processBA,"enablemess"))) { 
// Fires every 5000 ms while enabled.
_timer1mess.Initialize(processBA,"Timer1Mess",(long) (5000));
_timer1mess.setEnabled(true);
 }
mostCurrent._starter._ready = false;
mostCurrent._starter._tablestatus = mostCurrent._generals._getlowermapvalue(processBA,"eAnimaIDGPS");
if (mostCurrent._starter._database.isTrue(mostCurrent._generals._getlowermapvalue(processBA,"desvocal"))) { 
 }else {
// Speech is prepared only when desvocal is not true.
_tts.Initialize(processBA,"tts");
 };
 // Call handling is set up only while messages are not disabled
if (mostCurrent._starter._database.isTrue(mostCurrent._generals._getlowermapvalue(processBA,"desmess")) == false) { 
if (mostCurrent._starter._database.isTrue(mostCurrent._generals._getlowermapvalue(processBA,"enableauto")) == true) { 
if (mostCurrent._starter._permissions.Check("android.permission.ANSWER_PHONE_CALLS")) { 
_answercaller.Initialize(processBA,"AnswerCall");
 }else {
mostCurrent._generals._putmapvalue(processBA,"enableauto",BA.NumberToString(mostCurrent._starter._database.booleanToInt(false)));
Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._generals._getmappedvalue(processBA,"MN_73","Ελέγξτε τα δικαιώματα διαχείρισης τηλεφωνικών κλήσεων της εφαρμογής στις ρυθμίσεις του κινητού ή της εφαρμογής από τη διαμόρφωση!")),true);
 };
 };
if (mostCurrent._starter._database.isTrue(mostCurrent._generals._getlowermapvalue(processBA,"enablecallerid"))==false) { 
_eventsource.Initialize(processBA,"phoneEvent");
 }else {
// Caller ID needs all three permissions. If any is missing, _eventsource is left uninitialized
// here, not given the plain Initialize.
if (mostCurrent._starter._permissions.Check("android.permission.READ_PHONE_STATE") && mostCurrent._starter._permissions.Check("android.permission.READ_CALL_LOG") && mostCurrent._starter._permissions.Check("android.permission.ACCESS_COARSE_LOCATION")) { 
_eventsource.InitializeWithPhoneState(processBA,"phoneEvent",_phoneid);
 }else {
mostCurrent._generals._putmapvalue(processBA,"enablecallerid",BA.NumberToString(mostCurrent._starter._database.booleanToInt(false)));
Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._generals._getmappedvalue(processBA,"MN_73","Ελέγξτε τα δικαιώματα διαχείρισης τηλεφωνικών κλήσεων της εφαρμογής στις ρυθμίσεις του κινητού ή της εφαρμογής από τη διαμόρφωση!")),true);
 };
 };
 };
// _callactive ends true only when GPS is enabled, dcode is non-empty and fine location is granted;
// the GPS service is started only in that case.
if (mostCurrent._starter._database.isTrue(mostCurrent._generals._getlowermapvalue(processBA,"enableGPS"))) { 
if ((mostCurrent._generals._getlowermapvalue(processBA,"dcode")).equals("") == false) { 
if (mostCurrent._starter._permissions.Check("android.permission.ACCESS_FINE_LOCATION")) { 
_callactive = true;
Common.StartService(processBA,mostCurrent._gpsservices.getObject());
 }else {
_callactive = false;
// A missing permission switches the setting off in the stored map, so later runs skip the feature
// instead of repeating this toast.
mostCurrent._generals._putmapvalue(processBA,"enableGPS",BA.NumberToString(mostCurrent._starter._database.booleanToInt(false)));
Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._generals._getmappedvalue(processBA,"MN_73","Ελέγξτε τα δικαιώματα χρήσης τοποθεσίας της εφαρμογής στις ρυθμίσεις του κινητού ή της εφαρμογής από τη διαμόρφωση!")),true);
 };
 }else {
_callactive = false;
 };
 }else {
_callactive = false;
 };
mostCurrent._starter._initialized = false;
_initializeprinters();
// An empty port setting or "0" both fall back to 8080, so _port is never left empty after this
// block.
if ((mostCurrent._generals._getlowermapvalue(processBA,"port")).equals("") == false) { 
if ((mostCurrent._generals._getlowermapvalue(processBA,"port")).equals("0") == false) { 
_port = mostCurrent._generals._getlowermapvalue(processBA,"port");
 }else {
_port = BA.NumberToString(8080);
 };
 }else {
_port = BA.NumberToString(8080);
 };
mostCurrent._starter._clockenabled = mostCurrent._starter._database.isTrue(mostCurrent._generals._getlowermapvalue(processBA,"enblclk"));
mostCurrent._starter._zeroenabled = mostCurrent._starter._database.isTrue(mostCurrent._generals._getlowermapvalue(processBA,"enblzero"));
mostCurrent._starter._lastwaiter = mostCurrent._generals._getlowermapvalue(processBA,"GoogleKey");
if (mostCurrent._starter._database.isTrue(mostCurrent._generals._getlowermapvalue(processBA,"enbroker"))) { 
_mybroker.Initialize("MyBroker",1883);
_mybroker.setDebugLog(false);
_mybroker.Start();
String ip = mostCurrent._generals._getwifiip(processBA);
// The client connects to the local broker started above, on the same port 1883, through the Wi-Fi
// address. With no Wi-Fi address the broker runs but no client is created.
if ((ip).equals("") == false) { 
 // client id: random number followed by the current time
_mqttclient.Initialize(processBA,"mqtt",("tcp://"+Common.SmartStringFormatter("",(Object)(ip))+":"+Common.SmartStringFormatter("",(Object)(1883))),BA.NumberToString(Common.Rnd(1,999999999))+BA.NumberToString(DateTime.getNow()));
_mqttclient.Connect();
 };
 };
// Set last, so the status reads done only after every setup step above has run.
_currentstatus = _status_done;
return "";
}
}
