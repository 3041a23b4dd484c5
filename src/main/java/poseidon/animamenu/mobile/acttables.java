/*
 * An Android screen that shows table records from the local database as a grid of square buttons
 * inside a scroll view, and lets the user select one and act on it. The user can start a new
 * order, open the table's orders, see who serves it, send it a command, filter by sector, name or
 * partition, or send a print text. The Android lifecycle methods drive the B4A runtime: onCreate
 * builds processBA once per process, WaitForLayout waits until the layout has a width, and
 * afterFirstLayout then raises globals, activity_create and activity_resume. The underscore
 * handlers read settings through _general and query the database held by _starter, and they keep
 * the chosen table in _starter._selectedtable and _selectedtext. They queue network commands on
 * _communicate with CallSubDelayed. While the screen is resumed, _refreshtimer raises Timer1 every
 * 6000 ms, which sends a Refresh command.
 */
package poseidon.animamenu.mobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Button;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Static fields hold state for the whole process that outlives any single instance; instance
 * fields belong to the instance that mostCurrent points to.
 */
public class acttables extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set; every static
	 * handler below reaches the views and modules through it.
	 */
	public static acttables mostCurrent;
	/**
	 * Lets WaitForLayout call afterFirstLayout only once per onCreate, which resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed as
	 * FirstTime and decides whether the SHELL event is raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created on the first onCreate of the process and reused afterwards; loadHtSubs registers
	 * this class's subs so events can be raised by name.
	 */
	public static BA processBA;
	ActivityWrapper _activity;
	/**
	 * Filled through addMenuItem while activity_create runs and turned into menu entries in
	 * onCreateOptionsMenu.
	 */
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Refers weakly to an instance that paused without finishing; the next onCreate finishes it so
     * that only one instance stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    public static boolean _showstatuscolors;
    /**
     * Button edge in dip taken from the Trapezia setting; only 60 to 150 is kept, and any other
     * value becomes 0, which makes _loadtables use 70 dip on phones or 90 dip on tablets.
     */
    public static short _tablesize;
    /**
     * Localized message shown by the table-dependent actions when no table is selected.
     */
    public static String _notabletext = "";
    public static Timer _refreshtimer;
        BA activityBA;
        /**
         * Null until the first key event checks whether activity_keypress exists, so the lookup
         * happens once per instance; onKeyUpSubExist works the same way for activity_keyup.
         */
        private Boolean onKeySubExist = null;
        private Boolean onKeyUpSubExist = null;
   
@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds processBA and the device scale; any later
		// creation instead finishes the paused instance recorded in previousOne, if it is another
		// object.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "poseidon.animamenu.mobile", "poseidon.animamenu.mobile.acttables");
	        processBA.loadHtSubs(this.getClass());

	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (acttables).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout clears the flag just before it
        // raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		 
        // Drops the reference to the old activity-level BA; afterFirstLayout installs the new one
        // once the layout is measured.
        processBA.sharedProcessBA.activityBA = null;
		        layout = new BALayout(this);
		        setContentView(layout);
        afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
        // The starter helper receives wl as well; the runnable is posted here after 5 ms only when
        // startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout reports a non-zero width. It then copies the measured
	 * height and width into the layout params and calls afterFirstLayout. It stops without
	 * reposting if layout was already handled or no instance is current.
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
			// The params then hold the measured size when activity_create adds views with
			// percentage sizes.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity-level BA and wraps the activity, raising the shell events when in shell
	 * mode. It then runs process globals, then globals, raises activity_create with isFirst, then
	 * activity_resume, and asks the platform to rebuild the options menu. Each mostCurrent check
	 * stops an instance that has been replaced in the meantime.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "poseidon.animamenu.mobile", "poseidon.animamenu.mobile.acttables");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at zero for each new activity-level BA.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "poseidon.animamenu.mobile.acttables", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals must run before activity_create, because _globals creates the scroll view,
        // panel, status map and keyboard that _activity_create then initializes.
        initializeProcessGlobals();		
        initializeGlobals();
        		
        BA.LogInfo("** Activity (acttables) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have finished this instance or let another one take over, so the
		// resume steps are skipped unless it is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (acttables) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is reached by reflection and only on API 11 or later, so items
        // added during activity_create show up in the action bar; an exception is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Creates the list on first use; items keep the order in which they are added, which is the
	 * order of the menu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button only when an activity_actionbarhomeclick sub exists, and
	 * a hook returning true takes over the menu. Each stored item becomes an entry with its icon,
	 * is shown in the bar when room allows on API 11 or later, and raises its event on click.
	 * Without stored items it returns false, so no menu is shown.
	 */
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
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
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lower-cased with the runtime's locale, so an item named btnPar
			// raises btnpar_click, which matches the handler names below.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home id arrives only when the home button was enabled in onCreateOptionsMenu; the click
    // is consumed after raising the event.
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
    /**
     * The focus event is raised only when a handler sub exists, avoiding a lookup failure for
     * activities without one.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises eventName_click with the item title as sender and always reports the click as
	 * handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * The class object is the target used by CallSubDelayed calls and by the httpjob in
     * _btnoddy_click.
     */
    public static Class<?> getObject() {
		return acttables.class;
	}
    /**
     * Raises activity_keypress with the key code; a null or true result consumes the key. A false
     * result finishes the activity when the key is Back and lets other keys fall through to
     * default handling.
     */
    private class HandleKeyDelayed implements Runnable {
    	int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
    }


/**
 * A hook returning true wins. With a keypress sub, Back on API 18 or later is posted and consumed
 * at once, so the sub runs after this call returns. Other keys run the sub synchronously and reach
 * the default handling only when it returned false.
 */
@Override
 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
    if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
        return true;
    if (onKeySubExist == null)
    	onKeySubExist = processBA.subExists("activity_keypress");
    if (onKeySubExist) {
    	if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
    		HandleKeyDelayed hk = new HandleKeyDelayed();
    		hk.kc = keyCode;
    		BA.handler.post(hk);
    		return true;
    	}
    	else {
    		if (new HandleKeyDelayed().runDirectly(keyCode))
    			return true;
    	}
    }
	return super.onKeyDown(keyCode, event);
}
/**
 * Like onKeyDown but synchronous for every key; a null or true result from activity_keyup consumes
 * the key.
 */
