/*
 * Runs the background service that carries the app's traffic with its order server. Commands go
 * out as HTTP jobs from _sendwbcommand, _sendwbcommand2, _senduploadcommand and _sendcoorgps, and
 * each finished job comes back to _jobdone, whose resumable dispatches on the job name to screens,
 * toasts, the local database or the printer. The static currentStatus is shared by these paths:
 * the first three senders drop a call while it is _status_working and set it before sending,
 * _sendcoorgps only checks it, JobDone resets it on every reply, and the XML load holds it at
 * working while the local tables are replaced. _service_create reads the settings map to start the
 * message timer, speech, call handling, GPS, printer setup, the server port and an optional
 * on-device MQTT broker, and _service_start connects SIP. Receipts that need extra data wait on
 * GetEafdss, which retries a single request job for up to 20 seconds.
 */
package poseidon.animamenu.mobile;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.GPS;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.obejcts.TTS;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.SIP;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.phone.PhoneEvents;
import anywheresoftware.b4j.objects.MqttAsyncClientWrapper;
import anywheresoftware.b4j.objects.MqttBroker;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.keywords.DateTime;
import java.util.Arrays;
import android.os.IBinder;

import b4a.example.dateutils;
import uk.co.martinpearman.b4a.xom.XOMBuilder;
import uk.co.martinpearman.b4a.xom.XOMDocument;
import uk.co.martinpearman.b4a.xom.XOMElement;
import uk.co.martinpearman.b4a.xom.XOMElements;

import com.rootsoft.answercall.AnswerCall;

import java.lang.reflect.Method;

/**
 * Almost all state is static so that handlers raised by event name, such as _jobdone or
 * _a1_callringing, can reach it without an instance. Code such as mostCurrent._starter._database
 * reads static members through module fields that are declared null below; Java resolves a static
 * member by the declared type, so only mostCurrent itself must be non-null, and those paths need
 * the service to exist between onCreate and onDestroy.
 */
public class communicate extends Service {
	/**
	 * Receives broadcasts aimed at this service and turns each one into a start request for it.
	 * The incoming intent travels as the b4a_internal_intent extra, which is the intent
	 * handleStart later hands to ServiceHelper.StarterHelper.handleStartIntent.
	 */
	public static class communicate_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (communicate) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, communicate.class);
			// A null broadcast intent is not wrapped, so the service is started with no extra at
			// all rather than with an empty one.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, false, BA.class);
		}

	}
     
/**
 * Plain record of width, height and raw bytes. Initialize must be called before use, because it is
 * what sets IsInitialized and replaces the default null Data with an empty array.
 */
public static class _animage{
public boolean IsInitialized;
public int Width;
public int Height;
public byte[] Data;
public void Initialize() {
IsInitialized = true;
Width = 0;
Height = 0;
Data = new byte[0];
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
    /**
     * One-shot latch for SIP ringing: _process_globals and _a1_callended set it true, and
     * _a1_callringing clears it on the first ring it handles, so repeated ringing events are
     * ignored until the call ends.
     */
    public static boolean _call_enter;
    /**
     * The two status codes get their values (working 1, done 2) in _process_globals rather than
     * here, so they read 0 until that has run.
     */
    public static short _status_done;
    public static short _status_working;
    /**
     * Digits taken from the SIP peer URI by _a1_callringing; only numbers of 10 or more characters
     * are reported to the server.
     */
    public static String _callernumber = "";
    public static TTS _tts;
    public static SIP _sip;
    /**
     * Replaced by the ringing call in _a1_callringing; _a1_callestablished, _answercallsip,
     * _hangcallsip and the speaker methods all act on whichever call was stored last.
     */
    public static SIP.SipAudioCallWrapper _sipcall;
    public static NotificationWrapper _notification;
    public static PhoneEvents _phoneevents;
    /**
     * Connects to the broker started on this device in _service_create; once _mqtt_connected has
     * subscribed, its messages arrive in _mqtt_messagearrived.
     */
    public static MqttAsyncClientWrapper _mqttclient;
    /**
     * Only initialized in _service_create when enableauto is on and answer permission is granted;
     * the phone-state resumable uses it whenever enableauto is true.
     */
    public static AnswerCall _phonecontrol;
    public static MqttBroker _mqttbroker;
    public static Phone.PhoneId _phoneid;
    public static GPS _gps;
    public static String _lastcallerid = "";
    public static String _statustext = "";
	public static boolean _printing;
	/**
	 * One printer object shared by every print path; _initializeprinters creates it or switches
	 * its connection type, and each print checks IsInitialized and _isready before sending.
	 */
	public static tgprint _printer;
	public static String _configvalue = "";
	public static String _printtext = "";
	public static String _mqtttopic = "";
	public static long _lastgpstime;
    /**
     * Set to _status_working while a request is in flight or the tables are being replaced, and to
     * _status_done when the reply is handled or the whole document has loaded.
     */
    public static int currentStatus;
    /**
     * Filled from the announce message in _mqtt_messagearrived and used to build the battery topic
     * compared there; until an announce arrives it is empty, so only a topic with nothing between
     * the hyphen and the next slash would match.
     */
    public static String registrationId = "";
    /**
     * True only after _service_create found GPS enabled, a non-empty dcode and fine-location
     * permission; every other path through that method leaves it false.
     */
    public static boolean _gpstrackactive;
    /**
     * Port used in local server URLs; _service_create takes it from the port setting, falling back
     * to 8080 when the setting is empty or "0".
     */
    public static String _port = "";
    /**
     * Ticks every 5 seconds into _timer1mess_tick when enablemess is on, polling the server for
     * messages for the current waiter.
     */
    public static Timer _timer1mess;
	/**
	 * Inserted between two Chr(20) characters into printed receipts whenever no _eafdss text is
	 * available or the ensimlian setting is off.
	 */
	public static String _laststatustext = "";
    /**
     * Re-initialized as a 5-second Timer4 each time a RefreshSalaDayStatus reply arrives; each
     * tick in _timer4_tick asks the server for pending remote prints.
     */
    static public Timer pollTimer;
    /**
     * File name inside the app folder that _loadxml writes the downloaded XML to;
     * _xombuilder1_builddone deletes that file after a complete load.
     */
    public static String _xmlfilename = "";
    public static String _lastlat = "";
    public static String _lastlon = "";
    /**
     * Set in onCreate and cleared in onDestroy; static handlers dereference it on the way to the
     * module references, so they can only run while the service exists.
     */
    static communicate mostCurrent;
    /**
     * The BA for the communicate service
     */
    public static BA processBA;
    /**
     * Owned by this instance; _changenotify uses it to put the service in the foreground with the
     * current notification.
     */
    private ServiceHelper _service;
    /**
     * Module references used only as a path to those modules' static members, as described on the
     * class.
     */
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public starter _starter = null;
    public general _general = null;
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
    public gpsservice _gpsservice = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Returns the class rather than an instance; it is the target passed to CallSubDelayed,
     * CallSubNew2 and each httpjob, so their events come back to the static handlers here.
     */
    public static Class<?> getObject() {
        return communicate.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so that service_create and any handler raised below already see
        // this instance.
        mostCurrent = this;
        // processBA is created only on the first creation in the process; a later re-creation
        // reuses it and skips global initialization, sub loading and ServiceHelper.init.
        if (communicate.processBA == null) {
            if (BA.isShellModeRuntimeCheck(communicate.processBA = new BA(this, null, null, "poseidon.animamenu.mobile",
                    "poseidon.animamenu.mobile.communicate"))) {
                communicate.processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Runs the application's process globals through main by reflection; any failure
                // is rethrown unchecked, so the service cannot finish creating past a failed
                // global initialization.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                        .invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Builds the name-to-method table that handleStart looks up and that raiseEvent uses
            // to find subs such as service_create and service_start.
            communicate.processBA.loadHtSubs(getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        // Linking the BA to this instance lets library helpers reach the running service object;
        // onDestroy clears it again.
        communicate.processBA.service = this;
        if (BA.isShellModeRuntimeCheck(communicate.processBA)) {
            BA processBA = communicate.processBA;
            processBA.raiseEvent2(null, true, "CREATE", true, "poseidon.animamenu.mobile.communicate", processBA,
                    _service, Common.Density);
        }
        // When the starter service is not ready this returns false and service_create is not
        // raised here; the waiting runnable in onStartCommand raises it instead, just before the
        // first start is handled.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(communicate.processBA, false)) {
            communicate.processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (communicate) Create ***");
            communicate.processBA.raiseEvent(null, "service_create");
        }
        communicate.processBA.runHook("oncreate", this, null);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // Older start entry point, forwarded so both paths share one start handling; the flags and
        // id passed on are fixed zeros.
        onStartCommand(intent, 0, 0);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // When the starter is ready the helper runs handleStart with this intent; a false result
        // means the start must wait for the starter.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            @Override
            public void run() {
                communicate.this.handleStart(intent);
            }
        })) {
            // Starter service not ready yet: create and start once the layout is available
            ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
                @Override
                public void run() {
                    // The deferred path both creates and starts, in that order, so service_create
                    // has run before service_start sees the intent.
                    communicate.processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (communicate) Create **");
                    communicate.processBA.raiseEvent(null, "service_create");
                    communicate.this.handleStart(intent);
                    // Removes this waiting entry once creation and start have both run.
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[]{intent, flags, startId});
        // START_NOT_STICKY: if the system kills the process, the service is not recreated until
        // something starts it again.
        return android.app.Service.START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
    }

    private void handleStart(Intent intent) {
        BA.LogInfo("** Service (communicate) Start **");
        // service_start is optional; when loadHtSubs found no such sub, nothing is raised for the
        // start.
        Method method = processBA.htSubs.get("service_start");
        if (method != null) {
            // The sub receives the wrapped starting intent only when it declares a parameter, as
            // _service_start does; a parameterless sub is raised bare.
            if (method.getParameterTypes().length > 0) {
                IntentWrapper wrapper = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", wrapper);
            } else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (communicate) Destroy **");
        // service_destroy is raised while processBA.service and mostCurrent are still set, so it
        // can still reach the modules through mostCurrent.
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
        // After this, static handlers that dereference mostCurrent cannot run until the next
        // onCreate sets it again.
        mostCurrent = null;
        processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service cannot be bound; it is used only through start
		// requests.
		return null;
	}

    public static String _a1_callended() throws Exception {
        // Re-arms the ringing latch so the next incoming SIP call is handled by _a1_callringing.
        _call_enter = true;
        // The SIP screen is told to finish only when SIP calls are shown on it at all, which is
        // the same enblSipCalls setting that _a1_callringing uses to open it.
        if (starter._database._istrue(general._getlowermapvalue(processBA, "enblSipCalls"))) {
            Common.CallSubDelayed(processBA, actsip.getObject(), "Finish");
        }
        return "";
    }

    public static String _a1_callestablished() throws Exception {
        // Audio is started only while the call is in progress (established), so an establish
        // event for a call that has already ended starts nothing.
        if (!_sipcall.getIsInCall()) {
            return "";
        }
        _sipcall.StartAudio();
        // Audio starts on the earpiece; _speakeronsip can switch it to the speaker later while the
        // call lasts.
        _sipcall.setSpeakerMode(false);
        return "";
    }

    public static String _a1_callringing(SIP.SipAudioCallWrapper _call) throws Exception {
        // Only the first ringing event since the last call end passes. The latch is cleared even
        // when the number below is rejected, so a short number blocks further rings until
        // _a1_callended.
        if (!_call_enter) {
            return "";
        }
        _call_enter = false;
        // Extract the number between "sip:" and "@" of the peer URI
        _callernumber = _call.getPeerUri();
        // indexOf("p:") finds the colon of the "sip:" scheme and +2 skips past it, then the text
        // up to "@" is kept. Example: peer URI sip:1234567890@host yields 1234567890.
        _callernumber = _callernumber.substring(_callernumber.indexOf("p:") + 2, _callernumber.indexOf("@"));
        // A result under 10 characters, such as an extension 201, is dropped: nothing is sent and
        // _sipcall keeps the previous call.
        if (_callernumber.length() < 10) {
            return "";
        }
        // The number is sent before _sipcall is replaced; the server's answer is handled by the
        // Sendcallid branch of JobDone, which toasts and logs it.
        _sendwbcommand2("Sendcallid", "Par" + starter._paramseparator + _callernumber.trim());
        _sipcall = _call;
        // With SIP calls enabled the call screen opens; otherwise only a toast with the number
        // appears and nothing answers the call here.
        if (starter._database._istrue(general._getlowermapvalue(processBA, "enblSipCalls"))) {
            Common.StartActivity(processBA, actsip.getObject());
        } else {
            Common.ToastMessageShow(BA.ObjectToCharSequence("Κλήση από : " + _callernumber), true);
        }
        return "";
    }

    public static String _a1_registrationdone(long _when) throws Exception {
        Common.ToastMessageShow(BA.ObjectToCharSequence("Επιτυχής σύνδεση με τον Sip server!"), false);
        return "";
    }

    public static String _a1_registrationfailed(int _errorCode, String _errorMessage) throws Exception {
        Common.ToastMessageShow(BA.ObjectToCharSequence("Ανεπιτυχής σύνδεση με τον Sip server!"), false);
        return "";
    }

	public static String _a1_calling() throws Exception {
		return "";
	}

	public static String _a1_registering() throws Exception {
		return "";
	}

    public static String _answercallsip() throws Exception {
        try {
            // Passes 30 as the answer timeout; a call that can no longer be answered throws, and
            // the catch reports it and closes the SIP screen.
            _sipcall.AnswerCall(30);
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.ToastMessageShow(BA.ObjectToCharSequence("Ο αριθμός δεν καλείται πλέον!"), false);
            Common.CallSubDelayed(processBA, actsip.getObject(), "Finish");
        }
        return "";
    }

    public static String _changenotify(Object _statusdisplay) throws Exception {
        // The notification is rebuilt from scratch on every call with low importance and no
        // vibration, sound or light, so frequent status updates stay silent.
        _notification.Initialize2(android.app.NotificationManager.IMPORTANCE_LOW);
        _notification.setIcon("icon");
        _notification.setVibrate(false);
        _notification.setSound(false);
        _notification.setLight(false);
        _notification.SetInfoNew(processBA, BA.ObjectToCharSequence(starter._apptitle),
                BA.ObjectToCharSequence(general._localize(processBA, "MN_72",
                        "Εφαρμογή ασύρματης παραγγελιοληψίας")),
                _statusdisplay);
        // Foreground id 1 is reused each time, so the shown notification is replaced rather than
        // stacked; this needs mostCurrent to be set.
        mostCurrent._service.StartForeground(1, (Notification) _notification.getObject());
        return "";
    }

	public static void _complete(String _result) throws Exception {
	}

    public static String _connectsip() throws Exception {
        // Username, host and password must all be non-empty; if any is missing, control falls to
        // the toast at the end telling the user the SIP settings are not saved.
        if (!general._getlowermapvalue(processBA, "Sip_Username").equals("")) {
            if (!general._getlowermapvalue(processBA, "Sip_Host").equals("")) {
                if (!general._getlowermapvalue(processBA, "Sip_Password").equals("")) {
                    String username = general._getlowermapvalue(processBA, "Sip_Username");
                    String host = general._getlowermapvalue(processBA, "Sip_Host");
                    // Event prefix "a1" ties this SIP object to the _a1_* handlers above.
                    _sip.Initialize("a1", username, host, general._getlowermapvalue(processBA, "Sip_Password"), processBA);
                    if (!general._getlowermapvalue(processBA, "Sip_Port").equals("")) {
                        // The port goes through Double first, so "5060" and "5060.0" both give
                        // 5060; an empty setting leaves the library's port as it is.
                        _sip.setPort((int) Double.parseDouble(general._getlowermapvalue(processBA, "Sip_Port")));
                    }
                    if (!general._getlowermapvalue(processBA, "Sip_Proxy").equals("")) {
                        _sip.setOutboundProxy(general._getlowermapvalue(processBA, "Sip_Proxy"));
                    }
                    // Keep-alive and automatic registration are set before Register so they
                    // already apply to the first registration.
                    _sip.setSendKeepAlive(true);
                    _sip.setAutoRegistration(true);
                    try {
                        _sip.Register(processBA);
                    } catch (Exception e) {
                        // Registration failed: disable SIP for this device
                        processBA.setLastException(e);
                        // The exception text is logged before the setting is turned off, so the
                        // cause stays in the log.
                        Common.LogImpl("440960018", BA.ObjectToString(Common.LastException(processBA)), 0);
                        // Stores false under enblsip, the setting _service_start checks before it
                        // calls this method again.
                        general._putmapvalue(processBA, "enblsip", BA.ObjectToString(false));
                        Common.ToastMessageShow(BA.ObjectToCharSequence("To SIP \u03b4\u03b5\u03bd \u03c5\u03c0\u03bf\u03c3\u03c4\u03b7\u03c1\u03af\u03b6\u03b5\u03c4\u03b1\u03b9 \u03c3\u03c4\u03b7\u03bd \u03c3\u03c5\u03b3\u03ba\u03b5\u03ba\u03c1\u03b9\u03bc\u03ad\u03bd\u03b7 \u03c3\u03c5\u03c3\u03ba\u03b5\u03c5\u03ae"),
                                false);
                        return "";
                    }
                    // This toast follows Register returning, before any _a1_registrationdone or
                    // _a1_registrationfailed event, so it reports that registration was requested
                    // rather than confirmed.
                    Common.ToastMessageShow(BA.ObjectToCharSequence("\u03a3\u03cd\u03bd\u03b4\u03b5\u03c3\u03b7 \u03bc\u03ad\u03c3\u03c9 Sip \u03c3\u03c4\u03bf\u03bd Host "
                            + general._getlowermapvalue(processBA, "Sip_Host")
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
    public static String _addcodevalues(String _data) throws Exception {
        // Example: "A+2.5" Chr(15) "B+3" puts A=2.5 and B=3. Unlike _loaditemvalues this map is
        // not cleared first, so values accumulate across calls.
        String[] entries = Regex.Split(BA.ObjectToString(Common.Chr(15)), _data);
        for (int i = 0; i < entries.length; i++) {
            // The plus sign is escaped because Regex.Split takes a pattern. An entry without a
            // plus gives one part and is skipped; an entry such as "A+1+2" keeps only 1 as its
            // value.
            String[] parts = Regex.Split("\\+", entries[i]);
            if (parts.length < 2) {
                continue;
            }
            String key = parts[0];
            double value = starter._database._parsenumber(parts[1]);
            // The first value for a key wins, both within one call and against values stored by
            // earlier calls.
            if (!starter._codevalues.ContainsKey(key)) {
                starter._codevalues.Put(key, value);
            }
        }
        return "";
    }

    /** Rebuilds the second value map from entries of the form key Chr(14) value, separated by Chr(15). */
    public static String _loaditemvalues(String _data) throws Exception {
        // The map is reset before the empty check, so empty data leaves it empty instead of
        // keeping old values.
        starter._itemvalues.Initialize();
        if (_data.equals("")) {
            return "";
        }
        String[] entries = Regex.Split(BA.ObjectToString(Common.Chr(15)), _data);
        for (int i = 0; i < entries.length; i++) {
            // Key and value are split on Chr(14) here, not on a plus as in _addcodevalues.
            // Example: "X" Chr(14) "4" gives X=4.
            String[] parts = Regex.Split(BA.ObjectToString(Common.Chr(14)), entries[i]);
            if (parts.length < 2) {
                continue;
            }
            String key = parts[0];
            double value = starter._database._parsenumber(parts[1]);
            // Duplicate keys inside one call keep their first value, since the map starts empty.
            if (!starter._itemvalues.ContainsKey(key)) {
                starter._itemvalues.Put(key, value);
            }
        }
        return "";
    }

    public static Common.ResumableSubWrapper _geteafdss(long _id) throws Exception {
        // resume runs the resumable straight away until its first wait; the wrapper returned lets
        // the caller Wait For its complete event, whose value is the reply text.
        ResumableSub_GetEafdss eafdss = new ResumableSub_GetEafdss(null, _id);
        eafdss.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), eafdss);
    }

    public static Common.ResumableSubWrapper _geteafdssjob(long _id) throws Exception {
        // Same pattern for a single request; GetEafdss waits on this with Wait For complete on
        // each attempt.
        ResumableSub_GetEafdssJob job = new ResumableSub_GetEafdssJob(null, _id);
        job.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), job);
    }

    /**
     * _sipcall must already hold a call.
     */
    public static String _hangcallsip() throws Exception {
        _sipcall.EndCall();
        return "";
    }

    public static void _initializeprinters() throws Exception {
        // Starts the resumable without waiting for it; the printer is chosen about a second later,
        // so the caller continues immediately.
        new ResumableSub_InitializePrinters(null).resume(processBA, null);
    }

/**
 * States: 0 sleeps one second, 1 checks whether printing is wanted at all, 4 picks Bluetooth
 * (states 6 to 12) or cloud (14 to 20), and 22 ends. If neither printer branch matches, the
 * printer is left as it was.
 */
public static class ResumableSub_InitializePrinters extends BA.ResumableSub {
public ResumableSub_InitializePrinters(poseidon.animamenu.mobile.communicate parent) {
this.parent = parent;
}
poseidon.animamenu.mobile.communicate parent;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// wait a second before choosing the printer connection
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (1000));
// Sleep resumes into state 23, which only moves on to state 1.
this.state = 23;
return;

case 1:
this.state = 22;
// printing is only set up when local printing is enabled, or the print server is enabled and connected
if ((mostCurrent._starter._database._istrue(mostCurrent._general._getlowermapvalue(processBA,"printlocal"))) || (mostCurrent._starter._database._istrue(mostCurrent._general._getlowermapvalue(processBA,"enableprintserver")) && mostCurrent._general._getlowermapvalue(processBA,"eAnimaID").equals("") == false && mostCurrent._general._getlowermapvalue(processBA,"Connected").equals("1"))) { 
this.state = 3;
;}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 21;
// Bluetooth when DefaultPrinter is empty or "bt" and a ChPrinter is set; cloud only when
// DefaultPrinter is "cloud" and the portal id is set and Connected is "1". Example: DefaultPrinter
// "" with ChPrinter set leads through states 6 and 7 to a Bluetooth printer.
if ((mostCurrent._general._getlowermapvalue(processBA,"DefaultPrinter").equals("") || mostCurrent._general._getlowermapvalue(processBA,"DefaultPrinter").equals("bt")) && mostCurrent._general._getlowermapvalue(processBA,"ChPrinter").equals("") == false) { 
this.state = 6;
}else if(mostCurrent._general._getlowermapvalue(processBA,"DefaultPrinter").equals("cloud") && mostCurrent._general._getlowermapvalue(processBA,"eAnimaID").equals("") == false && mostCurrent._general._getlowermapvalue(processBA,"Connected").equals("1")) { 
this.state = 14;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
// An existing printer only changes its connection type; otherwise a new one is initialized with
// it. Both reach state 12 and then the end.
if (_printer.IsInitialized()) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
_printer._setconnectiontype("bt");
if (true) break;

case 11:
this.state = 12;
_printer._initialize(processBA,"bt");
if (true) break;

case 12:
this.state = 21;
if (true) break;

case 14:
this.state = 15;
if (true) break;

case 15:
this.state = 20;
// Same reuse rule for the cloud connection: switch type when the printer exists, initialize it
// otherwise.
if (_printer.IsInitialized()) { 
this.state = 17;
}else {
this.state = 19;
}if (true) break;

case 17:
this.state = 20;
_printer._setconnectiontype("cloud");
if (true) break;

case 19:
this.state = 20;
_printer._initialize(processBA,"cloud");
if (true) break;

case 20:
this.state = 21;
if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
this.state = -1;
if (true) break;

case 23:
this.state = 1;
if (true) break;
}
}
}
}

/**
 * Retries GetEafdssJob until a non-blank reply arrives or 20 seconds pass, keeping at least one
 * second between request starts, and returns the last reply through its complete event.
 */
public static class ResumableSub_GetEafdss extends BA.ResumableSub {
public ResumableSub_GetEafdss(poseidon.animamenu.mobile.communicate parent,long _id) {
this.parent = parent;
this._id = _id;
}
poseidon.animamenu.mobile.communicate parent;
long _id;

long _inittime = 0L;
long _timeoutinmilliseconds = 0L;
long _jobinittime = 0L;
long _jobtimepassed = 0L;
long _intervalbetweenjobs = 0L;
String _response = "";

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_inittime = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// Budget of 20000 ms for the whole retry loop, measured from _inittime.
_timeoutinmilliseconds = (long) (20*1000);
_jobinittime = 0L;_jobtimepassed = 0L;
// Minimum time between the starts of two requests: 1000 ms.
_intervalbetweenjobs = (long) (1*1000);
_response = "";
if (true) break;

case 1:
// keep asking until a response arrives or the timeout has passed
this.state = 12;
// Checked before each attempt, so an attempt that starts just before the 20 s mark still runs to
// completion; the total can exceed 20 s by one request.
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_inittime<=_timeoutinmilliseconds) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Start time of this attempt, used below to pad fast attempts out to one second.
_jobinittime = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// The progress message is toasted again on every attempt.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent._starter._progressmessage),anywheresoftware.b4a.keywords.Common.False);
// Wait For complete suspends here until GetEafdssJob returns its text; state 13 stores it in
// _response.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,poseidon.animamenu.mobile.communicate.getObject(),"GetEafdssJob",_id));
this.state = 13;
return;
case 13:
this.state = 4;
_response = (String) result[0];
if (true) break;

case 4:
this.state = 7;
// A reply made only of Chr(15) separators and spaces counts as empty and is retried; anything else
// ends the loop through state 6.
if (_response.replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (15))),"").trim().equals("") == false) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
this.state = 12;
if (true) break;

