/*
 * Shows a full-screen list of records from _starter._deliveryresult in a panel made by _general,
 * with a cancel button across the bottom that closes the screen. onCreate builds the shared
 * processBA once per process, installs an empty BALayout and polls through WaitForLayout until it
 * has a width. afterFirstLayout then builds activityBA and raises globals, activity_create and
 * activity_resume in that order. The static mostCurrent is the instance that every static handler
 * reads: onResume sets it and onPause clears it unless dontPause is set. Lifecycle, key, menu and
 * permission callbacks are passed on through processBA as named events or hooks.
 */
package poseidon.animamenu.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class actsuspdel extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; the static
	 * handlers at the end read it with no null check.
	 */
	public static actsuspdel mostCurrent;
	/**
	 * Static flag shared by all instances; it is reset in onCreate and set once WaitForLayout sees
	 * a measured layout, which ends the polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process; it is passed as the first-time flag
	 * and makes SHELL be raised only once.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built by the first onCreate in the process and kept afterwards; when it already exists,
	 * onCreate finishes the instance held in previousOne.
	 */
	public static BA processBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing, so the next onCreate can close it;
     * onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, a pause still raises activity_pause but leaves mostCurrent set and processBA
     * unpaused.
     */
    public static boolean dontPause;
        /**
         * Remains null until afterFirstLayout, which onResume uses to skip the posted resume
         * during the first creation.
         */
        BA activityBA;
        /**
         * Filled on the first key event, so later changes to the handlers are not seen by this
         * instance.
         */
        private Boolean onKeySubExist = null;
        private Boolean onKeyUpSubExist = null;
   