@Override
public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
    if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
        return true;
	if (onKeyUpSubExist == null)
		onKeyUpSubExist = processBA.subExists("activity_keyup");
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
	// Storing the intent makes later getIntent calls return this one rather than the intent that
	// created the activity.
	this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
}
 /**
  * Does nothing before afterFirstLayout has created _activity, or for an instance that is no
  * longer current. Otherwise it dismisses any message box and raises activity_pause with the
  * finishing flag as UserClosed. Unless dontPause is set, it marks processBA paused and clears
  * mostCurrent.
  */
 @Override 
 public void onPause() {
    super.onPause();
    if (_activity == null)
        return;
	if (this != mostCurrent)
		return;
    anywheresoftware.b4a.Msgbox.dismiss(true);
    if (!dontPause)
        BA.LogInfo("** Activity (acttables) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
    else
        BA.LogInfo("** Activity (acttables) Pause event (activity is not paused). **");
    if (mostCurrent != null)
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
    if (!dontPause) {
        processBA.setActivityPaused(true);
        mostCurrent = null;
    }

    // A pause without finishing keeps this instance in previousOne, so the next onCreate can
    // finish it.
    if (!activityBA.activity.isFinishing())
	    previousOne = new WeakReference<Activity>(this);
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    processBA.runHook("onpause", this, null);
}

@Override
public void onDestroy() {
    super.onDestroy();
	// Clearing here keeps a destroyed instance from being finished again by a later onCreate.
	previousOne = null;
    processBA.runHook("ondestroy", this, null);
}
@Override 
 public void onResume() {
    super.onResume();
    mostCurrent = this;
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    // Otherwise afterFirstLayout raises activity_resume itself; posting defers the event until the
    // current message has been handled.
    if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        ResumeMessage rm = new ResumeMessage(mostCurrent);
        BA.handler.post(rm);
    }
    processBA.runHook("onresume", this, null);
}
/**
 * Holds the activity weakly and drops the resume if that activity was collected or another
 * instance became current before the message ran.
 */
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
        acttables current = mostCurrent;
        if (current == null || current != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (acttables) Resume **");
		if (current != mostCurrent)
		    return;
		processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
    }
}
@Override
protected void onActivityResult(int requestCode, int resultCode,
	 Intent data) {
	// The runtime gets the result first; the hook only sees the request and result codes, not the
	// data intent.
	processBA.onActivityResult(requestCode, resultCode, data);
    processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
}
/**
 * Raises the globals event, which runs _globals and recreates the views owned by the instance.
 */
private static void initializeGlobals() {
	processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
/**
 * Each payload holds the permission name and a boolean that is true only for PERMISSION_GRANTED;
 * grantResults must be at least as long as permissions.
 */
public void onRequestPermissionsResult(int requestCode, String[] permissions,
    int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        // One event is raised per permission, paired by index with grantResults.
        Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}
/**
 * Finds the class named main in the application package by reflection and calls its static
 * initializeProcessGlobals. Any failure, such as a missing class or method, is rethrown unchecked,
 * which stops activity creation.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public Common __c = null;
/**
 * The scroll view that fills the screen; _tablespanel becomes its inner panel during
 * activity_create.
 */
public ScrollViewWrapper _scrollview = null;
/**
 * Replaced on each _loadtables call and closed at its end, so it is only valid inside that call.
 */
public tgrecordset _tablesrecordset = null;
/**
 * The highlighted table button; it starts as a wrapper around null, so _selecttable skips
 * restoring colours until a button has been chosen.
 */
public ButtonWrapper _selectedbutton = null;
/**
 * Maps table code to a status string; it is rebuilt on each _loadtables call and stays empty when
 * _starter._filterlist is empty.
 */
public Map _statusmap = null;
public PanelWrapper _tablespanel = null;
public IME _keyboard = null;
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
public actxaplostres _actxaplostres = null;
public communicate _communicate = null;
public gpsservice _gpsservice = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * Builds the options menu, clears any earlier selection, reads the button size, and creates the
 * scroll view with its panel. It then loads the partitions and all tables and starts the refresh
 * timer. Items appear in the order added: some always, others only for a given offline state,
 * partition flag or setting read through _getlowermapvalue.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._general._setupactivity(mostCurrent.activityBA);
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(mostCurrent._general._localize(mostCurrent.activityBA,"MN_105","Νέα")),"neworder",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"new.png").getObject()),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(mostCurrent._general._localize(mostCurrent.activityBA,"MN_107","Αναζήτηση")),"find",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"stable.png").getObject()),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(mostCurrent._general._localize(mostCurrent.activityBA,"MN_108","Παραγγελίες")),"btnPar",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"orders.png").getObject()),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(mostCurrent._general._localize(mostCurrent.activityBA,"MN_9","Επιλογή Τομέων")),"sectors",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sector.png").getObject()),anywheresoftware.b4a.keywords.Common.True);
// Added only when the app is online and _easyordersenabled is False.
if (mostCurrent._starter._isoffline==anywheresoftware.b4a.keywords.Common.False && mostCurrent._starter._easyordersenabled==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Easy Orders"),"btnEfages",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"efages.png").getObject()),anywheresoftware.b4a.keywords.Common.True);
 };
// Needs both the partitions flag and a non-empty Partitions setting, since _btnparts_click builds
// its list from that setting.
if (mostCurrent._starter._partitionsenabled==anywheresoftware.b4a.keywords.Common.True) { 
if ((mostCurrent._general._getlowermapvalue(mostCurrent.activityBA,"Partitions")).equals("") == false) { 
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Partitions"),"btnParts",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"options.png").getObject()),anywheresoftware.b4a.keywords.Common.True);
 };
 };
