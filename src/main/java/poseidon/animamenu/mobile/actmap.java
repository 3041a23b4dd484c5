/*
 * Shows a Google map of the records in starter._mapdata, with one marker per record placed from
 * its own coordinates or from an address looked up over HTTP, and lets the user list the records,
 * cancel, or send a return command before closing. Android lifecycle callbacks first wait, through
 * WaitForLayout, until the root layout has a width. Then afterFirstLayout creates the per-activity
 * context and raises the globals, activity_create and activity_resume events, whose names match
 * the underscore methods further down. Those static handlers work on the shared mostCurrent
 * instance. When the map fragment is ready, ResumableSub_MapFragment1_Ready centres the camera,
 * runs ResumableSub_GetDianomeis to build markers and bounds, and asks for fine location
 * permission before enabling the my-location layer. A marker click recomputes each marker's
 * distance snippet from the last reported device location.
 */
package poseidon.animamenu.mobile;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.gps.LocationWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.MapFragmentWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;

import com.google.android.gms.maps.model.Marker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import uk.co.martinpearman.b4a.googlemapsextras.GoogleMapsExtras;

public class actmap extends Activity implements B4AActivity{
	/**
	 * The instance that the lifecycle callbacks and static handlers act on. It is set in onCreate
	 * and onResume and cleared in onPause unless dontPause is set. It is compared against this so
	 * that callbacks from a replaced instance are ignored.
	 */
	public static actmap mostCurrent;
	/**
	 * Cleared in each onCreate and set by WaitForLayout once the layout has a size; while it is
	 * true, further WaitForLayout runs return at once, so afterFirstLayout() runs once per
	 * creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; it is passed as that
	 * event's firstTime argument and limits the SHELL event to one raise.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built on the first onCreate of the process and reused by later instances, which is how a new
	 * instance can reach and finish previousOne.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem, from the AddMenuItem3 calls in _activity_create, and turned into real
     * menu entries in onCreateOptionsMenu; null until the first item is added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so that only one map screen stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the activity paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in the process builds processBA and sets the device scale; later
		// creations reuse them and instead finish any stale instance left in previousOne.
		if (processBA == null) {
			processBA = new anywheresoftware.b4a.BA(this.getApplicationContext(), null, null, "poseidon.animamenu.mobile", "poseidon.animamenu.mobile.actmap");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this check keeps an instance from finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actmap).");
				p.finish();
			}
		}
        // Marked paused here and unpaused only at the end of afterFirstLayout, after
        // activity_create has been raised.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Cleared here and set again in afterFirstLayout to the new instance's context.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
		// If startFromActivity returns true, the layout poll starts after 5 ms here; otherwise wl
		// has been handed to that call and this method does not post it.
		if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
			BA.handler.postDelayed(wl, 5);

	}
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout; only the
        // current one builds its context.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "poseidon.animamenu.mobile", "poseidon.animamenu.mobile.actmap");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode SHELL is raised on the first creation only, then CREATE with this
        // instance's contexts, and the activity wrapper is re-initialised afterwards.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "poseidon.animamenu.mobile.actmap", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        // The globals event is raised before activity_create, so the map, marker list and bounds
        // wrappers that _globals creates exist when the layout loads.
        initializeGlobals();
        
        BA.LogInfo("** Activity (actmap) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If mostCurrent changed while activity_create ran, the resume step below is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actmap) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on API 11 and above, so the menu is
        // rebuilt with the items added during activity_create; failures are only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists; the reflective calls print and ignore any failure.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class<?> actionBarClass = Class.forName("android.app.ActionBar");
                Object actionBar = this.getClass().getMethod("getActionBar").invoke(this);
                actionBarClass.getMethod("setHomeButtonEnabled", boolean.class).invoke(actionBar, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook returning true takes over the menu entirely; with no items added the method
		// returns false, and Android then shows no menu.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items added with addToBar set are shown in the action bar when there is
                    // room, on API 11 and above.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased before _click is appended, so btnReturn becomes
			// btnreturn_click, matching _btnreturn_click below.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook's result is ignored and true is returned, so the menu is always shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null); 
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null); 
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as the event sender; returning true tells Android the click
			// has been handled.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
	}
}
    public static Class<?> getObject() {
		return actmap.class;
	}
    /**
     * Cached result of whether an activity_keypress handler exists; it is looked up on the first
     * key down and is null until then.
     */
    private Boolean onKeySubExist = null;
    /**
     * Same cache for activity_keyup, filled on the first key up.
     */
    private Boolean onKeyUpSubExist = null;
@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and above the back key is handled in a posted Runnable rather than inside
            // onKeyDown, and it is reported as consumed at once; whether the activity then
            // finishes depends on the handler's result.
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.keyCode = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                // Other keys are handled directly, and a false result from runDirectly lets the
                // default handling run.
                if (hk.runDirectly(keyCode))
                    return true;
            }
        }
		return super.onKeyDown(keyCode, event);
	}
    private class HandleKeyDelayed implements Runnable {
        int keyCode;
        public void run() {
            runDirectly(keyCode);
        }
        /**
         * A null or true result from activity_keypress consumes the key. A false result finishes
         * the activity for the back key and returns false for any other key.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
        
    }
@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		// As with key down, a null or true result from activity_keyup consumes the key; otherwise
		// the default handling runs.
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this newest intent instead of the one that
		// first started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, so a pause during the layout wait
        // raises no event.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before activity_pause is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actmap) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actmap) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered, so the next onCreate in the
        // process can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // On later resumes activity_resume is raised from a posted ResumeMessage, which checks
        // when it runs that this instance is still current.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// The raised name matches _globals below, and no arguments are passed.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // One event is raised per permission, and the arrays are expected to have equal length.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The map fragment from the map layout and the map taken from it once it is ready; _globals
 * replaces both with fresh wrappers.
 */
public anywheresoftware.b4a.objects.MapFragmentWrapper _mapfragment1 = null;
public anywheresoftware.b4a.objects.MapFragmentWrapper.GoogleMapWrapper _googlemap = null;
public poseidon.animamenu.mobile.main _main = null;
public poseidon.animamenu.mobile.starter _starter = null;
public poseidon.animamenu.mobile.general _general = null;
public poseidon.animamenu.mobile.actcallerid _actcallerid = null;
public poseidon.animamenu.mobile.actcurkratisis _actcurkratisis = null;
public poseidon.animamenu.mobile.acteasyorders _acteasyorders = null;
public poseidon.animamenu.mobile.actkratisis _actkratisis = null;
public poseidon.animamenu.mobile.actmessage _actmessage = null;
public poseidon.animamenu.mobile.actorders _actorders = null;
public poseidon.animamenu.mobile.actpliromi _actpliromi = null;
public poseidon.animamenu.mobile.actproducts _actproducts = null;
public poseidon.animamenu.mobile.actsettingsprinter _actsettingsprinter = null;
public poseidon.animamenu.mobile.actshowekkr _actshowekkr = null;
public poseidon.animamenu.mobile.actshowdet _actshowdet = null;
public poseidon.animamenu.mobile.actsip _actsip = null;
public poseidon.animamenu.mobile.actsuspdel _actsuspdel = null;
public poseidon.animamenu.mobile.acttables _acttables = null;
public poseidon.animamenu.mobile.actxaplostres _actxaplostres = null;
public poseidon.animamenu.mobile.communicate _communicate = null;
public poseidon.animamenu.mobile.gpsservice _gpsservice = null;
public b4a.example.dateutils _dateutils = null;
/**
 * _mapextras attaches the my-location listeners. _boundsbuilder collects each marker position in
 * GetDianomeis, and _bounds is what it builds, which the my-location button reuses.
 */
public uk.co.martinpearman.b4a.googlemapsextras.GoogleMapsExtras _mapextras = null;
public uk.co.martinpearman.b4a.com.google.android.gms.maps.model.LatLngBounds _bounds = null;
public uk.co.martinpearman.b4a.com.google.android.gms.maps.model.LatLngBoundsBuilder _boundsbuilder = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * Updated by the location change listener and uninitialised until the first fix; _distancetext
 * treats a latitude or longitude of 0 as no fix.
 */
public anywheresoftware.b4a.gps.LocationWrapper _mylocation = null;
/**
 * Holds the raw Marker objects added in GetDianomeis, in record order, for _updatemarkersnippets.
 */
public anywheresoftware.b4a.objects.collections.List _markers = null;

/**
 * Looks up main by the package name at run time and calls its initializeProcessGlobals; any
 * reflection failure is rethrown unchecked, which makes the activity creation fail.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            } 
    }
/**
 * Loads the map layout and sets the title from the dcode value in upper case. It then adds three
 * menu items with icons from assets under the event names btnReturn, btnDian and btnCancel. The
 * final True asks for action-bar placement, which onCreateOptionsMenu applies through addToBar.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("map",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Διανομές : "+BA.ObjectToString(mostCurrent._general._getlowermapvalue(mostCurrent.activityBA,"dcode")).toUpperCase()));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Επιστροφή"),"btnReturn",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"return.png").getObject()),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Διανομές"),"btnDian",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"status.png").getObject()),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Ακύρωση"),"btnCancel",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back.png").getObject()),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * When Play services are unusable the activity finishes. ChangeNotify is queued on the communicate
 * service with this activity's class in either case and runs after the current event.
 */
public static String  _activity_resume() throws Exception{
if (_checkgoogleplayservices()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._activity.Finish();
 };
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._communicate.getObject()),"ChangeNotify",(Object)(actmap.getObject()));
return "";
}
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
public static String  _btncancel_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Lists the first field of every record in starter._mapdata, one per line, in an asynchronous
 * message box. Records are split on the character with code 15 and fields on code 5. For example,
 * "A"+Chr(5)+"1,2"+Chr(15)+"B"+Chr(5)+"street" gives A and B on two lines.
 */