case 7:
this.state = 8;
// Example: an attempt that took 300 ms sleeps the remaining 700 ms; one that took 1200 ms retries
// at once.
_jobtimepassed = anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_jobinittime;
if (true) break;

case 8:
this.state = 11;
if (_jobtimepassed<_intervalbetweenjobs) { 
this.state = 10;
}if (true) break;

case 10:
// keep at least the interval between two requests
this.state = 11;
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (_intervalbetweenjobs-_jobtimepassed));
this.state = 14;
return;
case 14:
this.state = 11;
if (true) break;

case 11:
this.state = 1;
if (true) break;

case 12:
this.state = -1;
// Returns the last reply, which after a timeout is blank or separator-only; the callers test it
// the same way before using it.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_response);
return;
}
}
}
}

/**
 * Posts one GetEafdss request for the given id and returns the reply text, or an empty string when
 * the job failed.
 */
public static class ResumableSub_GetEafdssJob extends BA.ResumableSub {
public ResumableSub_GetEafdssJob(poseidon.animamenu.mobile.communicate parent,long _id) {
this.parent = parent;
this._id = _id;
}
poseidon.animamenu.mobile.communicate parent;
long _id;

httpjob _j = null;
String _res = "";

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_j = new httpjob();
_res = "";
// The job has an empty name and this module as its event target.
_j._initialize(processBA,"",poseidon.animamenu.mobile.communicate.getObject());
// The id goes in the POST body as Par=<id>, and the portal id from the eAnimaID setting goes in
// the query string. Example: id 42 posts Par=42.
_j._poststring(mostCurrent._starter._serverurl+"/api/m/?GetEafdss=&id="+mostCurrent._general._getlowermapvalue(processBA,"eAnimaID"),"Par="+BA.NumberToString(_id));
_j._getrequest().SetContentType("application/x-www-form-urlencoded; charset=utf-8");
_j._getrequest().SetHeader("User-Agent","anima.net");
// Waits for this job's jobdone event; state 5 takes the finished job from the result.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 5;
return;
case 5:
this.state = 1;
_j = (httpjob) result[0];
if (true) break;

case 1:
this.state = 4;
// A failed job leaves _res empty, which GetEafdss treats as no answer and retries.
if (_j._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_res = _j._getstring();
if (true) break;

case 4:
this.state = -1;
// The job is released on both outcomes before the text is returned.
_j._release();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_res);
return;
}
}
}
}

    /**
     * Entry point for finished jobs sent with this module as target; it starts the resumable at
     * once, and any Wait For inside it resumes later.
     */
    public static void _jobdone(httpjob httpjob1) throws Exception {
        new ResumableSub_JobDone(null, httpjob1).resume(processBA, null);
    }

    /**
     * Handles a finished HTTP job: reads its answer and acts on it by the job's name.
     */