// Shown only when online and the nopasso setting is not true.
if (mostCurrent._starter._isoffline==anywheresoftware.b4a.keywords.Common.False && mostCurrent._starter._database._istrue(mostCurrent._general._getlowermapvalue(mostCurrent.activityBA,"nopasso"))==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Πάσο"),"btnPaso",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"paso.png").getObject()),anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Info"),"btnInfo",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"info.png").getObject()),anywheresoftware.b4a.keywords.Common.True);
// Needs the enboddy setting and a non-empty server address, because its handler builds an HTTP
// address from _serveraddress.
if (mostCurrent._starter._database._istrue(mostCurrent._general._getlowermapvalue(mostCurrent.activityBA,"enboddy")) && mostCurrent._starter._serveraddress.equals("")==false) { 
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Κλήση OddyBot"),"btnOddy",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"status.png").getObject()),anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(mostCurrent._general._localize(mostCurrent.activityBA,"MN_19","Έξοδος")),"btnCancel",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back.png").getObject()),anywheresoftware.b4a.keywords.Common.True);
// Clears the selection so every table-dependent action shows _notabletext until a button is
// chosen.
mostCurrent._starter._selectedtable = "";
mostCurrent._starter._selectedtext = "";
// A wrapper around null, so IsInitialized is false and _selecttable has no earlier button to
// restore.
mostCurrent._selectedbutton = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) Common.Null);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("T\u03c1\u03b1\u03c0\u03ad\u03b6\u03b9\u03b1"));
_notabletext = mostCurrent._general._localize(mostCurrent.activityBA,"MN_167","Δεν έχετε ορίσει τραπέζι!");
// Example: a Trapezia value of 80 keeps 80; 40 or 200 become 0, and _loadtables then uses the
// default size.
_tablesize = (short) (mostCurrent._starter._database._parsenumber(mostCurrent._general._getlowermapvalue(mostCurrent.activityBA,"Trapezia")));
if (_tablesize>150 || _tablesize<60) { 
_tablesize = (short) (0);};
// The inner panel starts at the activity height; _loadtables then sets it to the height of the
// grid.
mostCurrent._scrollview.Initialize(mostCurrent.activityBA,mostCurrent._activity.getHeight());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scrollview.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._tablespanel = mostCurrent._scrollview.getPanel();
mostCurrent._tablespanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// The event name is empty because the keyboard is only used to hide the soft keyboard in
// _find_click.
mostCurrent._keyboard.Initialize("");
_loadpartitions();
_loadtables("");
// Creates the timer with a 6000 ms interval and starts it; activity pause and resume switch it off
// and on.
_refreshtimer.Initialize(processBA,"Timer1",(long) (6000));
_refreshtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Stops the timer, if it has been initialized, so no refresh is sent while the screen is paused.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_refreshtimer.IsInitialized()) { 
_refreshtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);};
return "";
}
/**
 * Queues ChangeNotify on _communicate with this activity's class, then re-enables the timer
 * stopped in _activity_pause.
 */
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._communicate.getObject()),"ChangeNotify",(Object)(acttables.getObject()));
if (_refreshtimer.IsInitialized()) { 
_refreshtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);};
return "";
}
/**
 * Every table button raises btn_click and btn_longclick because _loadtables gives them the event
 * name btn, and Sender returns the pressed button. A plain click only selects, unless
 * _showlongclickmenu is set, in which case it also acts like a long click.
 */
public static String  _btn_click() throws Exception{
ButtonWrapper _gbtn = null;
_gbtn = new ButtonWrapper();
_gbtn = (ButtonWrapper)(AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
_selecttable(_gbtn);
if (mostCurrent._starter._showlongclickmenu) { 
_ontablebuttonclick(_gbtn);};
return "";
}
/**
 * Always selects the pressed button and then runs the table action, whatever _showlongclickmenu
 * holds.
 */
public static String  _btn_longclick() throws Exception{
ButtonWrapper _gbtn = null;
_gbtn = new ButtonWrapper();
_gbtn = (ButtonWrapper)(AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
_selecttable(_gbtn);
_ontablebuttonclick(_gbtn);
return "";
}
public static String  _btncancel_click() throws Exception{
// Finishing leads to onPause with UserClosed true, which stops the timer through _activity_pause.
mostCurrent._activity.Finish();
return "";
}
public static String  _btnefages_click() throws Exception{
// The progress dialog opens before the command is queued on _communicate and is not closed in this
// method.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._starter._progressmessage));
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._communicate.getObject()),"SendwbCommand",(Object)("CheckEasyOrders"));
return "";
}
/**
 * Needs a selected table text. The toast joins the localized MN_109 text, given the table text,
 * with the Service column of the row whose code is the selected code, quoted through _sqlliteral.
 */
public static String  _btninfo_click() throws Exception{
if ((mostCurrent._starter._selectedtext).equals("")) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_notabletext),BA.ObjectToCharSequence(mostCurrent._starter._apptitle),processBA);
if (true) return "";
 };
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._general._localize2(mostCurrent.activityBA,"MN_109","To \u03c4\u03c1\u03b1\u03c0\u03ad\u03b6\u03b9 "+mostCurrent._starter._selectedtext+" \u03b1\u03bd\u03ae\u03ba\u03b5\u03b9 \u03c3\u03c4\u03bf \u03c3\u03b5\u03c1\u03b2\u03b9\u03c4\u03cc\u03c1\u03bf",mostCurrent._starter._selectedtext)+"  "+mostCurrent._starter._database._querysinglevalue("select Service from Tables where code='"+_sqlliteral(mostCurrent._starter._selectedtable)+"'")),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Starts the resumable sub with a null parent; the sub reads everything through the static
 * mostCurrent, and reading a static field through a null reference does not throw in Java.
 */
public static void  _btnoddy_click() throws Exception{
ResumableSub_btnOddy_click rsub = new ResumableSub_btnOddy_click(null);
rsub.resume(processBA, null);
}
/**
 * A state machine: resume loops on state, each case sets the next state and breaks, and a return
 * ends the sub. Case 16 returns after WaitFor, and the runtime later calls resume again with the
 * finished job in result[0], entering case 27. Flow: require a table, pick one of three commands,
 * confirm, send an HTTP GET, and report the outcome.
 */
public static class ResumableSub_btnOddy_click extends BA.ResumableSub {
public ResumableSub_btnOddy_click(poseidon.animamenu.mobile.acttables parent) {
this.parent = parent;
}
poseidon.animamenu.mobile.acttables parent;
httpjob _j = null;
String _txt = "";
String _res = "";
anywheresoftware.b4a.objects.collections.List _lst = null;
String _tmp = "";
short _tle = 0;
short _answ = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
_j = new httpjob();
_txt = "";
_res = "";
_lst = new anywheresoftware.b4a.objects.collections.List();
_tmp = "";
_tle = 0;
_answ = 0;
if (true) break;

case 1:
state = 4;
// No selected table sends control to case 3, which shows _notabletext and ends the sub.
if ((parent.mostCurrent._starter._selectedtext).equals("")) { 
state = 3;
}if (true) break;

case 3:
state = 4;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_notabletext),BA.ObjectToCharSequence(parent.mostCurrent._starter._apptitle),acttables.processBA);
if (true) return ;
 if (true) break;