public static String  _btndian_click() throws Exception{
String[] _rec = null;
String[] _fld = null;
String _dian = "";
short _i = 0;
_rec = new String[(int) (0)];
java.util.Arrays.fill(_rec,"");
_fld = new String[(int) (0)];
java.util.Arrays.fill(_fld,"");
_dian = "";
_dian = "";
// one record per distributor, first field is its label
_rec = anywheresoftware.b4a.keywords.Common.Regex.Split(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (15))),mostCurrent._starter._mapdata);
{
final int step7 = 1;
final int limit7 = (short) (_rec.length-1);
_i = (short) (0) ;
for (;(step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7) ;_i = (short) (((int)(0) + _i + step7))  ) {
_fld = anywheresoftware.b4a.keywords.Common.Regex.Split(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (5))),_rec[_i]);
_dian = _dian+_fld[(int) (0)]+anywheresoftware.b4a.keywords.Common.CRLF;
 }
};
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_dian),BA.ObjectToCharSequence("Διανομές"),processBA);
return "";
}
/**
 * Asks for confirmation in a modal dialog whose button texts are localised under MN_24 and MN_49,
 * with the given defaults; the cancel button returns with nothing changed.
 */
public static String  _btnreturn_click() throws Exception{
short _result = 0;
_result = (short) (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Eπιθυμείτε επιστροφή;"),BA.ObjectToCharSequence("Eπιστροφή Διανομέα"),mostCurrent._general._localize(mostCurrent.activityBA,"MN_24","Ναι"),mostCurrent._general._localize(mostCurrent.activityBA,"MN_49","Ακύρωση"),"",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA));
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
if (true) return "";};
// The map data is cleared before the command is queued, so a later GetDianomeis or record list on
// it sees empty data.
mostCurrent._starter._mapdata = "";
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._starter._progressmessage));
// Queued for the communicate service, so it runs after this activity starts finishing. The
// parameter is "Par" followed by the parameter separator and the distributor code.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._communicate.getObject()),"SendwbCommand2","ReturnDianomeas","Par"+mostCurrent._starter._paramseparator+mostCurrent._general._getlowermapvalue(mostCurrent.activityBA,"dcode"));
mostCurrent._activity.Finish();
return "";
}
/**
 * Asks GoogleApiAvailability, through reflection wrappers, whether Play services are usable with
 * this context. On any result other than 0 it asks the library to prompt the user to make them
 * available and returns False.
 */