@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// First instance: builds processBA and sets the device scale from the display density.
		// Later instances: finish the previous one if it is still alive and is not this one.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "poseidon.animamenu.mobile", "poseidon.animamenu.mobile.actsuspdel");
	        processBA.loadHtSubs(this.getClass());

	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actsuspdel).");
				p.finish();
			}
		}
        // Kept paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		 
        // Removes the link to the old activityBA before the new layout exists.
        processBA.sharedProcessBA.activityBA = null;
		        layout = new BALayout(this);
		        setContentView(layout);
        afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
        // wl goes to startFromActivity along with processBA, and it is posted here only when that
        // call returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself while the layout width is 0, then fixes the layout params at the measured
	 * size; for example, a 720 by 1280 layout gets params width 720 and height 1280, and
	 * afterFirstLayout is then called once.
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
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// Set first, so any copy of the runner still queued returns without doing anything.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Creates activityBA and the wrapper, then raises globals, activity_create and
	 * activity_resume; an instance that is no longer mostCurrent stops early, both before start
	 * and after activity_create.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "poseidon.animamenu.mobile", "poseidon.animamenu.mobile.actsuspdel");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode CREATE is raised with the class name, both BA objects, the wrapper, the
        // density and the instance, and the wrapper is then reinitialized for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "poseidon.animamenu.mobile.actsuspdel", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // _globals must run before activity_create, which calls Initialize on _btncancel and
        // passes _scrollview; both are created in _globals.
        initializeProcessGlobals();		
        initializeGlobals();
        		
        BA.LogInfo("** Activity (actsuspdel) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If activity_create started a newer instance, this one skips resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actsuspdel) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection on API 11 or later so the menu is rebuilt from items added
        // during create; errors are only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * The list is created on the first item; entries appear only when onCreateOptionsMenu runs.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when activity_actionbarhomeclick exists; it is done
            // through reflection and any exception is printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
        // A hook that returns true replaces the menu; with no items added, false means no menu.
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
			// Lowercased with BA.cul, so the click event is "<name>_click" in lower case.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the home id is handled here; the entries added above carry their own listeners.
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
    // true is returned whatever the hook gives, so the menu is always shown.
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
			// The menu item's title is the sender of the click event.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class; _activity_resume passes it to ChangeNotify.
     */
    public static Class<?> getObject() {
		return actsuspdel.class;
	}
    /**
     * Raises activity_keypress: null or true counts as consumed, false with Back finishes the
     * activity, and false with any other key returns false so the default handling runs.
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


@Override
 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
    if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
        return true;
    if (onKeySubExist == null)
    	onKeySubExist = processBA.subExists("activity_keypress");
    if (onKeySubExist) {
    	// With a keypress handler present, Back on API 18 or later is posted and reported as
    	// consumed at once; the posted run then decides whether to finish. Other keys are handled
    	// inline.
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
@Override
public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
    if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
        return true;
	if (onKeyUpSubExist == null)
		onKeyUpSubExist = processBA.subExists("activity_keyup");
	if (onKeyUpSubExist) {
		// A null or true result from activity_keyup consumes the key; false falls through to the
		// default.
		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
		if (res == null || res == true)
			return true;
		
	}
	return super.onKeyUp(keyCode, event);
}
@Override
 public void onNewIntent(android.content.Intent intent) {
    super.onNewIntent(intent);
	// Replaces the stored intent so that getIntent returns the newest one.
	this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
}
 @Override 
 public void onPause() {
    super.onPause();
    // Nothing is raised for a pause before afterFirstLayout (_activity is still null) or for an
    // instance that has been replaced.
    if (_activity == null)
        return;
	if (this != mostCurrent)
		return;
    anywheresoftware.b4a.Msgbox.dismiss(true);
    if (!dontPause)
        BA.LogInfo("** Activity (actsuspdel) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
    else
        BA.LogInfo("** Activity (actsuspdel) Pause event (activity is not paused). **");
    if (mostCurrent != null)
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
    if (!dontPause) {
        processBA.setActivityPaused(true);
        mostCurrent = null;
    }

    // A paused instance that is not finishing is remembered so the next onCreate can close it.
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
    if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        // Resume runs from a posted message after onResume returns, and only while this instance
        // is still mostCurrent.
        ResumeMessage rm = new ResumeMessage(mostCurrent);
        BA.handler.post(rm);
    }
    processBA.runHook("onresume", this, null);
}
/**
 * Holds the instance weakly; when it runs, a null mostCurrent or a different instance cancels the
 * resume.
 */
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
        actsuspdel current = mostCurrent;
        if (current == null || current != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actsuspdel) Resume **");
		// Checked again after processBA is marked unpaused, in case mostCurrent changed.
		if (current != mostCurrent)
		    return;
		processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
    }
}
@Override
protected void onActivityResult(int requestCode, int resultCode,
	 Intent data) {
	processBA.onActivityResult(requestCode, resultCode, data);
    // The data intent goes only to processBA; the hook sees only the request and result codes.
    processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
}
private static void initializeGlobals() {
	processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
public void onRequestPermissionsResult(int requestCode, String[] permissions,
    int[] grantResults) {
    // One activity_permissionresult per permission, pairing its name with whether its grant equals
    // PERMISSION_GRANTED; requestCode is dropped.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}
/**
 * Calls main's static initializeProcessGlobals by class name; any failure becomes a
 * RuntimeException and stops creation.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public Common __c = null;
public ScrollViewWrapper _scrollview = null;
public PanelWrapper _listpanel = null;
public ButtonWrapper _btncancel = null;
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
public acttables _acttables = null;
public actxaplostres _actxaplostres = null;
public communicate _communicate = null;
public gpsservice _gpsservice = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * Sets the title, has _general._addrecordlist build the list panel over _scrollview with 50 dip
 * passed in, adds the cancel button and then fills the list.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Pending Orders"));
mostCurrent._listpanel = mostCurrent._general._addrecordlist(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._scrollview,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._btncancel.Initialize(mostCurrent.activityBA,"btncancel");
// The button text comes from _general._localize, given the key "MN_49" and a literal.
mostCurrent._btncancel.setText(BA.ObjectToCharSequence(mostCurrent._general._localize(mostCurrent.activityBA,"MN_49","Ακύρωση")));
// The button spans the full width, 50 dip high, at the bottom: y is 100%y minus 50 dip. For
// example, at density 2 on a 1280-pixel-high activity, 50 dip is 100 px and the button sits at y
// 1180.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btncancel.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// Runs after _listpanel has been replaced by the panel from _addrecordlist, so the records go into
// the panel that is shown.
_filltable();
return "";
}
public static String  _activity_resume() throws Exception{
// On every resume, schedules _communicate's ChangeNotify through CallSubDelayed2 with this class
// as its argument.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._communicate.getObject()),"ChangeNotify",(Object)(actsuspdel.getObject()));
return "";
}
public static String  _btncancel_click() throws Exception{
// Finishing here makes onPause report isFinishing() as true.
mostCurrent._activity.Finish();
return "";
}
public static String  _filltable() throws Exception{
// Passes _starter._deliveryresult and the list panel to _general._showrecords; the list shows
// whatever that field holds when this runs.
mostCurrent._general._showrecords(mostCurrent.activityBA,mostCurrent._listpanel,mostCurrent._starter._deliveryresult,"");
return "";
}
/**
 * Runs before every activity_create and recreates the wrappers, so each instance starts with a
 * fresh button and scroll view.
 */
public static String  _globals() throws Exception{
mostCurrent._scrollview = new ScrollViewWrapper();
mostCurrent._listpanel = new PanelWrapper();
mostCurrent._btncancel = new ButtonWrapper();
return "";
}
}