case 4:
state = 5;
// _lst holds the three command labels; InputList returns the chosen index, and a negative value
// makes case 5 end the sub.
_lst.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Αποστολή","Να πάρει τα πιάτα","Να πάει απόδειξη"}));
_tmp = BA.NumberToString(anywheresoftware.b4a.keywords.Common.InputList(_lst,BA.ObjectToCharSequence("Εντολή για τραπέζι "+parent.mostCurrent._starter._selectedtext),-1,parent.mostCurrent.activityBA));
// For a valid choice _tle is 0, 1 or 2, the index sent as the comm parameter.
_tle = (short) (parent.mostCurrent._starter._database._parsenumber(_tmp));
if (true) break;

case 5:
state = 10;
if (_tle<0) { 
state = 7;
if (true) break;
}if (true) break;

case 7:
state = 10;
if (true) return ;
 if (true) break;

case 10:
state = 11;
// _tmp still holds the chosen index as text, so Get returns the picked label, which is quoted in
// the confirmation text.
_txt = parent.mostCurrent._general._localize(parent.mostCurrent.activityBA,"MN_23","\u0395\u03c0\u03b9\u03b8\u03c5\u03bc\u03b5\u03af\u03c4\u03b5 \u03c4\u03b7\u03bd \u03b1\u03c0\u03bf\u03c3\u03c4\u03bf\u03bb\u03ae \u03c4\u03b7\u03c2 \u03b5\u03bd\u03c4\u03bf\u03bb\u03ae\u03c2 '"+BA.ObjectToString(_lst.Get((int) (Double.parseDouble(_tmp))))+"' \u03c3\u03c4\u03bf\u03bd OddyBot;");
_answ = (short) (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(_txt),BA.ObjectToCharSequence(parent.mostCurrent._general._localize(parent.mostCurrent.activityBA,"MN_19","Έξοδος")),parent.mostCurrent._general._localize(parent.mostCurrent.activityBA,"MN_24","Ναι"),"",parent.mostCurrent._general._localize(parent.mostCurrent.activityBA,"MN_25","Όχι"),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),parent.mostCurrent.activityBA));
if (true) break;

case 11:
state = 16;
// Only the NEGATIVE answer stops the sub; any other response goes on to send the command.
if (_answ==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
state = 13;
if (true) break;
}if (true) break;

case 13:
state = 16;
if (true) return ;
 if (true) break;

case 16:
state = 17;
// The job is tied to this activity class; the WaitFor below is what resumes the sub with the
// finished job.
_j._initialize(processBA,"",acttables.getObject());
_j._download("http://"+parent.mostCurrent._starter._serveraddress+":7541?command=movetotable&table="+parent.mostCurrent._starter._selectedtext+"&comm="+BA.NumberToString(_tle));
// The request gives up after 30000 ms, and the job then arrives with _success false.
_j._getrequest().setTimeout((int) (30000));
// resumes in case 27 once the job has finished
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 27;
return;
case 27:
this.state = 17;
_j = (httpjob) result[0];
;
if (true) break;

case 17:
state = 20;
// On failure _res stays empty, so case 21 takes the failure message.
if (_j._success) { 
state = 19;
}if (true) break;

case 19:
state = 20;
_res = _j._getstring();
 if (true) break;

case 20:
state = 21;
// The job is released on both paths, after any response text has been read.
_j._release();
if (true) break;

case 21:
state = 26;
// Only the exact reply ok counts as success; any other text, including an empty one, shows the
// failure message.
if ((_res).equals("ok")) { 
state = 23;
}else {
state = 25;
}if (true) break;

case 23:
state = 26;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Η εντολή εστάλη με επιτυχία!"),BA.ObjectToCharSequence(parent.mostCurrent._starter._apptitle),acttables.processBA);
 if (true) break;

case 25:
state = 26;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Η εντολή απέτυχε!"),BA.ObjectToCharSequence(parent.mostCurrent._starter._apptitle),acttables.processBA);
 if (true) break;

case 26:
state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Also reached from _ontablebuttonclick and _refreshnew. An empty table code shows MN_112 and
 * sends nothing; otherwise a progress dialog opens before the command is queued.
 */
public static String  _btnpar_click() throws Exception{
// _selectedtable holds the selected table's code, set from the button tag in _selecttable.
if (mostCurrent._starter._selectedtable.length()==0) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._general._localize(mostCurrent.activityBA,"MN_112","Δεν έχετε επιλέξει τραπέζι!")),BA.ObjectToCharSequence(mostCurrent._starter._apptitle),processBA);
if (true) return "";
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._starter._progressmessage));
// GetPliromi2 is used when desservs2 is off or when offline. Otherwise CheckForServP is sent. Both
// carry "trapezi" plus the parameter separator plus the table code.
if (mostCurrent._starter._database._istrue(mostCurrent._general._getlowermapvalue(mostCurrent.activityBA,"desservs2"))==anywheresoftware.b4a.keywords.Common.False || mostCurrent._starter._isoffline) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._communicate.getObject()),"SendwbCommand2",(Object)("GetPliromi2"),(Object)("trapezi"+mostCurrent._starter._paramseparator+mostCurrent._starter._selectedtable));
 }else {
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._communicate.getObject()),"SendwbCommand2",(Object)("CheckForServP"),(Object)("trapezi"+mostCurrent._starter._paramseparator+mostCurrent._starter._selectedtable));
 };
return "";
}
/**
 * The Partitions setting holds entries separated by '/', each of the form name|rest, and only the
 * part before the first '|' is listed. Example: A|1/B|2 lists an empty entry, A and B. Picking the
 * empty entry clears _selectedpartition, and a negative result from InputList changes nothing.
 */
public static String  _btnparts_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _shpart = null;
String[] _parts;
String[] _par;
String _stmp = "";
String _answ = "";
short _i = 0;
_shpart = new anywheresoftware.b4a.objects.collections.List();
_parts = new String[(int) (0)];
java.util.Arrays.fill(_parts,"");
_par = new String[(int) (0)];
java.util.Arrays.fill(_par,"");
_stmp = "";
_answ = "";
_parts = anywheresoftware.b4a.keywords.Common.Regex.Split("/",mostCurrent._general._getlowermapvalue(mostCurrent.activityBA,"Partitions"));
_shpart.Initialize();
// The leading empty entry at index 0 is how the user turns the current partition off.
_shpart.Add((Object)(""));
{
final int step8 = 1;
final int limit8 = (int) (_parts.length-1);
_i = (short) (0) ;
for (;(step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8) ;_i += step8 ) {
_par = anywheresoftware.b4a.keywords.Common.Regex.Split("\\|",_parts[_i]);
_shpart.Add((Object)(_par[(int) (0)]));
 }
};
_stmp = BA.NumberToString(anywheresoftware.b4a.keywords.Common.InputList(_shpart,BA.ObjectToCharSequence("Επιλογή Partition"),-1,mostCurrent.activityBA));
if (mostCurrent._starter._database._parsenumber(_stmp)<0) { 
if (true) return "";};
// The chosen index is parsed back into an integer to fetch the entry's name.
_answ = BA.ObjectToString(_shpart.Get((int)(Double.parseDouble(_stmp))));
mostCurrent._starter._selectedpartition = _answ;
if (mostCurrent._starter._selectedpartition.equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Απενεργοποιήθηκε το τρέχον Partition!"),anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Ενεργοποιήθηκε το Partition "+mostCurrent._starter._selectedpartition),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Needs a selected table and asks for a text, prefilled with a default. An empty text or Cancel
 * sends nothing; otherwise SendPaso gets Par, the separator, the table code, the character Chr(5)
 * and the text.
 */