public static boolean  _checkgoogleplayservices() throws Exception{
JavaObject _gaa = null;
JavaObject _jo = null;
_gaa = new JavaObject();
_gaa = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _gaa.InitializeStatic("com.google.android.gms.common.GoogleApiAvailability").RunMethod("getInstance",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_jo = new JavaObject();
_jo.InitializeContext(processBA);
// 0 means Google Play services are available
if (!_gaa.RunMethod("isGooglePlayServicesAvailable",new Object[]{(Object)(_jo.getObject())}).equals((Object)(0))) { 
_gaa.RunMethod("makeGooglePlayServicesAvailable",new Object[]{(Object)(_jo.getObject())});
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
/**
 * Empty; the complete event of GetGeoInfo is consumed by the Wait For in
 * ResumableSub_GetDianomeis.
 */
public static void  _complete(String _json) throws Exception{
}
/**
 * Returns the distance in km, rounded to two decimals, from the last device location to the given
 * point, or an empty string when there is no fix yet. For example, 12345.6 m gives 12.35. A fix
 * lying exactly on latitude 0 or longitude 0 counts as no fix.
 */
public static String  _distancetext(LocationWrapper _otherlocation) throws Exception{
double _distance = 0;
if (mostCurrent._mylocation.IsInitialized() && mostCurrent._mylocation.getLatitude()!=0.0 && mostCurrent._mylocation.getLongitude()!=0.0) { 
_distance = mostCurrent._mylocation.DistanceTo(_otherlocation.getObject());
// metres to kilometres, two decimals
return BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_distance/1000.0,2));
 };
return "";
}
/**
 * Starts ResumableSub_GetDianomeis with no parent. It runs inline until its first wait, so markers
 * from coordinate records can appear before this returns.
 */
public static void  _getdianomeis() throws Exception{
ResumableSub_GetDianomeis rsub = new ResumableSub_GetDianomeis(null);
rsub.resume(processBA, null);
}
/**
 * Starts the lookup and returns a wrapper around it at once; callers wait for its complete event,
 * whose value is the response body or an empty string.
 */
public static Common.ResumableSubWrapper  _getgeoinfo(String _location) throws Exception{
ResumableSub_GetGeoInfo rsub = new ResumableSub_GetGeoInfo(null,_location);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Reads a geocoding reply and returns a flat map. Blank or unparsable text, a status other than
 * OK, or an empty results list all give an empty map.
 */
public static Map  _parsegeojson(String _json) throws Exception{
Map _result = null;
JSONParser _parser = null;
Map _root = null;
List _results = null;
Map _firstresult = null;
Map _geometry = null;
Map _location = null;
List _components = null;
Map _component = null;
List _types = null;
_result = new Map();
_result.Initialize();
if (_json.trim().equals("")) { 
return _result;
 };
_parser = new JSONParser();
_parser.Initialize(_json);
try {
_root = _parser.NextObject();
 } 
       catch (Exception e) {
			// A parse failure is recorded as the last exception, and the empty map is returned.
			processBA.setLastException(e);
return _result;
 };
if (BA.ObjectToString(_root.GetDefault("status","")).equals("OK")) { 
_results = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _root.Get("results"));
if (_results.getSize()>0) { 
_firstresult = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _results.Get(0));
// Only the first result is used: its formatted_address and its geometry.location lat and lng are
// copied.
_result.Put("formatted_address",_firstresult.Get("formatted_address"));
_geometry = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _firstresult.Get("geometry"));
_location = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _geometry.Get("location"));
_result.Put("lat",_location.Get("lat"));
_result.Put("lng",_location.Get("lng"));
_components = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _firstresult.Get("address_components"));
final int componentCount = _components.getSize();
for (int componentIndex = 0; componentIndex < componentCount; componentIndex++) {
_component = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _components.Get(componentIndex));
_types = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _component.Get("types"));
final int typeCount = _types.getSize();
for (int typeIndex = 0; typeIndex < typeCount; typeIndex++) {
// Each component is checked against five type names. A component whose types are [locality,
// political] is stored under locality with its long_name, and a later component of the same type
// overwrites an earlier one.
switch (BA.switchObjectToInt(BA.ObjectToString(_types.Get(typeIndex)),"street_number","route","locality","country","postal_code")) {
case 0: {
_result.Put("street_number",_component.Get("long_name"));
 break; }
case 1: {
_result.Put("route",_component.Get("long_name"));
 break; }
case 2: {
_result.Put("locality",_component.Get("long_name"));
 break; }
case 3: {
_result.Put("country",_component.Get("long_name"));
 break; }
case 4: {
_result.Put("postal_code",_component.Get("long_name"));
 break; }
}
 }
 }
 };
 };