public static class ResumableSub_JobDone extends BA.ResumableSub {
public ResumableSub_JobDone(poseidon.animamenu.mobile.communicate parent,poseidon.animamenu.mobile.httpjob _job) {
this.parent = parent;
this._job = _job;
}
poseidon.animamenu.mobile.communicate parent;
poseidon.animamenu.mobile.httpjob _job;
String _ret = "";
String _errstr = "";
String[] _ar = null;
String _mess = "";
String _cnt = "";
String _cnt1 = "";
int _orderid = 0;
String _eafdss = "";
String _qr = "";
String _response = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (this.state) {
            case -1:
return;

case 0:
this.state = 1;
_ret = "";
_errstr = "";
// Fields start empty so that every branch can test them with length or equals without null checks.
Arrays.fill(_ar = new String[0], "");
_mess = "";
_cnt = "";
_cnt1 = "";
_orderid = 0;
_eafdss = "";
_qr = "";
if (true) break;

case 1:
this.state = 12;
// The error text is picked before knowing whether the job failed, by server kind: local server,
// remote-only portal or cloud portal. It is shown only on the failure path.
if (!communicate.mostCurrent._starter._iscloud) {
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
if (!communicate.mostCurrent._starter._remoteonly) {
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_errstr = communicate.mostCurrent._general._localize(communicate.processBA,"MN_74","Δεν πραγματοποιήθηκε η σύνδεση με τον Anima - Menu Server!");
if (true) break;

case 8:
this.state = 9;
_errstr = communicate.mostCurrent._general._localize(communicate.processBA,"MN_74","Δεν πραγματοποιήθηκε η σύνδεση με τον eAnimaMenu Portal!");
if (true) break;

case 9:
this.state = 12;
if (true) break;

case 11:
this.state = 12;
_errstr = communicate.mostCurrent._general._localize(communicate.processBA,"MN_74","Δεν πραγματοποιήθηκε η σύνδεση με τον eAnima Portal!");
if (true) break;

case 12:
this.state = 13;
// Marked done on every reply, success or failure, before any branch can return early, so the
// senders accept the next command even if handling stops below.
communicate.currentStatus = communicate._status_done;
if (true) break;

case 13:
this.state = 18;
// For UploadCommand the failure text is replaced by one saying the orders did not reach the
// portal.
if (_job._jobname.equals("UploadCommand")) {
this.state = 15;
}if (true) break;

case 15:
this.state = 18;
_errstr = communicate.mostCurrent._general._localize(communicate.processBA,"MN_75","Δεν καταχωρήθηκαν οι παραγγελίες στο ePortal!");
if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = 500;
// Success goes through the reply-handling branches; failure goes to the error path that hides
// progress and reports _errstr.
if (_job._success) {
this.state = 21;
}else {
this.state = 485;
}if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
this.state = 33;
if (!communicate.mostCurrent._starter._iscloud) {
this.state = 24;
}else {
this.state = 32;
}if (true) break;

case 24:
this.state = 25;
if (true) break;

case 25:
this.state = 30;
// Local server replies are decoded as ISO-8859-7, except a cashier's jobs other than GetData,
// which are UTF-8; cloud replies are always UTF-8.
if (communicate.mostCurrent._starter._iscashier && !_job._jobname.equals("GetData")) {
this.state = 27;
}else {
this.state = 29;
}if (true) break;

case 27:
this.state = 30;
_ret = _job._getstring2("utf-8");
if (true) break;

case 29:
this.state = 30;
_ret = _job._getstring2("iso-8859-7");
if (true) break;

case 30:
this.state = 33;
if (true) break;

case 32:
this.state = 33;
_ret = _job._getstring2("utf-8");
if (true) break;

case 33:
this.state = 34;
// Removes this fixed marker pair wherever it appears, before any branch compares the reply.
_ret = _ret.replace("<!-- imageBg --><!-- slider -->","");
if (true) break;

case 34:
this.state = 39;
// GetDatam and GetData keep the progress dialog up because loading goes on in
// _xombuilder1_builddone, which hides it.
if (_job._jobname.equals("GetDatam") == false && _job._jobname.equals("GetData") == false) {
this.state = 36;
}if (true) break;

case 36:
this.state = 39;
Common.ProgressDialogHide();
if (true) break;

case 39:
this.state = 40;
if (true) break;

case 40:
this.state = 45;
// A reply equal to the export file name is treated as an empty reply by every branch below.
if (_ret.equals(communicate.mostCurrent._starter._exportfilename)) {
this.state = 42;
}if (true) break;

case 42:
this.state = 45;
_ret = "";
if (true) break;

case 45:
this.state = 46;
if (true) break;

case 46:
this.state = 483;
// switchObjectToInt gives the index of the job name in this list, and several indexes share one
// handler. Example: "Pay" is index 5 and goes with Refresh, Close and totalapod to state 58. A
// name not in the list, such as SendCoords3, takes the default branch.
switch (BA.switchObjectToInt(_job._jobname,"GetDatam","GetData","RefreshSalaDayStatus","CheckNewTable","Refresh","Pay","Close","totalapod","GetPliromi2","Sendparag","SendMParag","UploadCommand","GetService","GetRemotePrint","SendPaso","CheckPayRoom","OpenXaplostra","ShowXaplostres","RefreshXaplostres","CloseXaplostra","DoPayRoom","exoflisi2","merexofl","cancelids","delete2","movetable2","exoflisitakeaway","exoflisi3","GetProductDet","SendDelivery","GetMessage","SetCatalog","Sendcallid","ExecEasyOrder","CheckEasyOrders","CheckMerides","CheckCallID","CheckCallID2","AddNewPel","GetEkkremeis","GetEkkremeis2","ShowDelParag","SendMsg","ExecParag","ExecParagAll","CheckForServ","CheckForServP","TakeDelivery2","SuspendDelivery","RSuspendDelivery","ExoflisiDelivery","CheckEpana","SendYpov","ShowTamServ","GetKratisis","Kratisis_Refresh","GetAllKratisis")) {
case 0:
case 1:
this.state = 48;
break;
case 2:
this.state = 54;
break;
case 3:
this.state = 56;
break;
case 4:
case 5:
case 6:
case 7:
this.state = 58;
break;
case 8:
this.state = 73;
break;
case 9:
case 10:
case 11:
this.state = 81;
break;
case 12:
this.state = 89;
break;
case 13:
this.state = 97;
break;
case 14:
this.state = 103;
break;
case 15:
this.state = 109;
break;
case 16:
this.state = 121;
break;
case 17:
case 18:
case 19:
this.state = 137;
break;
case 20:
this.state = 149;
break;
case 21:
case 22:
case 23:
case 24:
case 25:
case 26:
case 27:
this.state = 158;
break;
case 28:
this.state = 248;
break;
case 29:
this.state = 254;
break;
case 30:
this.state = 265;
break;
case 31:
this.state = 276;
break;
case 32:
this.state = 284;
break;
case 33:
this.state = 296;
break;
case 34:
this.state = 302;
break;
case 35:
this.state = 310;
break;
case 36:
case 37:
case 38:
this.state = 312;
break;
case 39:
case 40:
this.state = 339;
break;
case 41:
this.state = 349;
break;
case 42:
this.state = 358;
break;
case 43:
this.state = 364;
break;
case 44:
this.state = 391;
break;
case 45:
case 46:
this.state = 401;
break;
case 47:
this.state = 412;
break;
case 48:
case 49:
case 50:
this.state = 418;
break;
case 51:
this.state = 434;
break;
case 52:
this.state = 442;
break;
case 53:
this.state = 458;
break;
case 54:
case 55:
this.state = 464;
break;
case 56:
this.state = 476;
break;
default:
// Unknown job names do nothing beyond the common release at the end.
this.state = 482;
break;
}
if (true) break;

case 48:
// GetDatam, GetData
this.state = 49;
if (true) break;

case 49:
this.state = 52;
// "-4" from GetDatam means this account cannot be used from another device; the job is released
// here and the handler returns without reaching the common release.
if (_job._jobname.equals("GetDatam") && _ret.equals("-4")) {
this.state = 51;
}if (true) break;

case 51:
this.state = 52;
_job._release();
Common.ProgressDialogHide();
Common.CallSubDelayed2(communicate.processBA,communicate.mostCurrent._main.getObject(),"Message",communicate.mostCurrent._general._localize(communicate.processBA,"MN_76","Δεν μπορείτε να χρησιμοποιήσετε άλλη συσκευή!"));
return;

case 52:
this.state = 483;
// Any other reply is the settings XML; it is written to a file and parsed, and the tables are
// replaced in _xombuilder1_builddone.
communicate._loadxml(_ret);
if (true) break;

case 54:
// RefreshSalaDayStatus
this.state = 483;
// Each reply re-initializes the poll timer with a 5000 ms interval and enables it; this branch
// releases and returns, skipping the common end.
communicate.pollTimer.Initialize(communicate.processBA,"Timer4",5000L);
communicate.pollTimer.setEnabled(true);
_job._release();
return;

case 56:
// CheckNewTable
this.state = 483;
// The reply is handed to the tables screen as its filter list before that screen opens.
communicate.mostCurrent._starter._filterlist = _ret;
Common.StartActivity(communicate.processBA,"actTables");
if (true) break;

case 58:
// Refresh, Pay, Close, totalapod
this.state = 59;
if (true) break;

case 59:
this.state = 62;
// An empty reply ends quietly with no refresh.
if (_ret.equals("")) {
this.state = 61;
}if (true) break;

case 61:
this.state = 62;
_job._release();
return;

case 62:
this.state = 65;
// A cashier's Pay reply is not passed to the tables screen.
if (_job._jobname.equals("Pay") && communicate.mostCurrent._starter._iscashier) {
this.state = 64;
}if (true) break;

case 64:
this.state = 65;
_job._release();
return;

case 65:
this.state = 66;
communicate.mostCurrent._starter._filterlist = _ret;
if (true) break;

case 66:
this.state = 71;
// Refresh and Close run the tables screen's Refresh; Pay and totalapod run RefreshNew.
if (!_job._jobname.equals("Refresh") && !_job._jobname.equals("Close")) {
this.state = 70;
}else {
this.state = 68;
}if (true) break;

case 68:
this.state = 71;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent._acttables.getObject(),"Refresh");
if (true) break;

case 70:
this.state = 71;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent._acttables.getObject(),"RefreshNew");
if (true) break;

case 71:
this.state = 483;
if (true) break;

case 73:
// GetPliromi2
this.state = 74;
communicate.mostCurrent._starter._tableresult = _ret;
if (true) break;

case 74:
this.state = 79;
// Empty or "-1" means no orders on the table, and the toast names the selected table; anything
// else opens the payment screen with the stored result.
if (!communicate.mostCurrent._starter._tableresult.equals("") && !communicate.mostCurrent._starter._tableresult.equals("-1")) {
this.state = 78;
}else {
this.state = 76;
}if (true) break;

case 76:
this.state = 79;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent._general._localize(communicate.processBA,"MN_77","Δεν βρέθηκαν παραγγελίες στο τραπέζι")+" "+communicate.mostCurrent._starter._selectedtext),true);
if (true) break;

case 78:
this.state = 79;
Common.StartActivity(communicate.processBA,"actPliromi");
if (true) break;

case 79:
this.state = 483;
if (true) break;

case 81:
// Sendparag, SendMParag, UploadCommand
this.state = 82;
if (true) break;

case 82:
this.state = 87;
// An empty reply means the orders were not stored. Otherwise the reply is placed verbatim after
// "in" in the delete, so it must already be an SQL list such as (12,15); those sent rows are then
// removed from FoodParag.
if (_ret.equals("")) {
this.state = 84;
}else {
this.state = 86;
}if (true) break;

case 84:
this.state = 87;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent._general._localize(communicate.processBA,"MN_78","Βρέθηκε λάθος στην καταχώρηση των παραγγελιών!")),true);
if (true) break;

case 86:
this.state = 87;
communicate.mostCurrent._starter._database._executenonquery("delete from FoodParag where tguniquefield in "+_ret);
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent._general._localize(communicate.processBA,"MN_79","Επιτυχημένη αποστολή των παραγγελιών!")),true);
if (true) break;

case 87:
this.state = 483;
if (true) break;

case 89:
// GetService
this.state = 90;
if (true) break;

case 90:
this.state = 95;
if (_ret.equals("")) {
this.state = 92;
}else {
this.state = 94;
}if (true) break;

case 92:
this.state = 95;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent._general._localize(communicate.processBA,"MN_50","Δεν βρέθηκε ο σερβιτόρος!")),false);
if (true) break;

case 94:
this.state = 95;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent._general._localize(communicate.processBA,"MN_80","Ο τελευταίος σερβιτόρος των παραγγελιών είναι ο")+" "+_ret),false);
if (true) break;

case 95:
this.state = 483;
if (true) break;

case 97:
// GetRemotePrint
this.state = 98;
if (true) break;

case 98:
this.state = 101;
// "-1", empty and "0" mean nothing to print; the poll timer keeps running either way.
if (_ret.equals("-1") || _ret.equals("") || _ret.equals("0")) {
this.state = 100;
}if (true) break;

case 100:
this.state = 101;
_job._release();
return;

case 101:
this.state = 483;
Common.LogImpl("439518318",_ret,0);
// Anything else is a print job in the type Chr(5) content Chr(5) id form that
// ResumableSub_PrintSub parses.
communicate._printsub(_ret);
if (true) break;

case 103:
// SendPaso
this.state = 104;
if (true) break;

case 104:
this.state = 107;
// Only failure is reported; a non-empty reply ends silently.
if (_ret.equals("")) {
this.state = 106;
}if (true) break;

case 106:
this.state = 107;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent._general._localize(communicate.processBA,"MN_81","Δεν πραγματοποιήθηκε εκτύπωση στα παρασκευαστήρια!")),true);
if (true) break;

case 107:
this.state = 483;
if (true) break;

case 109:
// CheckPayRoom
this.state = 110;
if (true) break;

case 110:
this.state = 113;
// CheckPayRoom codes: empty ends quietly, "-1" and "-2" toast and stop, and any other reply goes
// to the payment screen's DoPayRoom.
if (_ret.equals("")) {
this.state = 112;
}if (true) break;

case 112:
this.state = 113;
_job._release();
return;

case 113:
this.state = 116;
if (_ret.equals("-1")) {
this.state = 115;
}if (true) break;

case 115:
this.state = 116;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent._general._localize(communicate.processBA,"MN_82","Δεν έχετε δημιουργήσει το αντίστοιχο παραστατικό!")),true);
_job._release();
return;

case 116:
this.state = 119;
if (_ret.equals("-2")) {
this.state = 118;
}if (true) break;

case 118:
this.state = 119;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent._general._localize(communicate.processBA,"MN_83","Δεν βρέθηκαν δωμάτια!")),true);
_job._release();
return;

case 119:
this.state = 483;
Common.CallSubDelayed2(communicate.processBA,communicate.mostCurrent._actpliromi.getObject(),"DoPayRoom",_ret);
if (true) break;

case 121:
// OpenXaplostra
this.state = 122;
if (true) break;

case 122:
this.state = 135;
// The reply is printed only when it is non-empty and local printing is on; an uninitialized
// printer skips printing without a toast. The screen's Timer1_Tick is queued in every case.
if (!_ret.equals("") && communicate.mostCurrent._starter._database._istrue(communicate.mostCurrent._general._getlowermapvalue(communicate.processBA,"printlocal"))) {
this.state = 124;
}if (true) break;

case 124:
this.state = 125;
_mess = communicate.mostCurrent._general._localize(communicate.processBA,"MN_85","Δεν είναι ενεργοποιημένος ο τοπικός εκτυπωτής!");
if (true) break;

case 125:
this.state = 134;
if (communicate._printer.IsInitialized()) {
this.state = 127;
}if (true) break;

case 127:
this.state = 128;
if (true) break;

case 128:
this.state = 133;
if (!communicate._printer._isready()) {
this.state = 130;
}else {
this.state = 132;
}if (true) break;

case 130:
this.state = 133;
Common.ToastMessageShow(BA.ObjectToCharSequence(_mess),true);
if (true) break;

case 132:
this.state = 133;
communicate._printer._sendtext(_ret);
if (true) break;

case 133:
this.state = 134;
if (true) break;

case 134:
this.state = 135;
if (true) break;

case 135:
this.state = 483;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent._actxaplostres.getObject(),"Timer1_Tick");
_job._release();
return;

case 137:
// ShowXaplostres, RefreshXaplostres, CloseXaplostra
this.state = 138;
if (true) break;

case 138:
this.state = 141;
// Empty replies stop here; others become the buttons data for the screen.
if (_ret.equals("")) {
this.state = 140;
}if (true) break;

case 140:
this.state = 141;
_job._release();
return;

case 141:
this.state = 142;
communicate.mostCurrent._starter._buttonsdata = _ret;
if (true) break;

case 142:
this.state = 147;
// ShowXaplostres opens the screen; RefreshXaplostres and CloseXaplostra refresh the one already
// open.
if (_job._jobname.equals("ShowXaplostres")) {
this.state = 144;
}else {
this.state = 146;
}if (true) break;

case 144:
this.state = 147;
Common.StartActivity(communicate.processBA,"actXaplostres");
if (true) break;

case 146:
this.state = 147;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent._actxaplostres.getObject(),"Refresh");
if (true) break;

case 147:
this.state = 483;
if (true) break;

case 149:
// DoPayRoom
this.state = 150;
if (true) break;

case 150:
this.state = 153;
// DoPayRoom: empty is silent, "-1" reports a failed operation, anything else becomes the tables
// filter list and refreshes the tables screen.
if (_ret.equals("")) {
this.state = 152;
}if (true) break;

case 152:
this.state = 153;
_job._release();
return;

case 153:
this.state = 156;
if (_ret.equals("-1")) {
this.state = 155;
}if (true) break;

case 155:
this.state = 156;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent._general._localize(communicate.processBA,"MN_84","Δεν πραγματοποιήθηκε σωστά η λειτουργία!")),true);
_job._release();
return;

case 156:
this.state = 483;
communicate.mostCurrent._starter._filterlist = _ret;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent._acttables.getObject(),"Refresh");
if (true) break;

case 158:
// exoflisi2, merexofl, cancelids, delete2, movetable2, exoflisitakeaway, exoflisi3
this.state = 159;
if (true) break;

case 159:
this.state = 162;
// Shared handling for the billing, cancel, delete and move jobs: empty is silent and "-1" reports
// a failed operation.
if (_ret.equals("")) {
this.state = 161;
}if (true) break;

case 161:
this.state = 162;
_job._release();
return;

case 162:
this.state = 165;
if (_ret.equals("-1")) {
this.state = 164;
}if (true) break;

case 164:
this.state = 165;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent._general._localize(communicate.processBA,"MN_84","Δεν πραγματοποιήθηκε σωστά η λειτουργία!")),true);
_job._release();
return;

case 165:
this.state = 168;
// A cashier's exoflisi2 reply goes no further.
if (_job._jobname.equals("exoflisi2") && communicate.mostCurrent._starter._iscashier) {
this.state = 167;
}if (true) break;

case 167:
this.state = 168;
_job._release();
return;

case 168:
this.state = 237;
// A reply without Chr(15) is only a new filter list. With it, the first part is the filter list
// and the second is text to print. Example: "L" Chr(15) "T" sets L and prints T.
if (!_ret.contains(BA.ObjectToString(Common.Chr(15)))) {
this.state = 170;
}else {
this.state = 172;
}if (true) break;

case 170:
this.state = 237;
communicate.mostCurrent._starter._filterlist = _ret;
if (true) break;

case 172:
this.state = 173;
_ar = Regex.Split(BA.ObjectToString(Common.Chr(15)),_ret);
if (true) break;

case 173:
this.state = 193;
if (_job._jobname.equals("exoflisitakeaway")) {
this.state = 175;
}else {
this.state = 186;
}if (true) break;

case 175:
this.state = 176;
if (true) break;

case 176:
// For exoflisitakeaway the reply is used only for printing, so with local printing off the handler
// ends here.
this.state = 179;
if (!communicate.mostCurrent._starter._database._istrue(communicate.mostCurrent._general._getlowermapvalue(communicate.processBA,"printlocal"))) {
this.state = 178;
}if (true) break;

case 178:
this.state = 179;
_job._release();
return;

case 179:
this.state = 184;
// A reply ending at the separator splits into one part, leaving _cnt empty and skipping the print
// step.
if (_ar.length > 1) {
this.state = 181;
}if (true) break;

case 181:
this.state = 184;
_cnt = _ar[1];
if (true) break;

case 184:
this.state = 193;
if (true) break;

case 186:
this.state = 187;
// Jobs other than takeaway always take the filter list from the first part, even when there is
// nothing to print.
communicate.mostCurrent._starter._filterlist = _ar[0];
if (true) break;

case 187:
this.state = 192;
if (_ar.length > 1) {
this.state = 189;
}if (true) break;

case 189:
this.state = 192;
_cnt = _ar[1];
if (true) break;

case 192:
this.state = 193;
if (true) break;

case 193:
this.state = 236;
// An empty second part skips printing entirely.
if (_cnt.length() != 0) {
this.state = 195;
}if (true) break;

case 195:
this.state = 196;
_mess = communicate.mostCurrent._general._localize(communicate.processBA,"MN_85","Δεν είναι ενεργοποιημένος ο τοπικός εκτυπωτής!");
if (true) break;

case 196:
this.state = 235;
// An uninitialized printer, or one that is not ready, only shows the local printer message.
if (communicate._printer.IsInitialized()) {
this.state = 198;
}else {
this.state = 234;
}if (true) break;

case 198:
this.state = 199;
if (true) break;

case 199:
this.state = 232;
if (!communicate._printer._isready()) {
this.state = 201;
}else {
this.state = 203;
}if (true) break;

case 201:
this.state = 232;
Common.ToastMessageShow(BA.ObjectToCharSequence(_mess),true);
if (true) break;

case 203:
this.state = 204;
if (true) break;

case 204:
this.state = 231;
// On the local server the text is printed as it is. In cloud mode the text is itself split on
// Chr(5): the first part is the receipt and the second is the order id used to ask GetEafdss for
// extra data.
if (!communicate.mostCurrent._starter._iscloud) {
this.state = 206;
}else {
this.state = 208;
}if (true) break;

case 206:
this.state = 231;
communicate._printer._sendtext(_cnt);
if (true) break;