public static String  _btnpaso_click() throws Exception{
short _inp = 0;
InputDialog _dd = null;
String _txt = "";
_dd = new InputDialog();
if ((mostCurrent._starter._selectedtext).equals("")) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_notabletext),BA.ObjectToCharSequence(mostCurrent._starter._apptitle),processBA);
if (true) return "";
 };
_dd.setInput("ΔΕΥΤΕΡΟ");
_inp = 0;
_inp = (short) (_dd.Show(mostCurrent._general._localize(mostCurrent.activityBA,"MN_11","Μήνυμα"),mostCurrent._general._localize(mostCurrent.activityBA,"MN_111","Εκτύπωση σε Παρασκευαστήρια"),"\u039f\u039a",mostCurrent._general._localize(mostCurrent.activityBA,"MN_49","Ακύρωση"),"",mostCurrent.activityBA,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
_txt = "";
_txt = _dd.getInput().trim();
// The text is checked before the button, so clearing the field returns even when OK was pressed.
if (_txt.equals("")) { 
if (true) return "";};
if (_inp==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
if (true) return "";};
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._starter._progressmessage));
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._communicate.getObject()),"SendwbCommand2",(Object)("SendPaso"),(Object)("Par"+mostCurrent._starter._paramseparator+mostCurrent._starter._selectedtable+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (5)))+_txt));
return "";
}
/**
 * In lock mode 2 the waiter code goes into the Service parameter; every other mode sends an empty
 * value, so the Refresh command is not limited to one waiter.
 */
public static String  _btnrefresh_click() throws Exception{
String _sstatus = "";
_sstatus = "";
if ((mostCurrent._general._getlockmode(mostCurrent.activityBA)).equals("2")) { 
_sstatus = mostCurrent._starter._waitercode;};
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._communicate.getObject()),"SendWbCommand2",(Object)("Refresh"),(Object)("Service"+mostCurrent._starter._paramseparator+_sstatus));
return "";
}
/**
 * Puts the colours of the previous button back, then highlights the new one in cyan with blue text
 * and stores its tag (the table code) and its text in _starter. Without status colours the old
 * button returns to white with blue text; with them its status chooses the colours.
 */
public static String  _selecttable(ButtonWrapper _gbtn) throws Exception{
if (_showstatuscolors==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._selectedbutton.IsInitialized()) { 
mostCurrent._selectedbutton.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._selectedbutton.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
 };
 }else {
if (mostCurrent._selectedbutton.IsInitialized()) { 
// restores the status colour of the previously selected table
switch (BA.switchObjectToInt((short) (mostCurrent._starter._database._parsenumber(BA.ObjectToString(mostCurrent._statusmap.Get(mostCurrent._selectedbutton.getTag())))),(short) (-1),(short) (0),(short) (1),(short) (2),(short) (3),(short) (4))) {
case 0: {
mostCurrent._selectedbutton.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._selectedbutton.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 break; }
case 1: 
case 2: {
mostCurrent._selectedbutton.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._selectedbutton.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
 break; }
case 3: {
mostCurrent._selectedbutton.setColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._selectedbutton.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 break; }
case 4: {
mostCurrent._selectedbutton.setColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
mostCurrent._selectedbutton.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
 break; }
case 5: {
mostCurrent._selectedbutton.setColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._selectedbutton.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
 break; }
}
;
 };
 };
// Selecting the same button again first restores and then re-highlights it, so the result is
// unchanged.
mostCurrent._selectedbutton = _gbtn;
mostCurrent._selectedbutton.setColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._selectedbutton.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._starter._selectedtable = BA.ObjectToString(_gbtn.getTag());
mostCurrent._starter._selectedtext = _gbtn.getText();
return "";
}
/**
 * Asks for a description. Cancel leaves the grid as it is; otherwise the grid reloads with the
 * trimmed text as a prefix filter, and an empty text reloads every table because _loadtables adds
 * no filter then.
 */
public static String  _find_click() throws Exception{
InputDialog _dd = null;
short _inp = 0;
_dd = new InputDialog();
_dd.setInput("");
_dd.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(196,(int) (255),(int) (140),(int) (0)));
_dd.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
_inp = 0;
_inp = (short) (_dd.Show(mostCurrent._general._localize(mostCurrent.activityBA,"MN_110","Δώστε περιγραφή τραπεζιού"),mostCurrent._general._localize(mostCurrent.activityBA,"MN_107","Αναζήτηση Τραπεζιών"),"\u039f\u039a",mostCurrent._general._localize(mostCurrent.activityBA,"MN_49","Ακύρωση"),"",mostCurrent.activityBA,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
// The soft keyboard is hidden after the modal dialog returns, whatever button was pressed.
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
if (_inp==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
if (true) return "";};
_loadtables(_dd.getInput().trim());
return "";
}
/**
 * Runs from afterFirstLayout before activity_create on each creation, so the views and the status
 * map owned by the instance are new. The static _showstatuscolors, _notabletext and _tablesize are
 * reset here too.
 */
public static String  _globals() throws Exception{
mostCurrent._scrollview = new ScrollViewWrapper();
mostCurrent._tablesrecordset = new tgrecordset();
mostCurrent._selectedbutton = new ButtonWrapper();
mostCurrent._statusmap = new anywheresoftware.b4a.objects.collections.Map();
_showstatuscolors = false;
mostCurrent._tablespanel = new PanelWrapper();
mostCurrent._keyboard = new IME();
_notabletext = "";
_tablesize = (short) (0);
return "";
}
/**
 * Sends the same GetPliromi2 request as _btnpar_click does when desservs2 is off or the app is
 * offline, but without checking for a selected table.
 */
public static String  _gopargs() throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._starter._progressmessage));
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._communicate.getObject()),"SendwbCommand2",(Object)("GetPliromi2"),(Object)("trapezi"+mostCurrent._starter._paramseparator+mostCurrent._starter._selectedtable));
return "";
}
/**
 * Does nothing; the job sent by _btnoddy_click is read where its WaitFor resumes.
 */