return _result;
}
/**
 * Runs on each activity creation, so every new instance starts with fresh map wrappers, an empty
 * bounds builder, and an uninitialised marker list and location.
 */
public static String  _globals() throws Exception{
mostCurrent._mapfragment1 = new anywheresoftware.b4a.objects.MapFragmentWrapper();
mostCurrent._mapfragment1 = new anywheresoftware.b4a.objects.MapFragmentWrapper();
mostCurrent._googlemap = new anywheresoftware.b4a.objects.MapFragmentWrapper.GoogleMapWrapper();
mostCurrent._mapextras = new uk.co.martinpearman.b4a.googlemapsextras.GoogleMapsExtras();
mostCurrent._bounds = new uk.co.martinpearman.b4a.com.google.android.gms.maps.model.LatLngBounds();
mostCurrent._boundsbuilder = new uk.co.martinpearman.b4a.com.google.android.gms.maps.model.LatLngBoundsBuilder();
mostCurrent._mylocation = new anywheresoftware.b4a.gps.LocationWrapper();
mostCurrent._markers = new anywheresoftware.b4a.objects.collections.List();
return "";
}
public static void  _jobdone(httpjob _job) throws Exception{
}
/**
 * Distance snippets are refreshed before the click is handled. Returning False keeps the map's
 * default marker behaviour, so the info window shows the new snippet.
 */