case 208:
this.state = 209;
// _ar is reused for this split, so the Chr(15) parts are gone after this point. Example: "TEXT"
// Chr(5) "42" gives receipt TEXT and order id 42.
_cnt1 = (_ar = Regex.Split(BA.ObjectToString(Common.Chr(5)),_cnt))[0];
if (true) break;

case 209:
this.state = 212;
// With ensimlian off, the receipt gets the status text between Chr(20) marks and is printed
// without asking GetEafdss; the handler then releases and returns, so the table refresh below is
// not reached on this path.
if (!communicate.mostCurrent._starter._database._istrue(communicate.mostCurrent._general._getlowermapvalue(communicate.processBA,"ensimlian"))) {
this.state = 211;
}if (true) break;

case 211:
this.state = 212;
_cnt1 = _cnt1+BA.ObjectToString(Common.Chr(20))+communicate._laststatustext+BA.ObjectToString(Common.Chr(20));
communicate._printer._sendtext(_cnt1);
_job._release();
return;

case 212:
this.state = 213;
// The order id is the second Chr(5) part, parsed as a number and truncated to int.
_orderid = (int) communicate.mostCurrent._starter._database._parsenumber(_ar[1]);
_qr = "";
_eafdss = "";
// Waits for GetEafdss, which may retry for about 20 seconds; the job stays unreleased meanwhile.
Common.WaitFor("complete", communicate.processBA, this, Common.CallSubNew2(communicate.processBA,communicate.getObject(),"GetEafdss",_orderid));
this.state = 501;
return;

case 501:
this.state = 213;
_response = (String) result[0];
if (true) break;

case 213:
this.state = 222;
// Example: response "ABC" Chr(15) "QR1" gives _eafdss ABC and _qr QR1; the receipt becomes the
// text, Chr(20) and ABC, and is printed with the QR label.
if (!_response.replace(BA.ObjectToString(Common.Chr(15)),"").trim().equals("")) {
this.state = 215;
}if (true) break;

case 215:
this.state = 216;
_ar = Regex.Split(BA.ObjectToString(Common.Chr(15)),_response);
_eafdss = _ar[0];
// With no separator, or nothing after it, there is no QR and _qr stays empty.
if (_ar.length>1) _qr = _ar[1];
if (true) break;

case 216:
this.state = 221;
if (_eafdss.length()>0) {
this.state = 218;
}if (true) break;

case 218:
this.state = 221;
_cnt1 = _cnt1+BA.ObjectToString(Common.Chr(20))+_eafdss;
if (true) break;

case 221:
this.state = 222;
if (true) break;

case 222:
this.state = 225;
// Without extra data the receipt carries the status text between Chr(20) marks instead, so exactly
// one of the two is appended.
if (_eafdss.length()==0) {
this.state = 224;
}if (true) break;

case 224:
this.state = 225;
_cnt1 = _cnt1+BA.ObjectToString(Common.Chr(20))+communicate._laststatustext+BA.ObjectToString(Common.Chr(20));
if (true) break;

case 225:
this.state = 230;
// A QR value selects labeled printing; without one the receipt is printed as plain text.
if (_qr.length()>0) {
this.state = 227;
}else {
this.state = 229;
}if (true) break;

case 227:
this.state = 230;
communicate._printer._sendlabeled(_cnt1,_qr);
if (true) break;

case 229:
this.state = 230;
communicate._printer._sendtext(_cnt1);
if (true) break;

case 230:
this.state = 231;
if (true) break;

case 231:
this.state = 232;
if (true) break;

case 232:
this.state = 235;
if (true) break;

case 234:
this.state = 235;
Common.ToastMessageShow(BA.ObjectToCharSequence(_mess),true);
if (true) break;

case 235:
this.state = 236;
if (true) break;

case 236:
this.state = 237;
if (true) break;

case 237:
this.state = 246;
// Takeaway jobs skip the table refresh; movetable2 runs Refresh and the other jobs in this group
// run RefreshNew.
if (!_job._jobname.equals("exoflisitakeaway")) {
this.state = 239;
}if (true) break;

case 239:
this.state = 240;
if (true) break;

case 240:
this.state = 245;
if (_job._jobname.equals("movetable2")) {
this.state = 242;
}else {
this.state = 244;
}if (true) break;

case 242:
this.state = 245;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent._acttables.getObject(),"Refresh");
if (true) break;

case 244:
this.state = 245;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent._acttables.getObject(),"RefreshNew");
if (true) break;

case 245:
this.state = 246;
if (true) break;

case 246:
this.state = 483;
if (true) break;

case 248:
// GetProductDet
this.state = 249;
if (true) break;

case 249:
this.state = 252;
// GetProductDet: empty ends quietly; other text becomes the detail screen's text before it opens.
if (_ret.equals("")) {
this.state = 251;
}if (true) break;

case 251:
this.state = 252;
_job._release();
return;

case 252:
this.state = 483;
communicate.mostCurrent._actshowdet._detailtext = _ret;
Common.StartActivity(communicate.processBA,"actShowDet");
if (true) break;

case 254:
// SendDelivery
this.state = 255;
if (true) break;

case 255:
// SendDelivery codes: "-1" already stored by another user and "-2" a storage problem both stop
// here; any other non-empty reply is reported as success.
this.state = 258;
if (_ret.equals("")) {
this.state = 257;
}if (true) break;

case 257:
this.state = 258;
_job._release();
return;

case 258:
this.state = 263;
if (_ret.equals("-1")) {
this.state = 260;
}else if (_ret.equals("-2")) {
this.state = 262;
}if (true) break;

case 260:
this.state = 263;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent._general._localize(communicate.processBA,"MN_86","Η παραγγελία έχει ήδη καταχωρηθεί από άλλο χρήστη!")),true);
_job._release();
return;

case 262:
this.state = 263;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent._general._localize(communicate.processBA,"MN_87","Δημιουργήθηκε πρόβλημα στην καταχώρηση της παραγγελίας!")),true);
_job._release();
return;

case 263:
this.state = 483;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent._general._localize(communicate.processBA,"MN_79","H παραγγελία καταχωρήθηκε με επιτυχία!")),true);
if (true) break;

case 265:
// GetMessage
this.state = 266;
if (true) break;

case 266:
this.state = 269;
if (_ret.equals("")) {
this.state = 268;
}if (true) break;

case 268:
this.state = 269;
_job._release();
return;

case 269:
this.state = 274;
// catchState 273 guards the activity start: an exception there is logged and the flow still
// continues to ShowMessage, which is queued in both cases.
this.catchState = 273;
this.state = 271;
if (true) break;

case 271:
this.state = 274;
this.catchState = 273;
Common.StartActivity(communicate.processBA,"actMessage");
if (true) break;

case 273:
this.state = 274;
this.catchState = 0;
Common.LogImpl("439518507",Common.LastException(communicate.processBA).getMessage(),0);
if (true) break;

case 274:
this.state = 483;
this.catchState = 0;
Common.CallSubDelayed2(communicate.processBA,communicate.mostCurrent._actmessage.getObject(),"ShowMessage",_ret);
if (true) break;

case 276:
// SetCatalog
this.state = 277;
if (true) break;

case 277:
this.state = 282;
// A non-empty reply becomes the active catalog name. An empty one reports the old name as not
// found, then clears it.
if (_ret.equals("") == false) {
this.state = 279;
}else {
this.state = 281;
}if (true) break;

case 279:
this.state = 282;
communicate.mostCurrent._starter._catalogname = _ret;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent._general._localize(communicate.processBA,"MN_88","Ο ενεργός Τιμοκατάλογος είναι ο")+" '"+communicate.mostCurrent._starter._catalogname+"'"),false);
if (true) break;

case 281:
this.state = 282;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent._general._localize(communicate.processBA,"MN_37","Δεν βρέθηκε ο Τιμοκατάλογος '"+communicate.mostCurrent._starter._catalogname+"'")),false);
communicate.mostCurrent._starter._catalogname = "";
if (true) break;

case 282:
this.state = 483;
if (true) break;

case 284:
// Sendcallid
this.state = 285;
if (true) break;

case 285:
this.state = 288;
if (_ret.equals("")) {
this.state = 287;
}if (true) break;

case 287:
this.state = 288;
_job._release();
return;

case 288:
this.state = 289;
Common.ToastMessageShow(BA.ObjectToCharSequence(_ret),true);
if (true) break;

case 289:
this.state = 294;
// Replies are collected in the log builder separated by "|". Example: replies A then B leave
// "A|B".
if (communicate.mostCurrent._starter._logbuilder.getLength()==0) {
this.state = 291;
}else {
this.state = 293;
}if (true) break;

case 291:
this.state = 294;
communicate.mostCurrent._starter._logbuilder.Append(_ret);
if (true) break;

case 293:
this.state = 294;
communicate.mostCurrent._starter._logbuilder.Append("|"+_ret);
if (true) break;

case 294:
this.state = 483;
if (true) break;

case 296:
// ExecEasyOrder
this.state = 297;
if (true) break;

case 297:
this.state = 300;
// ExecEasyOrder: any non-empty reply is shown as it is; an empty one ends silently.
if (_ret.equals("")==false) {
this.state = 299;
}if (true) break;

case 299:
this.state = 300;
Common.ToastMessageShow(BA.ObjectToCharSequence(_ret),true);
if (true) break;

case 300:
this.state = 483;
if (true) break;

case 302:
// CheckEasyOrders
this.state = 303;
if (true) break;

case 303:
this.state = 308;
// Empty means no pending easy orders; otherwise the reply is stored for the easy orders screen,
// which then opens.
if (_ret.equals("")) {
this.state = 305;
}else {
this.state = 307;
}if (true) break;

case 305:
this.state = 308;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent._general._localize(communicate.processBA,"MN_89","Δεν βρέθηκαν εκκρεμείς παραγγελίες από Easy Orders!")),true);
if (true) break;

case 307:
this.state = 308;
communicate.mostCurrent._starter._easyordersresult = _ret;
Common.StartActivity(communicate.processBA,"actEasyOrders");
if (true) break;

case 308:
this.state = 483;
if (true) break;

case 310:
// CheckMerides
this.state = 483;
// CheckMerides always passes the reply to the tables screen, empty or not, and queues its
// GoOrderSpec.
communicate.mostCurrent._starter._filterlist = _ret;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent._acttables.getObject(),"GoOrderSpec");
if (true) break;

case 312:
// CheckCallID, CheckCallID2, AddNewPel
this.state = 313;
if (true) break;

case 313:
this.state = 320;
// Empty or "-1" means no calls for all three jobs; CheckCallID2 also cancels the caller screen
// before the toast.
if (_ret.equals("") || _ret.equals("-1")) {
this.state = 315;
}if (true) break;

case 315:
this.state = 316;
if (true) break;

case 316:
this.state = 319;
if (_job._jobname.equals("CheckCallID2")) {
this.state = 318;
}if (true) break;

case 318:
this.state = 319;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent._actcallerid.getObject(),"btnCancel_click");
if (true) break;

case 319:
this.state = 320;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent._general._localize(communicate.processBA,"MN_55","Δεν βρέθηκαν κλήσεις!")),true);
_job._release();
return;

case 320:
this.state = 321;
// The reply becomes the caller screen's data; CheckCallID opens that screen, while CheckCallID2
// and AddNewPel refill its table.
communicate.mostCurrent._actcallerid._callerdata = _ret;
if (true) break;

case 321:
this.state = 337;
if (_job._jobname.equals("CheckCallID")) {
this.state = 323;
}else {
this.state = 325;
}if (true) break;

case 323:
this.state = 337;
Common.StartActivity(communicate.processBA,"ActCallerID");
if (true) break;

case 325:
this.state = 326;
if (true) break;

case 326:
this.state = 336;
if (_job._jobname.equals("AddNewPel")) {
this.state = 328;
}if (true) break;

case 328:
this.state = 329;
if (true) break;

case 329:
this.state = 332;
if (_ret.equals("-1")) {
this.state = 331;
}if (true) break;

case 331:
this.state = 332;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent._general._localize(communicate.processBA,"MN_90","H κλήση βρίσκεται υπό επεξεργασία από άλλο χρήστη!")),true);
_job._release();
return;

case 332:
this.state = 335;
// "-2" from AddNewPel reports a failed record and stops before the table refill.
if (_ret.equals("-2")) {
this.state = 334;
}if (true) break;

case 334:
this.state = 335;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent._general._localize(communicate.processBA,"MN_91","Βρέθηκε λάθος στην καταχώρηση της εγγραφής!")),true);
_job._release();
return;

case 335:
this.state = 336;
if (true) break;

case 336:
this.state = 337;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent._actcallerid.getObject(),"FillTable");
if (true) break;

case 337:
this.state = 483;
if (true) break;

case 339:
// GetEkkremeis, GetEkkremeis2
this.state = 340;
if (true) break;

case 340:
this.state = 343;
// Empty or "-1" means no orders to execute.
if (_ret.equals("") || _ret.equals("-1")) {
this.state = 342;
}if (true) break;

case 342:
this.state = 343;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent._general._localize(communicate.processBA,"MN_92","Δεν βρέθηκαν παραγγελίες για εκτέλεση!")),true);
_job._release();
return;

case 343:
this.state = 344;
communicate.mostCurrent._starter._ekkrresult = _ret;
if (true) break;

case 344:
this.state = 347;
// The pending-orders screen is started only if it is not already open; its Refresh is queued
// either way.
if (communicate.mostCurrent._starter._ekkropen==false) {
this.state = 346;
}if (true) break;

case 346:
this.state = 347;
Common.StartActivity(communicate.processBA,"actShowEkkr");
if (true) break;

case 347:
this.state = 483;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent._actshowekkr.getObject(),"Refresh");
if (true) break;

case 349:
// ShowDelParag
this.state = 350;
if (true) break;

case 350:
this.state = 353;
if (_ret.equals("")) {
this.state = 352;
}if (true) break;

case 352:
this.state = 353;
_job._release();
return;

case 353:
this.state = 356;
// "-1" means another user has already accepted this call.
if (_ret.equals("-1")) {
this.state = 355;
}if (true) break;

case 355:
this.state = 356;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent._general._localize(communicate.processBA,"MN_93","Έχει ήδη γίνει αποδεκτή η κλήση από άλλο χρήστη!")),true);
_job._release();
return;

case 356:
this.state = 483;
// The reply becomes the product list; the selected table is set to "-1" and the pending product
// cleared before the products screen opens.
communicate.mostCurrent._starter._productsresult = _ret;
communicate.mostCurrent._starter._selectedtable = "-1";
communicate.mostCurrent._starter._pendingproduct = "";
Common.StartActivity(communicate.processBA,"actProducts");
if (true) break;

case 358:
// SendMsg
this.state = 359;
if (true) break;

case 359:
this.state = 362;
// Only the exact reply "OK" counts as sent; anything else ends silently.
if (_ret.equals("OK")==false) {
this.state = 361;
}if (true) break;

case 361:
this.state = 362;
_job._release();
return;

case 362:
this.state = 483;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent._general._localize(communicate.processBA,"MN_94","Επιτυχημένη αποστολή μηνύματος!")),true);
if (true) break;

case 364:
// ExecParag
this.state = 365;
if (true) break;

case 365:
this.state = 378;
// An empty reply closes the pending-orders screen, when _ekkrpending is set or else when the
// screen is open. "-1" closes it if open and reports the failure. Anything else is the new list,
// shown as for GetEkkremeis.
if (_ret.equals("")) {
this.state = 367;
}if (true) break;

case 367:
this.state = 368;
if (true) break;

case 368:
this.state = 377;
if (communicate.mostCurrent._starter._ekkrpending) {
this.state = 370;
}else {
this.state = 372;
}if (true) break;

case 370:
this.state = 377;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent._actshowekkr.getObject(),"btnCancel_click");
if (true) break;

case 372:
this.state = 373;
if (true) break;

case 373:
this.state = 376;
if (communicate.mostCurrent._starter._ekkropen) {
this.state = 375;
}if (true) break;

case 375:
this.state = 376;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent._actshowekkr.getObject(),"btnCancel_click");
if (true) break;

case 376:
this.state = 377;
if (true) break;

case 377:
this.state = 378;
_job._release();
return;

case 378:
this.state = 385;
if (_ret.equals("-1")) {
this.state = 380;
}if (true) break;

case 380:
this.state = 381;
if (true) break;

case 381:
this.state = 384;
if (communicate.mostCurrent._starter._ekkropen) {
this.state = 383;
}if (true) break;

case 383:
this.state = 384;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent._actshowekkr.getObject(),"btnCancel_click");
if (true) break;

case 384:
this.state = 385;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent._general._localize(communicate.processBA,"MN_95","Πρόβλημα στην εκτέλεση της παραγγελίας!")),true);
_job._release();
return;

case 385:
this.state = 386;
communicate.mostCurrent._starter._ekkrresult = _ret;
if (true) break;

case 386:
this.state = 389;
if (communicate.mostCurrent._starter._ekkropen==false) {
this.state = 388;
}if (true) break;