public static void  _jobdone(httpjob _j) throws Exception{
}
/**
 * Needs a selected table. When desservs is on and lockserv is off, a table whose Service column
 * holds another waiter's code is refused with MN_96 and that code. An empty Service or the user's
 * own code passes on to _startneworder.
 */
public static String  _neworder_click() throws Exception{
String _tmp = "";
if ((mostCurrent._starter._selectedtext).equals("")) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_notabletext),BA.ObjectToCharSequence(mostCurrent._starter._apptitle),processBA);
if (true) return "";
 };
if (mostCurrent._starter._database._istrue(mostCurrent._general._getlowermapvalue(mostCurrent.activityBA,"desservs")) && mostCurrent._starter._database._istrue(mostCurrent._general._getlowermapvalue(mostCurrent.activityBA,"lockserv"))==anywheresoftware.b4a.keywords.Common.False) { 
_tmp = mostCurrent._starter._database._querysinglevalue("select Service from Tables where code='"+_sqlliteral(mostCurrent._starter._selectedtable)+"'");
if (_tmp.equals("") == false && _tmp.equals(mostCurrent._starter._waitercode) == false) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._general._localize(mostCurrent.activityBA,"MN_96","To \u03c4\u03c1\u03b1\u03c0\u03ad\u03b6\u03b9 \u03c4\u03bf \u03b4\u03b9\u03b1\u03c7\u03b5\u03b9\u03c1\u03af\u03b6\u03b5\u03c4\u03b1\u03b9 \u03bf \u03c3\u03b5\u03c1\u03b2\u03b9\u03c4\u03cc\u03c1\u03bf\u03c2")+" '"+_tmp+"'"),BA.ObjectToCharSequence(mostCurrent._starter._apptitle),processBA);
if (true) return "";
 };
 };
_startneworder();
return "";
}
/**
 * Runs once per process, so the same timer object serves every later instance of this activity.
 */
public static String  _process_globals() throws Exception{
_refreshtimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Reads customprop from the first settings row. A non-empty value, split on '/', replaces
 * _starter._selecteditems; otherwise the old value stays. The cursor is closed in both cases.
 */
public static String  _loadpartitions() throws Exception{
SQL.CursorWrapper _csr = null;
String _tmp = "";
_csr = new SQL.CursorWrapper();
_tmp = "";
_csr = mostCurrent._starter._database._query("SELECT customprop from settings LIMIT 1");
if (_csr.getRowCount()>0) { 
_csr.setPosition((int) (0));
_tmp = mostCurrent._starter._database._nulltoempty(_csr.GetString("customprop"));
if (_tmp.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._starter._selecteditems = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_tmp);};
 };
_csr.Close();
return "";
}
/**
 * Reloads the full grid without a name filter; the sector and waiter limits still apply.
 */
public static String  _refresh() throws Exception{
_loadtables("");
return "";
}
/**
 * Rebuilds the grid: fills _statusmap from _starter._filterlist, then picks the query from the
 * sector, lockserv and filter. It lays out one square button per row, left to right and then top
 * to bottom, and sets the panel height to fit.
 */
public static String  _loadtables(String _filter) throws Exception{
ButtonWrapper _gbtn = null;
String _sfilter = "";
String[] _datas = new String[0];
Arrays.fill(_datas,"");
String[] _dataf = new String[0];
Arrays.fill(_dataf,"");
short _count = 0;
short _margin = 0;
short _size = 0;
short _cell = 0;
short _maxx = 0;
short _maxy = 0;
short _counter = 0;
mostCurrent._statusmap.Initialize();
_showstatuscolors = anywheresoftware.b4a.keywords.Common.False;
// Example: the text ab'c becomes " and description like 'AB''C%' ", which matches descriptions
// that start with AB'C.
if (_filter.length()>0) { 
// single quotes are doubled so that the text stays inside the SQL literal
_sfilter = " and description like '"+_filter.toUpperCase().replace("'","''")+"%' ";};
// _filterlist holds entries such as 5/2|7/0, which map code 5 to status 2 and code 7 to status 0;
// a non-empty list also turns status colours on.
if (mostCurrent._starter._filterlist.length()>0) { 
_showstatuscolors = anywheresoftware.b4a.keywords.Common.True;
_datas = anywheresoftware.b4a.keywords.Common.Regex.Split("\\|",mostCurrent._starter._filterlist);
{
final int limit6 = (int) (_datas.length-1);
for (short _i2 = 0; _i2 <= limit6; _i2 = (short) (_i2+1)) {
_dataf = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_datas[_i2]);
mostCurrent._statusmap.Put((Object)(_dataf[(int) (0)]),(Object)(_dataf[(int) (1)]));
 }
};
 };
if ((mostCurrent._starter._sectorname).equals("") == false) { 
// With lockserv off only the sector limits the rows; with it on only rows whose service equals the
// waiter code are kept as well.
if (mostCurrent._starter._database._istrue(mostCurrent._starter._database._parsenumber(mostCurrent._general._getlowermapvalue(mostCurrent.activityBA,"lockserv")))==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._tablesrecordset = mostCurrent._starter._database._newrecordset("select * from tables where sector = '"+_sqlliteral(mostCurrent._starter._sectorname)+"' "+_sfilter+" order by tguniquefield","");
 }else {
mostCurrent._tablesrecordset = mostCurrent._starter._database._newrecordset("select * from tables where sector = '"+_sqlliteral(mostCurrent._starter._sectorname)+"'  and service='"+_sqlliteral(mostCurrent._starter._waitercode)+"' "+_sfilter+" order by tguniquefield","");
 };
 }else {
if (mostCurrent._starter._database._istrue(mostCurrent._starter._database._parsenumber(mostCurrent._general._getlowermapvalue(mostCurrent.activityBA,"lockserv")))==anywheresoftware.b4a.keywords.Common.False) { 
if (_sfilter.length()==0) { 
mostCurrent._tablesrecordset = mostCurrent._starter._database._newrecordset("select * from tables order by tguniquefield","");
 }else {
// Because the filter text is upper-cased, only the lowercase joining word is removed. For example
// " and description like 'T1%' " becomes "  description like 'T1%' ", a valid WHERE condition.
mostCurrent._tablesrecordset = mostCurrent._starter._database._newrecordset("select * from tables where "+_sfilter.replace("and","")+" order by tguniquefield","");
 };
 }else {
mostCurrent._tablesrecordset = mostCurrent._starter._database._newrecordset("select * from tables where service='"+_sqlliteral(mostCurrent._starter._waitercode)+"' "+_sfilter+" order by tguniquefield","");
 };
 };