public static boolean  _mapfragment1_markerclick(anywheresoftware.b4a.objects.MapFragmentWrapper.MarkerWrapper _marker) throws Exception{
_updatemarkersnippets();
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * Called when the map fragment is ready; the resumable sub runs until it waits for the permission
 * result.
 */
public static void  _mapfragment1_ready() throws Exception{
ResumableSub_MapFragment1_Ready rsub = new ResumableSub_MapFragment1_Ready(null);
rsub.resume(processBA, null);
}
/**
 * State machine for the map-ready steps. state holds where to continue, and each return inside the
 * switch suspends the sub until the awaited event calls resume again.
 */
public static class ResumableSub_MapFragment1_Ready extends BA.ResumableSub {
public ResumableSub_MapFragment1_Ready(poseidon.animamenu.mobile.actmap parent) {
this.parent = parent;
}
poseidon.animamenu.mobile.actmap parent;
anywheresoftware.b4a.gps.LocationWrapper _defaultlocation = null;
anywheresoftware.b4a.objects.MapFragmentWrapper.LatLngWrapper _defaultlatlng = null;
anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper _cameraposition1 = null;
String _permission = "";
boolean _result = false;
uk.co.martinpearman.b4a.com.google.android.gms.maps.googlemap.OnMyLocationButtonClickListener _onmylocationbuttonclicklistener1 = null;
uk.co.martinpearman.b4a.com.google.android.gms.maps.googlemap.OnMyLocationChangeListener _onmylocationchangelistener1 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
state = 1;
_defaultlocation = new anywheresoftware.b4a.gps.LocationWrapper();
_defaultlatlng = new anywheresoftware.b4a.objects.MapFragmentWrapper.LatLngWrapper();
_defaultlocation.Initialize2(BA.NumberToString(37.9957176),BA.NumberToString(23.6705661));
parent.mostCurrent._googlemap = parent.mostCurrent._mapfragment1.GetMap();
if (true) break;

case 1:
//if
state = 8;
// If the map from the fragment is not initialised, state 8 is reached and the sub ends without
// moving the camera or adding markers.
if (parent.mostCurrent._googlemap.IsInitialized()) { 
state = 3;
}if (true) break;

case 3:
//C
state = 4;
_cameraposition1 = new anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper();
// The camera moves without animation to the fixed default centre at zoom level 6.
_cameraposition1.Initialize(_defaultlocation.getLatitude(),_defaultlocation.getLongitude(),(float) (6));
parent.mostCurrent._googlemap.MoveCamera(_cameraposition1.getObject());
parent.mostCurrent._googlemap.setTrafficEnabled(anywheresoftware.b4a.keywords.Common.True);
// Markers are built before the permission request, so they appear whether or not location is
// granted.
_getdianomeis();
starter._permissions.CheckAndRequest(processBA,"android.permission.ACCESS_FINE_LOCATION");
// CheckAndRequest leads to an activity_permissionresult event; the sub suspends here and continues
// in state 9 with its two values.
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
state = 9;
return;

case 4:
//if
state = 7;
// Only a granted fine location permission turns on the my-location layer and its listeners;
// otherwise the sub ends.
if (_permission.equals("android.permission.ACCESS_FINE_LOCATION") && _result) { 
state = 6;
}if (true) break;

case 6:
//C
state = 7;
parent.mostCurrent._googlemap.setMyLocationEnabled(anywheresoftware.b4a.keywords.Common.True);
_onmylocationbuttonclicklistener1 = new uk.co.martinpearman.b4a.com.google.android.gms.maps.googlemap.OnMyLocationButtonClickListener();
_onmylocationbuttonclicklistener1.Initialize(processBA,"OnMyLocationButtonClickListener1");
// The button handler moves the camera back to the marker bounds, and the change handler stores
// each fix in _mylocation for the distance snippets.
parent.mostCurrent._mapextras.SetOnMyLocationButtonClickListener(parent.mostCurrent._googlemap.getObject(),_onmylocationbuttonclicklistener1.getObject());
_onmylocationchangelistener1 = new uk.co.martinpearman.b4a.com.google.android.gms.maps.googlemap.OnMyLocationChangeListener();
_onmylocationchangelistener1.Initialize(processBA,"OnMyLocationChangeListener1");
parent.mostCurrent._mapextras.SetOnMyLocationChangeListener(parent.mostCurrent._googlemap.getObject(),_onmylocationchangelistener1.getObject());
 if (true) break;

case 7:
//C
state = 8;
;
 if (true) break;

case 8:
//C
state = -1;
;
 if (true) break;

case 9:
//C
state = 4;
_permission = (String) result[0];
_result = (Boolean) result[1];
;
 if (true) break;
            }
        }
}
}
/**
 * Geocodes one address string over HTTP as a resumable sub; it ends through ReturnFromResumableSub
 * with the body text or an empty string.
 */