case 388:
this.state = 389;
Common.StartActivity(communicate.processBA,"actShowEkkr");
if (true) break;

case 389:
this.state = 483;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent._actshowekkr.getObject(),"Refresh");
if (true) break;

case 391:
// ExecParagAll
this.state = 392;
if (true) break;

case 392:
this.state = 399;
// Only the lower-case reply "ok" closes the open pending screen; every reply then releases and
// returns.
if (_ret.equals("ok")) {
this.state = 394;
}if (true) break;

case 394:
this.state = 395;
if (true) break;

case 395:
this.state = 398;
if (communicate.mostCurrent._starter._ekkropen) {
this.state = 397;
}if (true) break;

case 397:
this.state = 398;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent._actshowekkr.getObject(),"btnCancel_click");
if (true) break;

case 398:
this.state = 399;
if (true) break;

case 399:
this.state = 483;
_job._release();
return;

case 401:
// CheckForServ, CheckForServP
this.state = 402;
if (true) break;

case 402:
this.state = 405;
// A non-empty code other than this waiter's means another waiter holds the table; an empty reply
// or this waiter's own code lets the order go on.
if (_ret.equals(communicate.mostCurrent._starter._waitercode)==false && _ret.equals("")==false) {
this.state = 404;
}if (true) break;

case 404:
this.state = 405;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent._general._localize(communicate.processBA,"MN_96","To τραπέζι το διαχειρίζεται ο σερβιτόρος")+" '"+_ret+"'"),true);
_job._release();
return;

case 405:
this.state = 410;
// CheckForServ clears the pending product and opens the products screen for a new order;
// CheckForServP asks the tables screen to go on with GoPargs.
if (_job._jobname.equals("CheckForServ")) {
this.state = 407;
}else {
this.state = 409;
}if (true) break;

case 407:
this.state = 410;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent._general._localize(communicate.processBA,"MN_97","Νέα παραγγελία στο τραπέζι")+" "+communicate.mostCurrent._starter._selectedtext),false);
communicate.mostCurrent._starter._pendingproduct = "";
Common.StartActivity(communicate.processBA,"actProducts");
if (true) break;

case 409:
this.state = 410;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent._acttables.getObject(),"GoPargs");
if (true) break;

case 410:
this.state = 483;
if (true) break;

case 412:
// TakeDelivery2
this.state = 413;
if (true) break;

case 413:
this.state = 416;
// Empty or "-1" means no deliveries for the courier code in dcode; anything else becomes the map
// data and opens the map screen.
if (_ret.equals("") || _ret.equals("-1")) {
this.state = 415;
}if (true) break;

case 415:
this.state = 416;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent._general._localize(communicate.processBA,"MN_98","Δεν βρέθηκαν διανομές για το διανομέα "+communicate.mostCurrent._general._getlowermapvalue(communicate.processBA,"dcode")+"!")),true);
_job._release();
return;

case 416:
this.state = 483;
communicate.mostCurrent._starter._mapdata = _ret;
Common.StartActivity(communicate.processBA,"actMap");
if (true) break;

case 418:
// SuspendDelivery, RSuspendDelivery, ExoflisiDelivery
this.state = 419;
if (true) break;

case 419:
this.state = 426;
// Empty or "-1": the resuming and billing jobs also close the suspended deliveries screen, and all
// three toast and stop.
if (_ret.equals("") || _ret.equals("-1")) {
this.state = 421;
}if (true) break;

case 421:
this.state = 422;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent._general._localize(communicate.processBA,"MN_100","Δεν βρέθηκαν εκκρεμείς παραγγελίες delivery!")),true);
if (true) break;

case 422:
this.state = 425;
if (_job._jobname.equals("RSuspendDelivery") || _job._jobname.equals("ExoflisiDelivery")) {
this.state = 424;
}if (true) break;

case 424:
this.state = 425;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent._actsuspdel.getObject(),"btnCancel_click");
if (true) break;

case 425:
this.state = 426;
_job._release();
return;

case 426:
this.state = 427;
communicate.mostCurrent._starter._deliveryresult = _ret;
if (true) break;

case 427:
this.state = 432;
// SuspendDelivery opens the screen; the other two refill its table.
if (_job._jobname.equals("SuspendDelivery")) {
this.state = 429;
}else {
this.state = 431;
}if (true) break;

case 429:
this.state = 432;
Common.StartActivity(communicate.processBA,"actSuspDel");
if (true) break;

case 431:
this.state = 432;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent._actsuspdel.getObject(),"FillTable");
if (true) break;

case 432:
this.state = 483;
if (true) break;

case 434:
// CheckEpana
this.state = 435;
if (true) break;

case 435:
this.state = 440;
// "0" means nothing to resubmit; any other reply, including an empty one, is passed to main's
// SendYpov.
if (_ret.equals("0")) {
this.state = 437;
}else {
this.state = 439;
}if (true) break;

case 437:
this.state = 440;
Common.ToastMessageShow(BA.ObjectToCharSequence("Δεν υπάρχουν παραστατικά προς επαναυποβολή!"),true);
if (true) break;

case 439:
this.state = 440;
Common.CallSubDelayed2(communicate.processBA,communicate.mostCurrent._main.getObject(),"SendYpov",_ret);
if (true) break;

case 440:
this.state = 483;
if (true) break;

case 442:
// SendYpov
this.state = 443;
if (true) break;

case 443:
this.state = 456;
// Prints the reply with the same rules as OpenXaplostra, but queues nothing afterwards.
if (_ret.equals("") == false && communicate.mostCurrent._starter._database._istrue(communicate.mostCurrent._general._getlowermapvalue(communicate.processBA,"printlocal"))) {
this.state = 445;
}if (true) break;

case 445:
this.state = 446;
_mess = communicate.mostCurrent._general._localize(communicate.processBA,"MN_85","Δεν είναι ενεργοποιημένος ο τοπικός εκτυπωτής!");
if (true) break;

case 446:
this.state = 455;
if (communicate._printer.IsInitialized()) {
this.state = 448;
}if (true) break;

case 448:
this.state = 449;
if (true) break;

case 449:
this.state = 454;
if (!communicate._printer._isready()) {
this.state = 451;
}else {
this.state = 453;
}if (true) break;

case 451:
this.state = 454;
Common.ToastMessageShow(BA.ObjectToCharSequence(_mess),true);
if (true) break;

case 453:
this.state = 454;
communicate._printer._sendtext(_ret);
if (true) break;

case 454:
this.state = 455;
if (true) break;

case 455:
this.state = 456;
if (true) break;

case 456:
this.state = 483;
if (true) break;

case 458:
// ShowTamServ
this.state = 459;
if (true) break;

case 459:
this.state = 462;
// Non-empty replies are shown as they are; empty ones end silently.
if (_ret.equals("")==false) {
this.state = 461;
}if (true) break;

case 461:
this.state = 462;
Common.ToastMessageShow(BA.ObjectToCharSequence(_ret),true);
if (true) break;

case 462:
this.state = 483;
if (true) break;

case 464:
// GetKratisis, Kratisis_Refresh
this.state = 465;
if (true) break;

case 465:
this.state = 468;
// Empty or "-1" means no reservations; otherwise GetKratisis opens the screen and Kratisis_Refresh
// refreshes it.
if (_ret.equals("-1") || _ret.equals("")) {
this.state = 467;
}if (true) break;

case 467:
this.state = 468;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent._general._localize(communicate.processBA,"MN_112","Δεν υπάρχουν κρατήσεις τραπεζιών!")),true);
_job._release();
return;

case 468:
this.state = 469;
communicate.mostCurrent._starter._kratisisresult = _ret;
if (true) break;

case 469:
this.state = 474;
if (_job._jobname.equals("GetKratisis")) {
this.state = 471;
}else {
this.state = 473;
}if (true) break;

case 471:
this.state = 474;
Common.StartActivity(communicate.processBA,"actkratisis");
if (true) break;

case 473:
this.state = 474;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent._actkratisis.getObject(),"refresh");
if (true) break;

case 474:
this.state = 483;
if (true) break;

case 476:
// GetAllKratisis
this.state = 477;
if (true) break;

case 477:
this.state = 480;
if (_ret.equals("-1") || _ret.equals("")) {
this.state = 479;
}if (true) break;

case 479:
this.state = 480;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent._general._localize(communicate.processBA,"MN_112","Δεν βρέθηκε καμμία κράτηση!")),true);
_job._release();
return;

case 480:
this.state = 483;
// The screen is started and FillTable is queued with the reply right after the start request.
Common.StartActivity(communicate.processBA,"actcurkratisis");
Common.CallSubDelayed2(communicate.processBA,communicate.mostCurrent._actcurkratisis.getObject(),"FillTable",_ret);
if (true) break;

case 482:
this.state = 483;
if (true) break;

case 483:
this.state = 500;
if (true) break;

case 485:
this.state = 486;
// Failure path: the progress dialog is hidden for every job, including GetData.
Common.ProgressDialogHide();
if (true) break;

case 486:
this.state = 499;
// Load jobs report through main's Message; every other job shows _errstr as a toast.
if (_job._jobname.equals("GetDatam") == false && _job._jobname.equals("GetData") == false) {
this.state = 488;
}else {
this.state = 498;
}if (true) break;

case 488:
this.state = 489;
if (true) break;

case 489:
this.state = 492;
// Failed order sends ask the tables screen to show the orders again.
if (_job._jobname.equals("Sendparag") || _job._jobname.equals("SendMParag") || _job._jobname.equals("UploadCommand")) {
this.state = 491;
}if (true) break;

case 491:
this.state = 492;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent._acttables.getObject(),"ShowParag");
if (true) break;

case 492:
this.state = 493;
Common.ToastMessageShow(BA.ObjectToCharSequence(_errstr),true);
if (true) break;

case 493:
this.state = 496;
// A failed CheckNewTable still opens the tables screen, after releasing the job.
if (_job._jobname.equals("CheckNewTable")) {
this.state = 495;
}if (true) break;

case 495:
this.state = 496;
_job._release();
Common.StartActivity(communicate.processBA,"actTables");
return;

case 496:
this.state = 499;
if (true) break;

case 498:
this.state = 499;
Common.CallSubDelayed2(communicate.processBA,communicate.mostCurrent._main.getObject(),"Message",_errstr);
if (true) break;

case 499:
this.state = 500;
if (true) break;

case 500:
this.state = -1;
// Common release for every branch that did not return early.
_job._release();
if (true) break;

default:
if (true) break;
}
        } catch (Exception e) {
            // Only a state with a catchState, the GetMessage activity start, recovers; anywhere
            // else the exception propagates out of resume.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            communicate.processBA.setLastException(e);
        }
    }
}
    }

    public static String _mqtt_connected(boolean _success) throws Exception {
        // On success the client subscribes to every subtopic below the device prefix with QoS 0
        // and flags the connection in starter; on failure only a toast is shown and the flag is
        // left as it was.
        if (!_success) {
            Common.ToastMessageShow(BA.ObjectToCharSequence("\u039f Broker \u03b4\u03b5\u03bd \u03b5\u03bd\u03b5\u03c1\u03b3\u03bf\u03c0\u03bf\u03b9\u03ae\u03b8\u03b7\u03ba\u03b5!"),
                    true);
        } else {
            _mqttclient.Subscribe("shellies/#", 0);
            starter._mqttconnected = true;
            Common.ToastMessageShow(BA.ObjectToCharSequence("\u039f Broker \u03b5\u03bd\u03b5\u03c1\u03b3\u03bf\u03c0\u03bf\u03b9\u03ae\u03b8\u03b7\u03ba\u03b5!"),
                    true);
        }
        return "";
    }

    public static String _mqtt_messagearrived(String _topic, byte[] _payload) throws Exception {
        // The length check keeps the 12-byte read starting at byte 21 inside the payload; a
        // payload of 33 bytes is the shortest accepted.
        if (_topic.equals("shellies/announce") && _payload != null && _payload.length >= 21 + 12) {
            // The device id sits at a fixed position of the announce payload
            registrationId = Common.BytesToString(_payload, 21, 12, "UTF-8");
        }
        // Compared against the topic built from the current registrationId, so battery messages
        // are matched only for the most recently announced device.
        if (_topic.equals("shellies/shellybutton1-" + Common.SmartStringFormatter("", registrationId)
                + "/sensor/battery")) {
            String battery = Common.BytesToString(_payload, 0, _payload.length, "UTF-8");
            // The forwarded text is "Par", then the separator, then the device id, then Chr(5),
            // then the battery payload as UTF-8 text.
            _sendwbcommand2("CallServiceID",
                    "Par" + starter._paramseparator
                    + registrationId
                    + BA.ObjectToString(Common.Chr(5)) + battery);
        }
        return "";
    }

    public static String _mspeech(String _text) throws Exception {
        // Example: "Hello" Chr(5) "Table 3" is spoken as two utterances in order; blank parts are
        // skipped by _speech.
        String[] texts = Regex.Split(BA.ObjectToString(Common.Chr(5)), _text);
        for (int i = 0; i < texts.length; i++) {
            _speech(texts[i]);
        }
        return "";
    }

    public static String _phoneevent_batterychanged(int _level, int _scale, boolean _plugged, IntentWrapper _intent) throws Exception {
        // The battery toast appears only while the "desmess" setting is false. The level is shown
        // as a percentage.
        if (!starter._database._istrue(general._getlowermapvalue(processBA, "desmess"))) {
            Common.ToastMessageShow(BA.ObjectToCharSequence(general._localize(processBA, "MN_103",
                    "K\u03b1\u03c4\u03ac\u03c3\u03c4\u03b1\u03c3\u03b7 M\u03c0\u03b1\u03c4\u03b1\u03c1\u03af\u03b1\u03c2")
                    + "  = " + BA.NumberToString(_level) + "%"), false);
        }
        return "";
    }

    public static String _phoneevent_connectivitychanged(String _networktype, String _state, IntentWrapper _intent) throws Exception {
        // The network toast is suppressed only when desmess is on and starter does not force
        // network messages on.
        if (starter._database._istrue(general._getlowermapvalue(processBA, "desmess"))) {
            if (!starter._shownetworkmessages) {
                return "";
            }
        }
        Common.ToastMessageShow(BA.ObjectToCharSequence("T\u03cd\u03c0\u03bf\u03c2 \u0394\u03b9\u03ba\u03c4\u03cd\u03bf\u03c5: "
                + _networktype + ", \u039a\u03b1\u03c4\u03ac\u03c3\u03c4\u03b1\u03c3\u03b7 = " + _state), false);
        return "";
    }

    public static void _phoneevent_phonestatechanged(String _state, String _incomingnumber, IntentWrapper _intent) throws Exception {
        // Each phone state change starts its own resumable; two can overlap while one of them
        // sleeps.
        new ResumableSub_phoneEvent_PhoneStateChanged(null, _state, _incomingnumber, _intent).resume(processBA, null);
    }