mostCurrent._tablespanel.RemoveAllViews();
// The row count sets how many buttons are created; the old buttons were removed just before.
_count = (short) (mostCurrent._tablesrecordset._getrowcount());
_margin = (short) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
if (mostCurrent._general._istablet(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.False) { 
if (_tablesize==0) { 
_size = (short) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));}
else {
// _tablesize is in dip, so multiplying by one dip in pixels converts it; example: 80 at density 2
// gives 160 px.
_size = (short) (_tablesize*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));};
 }else {
if (_tablesize==0) { 
_size = (short) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)));}
else {
_size = (short) (_tablesize*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));};
 };
_cell = (short) (_margin+_size);
// last column index and last row index of the grid
_maxx = (short) (anywheresoftware.b4a.keywords.Common.Floor(mostCurrent._activity.getWidth()/(double)_cell)-1.0);
// Example at density 3: margin 12 px, size 210 px, cell 222 px; a width of 1080 px gives
// floor(4.86) - 1 = 3, so 4 columns. Ten tables give _maxy = floor(10/4) = 2, so 3 rows and 12
// slots, of which the last two stay empty.
_maxy = (short) (anywheresoftware.b4a.keywords.Common.Floor(_count/(double)(_maxx+1)));
if (_maxy<0) { 
_maxy = (short) (1);};
_counter = (short) (0);
// _counter counts slots from 1, matching the 1-based record index of _gotorecord; slots past
// _count get no button.
for (short _i = 0; _i <= _maxy; _i = (short) (_i+1)) {
for (short _j = 0; _j <= _maxx; _j = (short) (_j+1)) {
_counter = (short) (_counter+1);
if (_counter<=_count) { 
mostCurrent._tablesrecordset._gotorecord(_counter);
_gbtn = new ButtonWrapper();
// The event name btn makes every button raise _btn_click and _btn_longclick.
_gbtn.Initialize(mostCurrent.activityBA,"btn");
// A button in column j and row i sits at left margin + j*cell and top margin + i*cell, so
// neighbours are one margin apart.
mostCurrent._tablespanel.AddView((android.view.View)(_gbtn.getObject()),_margin+_j*_cell,_margin+_i*_cell,_size,_size);
_gbtn.setText(BA.ObjectToCharSequence(BA.ObjectToString(mostCurrent._tablesrecordset._getvalue("description"))));
// The tag holds the table's code column. It is the key into _statusmap and the value later stored
// in _selectedtable.
_gbtn.setTag((Object)(BA.ObjectToString(mostCurrent._tablesrecordset._getvalue("code"))));
_gbtn.setTextSize((float) (20));
_gbtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
if (_showstatuscolors==anywheresoftware.b4a.keywords.Common.False) { 
_gbtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
// Uses the same status-to-colour mapping as _selecttable; statuses 0 and 1 keep the blue text set
// above, and an unlisted status leaves the button without a set background.
switch (BA.switchObjectToInt((short) (mostCurrent._starter._database._parsenumber(BA.ObjectToString(mostCurrent._statusmap.Get((BA.ObjectToString(mostCurrent._tablesrecordset._getvalue("code"))))))),(short) (-1),(short) (0),(short) (1),(short) (2),(short) (3),(short) (4))) {
case 0: {
_gbtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_gbtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 break; }
case 1: 
case 2: {
_gbtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 break; }
case 3: {
_gbtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_gbtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 break; }
case 4: {
_gbtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
_gbtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
 break; }
case 5: {
_gbtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_gbtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
 break; }
}
;
 };
 };
 }
 }
// The height covers _maxy+1 rows plus 30 dip, so the scroll view can reach the last row; an exact
// multiple such as 8 tables in 4 columns adds one empty row.
mostCurrent._tablespanel.setHeight((int) ((_maxy+1)*_cell+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
// Closing here means _tablesrecordset cannot be read after _loadtables returns.
mostCurrent._tablesrecordset._close();
return "";
}
/**
 * Reloads the grid and then asks for the selected table's orders as _btnpar_click does, including
 * its check for an empty selection.
 */
public static String  _refreshnew() throws Exception{
_loadtables("");
_btnpar_click();
return "";
}
/**
 * Lists the distinct non-empty sectors after an empty first entry. Choosing the empty entry clears
 * _sectorname, so every sector loads; a negative result keeps the current sector. With no sectors
 * at all it shows MN_64 and returns.
 */
public static String  _sectors_click() throws Exception{
tgrecordset _tbl = null;
anywheresoftware.b4a.objects.collections.List _shlist = null;
short _i = 0;
String _inps = "";
String _filter = "";
_tbl = new tgrecordset();
_shlist = new anywheresoftware.b4a.objects.collections.List();
_tbl = mostCurrent._starter._database._newrecordset("select distinct sector from tables where sector<>'' order by sector","");
if (_tbl._getrowcount()==0) { 
_tbl._close();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._general._localize(mostCurrent.activityBA,"MN_64","Δεν βρέθηκαν τομείς")),BA.ObjectToCharSequence(mostCurrent._starter._apptitle),processBA);
if (true) return "";
 };
_shlist.Initialize();
_shlist.Add((Object)(""));
{
final int step363 = 1;
final int limit363 = (int) (_tbl._getrowcount());
_i = (short) (1) ;
for (;(step363 > 0 && _i <= limit363) || (step363 < 0 && _i >= limit363) ;_i += step363 ) {
// Records are addressed from 1 to the row count, which is why the loop starts at 1.
_tbl._gotorecord(_i);
_shlist.Add((Object)(BA.ObjectToString(_tbl._getvalue("sector"))));
 }
};
_tbl._close();
_inps = BA.NumberToString(anywheresoftware.b4a.keywords.Common.InputList(_shlist,BA.ObjectToCharSequence(mostCurrent._general._localize(mostCurrent.activityBA,"MN_9","Επιλογή Τομέα")),(int) (-1),mostCurrent.activityBA));
if (mostCurrent._starter._database._parsenumber(_inps)<0) { 
if (true) return "";};
_filter = BA.ObjectToString(_shlist.Get((int)(Double.parseDouble(_inps))));
mostCurrent._starter._sectorname = _filter;
_loadtables("");
return "";
}
public static String  _showparag() throws Exception{
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._general._localize(mostCurrent.activityBA,"MN_113","Υπάρχουν καταχωρημένες παραγγελίες προς αποστολή!")),BA.ObjectToCharSequence(mostCurrent._starter._apptitle),processBA);
return "";
}
/**
 * Repeats the waiter check of _neworder_click for the pressed button's code. With status colours
 * on it then decides between opening the table's orders and starting a new order.
 */
