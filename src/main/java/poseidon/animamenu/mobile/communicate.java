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

import b4a.example.dateutils;

import com.rootsoft.answercall.AnswerCall;

import java.lang.reflect.Method;

public class communicate extends Service {
    public static boolean _call_enter;
    public static short _status_done;
    public static short _status_working;
    public static String _callernumber = "";
    public static int _counter;
    public static boolean _flag;
    public static tgprint _tgprint;
    public static String _callid1 = "";
    public static TTS _tts;
    public static SIP _sip;
    public static SIP.SipAudioCallWrapper _sipcall;
    public static NotificationWrapper _notification;
    public static String _callertext = "";
    public static PhoneEvents _phoneevents;
    public static Timer _timer1;
    public static MqttAsyncClientWrapper _mqttclient;
    public static String _ttstext = "";
    public static AnswerCall _answercall1;
    public static MqttBroker _mqttbroker;
    public static Phone.PhoneId _phoneid;
    public static Timer _timer2;
    public static GPS _gps;
    public static String _laststatustext = "";
    public static String _lastcallerid = "";
    public static long _callstarttime;
    public static String _statustext = "";
    static communicate mostCurrent;
    public static BA processBA;
    private ServiceHelper _service;
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public starter _starter = null;
    public general _general = null;
    public servicebox _servicebox = null;
    public actproducts _actproducts = null;
    public actkratisis _actkratisis = null;
    public actshowekkr _actshowekkr = null;
    public actsettings _actsettings = null;
    public actpliromi _actpliromi = null;
    public actabout _actabout = null;
    public actcallerid _actcallerid = null;
    public actcallers _actcallers = null;
    public actcatalog _actcatalog = null;
    public actcurkratisis _actcurkratisis = null;
    public acteasyorders _acteasyorders = null;
    public actmap _actmap = null;
    public actmessage _actmessage = null;
    public actnewpel _actnewpel = null;
    public actorders _actorders = null;
    public actpreview _actpreview = null;
    public actremtables _actremtables = null;
    public actsettingsprinter _actsettingsprinter = null;
    public actsettingssip _actsettingssip = null;
    public actshowdet _actshowdet = null;
    public actsip _actsip = null;
    public actsuspdel _actsuspdel = null;
    public acttables _acttables = null;
    public actxaplostres _actxaplostres = null;
    public gpsservice _gpsservice = null;
    public newinst2 _newinst2 = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    public static Class<?> getObject() {
        return communicate.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The BA is created once per process. Later onCreate calls reuse it and skip global
        // initialisation and sub loading.
        if (communicate.processBA == null) {
            if (BA.isShellModeRuntimeCheck(communicate.processBA = new BA(this, null, null, "poseidon.animamenu.mobile",
                    "poseidon.animamenu.mobile.communicate"))) {
                communicate.processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Process globals must be initialised before any event is raised. A reflection
                // failure is rethrown unchecked, so the service is not created.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                        .invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            communicate.processBA.loadHtSubs(getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        communicate.processBA.service = this;
        if (BA.isShellModeRuntimeCheck(communicate.processBA)) {
            BA processBA = communicate.processBA;
            processBA.raiseEvent2(null, true, "CREATE", true, "poseidon.animamenu.mobile.communicate", processBA,
                    _service, Common.Density);
        }
        // service_create is raised here only when the starter service is ready. Otherwise it is
        // raised later by the runnable queued in onStartCommand.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(communicate.processBA, false)) {
            communicate.processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (communicate) Create ***");
            communicate.processBA.raiseEvent(null, "service_create");
        }
        communicate.processBA.runHook("oncreate", this, null);
    }

    @Override
    public void onStart(Intent intent, int i) {
        // The legacy start callback forwards to onStartCommand with zero flags and start id.
        onStartCommand(intent, 0, 0);
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i1) {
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
                    communicate.processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (communicate) Create **");
                    communicate.processBA.raiseEvent(null, "service_create");
                    communicate.this.handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[]{intent, i, i1});
        // START_NOT_STICKY
        return 2;
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
    }

    private void handleStart(Intent intent) {
        BA.LogInfo("** Service (communicate) Start **");
        Method method = processBA.htSubs.get("service_start");
        if (method != null) {
            // service_start may be declared with or without an intent parameter. The intent is
            // wrapped only when the handler takes one.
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
        // The destroy event is raised before the service references are cleared, so its handler
        // can still reach the service.
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
        mostCurrent = null;
        processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

    public static String _a1_callended() throws Exception {
        _call_enter = true;
        // The SIP activity is closed only when SIP calls are enabled in settings, matching the
        // case where ringing opened it.
        if (starter._database._istrue(general._getlowermapvalue(processBA, "enblSipCalls"))) {
            Common.CallSubDelayed(processBA, actsip.getObject(), "Finish");
        }
        return "";
    }

    public static String _a1_callestablished() throws Exception {
        // Audio is started only when the call is not yet in progress, so a repeated establish
        // event does not start it twice.
        if (_sipcall.getIsInCall()) {
            return "";
        }
        _sipcall.StartAudio();
        _sipcall.setSpeakerMode(false);
        return "";
    }

    public static String _a1_callringing(SIP.SipAudioCallWrapper _call) throws Exception {
        // Only the first ringing event after a call end is handled. _a1_callended re-arms the
        // flag, so repeated ringing events for the same call are ignored.
        if (!_call_enter) {
            return "";
        }
        _call_enter = false;
        // Extract the number between "sip:" and "@" of the peer URI
        _callernumber = _call.getPeerUri();
        // A peer URI such as "sip:2101234567@host" yields "2101234567". If "@" is missing the end
        // index is -1 and substring throws, and if "p:" is missing the start becomes 1.
        _callernumber = _callernumber.substring(_callernumber.indexOf("p:") + 2, _callernumber.indexOf("@"));
        // The flag is already cleared at this point, so a short number also blocks further ringing
        // events until the next call end.
        if (_callernumber.length() < 10) {
            return "";
        }
        _sendwbcommand2("Sendcallid", "Par" + starter._logfilename + _callernumber.trim());
        // The call object is kept only after the number passes the length check. A rejected call
        // leaves the previous _sipcall in place.
        _sipcall = _call;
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

    public static String _answercallsip() throws Exception {
        try {
            _sipcall.AnswerCall(30);
        } catch (Exception e) {
            // Any failure to answer is treated as the caller having hung up, and the SIP activity
            // is closed after the current event completes.
            processBA.setLastException(e);
            Common.ToastMessageShow(BA.ObjectToCharSequence("Ο αριθμός δεν καλείται πλέον!"), false);
            Common.CallSubDelayed(processBA, actsip.getObject(), "Finish");
        }
        return "";
    }

    public static String _changenotify(Object _statusdisplay) throws Exception {
        _notification.Initialize2(2);
        _notification.setIcon("icon");
        _notification.setVibrate(false);
        _notification.setSound(false);
        _notification.setLight(false);
        _notification.SetInfoNew(processBA, BA.ObjectToCharSequence(starter._configfilename),
                BA.ObjectToCharSequence(general._getmappedvalue(processBA, "MN_72",
                        "Εφαρμογή ασύρματης παραγγελιοληψίας")),
                _statusdisplay);
        // This uses the live service instance, so it fails with a null reference once onDestroy
        // has cleared mostCurrent. Reusing id 1 replaces the same notification on each status
        // change.
        mostCurrent._service.StartForeground(1, (Notification) _notification.getObject());
        return "";
    }
}