// On an incoming call: reports the caller id and, when auto answering is enabled, answers with the speaker on.
public static class ResumableSub_phoneEvent_PhoneStateChanged extends BA.ResumableSub {
public ResumableSub_phoneEvent_PhoneStateChanged(poseidon.animamenu.mobile.communicate parent,String _state,String _incomingnumber,anywheresoftware.b4a.objects.IntentWrapper _intent) {
this.parent = parent;
this._state = _state;
this._incomingnumber = _incomingnumber;
this._intent = _intent;
}
poseidon.animamenu.mobile.communicate parent;
String _state;
String _incomingnumber;
anywheresoftware.b4a.objects.IntentWrapper _intent;
/**
 * _ctxt and _telecom are filled only on the SDK 26 path.
 */
anywheresoftware.b4j.object.JavaObject _ctxt = null;
anywheresoftware.b4j.object.JavaObject _telecom = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
// With phone events disabled in starter nothing happens, not even the caller id report.
if (parent.mostCurrent._starter._phoneeventsdisabled) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
if (true) return ;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 10;
// The caller id is sent only in the RINGING state with a non-blank number.
if (_incomingnumber.trim().equals("") == false && _state.equals("RINGING")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// The parameter joins "Par", the parameter separator and the trimmed number.
communicate._sendwbcommand2("Sendcallid","Par"+parent.mostCurrent._starter._paramseparator+_incomingnumber.trim());
 if (true) break;

case 10:
this.state = 27;
// Auto answer is considered on every state change, not only RINGING; the isRinging checks below
// decide whether anything is answered.
if (parent.mostCurrent._starter._database._istrue(parent.mostCurrent._general._getlowermapvalue(parent.processBA,"enableauto"))) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
// Passes 3000 to LetPhoneRing before checking whether the phone still rings.
communicate._phonecontrol.LetPhoneRing(3000);
if (true) break;

case 13:
this.state = 26;
if ((communicate._phonecontrol.isRinging())) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 25;
// SDK 26 and above: wait 3 s, check again that it still rings, then accept through the system
// telecom service. Below 26 the library's AnswerPhone is used.
if (Double.parseDouble(parent.mostCurrent._general._getsdkversion(parent.processBA))>=26.0) { 
this.state = 18;
}else {
this.state = 24;
}if (true) break;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.Sleep(parent.processBA,this,3000);
this.state = 28;
return;
case 28:
this.state = 19;
if (true) break;

case 19:
this.state = 22;
if ((communicate._phonecontrol.isRinging())) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
_ctxt = new anywheresoftware.b4j.object.JavaObject();
_ctxt.InitializeContext(parent.processBA);
_telecom = new anywheresoftware.b4j.object.JavaObject();
// getSystemService("telecom") gives the telecom manager, and acceptRingingCall is invoked on it
// with no arguments.
_telecom = (anywheresoftware.b4j.object.JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _ctxt.RunMethod("getSystemService",new Object[]{(Object)(BA.ObjectToString("telecom"))})));
_telecom.RunMethod("acceptRingingCall",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
 if (true) break;

case 22:
this.state = 25;
 if (true) break;

case 24:
this.state = 25;
communicate._phonecontrol.AnswerPhone();
 if (true) break;

case 25:
this.state = 26;
 if (true) break;

case 26:
this.state = 27;
// Speakerphone is turned on at the end of every pass with enableauto on, whether or not a call was
// answered.
communicate._phonecontrol.enableSpeakerphone();
 if (true) break;

case 27:
this.state = -1;
if (true) return ;
}
}
}
}

    public static String _phoneevent_screenoff(IntentWrapper wrapper) throws Exception {
        // Only when printers follow the screen: screen off disconnects the printer through its
        // Disconnect sub, and screen on re-runs printer setup.
        if (!starter._printersfollowscreen) {
            return "";
        }
        Common.CallSubNew(processBA, _printer, "Disconnect");
        return "";
    }

    public static String _phoneevent_screenon(IntentWrapper wrapper) throws Exception {
        if (!starter._printersfollowscreen) {
            return "";
        }
        _initializeprinters();
        return "";
    }

    public static void _printsub(String _ret) throws Exception {
        // Starts printing without waiting; a type 1 job may wait about 20 seconds for GetEafdss.
        new ResumableSub_PrintSub(null, _ret).resume(processBA, null);
    }




// Prints a job on the local printer; type 1 jobs first wait for GetEafdss to supply extra data and a QR code.
public static class ResumableSub_PrintSub extends BA.ResumableSub {
public ResumableSub_PrintSub(poseidon.animamenu.mobile.communicate parent,String _ret) {
this.parent = parent;
this._ret = _ret;
}
poseidon.animamenu.mobile.communicate parent;
String _ret;
String _mess = "";
short _tp = (short)0;
int _id = 0;
String _content = "";
String[] _ar = null;
String _qr = "";
String _eafdss = "";
String _response = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_mess = parent.mostCurrent._general._localize(parent.processBA,"MN_85","Δεν είναι ενεργοποιημένος ο τοπικός εκτυπωτής!");
_tp = (short)(0);
_id = (int)(0);
_content = "";
_ar = new String[(int) (0)];
java.util.Arrays.fill(_ar,"");
_qr = "";
_eafdss = "";
if (true) break;

case 1:
this.state = 10;
// An uninitialized printer, or one that is not ready, shows the local printer message and ends the
// job without printing.
if (communicate._printer.IsInitialized()) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 7;
if (communicate._printer._isready()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_mess),anywheresoftware.b4a.keywords.Common.False);
if (true) return ;

case 7:
this.state = 10;
 if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_mess),anywheresoftware.b4a.keywords.Common.False);
if (true) return ;

case 10:
this.state = 11;
// The job is type Chr(5) content Chr(5) id. Example: "1" Chr(5) "TEXT" Chr(5) "42" gives type 1,
// content TEXT and id 42.
_ar = anywheresoftware.b4a.keywords.Common.Regex.Split(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (5))),_ret);
_tp = (short)(int)(parent.mostCurrent._starter._database._parsenumber(_ar[(int) (0)]));
_content = _ar[(int) (1)];
_id = (int)(parent.mostCurrent._starter._database._parsenumber(_ar[(int) (2)]));
if (true) break;

case 11:
this.state = 40;
// Type 0 prints as it is, 5 appends the status text between Chr(20) marks, and 1 takes the
// GetEafdss path; any other type prints nothing.
switch (BA.switchObjectToInt(_tp,(short)(0),(short)(5),(short)(1))) {
case 0: {
this.state = 13;
if (true) break;
}
case 1: {
this.state = 15;
if (true) break;
}
case 2: {
this.state = 17;
if (true) break;
}
}
if (true) break;

case 13:
this.state = 40;
communicate._printer._sendtext(_content);
if (true) break;

case 15:
this.state = 40;
_content = _content+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (20)))+communicate._laststatustext+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (20)));
communicate._printer._sendtext(_content);
if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
this.state = 21;
// With ensimlian off, a type 1 job is printed like type 5 and GetEafdss is not asked.
if (parent.mostCurrent._starter._database._istrue(parent.mostCurrent._general._getlowermapvalue(parent.processBA,"ensimlian"))==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
_content = _content+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (20)))+communicate._laststatustext+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (20)));
communicate._printer._sendtext(_content);
if (true) return ;

case 21:
this.state = 22;
_qr = "";
_eafdss = "";
// Waits for GetEafdss with the job id; the reply arrives in state 41.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", parent.processBA, this, anywheresoftware.b4a.keywords.Common.CallSubNew2(parent.processBA, communicate.getObject(), "GetEafdss", _id));
this.state = 41;
return;
case 41:
this.state = 22;
_response = (String) result[0];
if (true) break;

case 22:
this.state = 31;
if (_response.replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (15))),"").trim().equals("") == false) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
// The extra data, then the QR after a character 15 separator. Split drops trailing empty parts,
// so a reply with no QR after the separator leaves _qr empty.
_ar = anywheresoftware.b4a.keywords.Common.Regex.Split(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (15))),_response);
_eafdss = _ar[(int) (0)];
if (_ar.length>1) _qr = _ar[(int) (1)];
if (true) break;

case 25:
this.state = 30;
if (_eafdss.length()>0) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 30;
// Example: extra data "ABC" appends Chr(20) and ABC to the content.
_content = _content+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (20)))+_eafdss;
 if (true) break;

case 30:
this.state = 31;
 if (true) break;

case 31:
this.state = 34;
// No extra data: the status text between Chr(20) marks is appended instead.
if (_eafdss.length()==0) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 34;
_content = _content+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (20)))+communicate._laststatustext+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (20)));
 if (true) break;

case 34:
this.state = 39;
// A QR value prints the receipt as labeled; without one it prints as plain text.
if (_qr.length()>0) { 
this.state = 36;
}else {
this.state = 38;
}if (true) break;

case 36:
this.state = 39;
communicate._printer._sendlabeled(_content,_qr);
 if (true) break;

case 38:
this.state = 39;
communicate._printer._sendtext(_content);
 if (true) break;

case 39:
this.state = 40;
if (true) break;

case 40:
this.state = -1;
if (true) return ;
}
}
}
}

	/**
	 * Creates the shared objects and sets the status codes. currentStatus starts at 0, neither
	 * working nor done, so the senders are not blocked before the first request; _call_enter
	 * starts true so the first SIP ring is handled.
	 */
	public static String _process_globals() throws Exception {
		_notification = new NotificationWrapper();
		currentStatus = 0;
		_status_working = 1;
		_status_done = 2;
		_phoneevents = new PhoneEvents();
		_phoneid = new Phone.PhoneId();
		_phonecontrol = new AnswerCall();
		pollTimer = new Timer();
		_timer1mess = new Timer();
		_gps = new GPS();
		_lastlat = "";
		_lastlon = "";
		_lastgpstime = 0L;
		_printing = false;
		_printer = new tgprint();
		_printtext = "";
		_xmlfilename = "";
		_xmlfilename = main.xorDecodeString(new byte[]{}, 622238);
		_configvalue = main.xorDecodeString(new byte[]{},
				694938);
		_tts = new TTS();
		_mqttclient = new MqttAsyncClientWrapper();
		_mqttbroker = new MqttBroker();
		_mqtttopic = "";
		_sip = new SIP();
		_sipcall = new SIP.SipAudioCallWrapper();
		_callernumber = "";
		_call_enter = true;
		return "";
	}

	public static String _loadxml(String xmlText) throws Exception {
		// The builder's event prefix XOMBuilder1 routes its result to _xombuilder1_builddone.
		XOMBuilder builder = new XOMBuilder();
		builder.Initialize("XOMBuilder1");
		// the text is stored in a file first and the builder reads it back from there
		if (Common.File.Exists(mostCurrent._starter._appfolderpath, _xmlfilename)) {
			Common.File.Delete(mostCurrent._starter._appfolderpath, _xmlfilename);
		}
		Common.File.WriteString(mostCurrent._starter._appfolderpath, _xmlfilename, xmlText);
		// The text read back from the file is what gets parsed; the file stays until a complete
		// load deletes it.
		builder.BuildFromString(processBA, Common.File.ReadString(mostCurrent._starter._appfolderpath, _xmlfilename), "", Common.Null);
		return "";
	}

	/**
	 * Posts GPS coordinates as a SendCoords3 job; it is skipped while a request is in flight, and
	 * its reply reaches JobDone's default branch.
	 */
	public static String _sendcoorgps(String coor) throws Exception {
		httpjob h = new httpjob();
		anywheresoftware.b4a.objects.StringUtils su = new anywheresoftware.b4a.objects.StringUtils();

		if (currentStatus == _status_working)
			return "";
		h._initialize(processBA, "Job1", getObject());
		h._jobname = "SendCoords3";
		// Only the part after the separator is posted, URL-encoded and without a field name.
		// Example: "Par", the separator, then "37.9,23.7" posts 37.9%2C23.7.
		String stdata;
		// the coordinates follow the separator; only that part is posted
		stdata = su.EncodeUrl(Common.Regex.Split(mostCurrent._starter._paramseparator, coor)[1], "utf-8");
		h._poststring(mostCurrent._starter._serverurl + "/api/menu/?" + BA.ObjectToString(h._jobname) + ""
				+ mostCurrent._starter._querysuffix, "" + stdata);
		h._getrequest().SetContentType("application/x-www-form-urlencoded; charset=utf-8");
		h._getrequest().SetHeader("User-Agent", "client.example");
		// A 20 second timeout for this request.
		h._getrequest().setTimeout(20000);

		return "";
	}

	/**
	 * Collects stored orders from FoodParag, one text per table and service pair, and sends them
	 * in one request. nCode 0 takes every table; any other value only that table.
	 */
	public static String _sendlocalparag(boolean fromTxtTable, int nCode) throws Exception {
		String paragText = "";
		anywheresoftware.b4a.objects.collections.Map rowIds = new anywheresoftware.b4a.objects.collections.Map();
		anywheresoftware.b4a.sql.SQL.CursorWrapper crs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
		anywheresoftware.b4a.sql.SQL.CursorWrapper crs2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();

		StringBuilderWrapper paragraphs = new StringBuilderWrapper();

		if (nCode == 0)
			crs = mostCurrent._starter._database._query("select CodeTrapezi,Service from FoodParag group by CodeTrapezi,Service order by CodeTrapezi,Service");
		else
			crs = mostCurrent._starter._database._query("select CodeTrapezi,Service from FoodParag where CodeTrapezi='" + BA.NumberToString(nCode)
					+ "' group by CodeTrapezi,Service order by CodeTrapezi,Service");
		// No rows means nothing to send and no request is made.
		if (crs.getRowCount() == 0) {
			crs.Close();
			return "";
		}
		paragraphs.Initialize();
		// one paragraph per table and service, joined by Chr(15)
		short _sih = 0;
		// Walks each table and service group in the query's order.
		_sih = (short) (crs.getRowCount() - 1);
		for (short _si = 0; _sih >= 0 ? _si <= _sih : _si >= _sih; _si++) {
			crs.setPosition(_si);
			// The id map is cleared per group; its keys are 0, 1, 2 and so on and its values the
			// row ids, which _sendparag reads by position.
			rowIds.Initialize();
			crs2 = mostCurrent._starter._database._query("select tguniquefield from FoodParag where CodeTrapezi='" + mostCurrent._starter._database._nulltoempty(crs.GetString("codetrapezi"))
					+ "' and Service='" + mostCurrent._starter._database._nulltoempty(crs.GetString("service")) + "'");
			short _sih2 = 0;
			_sih2 = (short) (crs2.getRowCount() - 1);
			for (short _si2 = 0; _si2 <= _sih2; _si2++) {
				crs2.setPosition(_si2);
				rowIds.Put(_si2, crs2.GetString("tguniquefield"));
			}
			crs2.Close();
			// true makes _sendparag only build the text, not send it.
			paragText = _sendparag(rowIds, true);
			// Groups are joined with Chr(15). Example: two groups give P1 Chr(15) P2.
			if (paragraphs.getLength() == 0)
				paragraphs.Append(paragText);
			else
				paragraphs.Append((BA.ObjectToString(Common.Chr(15)) + paragText));
		}
		crs.Close();
		// fromTxtTable or upload mode send through _senduploadcommand; otherwise cloud uses
		// SendMParag and the local server Sendparag, each with "prg" as the parameter name.
		if (fromTxtTable) {
			_senduploadcommand(paragraphs.ToString());
		} else if (mostCurrent._starter._uploadmode) {
			_senduploadcommand(paragraphs.ToString());
		} else if (mostCurrent._starter._iscloud)
			_sendwbcommand2("SendMParag", "prg" + mostCurrent._starter._paramseparator + paragraphs.ToString());
		else
			_sendwbcommand2("Sendparag", "prg" + mostCurrent._starter._paramseparator + paragraphs.ToString());
		return "";
	}
	
	// Builds the order text; sends it unless only the text is requested
	public static String _sendparag(Map _wclist,boolean _paraghi) throws Exception{
		// With _paraghi false the text is sent here and "" is returned; with true only the text is
		// returned.
		anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
		StringBuilderWrapper _sb = new StringBuilderWrapper();
		String _separator = "";
		short _i = 0;
		int _ux = 0;
		
		// An uninitialized or empty id map gives an empty string and sends nothing.
		if (_wclist.IsInitialized()==false) {
			return "";
		};
		if (_wclist.getSize()==0) {
			return "";
		};
		_sb.Initialize();
		// record separator
		_separator = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x14)));
		{
			final short step3 = 1;
			final short limit3 = (short) (_wclist.getSize()-1);
			// The text starts with all ids joined by commas. Example: ids 12 and 15 give "12,15"
			// and then Chr(0x14).
			for (_i = (short) (0) ; (step3 > 0 && _i<=limit3) || (step3 < 0 && _i >=limit3); _i += step3) {
				if (_i==0) {
					_sb.Append(BA.ObjectToString(_wclist.GetValueAt(_i)));
				}
				else {
					_sb.Append(","+BA.ObjectToString(_wclist.GetValueAt(_i)));
				};
			}
		};
		_sb.Append(_separator);
		{
			final short step10 = 1;
			final short limit10 = (short) (_wclist.getSize()-1);
			for (_i = (short) (0) ; (step10 > 0 && _i<=limit10) || (step10 < 0 && _i >=limit10); _i += step10) {
				// Each id is read back as a number to look up its row; an id with no row is
				// skipped without a record.
				_ux = (int)(BA.ObjectToNumber(_wclist.GetValueAt(_i)));
				_rs = starter._database._query("SELECT * from foodparag where TgUniqueField = "+BA.NumberToString(_ux));
				if (_rs.getRowCount()==0) {
					_rs.Close();
				}
				else {
					_rs.setPosition((int) (0));
					// One record per row: 13 fields joined by newlines and closed by Chr(0x14).
					// Numeric fields pass through _parsenumber and NumberToString before they are
					// written.
					_sb.Append(starter._database._nulltoempty(_rs.GetString("codetrapezi"))+"\n"+starter._database._nulltoempty(_rs.GetString("service"))+"\n"+starter._database._nulltoempty(_rs.GetString("code"))+"\n"+starter._database._nulltoempty(_rs.GetString("description"))+"\n"+starter._database._nulltoempty(_rs.GetString("withprop"))+"\n"+starter._database._nulltoempty(_rs.GetString("withoutprop"))+"\n"+starter._database._nulltoempty(_rs.GetString("littleprop"))+"\n"+starter._database._nulltoempty(_rs.GetString("customprop"))+"\n"+starter._database._nulltoempty(_rs.GetString("notes"))+"\n"+BA.NumberToString(starter._database._parsenumber(_rs.GetString("unitprice")))+"\n"+BA.NumberToString(starter._database._parsenumber(_rs.GetString("quantity")))+"\n"+BA.NumberToString(starter._database._parsenumber(_rs.GetString("discount")))+"\n"+BA.NumberToString(starter._database._parsenumber(_rs.GetString("withapo")))+_separator);
						_rs.Close();
				};
			}
		};
		// In base64 mode with current id "-1", the card type is appended after Chr(15).
		if (starter._base64mode) {
			if (starter._currentid.equals("-1")) {
				_sb.Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf)))+actproducts._cardtype);
			};
		};
		if (_paraghi==false) {
			if (starter._iscloud==false) {
				if (starter._uploadmode==false) {
					// "prg" and the text are joined by _paramseparator, which _sendwbcommand2 splits
					// on as a regex, so "prg" becomes the field name and the text its value.
					_sendwbcommand2("Sendparag","prg"+starter._paramseparator+_sb.ToString());
				}
				else {
					_senduploadcommand(_sb.ToString());
				};
			}
			else {
				_sendwbcommand2("SendMParag","prg"+starter._paramseparator+_sb.ToString());
			};
			return "";
		};
		return (_sb.ToString());
	}
	public static String  _sendwbcommand(String _command) throws Exception{
		httpjob _job1 = null;
		_job1 = new httpjob();
		// No request while another one is in flight: the call is dropped, not queued.
		if (currentStatus==_status_working) {
			return "";
		};
		_job1._initialize(processBA,_command,communicate.getObject());
		// The job name and tag are both the command, which JobDone switches on.
		_job1._tag = _command;
		// Set before sending; JobDone sets it back to done when the reply arrives.
		currentStatus = _status_working;
		if (starter._iscloud==false) {
			if (starter._uploadmode==false) {
				// Local server: GET on the command path. Example: command Refresh gives the path
				// /$Refresh() after the address and port.
				_job1._download2("http://"+starter._serverip+":"+_port+"/$"+_command+"()",new String[] {"",""});
			}
			else {
				// Upload mode posts command=<name> to the endpoint URL instead.
				_job1._poststring(starter._endpointurl,"command="+BA.ObjectToString(_job1._tag));
			};
		}
		else {
			// Cloud: GET with the command as an empty query key and the portal id from eAnimaID.
			_job1._download(starter._serverurl+"/api/menu/?"+_command+"=&id="+general._getlowermapvalue(processBA,"eAnimaID"));
			_job1._getrequest().SetHeader("User-Agent","menuapp.example");
		};
		// 20 second timeout for every variant.
		_job1._getrequest().setTimeout((int) (20*1000));
		return "";
	}
	public static String  _sendwbcommand2(String _command,String _parameters) throws Exception{
		anywheresoftware.b4a.objects.StringUtils _su = null;
		httpjob _job1 = null;
		String[] _pp = null;
		_pp = new String[(int) (0)];
		java.util.Arrays.fill(_pp,"");
		_su = new anywheresoftware.b4a.objects.StringUtils();
		_job1 = new httpjob();
		// Dropped while another request is in flight; the call is not queued.
		if (currentStatus==_status_working) {
			return "";
		};
		// With no parameters this becomes a plain command.
		if (_parameters.equals("")) {
			_sendwbcommand(_command);
			return "";
		};
		// name and value of the parameter
		_pp = anywheresoftware.b4a.keywords.Common.Regex.Split(starter._paramseparator,_parameters);
		// _paramseparator is used as a regular expression. Example: "Par", separator, "123" gives
		// name Par and value 123. Without the separator the text is one part and the plain command
		// is sent; parts after the second are ignored.
		if (_pp.length==1) {
			_sendwbcommand(_command);
			return "";
		};
		_job1._initialize(processBA,_command,communicate.getObject());
		_job1._tag = _command;
		currentStatus = _status_working;
		if (starter._iscloud==false) {
			if (starter._base64mode) {
				// Local server: the value becomes Base64 of its UTF-8 bytes in base64 mode,
				// otherwise it is URL-encoded as ISO-8859-7.
				_pp[1] = _su.EncodeBase64(_pp[1].getBytes("utf8"));
			}
			else {
				_pp[1] = _su.EncodeUrl(_pp[1],"iso-8859-7");
			};
			if (starter._uploadmode==false) {
				// Posts name=value to the command path of the local server.
				_job1._poststring("http://"+starter._serverip+":"+_port+"/$"+_command+"()",_pp[0]+"="+_pp[1]);
			}
			else {
				// Upload mode puts the command name in the body ahead of the pair:
				// command=<name>&<name>=<value>.
				_job1._poststring(starter._endpointurl,"command="+BA.ObjectToString(_job1._tag)+"&"+_pp[0]+"="+_pp[1]);
			};
		}
		else {
			// Cloud always posts the value as Par, whatever name came in; for SendMParag the "prg"
			// name is replaced this way.
			_pp[1] = _su.EncodeUrl(_pp[1],"utf-8");
			_job1._poststring(starter._serverurl+"/api/menu/?"+_command+"=&id="+general._getlowermapvalue(processBA,"eAnimaID"),"Par="+_pp[1]);
			_job1._getrequest().SetContentType("application/x-www-form-urlencoded; charset=utf-8");
			_job1._getrequest().SetHeader("User-Agent","menuapp.example");
		};
		// 60 second timeout, longer than the 20 seconds of _sendwbcommand.
		_job1._getrequest().setTimeout((int) (60*1000));
		return "";
	}
	public static String _senduploadcommand(String _str) throws Exception{
		httpjob _httpjob = null;
		String _encdata = "";
		anywheresoftware.b4a.objects.StringUtils _su = null;
		_httpjob = new httpjob();
		_su = new anywheresoftware.b4a.objects.StringUtils();
		// Dropped while another request is in flight.
		if (currentStatus==_status_working) {
			return "";
		};
		_httpjob._initialize(processBA,"UploadCommand",communicate.getObject());
		_httpjob._tag = "UploadCommand";
		// The whole text is URL-encoded as ISO-8859-7 and posted as data with
		// command=UploadCommand, so its reply arrives in JobDone under UploadCommand.
		_encdata = _su.EncodeUrl(_str,"iso-8859-7");
		currentStatus = _status_working;
		_httpjob._poststring(starter._endpointurl,"command="+BA.ObjectToString(_httpjob._tag)+"&data="+_encdata);
		return "";
	}

			public static String  _service_create() throws Exception{
// Starts with no waiter code, so the message timer sends nothing until a waiter is set.
mostCurrent._starter._waitercode = "";
mostCurrent._starter._preparationrooms.Initialize();
// The message poll timer is created only when enablemess is on.
if (mostCurrent._starter._database._istrue(mostCurrent._general._getlowermapvalue(processBA,"enablemess"))) { 
_timer1mess.Initialize(processBA,"Timer1Mess",(long) (5000));
_timer1mess.setEnabled(true);
 }
mostCurrent._starter._ready = false;
mostCurrent._starter._tablestatus = mostCurrent._general._getlowermapvalue(processBA,"eAnimaIDGPS");
// With desvocal on, TTS stays uninitialized; otherwise readiness arrives later in _tts_ready,
// which turns speech on.
if (mostCurrent._starter._database._istrue(mostCurrent._general._getlowermapvalue(processBA,"desvocal"))) { 
 }else {
_tts.Initialize(processBA,"tts");
 };
 // Call handling is set up only while messages are not disabled
if (mostCurrent._starter._database._istrue(mostCurrent._general._getlowermapvalue(processBA,"desmess")) == false) { 
// Auto answer needs ANSWER_PHONE_CALLS; without it the setting is switched off and the user is
// told to check permissions.
if (mostCurrent._starter._database._istrue(mostCurrent._general._getlowermapvalue(processBA,"enableauto")) == true) { 
if (mostCurrent._starter._permissions.Check("android.permission.ANSWER_PHONE_CALLS")) { 
_phonecontrol.Initialize(processBA,"AnswerCall");
 }else {
mostCurrent._general._putmapvalue(processBA,"enableauto",BA.NumberToString(mostCurrent._starter._database._booltoint(false)));
Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._general._localize(processBA,"MN_73","Ελέγξτε τα δικαιώματα διαχείρισης τηλεφωνικών κλήσεων της εφαρμογής στις ρυθμίσεις του κινητού ή της εφαρμογής από τη διαμόρφωση!")),true);
 };
 };