public static String  _ontablebuttonclick(ButtonWrapper _sender) throws Exception{
String _pos = "";
String _tmp = "";
_pos = BA.ObjectToString(_sender.getTag());
if (mostCurrent._starter._database._istrue(mostCurrent._general._getlowermapvalue(mostCurrent.activityBA,"desservs")) && mostCurrent._starter._database._istrue(mostCurrent._general._getlowermapvalue(mostCurrent.activityBA,"lockserv"))==anywheresoftware.b4a.keywords.Common.False) { 
_tmp = mostCurrent._starter._database._querysinglevalue("select Service from Tables where code='"+_sqlliteral(_pos)+"'");
if (_tmp.equals("") == false && _tmp.equals(mostCurrent._starter._waitercode) == false) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._general._localize(mostCurrent.activityBA,"MN_96","To \u03c4\u03c1\u03b1\u03c0\u03ad\u03b6\u03b9 \u03c4\u03bf \u03b4\u03b9\u03b1\u03c7\u03b5\u03b9\u03c1\u03af\u03b6\u03b5\u03c4\u03b1\u03b9 \u03bf \u03c3\u03b5\u03c1\u03b2\u03b9\u03c4\u03cc\u03c1\u03bf\u03c2")+" '"+_tmp+"'"),BA.ObjectToCharSequence(mostCurrent._starter._apptitle),processBA);
if (true) return "";
 };
 };
if (_showstatuscolors) { 
// tables with a status other than 0 or 1 open their orders instead of a new order
if (mostCurrent._starter._database._parsenumber(BA.ObjectToString(mostCurrent._statusmap.Get((Object)(_pos))))!=0.0) { 
if (mostCurrent._starter._database._parsenumber(BA.ObjectToString(mostCurrent._statusmap.Get((Object)(_pos))))!=1.0) { 
_btnpar_click();
if (true) return "";
 };
 };
 };
_startneworder();
return "";
}
/**
 * With merides on and the app online, the check is sent to _communicate as CheckMerides; otherwise
 * the order goes straight on through _goorderspec.
 */
public static String  _startneworder() throws Exception{
if (mostCurrent._starter._database._istrue(mostCurrent._general._getlowermapvalue(mostCurrent.activityBA,"merides")) && mostCurrent._starter._isoffline==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._starter._progressmessage));
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._communicate.getObject()),"SendwbCommand",(Object)("CheckMerides"));
 }else {
_goorderspec();
 };
return "";
}
/**
 * With desservs2 on and online, CheckForServ is sent for the table. Otherwise a table with status
 * -1 gets a Yes/No box: No stops, and anything else sends CheckEpana with Par, the separator, the
 * table code, '/' and the waiter code, then finishes. Any other status shows MN_97, clears
 * _pendingproduct and opens actProducts.
 */
public static String  _goorderspec() throws Exception{
short _answ = 0;
if (mostCurrent._starter._database._istrue(mostCurrent._general._getlowermapvalue(mostCurrent.activityBA,"desservs2")) && mostCurrent._starter._isoffline==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._starter._progressmessage));
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._communicate.getObject()),"SendwbCommand2",(Object)("CheckForServ"),(Object)("trapezi"+mostCurrent._starter._paramseparator+mostCurrent._starter._selectedtable));
 }else {
if (mostCurrent._starter._database._parsenumber(BA.ObjectToString(mostCurrent._statusmap.Get((Object)(mostCurrent._starter._selectedtable))))==-1.0) { 
_answ = (short) (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("To \u03c4\u03c1\u03b1\u03c0\u03ad\u03b6\u03b9 "+mostCurrent._starter._selectedtext+" \u03ad\u03c7\u03b5\u03b9 \u03bc\u03b5\u03af\u03bd\u03b5\u03b9 \u03b1\u03bd\u03bf\u03b9\u03c7\u03c4\u03cc \u03c3\u03c4\u03bf \u03a6\u0397\u039c\u0391\u03a3. \u0398\u03ad\u03bb\u03b5\u03c4\u03b5 \u03bd\u03b1 \u03ba\u03ac\u03bd\u03b5\u03c4\u03b5 \u03b5\u03c0\u03b1\u03bd\u03b5\u03ba\u03c4\u03cd\u03c0\u03c9\u03c3\u03b7;"),BA.ObjectToCharSequence(mostCurrent._general._localize(mostCurrent.activityBA,"MN_13","M\u03b1\u03b6\u03b9\u03ba\u03ae \u0395\u03be\u03cc\u03c6\u03bb\u03b7\u03c3\u03b7")),mostCurrent._general._localize(mostCurrent.activityBA,"MN_24","Ναι"),"",mostCurrent._general._localize(mostCurrent.activityBA,"MN_25","Όχι"),(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA));
if (_answ==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
if (true) return "";};
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._starter._progressmessage));
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._communicate.getObject()),"SendwbCommand2",(Object)("CheckEpana"),(Object)("Par"+mostCurrent._starter._paramseparator+mostCurrent._starter._selectedtable+"/"+mostCurrent._starter._waitercode));
mostCurrent._activity.Finish();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._general._localize(mostCurrent.activityBA,"MN_97","\u039d\u03ad\u03b1 \u03c0\u03b1\u03c1\u03b1\u03b3\u03b3\u03b5\u03bb\u03af\u03b1 \u03c3\u03c4\u03bf \u03c4\u03c1\u03b1\u03c0\u03ad\u03b6\u03b9 "+mostCurrent._starter._selectedtext)),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._starter._pendingproduct = "";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("actProducts"));
 };
 };
return "";
}
public static String  _timer1_tick() throws Exception{
// Each tick, every 6000 ms while enabled, sends the same Refresh command as the refresh handler.
_btnrefresh_click();
return "";
}
// doubles single quotes so that the value stays inside an SQL string literal
private static String _sqlliteral(String _value) {
// A null value becomes an empty string, so the query compares against ''. Example: O'Neil becomes
// O''Neil.
if (_value == null) return "";
return _value.replace("'","''");
}
}
