/*
 * Runs an Android service that keeps a foreground GPS-tracking notification and passes location
 * fixes to the communicate module. The Android lifecycle callbacks go through the shared
 * processBA, which raises the service_create, service_start and service_destroy events. The static
 * _service_* methods handle those events, found by name. On start the service goes foreground and
 * initializes the static gpsTracker, then starts it if tracking is active and GPS is enabled. Each
 * fix reaches _gps_locationchanged, which stores the coordinates and throttles sends through
 * lastUpdateTime. The handlers read shared state through static fields and mostCurrent, so
 * onCreate must run before them.
 */
package poseidon.animamenu.mobile;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.GPS;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import b4a.example.dateutils;

//Service
public class gpsservice extends Service {
	/**
	 * Starts this service from a broadcast, attaching the received intent as the
	 * "b4a_internal_intent" extra so the start handling can see it.
	 */
	public static class gpsservice_BR extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (gpsservice) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, gpsservice.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; the static handlers reach the service helper and
     * other modules through it, so calling them while it is null throws a NullPointerException.
     */
    static gpsservice mostCurrent;
	/**
	 * Created once per process by the first onCreate and kept after a destroy, so a later create
	 * reuses the loaded subs and globals.
	 */
	public static BA processBA;
	public static NotificationWrapper foregroundNotification;
	public static GPS gpsTracker;
	/**
	 * Last received coordinates as decimal strings, empty until the first fix arrives.
	 */
	public static String latitude = "";
	public static String longitude = "";
	/**
	 * Tick time of the last send, or of tracking start; compared with DateTime.Now to throttle
	 * sends.
	 */
	public static long lastUpdateTime = 0;
	public anywheresoftware.b4a.keywords.Common __c = null;
	public dateutils _dateutils = null;
	public poseidon.animamenu.mobile.main _main = null;
	public poseidon.animamenu.mobile.starter _starter = null;
	public poseidon.animamenu.mobile.general _general = null;
	public poseidon.animamenu.mobile.actproducts _actproducts = null;
	public poseidon.animamenu.mobile.actkratisis _actkratisis = null;
	public poseidon.animamenu.mobile.actshowekkr _actshowekkr = null;
	public poseidon.animamenu.mobile.actpliromi _actpliromi = null;
	public poseidon.animamenu.mobile.actcallerid _actcallerid = null;
	public poseidon.animamenu.mobile.actcurkratisis _actcurkratisis = null;
	public poseidon.animamenu.mobile.acteasyorders _acteasyorders = null;
	public poseidon.animamenu.mobile.actmap _actmap = null;
	public poseidon.animamenu.mobile.actmessage _actmessage = null;
	public poseidon.animamenu.mobile.actorders _actorders = null;
	public poseidon.animamenu.mobile.actsettingsprinter _actsettingsprinter = null;
	public poseidon.animamenu.mobile.actshowdet _actshowdet = null;
	public poseidon.animamenu.mobile.actsip _actsip = null;
	public poseidon.animamenu.mobile.actsuspdel _actsuspdel = null;
	public poseidon.animamenu.mobile.acttables _acttables = null;
	public poseidon.animamenu.mobile.actxaplostres _actxaplostres = null;
	public poseidon.animamenu.mobile.communicate _communicate = null;
	public poseidon.animamenu.mobile.b4xcollections _b4xcollections = null;
	public poseidon.animamenu.mobile.httputils2service _httputils2service = null;
	public poseidon.animamenu.mobile.xuiviewsutils _xuiviewsutils = null;
	private anywheresoftware.b4a.objects.ServiceHelper _service;
     public static Class<?> getObject() {
		return gpsservice.class;
	}
	 @Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // The first instance in the process initializes main's process globals by reflection and
        // indexes this class's subs so raiseEvent can find them by name; any failure is rethrown
        // as a RuntimeException, which aborts creation.
        if (processBA == null) {
            processBA = new BA(this, null, null, "poseidon.animamenu.mobile", "poseidon.animamenu.mobile.gpsservice");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new anywheresoftware.b4a.objects.ServiceHelper(this);
        processBA.service = this;

        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "poseidon.animamenu.mobile.gpsservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        
        // service_create is raised here only when the starter helper allows it; otherwise
        // onStartCommand raises it later, after the layout wait.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
				processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (gpsservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);

		
    }