public static class ResumableSub_GetGeoInfo extends BA.ResumableSub {
public ResumableSub_GetGeoInfo(poseidon.animamenu.mobile.actmap parent,String _location) {
this.parent = parent;
this._location = _location;
}
poseidon.animamenu.mobile.actmap parent;
String _location;
httpjob _j = null;
String[] _parameters = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
//C
state = 1;
_j = new httpjob();
_parameters = new String[(int) (0)];
Arrays.fill(_parameters,"");
if (true) break;

case 1:
//if
state = 6;
// empty or numeric addresses are not looked up
if (_location.trim().equals("") || Common.IsNumber(_location)) { 
state = 3;
}if (true) break;

case 3:
//C
state = 6;
// The empty string parses to an empty map, so the caller adds no marker for this record.
Common.ReturnFromResumableSub(this,"");
return;

case 6:
//C
state = 7;
// The query carries the API key from starter, the address, language el and region gr as name-value
// pairs.
_parameters = new String[]{"key",starter._apikey,"address",_location,"language","el","region","gr"};
_j._initialize(processBA,"",actmap.getObject());
_j._download2("https://www.geoservice.example/script/geoservice.asp",_parameters);
// Wait For jobdone with _j as sender matches only this job's completion, and state 15 picks up the
// finished job.
Common.WaitFor("jobdone", processBA, this, (Object)(_j));
state = 15;
return;

case 7:
//if
state = 14;
// A failed download yields an empty string rather than an error, so the caller skips the record.
if (_j._success) { 
state = 9;
}else {
state = 11;
}if (true) break;

case 9:
//C
state = 14;
Common.ReturnFromResumableSub(this,(Object)(_j._getstring()));
return;

case 11:
//C
state = 14;
Common.ReturnFromResumableSub(this,"");
return;

case 14:
//C
state = -1;
;
 if (true) break;

case 15:
//C
state = 7;
_j = (httpjob) result[0];
;
 if (true) break;
            }
        }
}
}
/**
 * Builds one marker per record of starter._mapdata and then fits the camera to all of them.
 * Records are handled one at a time. An address record suspends the loop until its lookup
 * completes, so lookups run one after another.
 */