// Without caller id, phone events are set up plainly; with it, the phone-state variant supplies
// incoming numbers to _phoneevent_phonestatechanged.
if (mostCurrent._starter._database._istrue(mostCurrent._general._getlowermapvalue(processBA,"enablecallerid"))==false) { 
_phoneevents.Initialize(processBA,"phoneEvent");
 }else {
// Caller ID needs all three permissions. If any is missing, _phoneevents is left uninitialized
// here, not given the plain Initialize.
if (mostCurrent._starter._permissions.Check("android.permission.READ_PHONE_STATE") && mostCurrent._starter._permissions.Check("android.permission.READ_CALL_LOG") && mostCurrent._starter._permissions.Check("android.permission.ACCESS_COARSE_LOCATION")) { 
_phoneevents.InitializeWithPhoneState(processBA,"phoneEvent",_phoneid);
 }else {
mostCurrent._general._putmapvalue(processBA,"enablecallerid",BA.NumberToString(mostCurrent._starter._database._booltoint(false)));
Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._general._localize(processBA,"MN_73","Ελέγξτε τα δικαιώματα διαχείρισης τηλεφωνικών κλήσεων της εφαρμογής στις ρυθμίσεις του κινητού ή της εφαρμογής από τη διαμόρφωση!")),true);
 };
 };
 };
// _gpstrackactive ends true only when GPS is enabled, dcode is non-empty and fine location is granted;
// the GPS service is started only in that case.
if (mostCurrent._starter._database._istrue(mostCurrent._general._getlowermapvalue(processBA,"enableGPS"))) { 
// GPS tracking also needs a courier code in dcode; without one, tracking stays off but the
// enableGPS setting is kept.
if ((mostCurrent._general._getlowermapvalue(processBA,"dcode")).equals("") == false) { 
if (mostCurrent._starter._permissions.Check("android.permission.ACCESS_FINE_LOCATION")) { 
_gpstrackactive = true;
Common.StartService(processBA,mostCurrent._gpsservice.getObject());
 }else {
_gpstrackactive = false;
// Missing permission switches enableGPS off in the settings.
mostCurrent._general._putmapvalue(processBA,"enableGPS",BA.NumberToString(mostCurrent._starter._database._booltoint(false)));
Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._general._localize(processBA,"MN_73","Ελέγξτε τα δικαιώματα χρήσης τοποθεσίας της εφαρμογής στις ρυθμίσεις του κινητού ή της εφαρμογής από τη διαμόρφωση!")),true);
 };
 }else {
_gpstrackactive = false;
 };
 }else {
_gpstrackactive = false;
 };
mostCurrent._starter._initialized = false;
// Printer setup runs about a second later, after this method has returned.
_initializeprinters();
// Example: port "9000" is used as it is, while "" or "0" gives 8080.
if ((mostCurrent._general._getlowermapvalue(processBA,"port")).equals("") == false) { 
if ((mostCurrent._general._getlowermapvalue(processBA,"port")).equals("0") == false) { 
_port = mostCurrent._general._getlowermapvalue(processBA,"port");
 }else {
_port = BA.NumberToString(8080);
 };
 }else {
_port = BA.NumberToString(8080);
 };
mostCurrent._starter._clockenabled = mostCurrent._starter._database._istrue(mostCurrent._general._getlowermapvalue(processBA,"enblclk"));
mostCurrent._starter._zeroenabled = mostCurrent._starter._database._istrue(mostCurrent._general._getlowermapvalue(processBA,"enblzero"));
mostCurrent._starter._apikey = mostCurrent._general._getlowermapvalue(processBA,"GoogleKey");
if (mostCurrent._starter._database._istrue(mostCurrent._general._getlowermapvalue(processBA,"enbroker"))) { 
// The broker runs on this device at port 1883 with debug logging off.
_mqttbroker.Initialize("MyBroker",1883);
_mqttbroker.setDebugLog(false);
_mqttbroker.Start();
String ip = mostCurrent._general._getwifiip(processBA);
// The local client connects to that broker through the device's Wi-Fi address; with no Wi-Fi
// address the broker runs without this client.
if ((ip).equals("") == false) { 
 // client id: random number followed by the current time
_mqttclient.Initialize(processBA,"mqtt",("tcp://"+Common.SmartStringFormatter("",(Object)(ip))+":"+Common.SmartStringFormatter("",(Object)(1883))),BA.NumberToString(Common.Rnd(1,999999999))+BA.NumberToString(DateTime.getNow()));
_mqttclient.Connect();
 };
 };