	@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Passes the start on to onStartCommand with zero flags and start id.
		onStartCommand(intent, 0, 0);
	}
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        // If the starter helper accepts the runnable, handleStart runs through it; otherwise
        // create and start are deferred until the layout wait ends, create before start, and the
        // wait marker is removed afterwards.
        if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
            ;
        else {
            ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
                public void run() {
                    processBA.setActivityPaused(false);
                BA.LogInfo("** Service (gpsservice) Create **");
                processBA.raiseEvent(null, "service_create");
                handleStart(intent);
                ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system does not recreate the service after killing it unless a new start intent
		// arrives.
		return android.app.Service.START_NOT_STICKY;
    }
	@Override
        public void onTaskRemoved(android.content.Intent rootIntent) {
            super.onTaskRemoved(rootIntent);
            
        }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (gpsservice) Start **");
    	// Subs are looked up by lowercase name; if service_start is absent nothing is raised, and
    	// if it takes a parameter the start intent is wrapped first.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (gpsservice) Destroy **");
		// Raised before processBA.service and mostCurrent are cleared, because the destroy handler
		// reads mostCurrent._communicate.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}

/**
 * Builds a silent low-importance notification titled with the starter's app title and the text
 * "GPS Tracking", then makes the service foreground with notification id 1; mostCurrent must be
 * set.
 */
public static String  _changenotify() throws Exception{
foregroundNotification.Initialize2(android.app.NotificationManager.IMPORTANCE_LOW);
foregroundNotification.setIcon("icon");
foregroundNotification.setVibrate(anywheresoftware.b4a.keywords.Common.False);
foregroundNotification.setSound(anywheresoftware.b4a.keywords.Common.False);
foregroundNotification.setLight(anywheresoftware.b4a.keywords.Common.False);
foregroundNotification.SetInfoNew(processBA,BA.ObjectToCharSequence((mostCurrent._starter._apptitle)),BA.ObjectToCharSequence(("GPS Tracking")),"");
mostCurrent._service.StartForeground((int) (1),(android.app.Notification)(foregroundNotification.getObject()));
return "";
}
/**
 * Fixes are dropped while the starter has tracking paused. Otherwise the coordinates are stored
 * before the throttle check, so latitude and longitude hold the newest fix even when it is not
 * sent.
 */
public static String  _gps_locationchanged(anywheresoftware.b4a.gps.LocationWrapper location1) throws Exception{
if (mostCurrent._starter._trackingpaused==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return "";};
gpsservice.latitude = BA.NumberToString(location1.getLatitude());
gpsservice.longitude = BA.NumberToString(location1.getLongitude());
 // coordinates are sent at most once every 50 seconds
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-gpsservice.lastUpdateTime<50*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerSecond) { 
// Example: if the last send was at tick T, a fix at T plus 30 seconds returns here, and one at T
// plus 60 seconds passes and resets lastUpdateTime.
if (true) return "";
 };
gpsservice.lastUpdateTime = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// The message is "Par", then the starter's parameter separator, then the "dcode" map value, then
// latitude and longitude, each preceded by the character with code 15. If the GPS endpoint is
// empty or the force-web flag is set, the message goes to SendWbCommand2 with the command
// "SendCoords3"; otherwise it goes to SendCoorGPS. Both calls are delayed, so they run after this
// handler returns.
if ((mostCurrent._starter._gpsendpoint).equals("") || mostCurrent._starter._forcewebcommand==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._communicate.getObject()),"SendWbCommand2","SendCoords3","Par"+mostCurrent._starter._paramseparator+mostCurrent._general._getlowermapvalue(processBA,"dcode")+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (15)))+gpsservice.latitude+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (15)))+gpsservice.longitude);
 }else {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._communicate.getObject()),"SendCoorGPS","Par"+mostCurrent._starter._paramseparator+mostCurrent._general._getlowermapvalue(processBA,"dcode")+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (15)))+gpsservice.latitude+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (15)))+gpsservice.longitude);
 };
return "";
}
/**
 * Creates fresh notification and GPS objects and clears the stored coordinates and the throttle
 * time.
 */
public static String  _process_globals() throws Exception{
foregroundNotification = new anywheresoftware.b4a.objects.NotificationWrapper();
gpsTracker = new anywheresoftware.b4a.gps.GPS();
gpsservice.latitude = "";
gpsservice.longitude = "";
gpsservice.lastUpdateTime = (long) (0);
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
// GPS is stopped only while communicate reports tracking active, the same flag under which it is
// started.
if (mostCurrent._communicate._gpstrackactive==anywheresoftware.b4a.keywords.Common.True) { 
gpsTracker.Stop();
 };
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper startingIntent) throws Exception{
// Replaces the automatic foreground state with this service's own notification before tracking
// begins.
mostCurrent._service.StopAutomaticForeground();
_changenotify();
// "GPS" is the event prefix, so fixes arrive at _gps_locationchanged.
gpsTracker.Initialize("GPS");
if (mostCurrent._communicate._gpstrackactive==anywheresoftware.b4a.keywords.Common.True) { 
// When location is off, a long localized toast is shown and the location settings screen is
// opened. Tracking is not started, so a later start must try again.
if (gpsTracker.getGPSEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence((mostCurrent._general._localize(processBA,"MN_101","\u03a0\u03b1\u03c1\u03b1\u03ba\u03b1\u03bb\u03ce \u03b5\u03bd\u03b5\u03c1\u03b3\u03bf\u03c0\u03bf\u03b9\u03ae\u03c3\u03c4\u03b5 \u03c4\u03b7\u03bd \u03a4\u03bf\u03c0\u03bf\u03b8\u03b5\u03c3\u03af\u03b1!"))),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(gpsTracker.getLocationSettingsIntent()));
 }else {
// A minimum time and distance of zero ask for every update; the location handler does the
// throttling instead.
gpsTracker.Start(processBA,(long) (0),(float) (0));
 };
// Set even when GPS was disabled; as a result, a fix within 50 seconds of start is stored but not
// sent.
gpsservice.lastUpdateTime = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
 };
return "";
}
}