public static class ResumableSub_GetDianomeis extends BA.ResumableSub {
public ResumableSub_GetDianomeis(poseidon.animamenu.mobile.actmap parent) {
this.parent = parent;
}
poseidon.animamenu.mobile.actmap parent;
String[] _dum = null;
String[] _parags = null;
String _label = "";
String[] _source = null;
double _lat = 0;
double _lng = 0;
String _json_string = "";
Map _m = null;
LocationWrapper _location = null;
String _value = "";
MapFragmentWrapper.MarkerWrapper _marker = null;
String[] records;
int recordIndex;
int recordCount;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
//C
state = 1;
_dum = new String[(int) (0)];
Arrays.fill(_dum,"");
_parags = new String[(int) (0)];
Arrays.fill(_parags,"");
_label = "";
_source = new String[(int) (0)];
Arrays.fill(_source,"");
_lat = 0;
_lng = 0;
_json_string = "";
_m = new Map();
_location = new LocationWrapper();
// The bounds builder and the marker list are reset on each run.
mostCurrent._boundsbuilder.Initialize();
// each record is "label" Chr(5) "lat,lng" or an address
_dum = Regex.Split(BA.ObjectToString(Common.Chr((int) (15))),starter._mapdata);
mostCurrent._markers.Initialize();
if (true) break;

case 1:
//C
state = 31;
// records, recordIndex and recordCount keep the loop alive across suspensions: state 37 tests the
// index, state 3 handles a record and state 38 advances it.
records = _dum;
recordIndex = 0;
recordCount = records.length;
state = 37;
if (true) break;

case 3:
//C
state = 4;
// Coordinates are reset for each record, so a value from the previous record cannot carry over.
_lat = 0;
_lng = 0;
_parags = Regex.Split(BA.ObjectToString(Common.Chr((int) (5))),_value);
if (true) break;

case 4:
//if
state = 30;
// A record that does not split into exactly two fields gets no marker.
if (_parags.length==2) { 
state = 6;
}if (true) break;

case 6:
//C
state = 7;
_label = _parags[(int) (0)];
_source = Regex.Split(",",_parags[(int) (1)]);
if (true) break;

case 7:
//if
state = 16;
// When the second field splits on a comma into two parts, they are parsed as latitude and
// longitude, as in 37.99,23.67. After a parse error, at least one coordinate stays 0, so the
// record goes to the address lookup.
if (_source.length==2) { 
state = 9;
}if (true) break;

case 9:
//C
state = 10;
if (true) break;

case 10:
//try
state = 15;
// catchState 14 sends an exception thrown while parsing to the logging state instead of ending the
// sub; see the catch at the end of resume.
catchState = 14;
state = 12;
if (true) break;

case 12:
//C
state = 15;
catchState = 14;
_lat = starter._database._parsenumber(_source[(int) (0)]);
_lng = starter._database._parsenumber(_source[(int) (1)]);
if (true) break;

case 14:
//C
state = 15;
catchState = 0;
Common.LogImpl("428246049",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
if (true) break;

case 15:
//C
state = 16;
catchState = 0;
if (true) break;

case 16:
//if
state = 29;
// A coordinate of exactly 0 counts as missing, so such a record goes to the address lookup.
if (_lat!=0 && _lng!=0) { 
state = 18;
}else {
state = 20;
}if (true) break;

case 18:
//C
state = 29;
_location.Initialize2(BA.NumberToString(_lat),BA.NumberToString(_lng));
_marker = new MapFragmentWrapper.MarkerWrapper();
_marker = mostCurrent._googlemap.AddMarker(_location.getLatitude(),_location.getLongitude(),_label);
mostCurrent._markers.Add((Object)(_marker.getObject()));
// Each marker position is added to the bounds builder, so the final camera move covers all
// markers.
mostCurrent._boundsbuilder.Include(_marker.getPosition().getObject());
if (true) break;

case 20:
//C
state = 21;
if (true) break;

case 21:
//if
state = 28;
// A blank second field gives no marker.
if (!_parags[(int) (1)].trim().equals("")) { 
state = 23;
}if (true) break;

case 23:
//C
state = 24;
// Suspends on the lookup's wrapper; state 39 parses the reply and state 24 checks it.
Common.WaitFor("complete", processBA, this, _getgeoinfo(_parags[(int) (1)].trim()));
state = 39;
return;

case 24:
//if
state = 27;
// A marker is added only when both lat and lng are present and differ from the integer 0 that
// GetDefault falls back to.
if (!_m.GetDefault((Object)("lat"),(Object)(0)).equals((Object)(0)) && !_m.GetDefault((Object)("lng"),(Object)(0)).equals((Object)(0))) { 
state = 26;
}if (true) break;

case 26:
//C
state = 27;
_location.Initialize2(BA.ObjectToString(_m.Get((Object)("lat"))),BA.ObjectToString(_m.Get((Object)("lng"))));
_marker = new MapFragmentWrapper.MarkerWrapper();
_marker = mostCurrent._googlemap.AddMarker(_location.getLatitude(),_location.getLongitude(),_label);
mostCurrent._markers.Add((Object)(_marker.getObject()));
mostCurrent._boundsbuilder.Include(_marker.getPosition().getObject());
if (true) break;

case 27:
//C
state = 28;
if (true) break;

case 28:
//C
state = 29;
if (true) break;

case 29:
//C
state = 30;
if (true) break;

case 30:
//C
state = 38;
if (true) break;

case 31:
//try
state = 36;
catchState = 35;
state = 33;
if (true) break;

case 33:
//C
state = 36;
catchState = 35;
// After the last record the bounds are built and the camera animated to them, with 128 as the last
// argument. With no markers the Google Maps builder has no points and throws; the error is caught
// and logged.
mostCurrent._bounds = mostCurrent._boundsbuilder.Build();
GoogleMapsExtras.AnimateToBounds(mostCurrent._googlemap.getObject(),mostCurrent._bounds.getObject(),(int) (128));
if (true) break;

case 35:
//C
state = 36;
catchState = 0;
Common.LogImpl("428246105",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
if (true) break;

case 36:
//C
state = -1;
catchState = 0;
if (true) break;

case 37:
//C
state = 31;
if (recordIndex < recordCount) {
state = 3;
_value = records[recordIndex];}
if (true) break;

case 38:
//C
state = 37;
recordIndex++;
if (true) break;

case 39:
//C
state = 24;
_json_string = (String) result[0];
_m = _parsegeojson(_json_string);
if (true) break;
            }
        }
        catch (Exception e) {
			// With catchState 0 the exception leaves the sub. Otherwise it is stored as the last
			// exception and execution continues at the catch state, which logs it.
			if (catchState == 0)
			    throw e;
			else {
			    state = catchState;
			    processBA.setLastException(e);}
        }
    }
}
}
/**
 * Moves the camera back to the marker bounds and returns True, consuming the click so that the map
 * does not make its own move to the device location. If the bounds cannot be used, the error is
 * logged.
 */