// Marks the service ready for its first request.
currentStatus = _status_done;
return "";
}

	public static String _speech(String tts_text) throws Exception {
		// Speaks only after _tts_ready has enabled speech. Blank text is skipped, and Speak is
		// called without clearing the queue, so successive texts are spoken in turn; errors are
		// logged and swallowed.
		if (mostCurrent._starter._speechenabled) {
			try {
				if (tts_text.trim().equals("") == false) {
					_tts.Speak(tts_text.trim(), false);
				}
			} catch (Exception e) {
				processBA.setLastException(e);
				Common.LogImpl("440566790", BA.ObjectToString(Common.LastException(processBA)), 0);
			}
		}
		return "";
	}

	public static String _timer1mess_tick() throws Exception {
		// Polls only while a waiter code is set and starter is not busy; the send is dropped
		// silently if a request is in flight.
		if (mostCurrent._starter._waitercode.equals("") == false &&
			mostCurrent._starter._isbusy == false) {
			_sendwbcommand2(
				"GetMessage",
				"Par" + mostCurrent._starter._paramseparator + mostCurrent._starter._waitercode);
		}
		return "";
	}

	public static String _timer4_tick() throws Exception {
		int x;
		String s;
		x = 0;
		// x is 1 unless destakelian is on. Example: partition "2" with destakelian off sends "2"
		// Chr(5) "1".
		if (mostCurrent._starter._database._istrue(mostCurrent._general._getlowermapvalue(processBA, "destakelian")) == false) {
			x = 1;
		}
		s = mostCurrent._general._getlowermapvalue(processBA, "Partition") + BA.ObjectToString(Common.Chr(5)) + BA.NumberToString(x);
		_sendwbcommand2("GetRemotePrint", "Par" + mostCurrent._starter._paramseparator + s);
		return "";
	}

	public static String _speakeronsip() throws Exception {
		// Acts only on an initialized call that is in progress.
		if (_sipcall.IsInitialized()) {
			if (_sipcall.getIsInCall()) {
				_sipcall.setSpeakerMode(true);
			}
		}
		return "";
	}

	public static String _speakeroffsip() throws Exception {
		if (_sipcall.IsInitialized()) {
			if (_sipcall.getIsInCall()) {
				_sipcall.setSpeakerMode(false);
			}
		}
		return "";
	}

	public static String _tts_ready(boolean state) throws Exception {
		if (state) {
			mostCurrent._starter._speechenabled = true;
			// Greek is requested with language "el" and country "gr"; if it is refused, speech
			// stays off and the user is told.
			boolean greek_supported = _tts.SetLanguage("el", "gr");
			if (greek_supported == false) {
				mostCurrent._starter._speechenabled = false;
				Common.ToastMessageShow(BA.ObjectToCharSequence((mostCurrent._general._localize(processBA, "MN_104", "Δεν υποστηρίζονται ελληνικά φωνητικά στη συσκευή σας!"))), true);
			}
		} else {
			Common.ToastMessageShow(BA.ObjectToCharSequence("Ανεπιτυχής ενεργοποίηση του TTS!"), true);
			mostCurrent._starter._speechenabled = false;
		}
		return "";
	}

	public static String _service_destroy() throws Exception {
		// The MQTT client and broker are closed only when enbroker is on, the same setting
		// _service_create starts them under.
		if (mostCurrent._starter._database._istrue(mostCurrent._general._getlowermapvalue(processBA, "enbroker"))) {
			_mqttclient.Close();
			_mqttbroker.Stop();
		}
		mostCurrent._starter._database._opendatabase();
		// The printer is disconnected and SIP closed only when they were set up.
		if (_printer.IsInitialized()) {
			_printer._disconnect();
		}
		if (_sip.getIsInitialized()) {
			_sip.Close();
		}
		return "";
	}

	public static String _service_start(IntentWrapper startingIntent) throws Exception {
		// Connects SIP on start only when enblsip is on, host and password are set and SIP is not
		// yet initialized, so later starts do nothing. _connectsip additionally requires a
		// username.
		if (mostCurrent._starter._database._istrue(mostCurrent._general._getlowermapvalue(processBA, "enblsip"))) {
			if (mostCurrent._general._getlowermapvalue(processBA, "Sip_Host").equals("") == false &&
				mostCurrent._general._getlowermapvalue(processBA, "Sip_Password").equals("") == false) {
				if (_sip.getIsInitialized() == false) {
					_connectsip();
				}
			}
		}
		return "";
	}

    // Clears the local tables and refills them from the downloaded XML document.
    public static String _xombuilder1_builddone(final XOMDocument d, Object tag) throws Exception {
        XOMElements Elements = new XOMElements();
        XOMElement El = new XOMElement();
        tgappenddata ad = new tgappenddata();
        // A missing or uninitialized document or root skips straight to the error message, and the
        // tables are left untouched.
        if (d != null && d.IsInitialized()) {
            if (d.getRootElement().IsInitialized()) {
                // Working while the tables are replaced, so the senders drop requests until the
                // load finishes.
                currentStatus = _status_working;
                XOMElement root = d.getRootElement();
                XOMElement SETTINGS = root.GetFirstChildElementByName("SETTINGS");
                // All eleven tables, including stored unsent orders in FoodParag, are emptied and
                // committed before any new row is read.
                starter._database._executenonquery("delete from Settings");
                starter._database._executenonquery("delete from Timokat");
                starter._database._executenonquery("delete from Sales");
                starter._database._executenonquery("delete from MainCategories");
                starter._database._executenonquery("delete from categories");
                starter._database._executenonquery("delete from products");
                starter._database._executenonquery("delete from ProdTemplate");
                starter._database._executenonquery("delete from Tables");
                starter._database._executenonquery("delete from Sectors");
                starter._database._executenonquery("delete from Catpersector");
                starter._database._executenonquery("delete from FoodParag");
                starter._database._commitchanges();
                if (starter._partitionsenabled) {
                    general._putmapvalue(processBA, "Partitions", "");
                }
                // Defaults are written first, so a failed read below still leaves "0".
                general._putmapvalue(processBA, "NoSplit", "0");
                general._putmapvalue(processBA, "xaplostres", "0");
                String company = "";
                try {
                    // Company is base64-decoded and empty on failure; it is stored under Company
                    // near the end.
                    company = general._decodebase64(processBA, SETTINGS.GetAttributeValueByName("COMPANY"));
                } catch (Exception e) {
                    processBA.setLastException(e);
                    company = "";
                }
                try {
                    // NOSPLIT goes through _parsenumber and is narrowed to short. On failure the field
                    // is reset to 0, and the map keeps the "0" written above.
                    starter._nosplit = (short) starter._database._parsenumber(SETTINGS.GetAttributeValueByName("NOSPLIT"));
                    general._putmapvalue(processBA, "NoSplit", BA.NumberToString(starter._nosplit));
                } catch (Exception e) {
                    processBA.setLastException(e);
                    starter._nosplit = 0;
                }
                try {
                    // Same rule as NOSPLIT: parsed and narrowed to short, reset to 0 on failure
                    // with the map keeping "0".
                    starter._xaplostres = (short) starter._database._parsenumber(SETTINGS.GetAttributeValueByName("XAPLOSTRES"));
                    general._putmapvalue(processBA, "xaplostres", BA.NumberToString(starter._xaplostres));
                } catch (Exception e) {
                    processBA.setLastException(e);
                    starter._xaplostres = 0;
                }
                try {
                    String cards = general._decodebase64(processBA, SETTINGS.GetAttributeValueByName("CARDS"));
                    // Cards are updated only when changed, and the first "/" part becomes
                    // selectedPOS. Example: "A/B" selects A. On failure both are cleared.
                    if (!general._getlowermapvalue(processBA, "cards").equals(cards)) {
                        general._putmapvalue(processBA, "cards", cards);
                        general._putmapvalue(processBA, "selectedPOS", Common.Regex.Split("/", cards)[0]);
                    }
                } catch (Exception e) {
                    processBA.setLastException(e);
                    general._putmapvalue(processBA, "cards", "");
                    general._putmapvalue(processBA, "selectedPOS", "");
                }
                try {
                    // ODDYBOT is stored later under OddyBotIP; on failure it is empty.
                    starter._serveraddress = starter._database._nulltoempty(SETTINGS.GetAttributeValueByName("ODDYBOT"));
                } catch (Exception e) {
                    processBA.setLastException(e);
                    starter._serveraddress = "";
                }
                try {
                    // The GOOGLEKEY attribute is kept in _apikey and stored in the map under
                    // "GoogleKey" at the end.
                    starter._apikey = starter._database._nulltoempty(SETTINGS.GetAttributeValueByName("GOOGLEKEY"));
                } catch (Exception e) {
                    processBA.setLastException(e);
                    starter._apikey = "";
                }

                String genProp = general._decodebase64(processBA, SETTINGS.GetAttributeValueByName("GENPROP"));
                String customProp = general._decodebase64(processBA, SETTINGS.GetAttributeValueByName("CUSTOMPROP"));
                // One Settings row is written only when either property string is non-empty.
                if (genProp.length() > 0 || customProp.length() > 0) {
                    ad = starter._database._newappenddata("Settings");
                    ad._startrow();
                    ad._putfield("genprop", genProp);
                    ad._putfield("customprop", customProp);
                    ad._endrow();
                }
                if (starter._partitionsenabled){
                    // Partitions are replaced only by a non-empty value; they were cleared to
                    // empty above.
                    String sPartitions = general._decodebase64(processBA, SETTINGS.GetAttributeValueByName("PARTITIONS"));
                    if (sPartitions.length()>0) {
                        general._putmapvalue(processBA, "Partitions", sPartitions);
                    }
                }
                XOMElement TABLES = root.GetFirstChildElementByName("TABLES");
                // Each section's NO attribute only decides whether to load it; the number of child
                // elements sets how many rows are written. Example: NO="3" with three TBL children
                // writes three rows.
                if ((int) Double.parseDouble(TABLES.GetAttributeValueByName("NO")) > 0) {
                    ad = starter._database._newappenddata("Tables");
                    Elements = TABLES.GetChildElementsByName("TBL");
                    int limit3 = Elements.Size() - 1;
                    for (int i = 0; i <= limit3; i++) {
                        ad._startrow();
                        ad._putfield("Service", general._decodebase64(processBA, Elements.GetElement(i).GetAttributeValueByName("SERVICE")));
                        // The table code is stored raw; the other fields are base64-decoded and
                        // the description upper-cased.
                        ad._putfield("code", Elements.GetElement(i).GetAttributeValueByName("CODE"));
                        ad._putfield("position", general._decodebase64(processBA, Elements.GetElement(i).GetAttributeValueByName("POSITION")));
                        ad._putfield("Sector", general._decodebase64(processBA, Elements.GetElement(i).GetAttributeValueByName("SECTOR")));
                        ad._putfield("Posto", general._decodebase64(processBA, Elements.GetElement(i).GetAttributeValueByName("POSTO")));
                        ad._putfield("Description", general._decodebase64(processBA, Elements.GetElement(i).GetAttributeValueByName("DESCRIPTION")).toUpperCase());
                        ad._endrow();
                    }
                }
                El = root.GetFirstChildElementByName("SECTIONS");
                if ((int) Double.parseDouble(El.GetAttributeValueByName("NO")) > 0) {
                    ad = starter._database._newappenddata("Sectors");
                    Elements = El.GetChildElementsByName("SCT");
                    int limit6 = Elements.Size() - 1;
                    for (int i = 0; i <= limit6; i++) {
                        ad._startrow();
                        ad._putfield("code", general._decodebase64(processBA, Elements.GetElement(i).GetAttributeValueByName("CODE")));
                        ad._putfield("name", general._decodebase64(processBA, Elements.GetElement(i).GetAttributeValueByName("NAME")));
                        ad._endrow();
                    }
                }
                El = root.GetFirstChildElementByName("TIMS");
                if ((int) Double.parseDouble(El.GetAttributeValueByName("NO")) > 0) {
                    ad = starter._database._newappenddata("Timokat");
                    // Price list children carry the same TIMS name as their section.
                    Elements = El.GetChildElementsByName("TIMS");
                    int limit12 = Elements.Size() - 1;
                    for (int i = 0; i <= limit12; i++) {
                        ad._startrow();
                        ad._putfield("name", general._decodebase64(processBA, Elements.GetElement(i).GetAttributeValueByName("NAME")));
                        ad._putfield("id", Elements.GetElement(i).GetAttributeValueByName("ID"));
                        ad._endrow();
                    }
                }
                El = root.GetFirstChildElementByName("SERVICES");
                if ((int) Double.parseDouble(El.GetAttributeValueByName("NO")) > 0) {
                    ad = starter._database._newappenddata("Sales");
                    Elements = El.GetChildElementsByName("SRV");
                    int limit14 = Elements.Size() - 1;
                    for (int i = 0; i <= limit14; i++) {
                        String eponimo = general._decodebase64(processBA, Elements.GetElement(i).GetAttributeValueByName("EPONIMO"));
                        // A service whose decoded EPONIMO is AUTOSALE, in any letter case, is not
                        // stored.
                        if (!eponimo.toUpperCase().equals("AUTOSALE")) {
                            ad._startrow();
                            ad._putfield("code", general._decodebase64(processBA, Elements.GetElement(i).GetAttributeValueByName("CODE")));
                            ad._putfield("name", eponimo);
                            ad._putfield("password", general._decodebase64(processBA, Elements.GetElement(i).GetAttributeValueByName("PASSWORD")));
                            ad._putfield("categories", general._decodebase64(processBA, Elements.GetElement(i).GetAttributeValueByName("CATEGORIES")));
                            ad._endrow();
                        }
                    }
                }
                El = root.GetFirstChildElementByName("MAINCATS");
                if ((int) Double.parseDouble(El.GetAttributeValueByName("NO")) > 0) {
                    ad = starter._database._newappenddata("MainCategories");
                    Elements = El.GetChildElementsByName("MCAT");
                    int limit21 = Elements.Size() - 1;
                    for (int i = 0; i <= limit21; i++) {
                        ad._startrow();
                        ad._putfield("name", general._decodebase64(processBA, Elements.GetElement(i).GetAttributeValueByName("NAME")));
                        ad._putfield("Foreign", Elements.GetElement(i).GetAttributeValueByName("FOREIGN"));
                        ad._endrow();
                    }
                }
                El = root.GetFirstChildElementByName("CATS");
                if ((int) Double.parseDouble(El.GetAttributeValueByName("NO")) > 0) {
                    ad = starter._database._newappenddata("Categories");
                    Elements = El.GetChildElementsByName("C");
                    int limit23 = Elements.Size() - 1;
                    for (int i = 0; i <= limit23; i++) {
                        ad._startrow();
                        ad._putfield("name", general._decodebase64(processBA, Elements.GetElement(i).GetAttributeValueByName("N")));
                        ad._putfield("main", general._decodebase64(processBA, Elements.GetElement(i).GetAttributeValueByName("M")));
                        ad._putfield("Foreign", general._decodebase64(processBA, Elements.GetElement(i).GetAttributeValueByName("F")));
                        ad._putfield("Piato", Elements.GetElement(i).GetAttributeValueByName("P"));
                        ad._putfield("SortNumber", Elements.GetElement(i).GetAttributeValueByName("S"));
                        try {
                            // A color that fails to parse is stored as 0, and the row is still
                            // written.
                            ad._putfield("Color", (int) starter._database._parsenumber(Elements.GetElement(i).GetAttributeValueByName("C")));
                        } catch (Exception e) {
                            processBA.setLastException(e);
                            ad._putfield("Color", 0);
                        }
                        ad._endrow();
                    }
                }
                El = root.GetFirstChildElementByName("PRODUCTS");
                if ((int) Double.parseDouble(El.GetAttributeValueByName("NO")) > 0) {
                    ad = starter._database._newappenddata("Products");
                    Elements = El.GetChildElementsByName("P");
                    int limit25 = Elements.Size() - 1;
                    for (int i = 0; i <= limit25; i++) {
                        ad._startrow();
                        ad._putfield("code", general._decodebase64(processBA, Elements.GetElement(i).GetAttributeValueByName("C")));
                        ad._putfield("name", general._decodebase64(processBA, Elements.GetElement(i).GetAttributeValueByName("NM")));
                        ad._putfield("Foreign", general._decodebase64(processBA, Elements.GetElement(i).GetAttributeValueByName("FR")));
                        ad._putfield("Category", general._decodebase64(processBA, Elements.GetElement(i).GetAttributeValueByName("CT")));
                        ad._putfield("SubCategory", general._decodebase64(processBA, Elements.GetElement(i).GetAttributeValueByName("CT1")));
                        ad._putfield("SubCategory2", general._decodebase64(processBA, Elements.GetElement(i).GetAttributeValueByName("CT2")));
                        // Prices and the FPA, DSC, ORD and flag attributes are stored as raw
                        // attribute strings, without decoding.
                        ad._putfield("UnitPrice1", Elements.GetElement(i).GetAttributeValueByName("PR1"));
                        ad._putfield("UnitPrice2", Elements.GetElement(i).GetAttributeValueByName("PR2"));
                        ad._putfield("UnitPrice3", Elements.GetElement(i).GetAttributeValueByName("PR3"));
                        ad._putfield("NUnitPrice1", Elements.GetElement(i).GetAttributeValueByName("PR1N"));
                        ad._putfield("NUnitPrice2", Elements.GetElement(i).GetAttributeValueByName("PR2N"));
                        ad._putfield("NUnitPrice3", Elements.GetElement(i).GetAttributeValueByName("PR3N"));
                        ad._putfield("fpa", Elements.GetElement(i).GetAttributeValueByName("FPA"));
                        ad._putfield("MaxDiscount", Elements.GetElement(i).GetAttributeValueByName("DSC"));
                        ad._putfield("ViewSortNumber", Elements.GetElement(i).GetAttributeValueByName("ORD"));
                        ad._putfield("OnlySala", Elements.GetElement(i).GetAttributeValueByName("SL"));
                        ad._putfield("OnlyDeliv", Elements.GetElement(i).GetAttributeValueByName("DL"));
                        ad._putfield("OnlyLian", Elements.GetElement(i).GetAttributeValueByName("LN"));
                        ad._putfield("Checkeidos", Elements.GetElement(i).GetAttributeValueByName("PI"));
                        try {
                            ad._putfield("Color", (int) starter._database._parsenumber(Elements.GetElement(i).GetAttributeValueByName("CL")));
                        } catch (Exception e) {
                            processBA.setLastException(e);
                            ad._putfield("Color", 0);
                        }
                        ad._endrow();
                    }
                }
                El = root.GetFirstChildElementByName("MATERIALS");
                if ((int) Double.parseDouble(El.GetAttributeValueByName("NO")) > 0) {
                    ad = starter._database._newappenddata("ProdTemplate");
                    Elements = El.GetChildElementsByName("M");
                    int limit28 = Elements.Size() - 1;
                    for (int i = 0; i <= limit28; i++) {
                        ad._startrow();
                        ad._putfield("MaterialCode", general._decodebase64(processBA, Elements.GetElement(i).GetAttributeValueByName("MC")));
                        ad._putfield("ProductCode", general._decodebase64(processBA, Elements.GetElement(i).GetAttributeValueByName("PC")));
                        ad._putfield("IsProperty", Elements.GetElement(i).GetAttributeValueByName("P"));
                        ad._putfield("WithProp", Elements.GetElement(i).GetAttributeValueByName("WP"));
                        ad._putfield("WithOutProp", Elements.GetElement(i).GetAttributeValueByName("OP"));
                        ad._putfield("ChgPrice", Elements.GetElement(i).GetAttributeValueByName("CP"));
                        ad._putfield("ChgPriceWithOut", Elements.GetElement(i).GetAttributeValueByName("PW"));
                        ad._putfield("UnitPrice", Elements.GetElement(i).GetAttributeValueByName("U"));
                        ad._putfield("ViewSortNumber", Elements.GetElement(i).GetAttributeValueByName("O"));
                        ad._endrow();
                    }
                }
                El = root.GetFirstChildElementByName("CATPERTOMEIS");
                if ((int) Double.parseDouble(El.GetAttributeValueByName("NO")) > 0) {
                    ad = starter._database._newappenddata("Catpersector");
                    Elements = El.GetChildElementsByName("CATTOM");
                    int limit31 = Elements.Size() - 1;
                    for (int i = 0; i <= limit31; i++) {
                        ad._startrow();
                        ad._putfield("category", general._decodebase64(processBA, Elements.GetElement(i).GetAttributeValueByName("CT")));
                        ad._putfield("sector", general._decodebase64(processBA, Elements.GetElement(i).GetAttributeValueByName("TO")));
                        ad._endrow();
                    }
                }
                // Settings are written after the tables: Company, OddyBotIP, GoogleKey, and
                // Connected "1", which _initializeprinters checks for cloud printing.
                general._putmapvalue(processBA, "Company", company);
                general._putmapvalue(processBA, "OddyBotIP", starter._serveraddress);
                general._putmapvalue(processBA, "GoogleKey", starter._apikey);
                general._putmapvalue(processBA, "Connected", "1");
                // The file named by _xmlfilename in the app folder is removed only after a complete
                // load.
                Common.File.Delete(starter._appfolderpath, _xmlfilename);
                Common.ProgressDialogHide();
                // Done; main's Message is called with an empty text, unlike the error path below.
                currentStatus = _status_done;
                Common.CallSubDelayed2(processBA, main.getObject(),"Message", "");
                return "";
            }
        }
        // Error path: main receives the data error text, and currentStatus is not changed here.
        Common.ProgressDialogHide();
        Common.CallSubDelayed2(processBA, main.getObject(),"Message", general._localize(processBA, "MN_102", "Βρέθηκε λάθος στα δεδομένα λήψης!"));
        return "";
    }
}