public static boolean  _onmylocationbuttonclicklistener1_mylocationbuttonclick() throws Exception{
try {
mostCurrent._mapextras.AnimateToBounds(mostCurrent._googlemap.getObject(),mostCurrent._bounds.getObject(),(int) (128));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("428639237",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Copies each new fix into _mylocation through string conversion; only latitude and longitude are
 * kept.
 */
public static String  _onmylocationchangelistener1_mylocationchange(anywheresoftware.b4a.gps.LocationWrapper _location) throws Exception{
mostCurrent._mylocation.Initialize2(BA.NumberToString(_location.getLatitude()),BA.NumberToString(_location.getLongitude()));
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Sets each marker's snippet to its distance from the device, with the decimal point shown as a
 * comma, so 12.35 becomes 12,35. It does anything only when a location is initialised and at least
 * one marker exists.
 */
public static String  _updatemarkersnippets() throws Exception{
anywheresoftware.b4a.gps.LocationWrapper _markerlocation = null;
MapFragmentWrapper.MarkerWrapper _currentmarker = null;
boolean _first = false;
double _d_prev = 0;
String _distancetext = "";
_markerlocation = new anywheresoftware.b4a.gps.LocationWrapper();
_currentmarker = new MapFragmentWrapper.MarkerWrapper();
_first = anywheresoftware.b4a.keywords.Common.True;
if (mostCurrent._mylocation.IsInitialized() && mostCurrent._markers.IsInitialized() && mostCurrent._markers.getSize()>0) { 
final BA.IterableList markerList = mostCurrent._markers;
final int markerCount = markerList.getSize();
for (int markerIndex = 0; markerIndex < markerCount; markerIndex++) {
// Each list entry is a raw Marker and is wrapped again to read its position and set the snippet.
_currentmarker = (MapFragmentWrapper.MarkerWrapper) AbsObjectWrapper.ConvertToWrapper(new MapFragmentWrapper.MarkerWrapper(), (Marker) markerList.Get(markerIndex));
_markerlocation.Initialize2(BA.NumberToString(_currentmarker.getPosition().getLatitude()),BA.NumberToString(_currentmarker.getPosition().getLongitude()));
_distancetext = _distancetext(_markerlocation);
if ((_distancetext).equals("") == false) { 
_currentmarker.setSnippet("Απόσταση: "+_distancetext.replace(".",",")+" χιλ.");};
if (_first) { 
_d_prev = (double)(Double.parseDouble(_distancetext));}
if (_d_prev>Double.parseDouble(_distancetext)) { 
_d_prev = (double)(Double.parseDouble(_distancetext));}
_first = anywheresoftware.b4a.keywords.Common.False;
 }
 };
return "";
}
/**
 * Posted by onResume on later resumes. It holds the activity weakly and raises activity_resume
 * only if that activity is still mostCurrent when the message runs, and it checks again after
 * unpausing.
 */
private static class ResumeMessage implements Runnable{
    private final java.lang.ref.WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new java.lang.ref.WeakReference<Activity>(activity);
    }
    public void run() {
        actmap mc = mostCurrent;
        if (mc == null || mc != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actmap) Resume **");
		if (mc != mostCurrent)
			return;
	    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
	}
}
    /**
     * Polls every 5 ms until the root layout has a non-zero width, then calls afterFirstLayout
     * once; it stops quietly if no instance is current.
     */
    static class WaitForLayout implements Runnable {
    	public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            
            if (mostCurrent.layout.getWidth() == 0) {
    			BA.handler.postDelayed(this, 5);
    			return;
    		}
			// The measured height and width are written back as the layout parameters before
			// afterFirstLayout runs.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
    	}
    }
}
