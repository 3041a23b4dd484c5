/*
 * Runs the printer settings screen as an Android activity. Android callbacks are forwarded into
 * the shared processBA as hooks and named events, and the static subs further down handle those
 * events. onCreate waits for the first layout pass through WaitForLayout. afterFirstLayout then
 * builds activityBA, creates the widget wrappers in _globals and raises activity_create, which
 * loads the "printers" layout into a scroll view and fills it from stored map values. Save writes
 * the values back through _general and closes the screen. The printer button picks a paired
 * Bluetooth device, and two resumable subs open a tgprintcloud connection with the entered values
 * to print a code page or a test page. Every static sub reaches its widgets through the static
 * mostCurrent, so each one needs a live instance.
 */
package poseidon.animamenu.mobile;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the BA runtime can call back into this activity, for example through
 * addMenuItem.
 */
public class actsettingsprinter extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. The static
	 * subs below dereference it directly, so any of them run while it is null throws a
	 * NullPointerException.
	 */
	public static actsettingsprinter mostCurrent;
	/**
	 * Reset to false by each onCreate and set true once WaitForLayout sees a non-zero width; after
	 * that, any further polling run returns at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * Static, so it stays true only until the first activity_create of the process. It is passed
	 * as the first-time flag, picks the log text and decides whether the SHELL event is raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created only by the first onCreate in the process and reused by every later instance, so the
	 * event-sub table loaded at creation survives when the activity is recreated.
	 */
	public static BA processBA;
	/**
	 * Stays null until afterFirstLayout runs; onResume relies on that null to skip its resume
	 * message while creation is still waiting for layout.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem and read by onCreateOptionsMenu; it stays null when no items
     * are added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Both constants are checked in onCreate before setContentView: the title bar is removed and
	 * the fullscreen window flag is set.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance if it is still alive and is not the new one, and the weak reference never keeps it
     * in memory.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent and the paused flag
     * untouched.
     */
    public static boolean dontPause;
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Runs only the first time in the process; a later creation takes the else branch and
        // finishes a leftover instance instead.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "poseidon.animamenu.mobile", "poseidon.animamenu.mobile.actsettingsprinter");
            processBA.loadHtSubs(this.getClass());
            // The display density is stored once, and BALayout scales sizes with it.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actsettingsprinter).");
				p.finish();
			}
		}
        // Kept paused until afterFirstLayout or ResumeMessage clears it, so events raised before
        // then see a paused activity.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Android only accepts requestFeature before content is set, which is why this comes ahead
		// of setContentView.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Drops the weak reference to the old activityBA until afterFirstLayout installs the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout polls again for this new instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Polling is scheduled here, 5 ms out, only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width. It then fixes the layout parameters
	 * to the measured size and calls afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            // Stops polling if the activity paused before it was laid out.
            if (mostCurrent == null)
                return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copying the measured height and width into the parameters keeps the root size fixed
			// for the layouts built in activity_create.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds activityBA and the activity wrapper, then raises, in order: SHELL and CREATE in shell
	 * mode, the process globals, globals, activity_create and finally activity_resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout; in that case
        // nothing is built.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "poseidon.animamenu.mobile", "poseidon.animamenu.mobile.actsettingsprinter");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only on the first creation in the process, while CREATE
        // is raised every time.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "poseidon.animamenu.mobile.actsettingsprinter", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run before _globals, and _globals creates the widget wrappers that
        // _activity_create initializes, so these two calls must precede the activity_create event.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actsettingsprinter) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Code run by activity_create may replace mostCurrent; resume is raised only if this
		// instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actsettingsprinter) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection so that the method is only looked up on SDK 11 or later; a
        // failure is printed and ignored.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Called by the runtime to collect items that onCreateOptionsMenu later turns into real menu
	 * entries.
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
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
            }catch (Exception e) {
        e.printStackTrace();
        }if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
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
				        // Items flagged addToBar are shown in the bar when there is room, again
				        // through reflection for SDK 11 or later.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, so an item named "Refresh" raises
			// refresh_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick and consumes the click; every other item
    // goes to the default handling.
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
    // Always returns true, so the menu is shown whatever the hook does.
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
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Holds the lowercased event name for one menu item.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// Passes the item title as the event sender and always reports the click as handled.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the activity class; _activity_resume passes it to ChangeNotify.
     */
    public static Class<?> getObject() {
		return actsettingsprinter.class;
	}
    /**
     * Null means the lookup has not run yet; each result is cached after the first key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
					HandleKeyDelayed hke = new HandleKeyDelayed();
					hke.kc = keyCode;
					BA.handler.post(hke);
					return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * runDirectly maps the sub's reply: a null or true reply consumes the key. A false reply to
	 * the back key finishes the activity, and a false reply to any other key passes it on.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// Example: activity_keypress returns false for KEYCODE_BACK, so this test fails, the
			// next branch calls finish and the method still returns true.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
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
		// Stores the new intent so that later getIntent calls return it rather than the launch
		// intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actsettingsprinter) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actsettingsprinter) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the activity is marked paused and mostCurrent is cleared. From
        // then on the static subs have no instance until the next resume.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the reference so that a later onCreate has nothing to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly. When it runs, it raises activity_resume only if that same
     * activity is still current, so a stale message from an earlier instance is ignored.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actsettingsprinter) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Passes the full result to processBA, while the hook receives only the request and result
		// codes, not the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals event, which reaches _globals and recreates every widget wrapper.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * One event is raised per permission, with PERMISSION_GRANTED passed as true; grantResults
     * must be at least as long as permissions.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one event per permission, so a request for two permissions produces two
        // activity_permissionresult events.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Looks up the class named the package name plus ".main" and calls its
     * initializeProcessGlobals. Any lookup or call failure is rethrown unchecked, which aborts
     * afterFirstLayout.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The widget fields are created empty in _globals before _activity_create loads the layout and
 * reads their positions.
 */
public anywheresoftware.b4a.objects.IME _ime = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtport = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsave = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncancel = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnprinter = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtprinterip = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtcodepage = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnprintcodepage = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnprinttestpage = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cbcloudasdefault = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cbbluetoothasdefault = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtbeep = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cbcutpaper = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _myscroll = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cbinside = null;
public b4a.example.dateutils _dateutils = null;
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
public poseidon.animamenu.mobile.actshowdet _actshowdet = null;
public poseidon.animamenu.mobile.actsip _actsip = null;
public poseidon.animamenu.mobile.actsuspdel _actsuspdel = null;
public poseidon.animamenu.mobile.acttables _acttables = null;
public poseidon.animamenu.mobile.actxaplostres _actxaplostres = null;
public poseidon.animamenu.mobile.communicate _communicate = null;
public poseidon.animamenu.mobile.gpsservice _gpsservice = null;
public poseidon.animamenu.mobile.b4xcollections _b4xcollections = null;
public poseidon.animamenu.mobile.httputils2service _httputils2service = null;
public poseidon.animamenu.mobile.xuiviewsutils _xuiviewsutils = null;

/**
 * Builds the screen from the "printers" layout inside a full-screen scroll view. It then sizes the
 * scroll panel to the content, or to the screen when the content is shorter, and finally loads the
 * stored settings into the fields.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// The scroll view's inner height starts at 100% of the screen height; the panel is resized again
// once the layout is loaded.
mostCurrent._myscroll.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._myscroll.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._myscroll.getPanel().setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._myscroll.getPanel().LoadLayout("printers",mostCurrent.activityBA);
// The scroll panel ends at the bottom of the cancel button
mostCurrent._myscroll.getPanel().setHeight((int) (mostCurrent._btncancel.getTop()+mostCurrent._btncancel.getHeight()));
if (mostCurrent._myscroll.getPanel().getHeight()<anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
// Short layout: fill the screen and move the buttons to the bottom
mostCurrent._myscroll.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// Example: on an 800 px screen with the cancel button at top 500 and height 60, the panel is 560
// px, which is less than 800. The panel becomes 800 and cancel moves to 740; save is moved to 800
// minus its own height.
mostCurrent._btncancel.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._btncancel.getHeight()));
mostCurrent._btnsave.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._btnsave.getHeight()));
 };
// The scroll view is added at 0,0 only after its panel is sized, and it covers the whole screen.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._myscroll.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// Must follow LoadLayout, because the settings are written into the widgets that the layout just
// created.
_loadsettingsandfilters();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// ChangeNotify is queued through CallSubDelayed2 rather than called directly, with this activity's
// class as its argument.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._communicate.getObject()),"ChangeNotify",(Object)(actsettingsprinter.getObject()));
return "";
}
/**
 * Closes the screen without storing anything; only save writes settings.
 */
public static String  _btncancel_click() throws Exception{
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
mostCurrent._activity.Finish();
return "";
}
/**
 * parent is null, but parent.mostCurrent names the static field, so the null parent is never
 * dereferenced.
 */
public static void  _btnprintcodepage_click() throws Exception{
ResumableSub_btnPrintCodePage_Click rsub = new ResumableSub_btnPrintCodePage_Click(null);
rsub.resume(processBA, null);
}
// Resumable sub: each state runs until the next Wait For or Sleep.
public static class ResumableSub_btnPrintCodePage_Click extends BA.ResumableSub {
public ResumableSub_btnPrintCodePage_Click(poseidon.animamenu.mobile.actsettingsprinter parent) {
this.parent = parent;
}
poseidon.animamenu.mobile.actsettingsprinter parent;
/**
 * These fields carry the sub's locals across each suspension, because resume returns to the
 * runtime at every wait.
 */
anywheresoftware.b4a.objects.collections.Map _m = null;
int _res = 0;
poseidon.animamenu.mobile.tgprintcloud _cloud = null;
boolean _successful = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
// The IP and port are copied as raw text; nothing here checks that they are valid before the
// connection is attempted.
_m.Put((Object)("PrinterIP"),(Object)(parent.mostCurrent._txtprinterip.getText()));
_m.Put((Object)("PrinterPort"),(Object)(parent.mostCurrent._txtport.getText()));
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("\u039f\u03b9 \u03b4\u03b9\u03b1\u03b8\u03ad\u03c3\u03b9\u03bc\u03b5\u03c2 \u03ba\u03c9\u03b4\u03b9\u03ba\u03bf\u03c3\u03b5\u03bb\u03af\u03b4\u03b5\u03c2 \u03c0\u03bf\u03c5 \u03c5\u03c0\u03bf\u03c3\u03c4\u03b7\u03c1\u03af\u03b6\u03bf\u03c5\u03bd \u03c4\u03b7\u03bd \u03b5\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ae \u03b1\u03bb\u03c6\u03ac\u03b2\u03b7\u03c4\u03bf \u03bc\u03c0\u03bf\u03c1\u03b5\u03af \u03bd\u03b1 \u03b5\u03af\u03bd\u03b1\u03b9 \u03c0\u03b5\u03c1\u03b9\u03c3\u03c3\u03cc\u03c4\u03b5\u03c1\u03b5\u03c2 \u03b1\u03c0\u03bf \u03bc\u03af\u03b1, \u03cc\u03bc\u03c9\u03c2 \u03b4\u03b5\u03bd \u03c5\u03c0\u03bf\u03c3\u03c4\u03b7\u03c1\u03af\u03b6\u03bf\u03c5\u03bd \u03cc\u03bb\u03b5\u03c2 \u03bf\u03bb\u03cc\u03ba\u03bb\u03b7\u03c1\u03b7 \u03c4\u03b7\u03bd \u03b1\u03bb\u03c6\u03ac\u03b2\u03b7\u03c4\u03bf.\n\u0395\u03bb\u03ad\u03b3\u03be\u03c4\u03b5 \u03b1\u03bd \u03cc\u03bb\u03b1 \u03c4\u03b1 \u03b3\u03c1\u03ac\u03bc\u03bc\u03b1\u03c4\u03b1 \u03c4\u03b7\u03c2 \u03b1\u03bb\u03c6\u03b1\u03b2\u03ae\u03c4\u03bf\u03c5 \u03b5\u03ba\u03c4\u03c5\u03c0\u03ce\u03bd\u03bf\u03bd\u03c4\u03b1\u03b9 \u03c3\u03c9\u03c3\u03c4\u03ac.\n"),BA.ObjectToCharSequence("\u0394\u03b9\u03b1\u03b2\u03ac\u03c3\u03c4\u03b5 \u03c0\u03c1\u03bf\u03c3\u03b5\u03ba\u03c4\u03b9\u03ba\u03ac"),processBA);
// Suspends until the message box closes; state 16 then reads the dialog response from result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 16;
return;

case 1:
this.state = 8;
// Closes the shared printer connection of communicate, if it exists and is connected, before a
// separate cloud connection is opened.
if (parent.mostCurrent._communicate._printer.IsInitialized()) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 7;
if (parent.mostCurrent._communicate._printer._isconnected()) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
parent.mostCurrent._communicate._printer._disconnect();
break;

case 7:
this.state = 8;
break;

case 8:
this.state = 9;
_cloud = new poseidon.animamenu.mobile.tgprintcloud();
_cloud._initialize(processBA);
// Resumes on the complete event raised when the connection is made; result[0] must be a Boolean success flag.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _cloud.connect(_m));
this.state = 17;
return;

case 9:
this.state = 12;
// When the connection fails, nothing is printed and no cloud disconnect runs; the sub jumps
// straight to the reinitialization check at 12.
if (_successful) { 
this.state = 11;
}
break;

case 11:
this.state = 12;
_cloud.printCodePages();
// Waits 1000 ms, then resumes in state 18, which disconnects the cloud connection.
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,1000);
this.state = 18;
return;

case 12:
this.state = 15;
if (parent.mostCurrent._communicate._printer.IsInitialized()) { 
this.state = 14;
}
break;

case 14:
this.state = 15;
// Calls InitializePrinters right away rather than queuing it, and only when the shared printer
// object is initialized.
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(parent.mostCurrent._communicate.getObject()),"InitializePrinters");
break;

case 15:
this.state = -1;
break;

case 16:
this.state = 1;
// The message box reply arrives as an Integer in result[0].
_res = (Integer) result[0];
break;

case 17:
this.state = 9;
_successful = (Boolean) result[0];
break;

case 18:
this.state = 12;
_cloud._disconnect();
break;

            }
        }
    }
}
/**
 * Lists paired Bluetooth devices by their map keys in a blocking choice dialog. The chosen key's
 * value is stored as ChPrinter and the key as DefaultPrinterName, and Bluetooth becomes the
 * default printer.
 */
public static String  _btnprinter_click() throws Exception{
anywheresoftware.b4a.objects.Serial _serial1 = null;
anywheresoftware.b4a.objects.collections.Map _msc = null;
anywheresoftware.b4a.objects.collections.List _mylist = null;
int _i = 0;
int _result = 0;
_serial1 = new anywheresoftware.b4a.objects.Serial();
_msc = new anywheresoftware.b4a.objects.collections.Map();
_mylist = new anywheresoftware.b4a.objects.collections.List();
_serial1.Initialize("");
try { 
_msc = _serial1.GetPairedDevices();
 } 
       catch (Exception e) {
			// A failure reading paired devices shows the exception message and returns without
			// changing anything.
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("\u0392\u03c1\u03ad\u03b8\u03b7\u03ba\u03b5 \u03c4\u03bf \u03bb\u03ac\u03b8\u03bf\u03c2 '"+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()+"'"),BA.ObjectToCharSequence(mostCurrent._starter._apptitle),mostCurrent.activityBA);
if (true) return "";
 };
// An empty device map shows a message and returns, so the loop below always has at least one key.
if (_msc.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("\u0394\u03b5\u03bd \u03b2\u03c1\u03ad\u03b8\u03b7\u03ba\u03b1\u03bd bluetooth \u03c3\u03c5\u03c3\u03ba\u03b5\u03c5\u03ad\u03c2!"),BA.ObjectToCharSequence(mostCurrent._starter._apptitle),mostCurrent.activityBA);
if (true) return "";
 };
_mylist.Initialize();
{
final int step = 1;
final int limit = (int) (_msc.getSize()-1);
// Runs i from 0 to size minus 1; with 3 devices, keys 0, 1 and 2 are copied into the list in map
// order.
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
_mylist.Add(_msc.GetKeyAt(_i));
 }
};
_result = 0;
_result = anywheresoftware.b4a.keywords.Common.InputList(_mylist,BA.ObjectToCharSequence("\u0395\u03c0\u03b9\u03bb\u03ad\u03be\u03c4\u03b5 \u03c3\u03c5\u03c3\u03ba\u03b5\u03c5\u03ae"),(int) (-1),mostCurrent.activityBA);
// Any response other than CANCEL is treated as an index into the list.
if (_result!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
anywheresoftware.b4a.keywords.Common.LogImpl("432833570",BA.ObjectToString(_mylist.Get(_result)),0);
// ChPrinter is stored before the Bluetooth box is checked. If checking it raises
// _cbbluetoothasdefault_checkedchange, that handler finds a non-empty ChPrinter and keeps the box
// checked.
mostCurrent._general._putmapvalue(mostCurrent.activityBA,"ChPrinter",BA.ObjectToString(_msc.Get(_mylist.Get(_result))));
mostCurrent._cbcloudasdefault.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cbbluetoothasdefault.setChecked(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._general._putmapvalue(mostCurrent.activityBA,"DefaultPrinter","bt");
mostCurrent._general._putmapvalue(mostCurrent.activityBA,"DefaultPrinterName",BA.ObjectToString(_mylist.Get(_result)));
 };
return "";
}
/**
 * Same null-parent pattern as the code-page sub; parent.mostCurrent resolves to the static field.
 */
public static void  _btnprinttestpage_click() throws Exception{
ResumableSub_btnPrintTestPage_Click rsub = new ResumableSub_btnPrintTestPage_Click(null);
rsub.resume(processBA, null);
}
// Resumable sub: each state runs until the next Wait For or Sleep.
public static class ResumableSub_btnPrintTestPage_Click extends BA.ResumableSub {
public ResumableSub_btnPrintTestPage_Click(poseidon.animamenu.mobile.actsettingsprinter parent) {
this.parent = parent;
}
poseidon.animamenu.mobile.actsettingsprinter parent;
/**
 * Locals kept across suspensions, as in the code-page sub; this map also carries the code page,
 * beep count and cut flag.
 */
anywheresoftware.b4a.objects.collections.Map _m = null;
int _res = 0;
poseidon.animamenu.mobile.tgprintcloud _cloud = null;
boolean _successful = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("PrinterIP"),(Object)(parent.mostCurrent._txtprinterip.getText()));
_m.Put((Object)("PrinterPort"),(Object)(parent.mostCurrent._txtport.getText()));
_m.Put((Object)("PrinterCodePage"),(Object)(parent.mostCurrent._txtcodepage.getText()));
_m.Put((Object)("PrinterBeeps"),(Object)(parent.mostCurrent._txtbeep.getText()));
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("\u039c\u03b5\u03c4\u03ac \u03c4\u03b9\u03c2 \u03b4\u03bf\u03ba\u03b9\u03bc\u03ad\u03c2 \u03c0\u03c1\u03bf\u03c4\u03b5\u03af\u03bd\u03b5\u03c4\u03b1\u03b9 \u03b7 \u03b5\u03c0\u03b1\u03bd\u03b5\u03ba\u03ba\u03af\u03bd\u03b7\u03c3\u03b7 \u03c4\u03b7\u03c2 \u03b5\u03c6\u03b1\u03c1\u03bc\u03bf\u03b3\u03ae\u03c2.\n"),BA.ObjectToCharSequence("\u0394\u03b9\u03b1\u03b2\u03ac\u03c3\u03c4\u03b5 \u03c0\u03c1\u03bf\u03c3\u03b5\u03ba\u03c4\u03b9\u03ba\u03ac"),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 22;
return;

case 1:
this.state = 6;
// The cut flag goes into the map as the integer 1 when the box is checked and 0 when it is not.
if (parent.mostCurrent._cbcutpaper.getChecked()) { 
this.state = 3;
}
else {
this.state = 5;
}
break;

case 3:
this.state = 6;
_m.Put((Object)("PrinterCut"),(Object)(1));
break;

case 5:
this.state = 6;
_m.Put((Object)("PrinterCut"),(Object)(0));
break;

case 6:
this.state = 7;
// A 10 ms pause, after which state 23 continues at 7.
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,10);
this.state = 23;
return;

case 7:
this.state = 14;
if (parent.mostCurrent._communicate._printer.IsInitialized()) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
break;

case 10:
this.state = 13;
if (parent.mostCurrent._communicate._printer._isconnected()) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
parent.mostCurrent._communicate._printer._disconnect();
break;

case 13:
this.state = 14;
break;

case 14:
this.state = 15;
_cloud = new poseidon.animamenu.mobile.tgprintcloud();
_cloud._initialize(processBA);
// Suspends until the complete event; state 24 reads the Boolean success flag from result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _cloud.connect(_m));
this.state = 24;
return;

case 15:
this.state = 18;
if (_successful) { 
this.state = 17;
}
break;

case 17:
this.state = 18;
// After printTest, waits 1000 ms before state 25 disconnects the cloud connection.
_cloud.printTest();
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,1000);
this.state = 25;
return;

case 18:
this.state = 21;
if (parent.mostCurrent._communicate._printer.IsInitialized()) { 
this.state = 20;
}
break;

case 20:
this.state = 21;
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(parent.mostCurrent._communicate.getObject()),"InitializePrinters");
break;

case 21:
this.state = -1;
break;

case 22:
this.state = 1;
_res = (Integer) result[0];
break;

case 23:
this.state = 7;
break;

case 24:
this.state = 15;
_successful = (Boolean) result[0];
break;

case 25:
this.state = 18;
_cloud._disconnect();
break;

            }
        }
    }
}
/**
 * Validates and then stores every field. A comma in the IP, or a failed cloud-default check, shows
 * a message and returns before anything is stored. When the IP is not blank, a blank port becomes
 * "9100" and a blank code page becomes "7", and those filled values are saved.
 */
public static String  _btnsave_click() throws Exception{
if (mostCurrent._txtprinterip.getText().contains(",")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("\u0388\u03c7\u03b5\u03c4\u03b5 \u03b8\u03ad\u03c3\u03b5\u03b9 \u03c4\u03bf\u03bd \u03ac\u03ba\u03c5\u03c1\u03bf \u03c7\u03b1\u03c1\u03b1\u03ba\u03c4\u03ae\u03c1\u03b1 ',' \u03c3\u03c4\u03b7 \u03b4\u03b9\u03b5\u03cd\u03b8\u03c5\u03bd\u03c3\u03b7 IP!"),BA.ObjectToCharSequence(mostCurrent._starter._apptitle),mostCurrent.activityBA);
if (true) return "";
 };
if (mostCurrent._txtprinterip.getText().trim().length()>0) { 
if (mostCurrent._txtport.getText().trim().length()==0) { 
mostCurrent._txtport.setText(BA.ObjectToCharSequence("9100"));
 };
if (mostCurrent._txtcodepage.getText().trim().length()==0) { 
mostCurrent._txtcodepage.setText(BA.ObjectToCharSequence("7"));
 };
 };
if (mostCurrent._cbcloudasdefault.getChecked()) { 
// The cloud default needs printlocal to read as true, a non-empty eAnimaID and a non-empty IP; the
// first two checks show the same message.
if (!mostCurrent._starter._database._istrue(mostCurrent._general._getlowermapvalue(mostCurrent.activityBA,"printlocal"))) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("\u0398\u03b1 \u03c0\u03c1\u03ad\u03c0\u03b5\u03b9 o \u03b5\u03ba\u03c4\u03c5\u03c0\u03c9\u03c4\u03ae\u03c2 \u03bd\u03b1 \u03b5\u03af\u03bd\u03b1\u03b9 \u03c4\u03bf\u03c0\u03b9\u03ba\u03cc\u03c2 \u03ba\u03b1\u03b9 \u03bd\u03b1 \u03b2\u03c1\u03af\u03c3\u03ba\u03b5\u03c3\u03c4\u03b5 \u03c3\u03b5 eAnimaID \u03c0\u03b5\u03c1\u03b9\u03b2\u03ac\u03bb\u03bb\u03bf\u03bd!"),BA.ObjectToCharSequence(mostCurrent._starter._apptitle),mostCurrent.activityBA);
return "";
 };
if ((mostCurrent._general._getlowermapvalue(mostCurrent.activityBA,"eAnimaID")).equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("\u0398\u03b1 \u03c0\u03c1\u03ad\u03c0\u03b5\u03b9 o \u03b5\u03ba\u03c4\u03c5\u03c0\u03c9\u03c4\u03ae\u03c2 \u03bd\u03b1 \u03b5\u03af\u03bd\u03b1\u03b9 \u03c4\u03bf\u03c0\u03b9\u03ba\u03cc\u03c2 \u03ba\u03b1\u03b9 \u03bd\u03b1 \u03b2\u03c1\u03af\u03c3\u03ba\u03b5\u03c3\u03c4\u03b5 \u03c3\u03b5 eAnimaID \u03c0\u03b5\u03c1\u03b9\u03b2\u03ac\u03bb\u03bb\u03bf\u03bd!"),BA.ObjectToCharSequence(mostCurrent._starter._apptitle),mostCurrent.activityBA);
return "";
 };
if (mostCurrent._txtprinterip.getText().trim().length()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("\u0398\u03b1 \u03c0\u03c1\u03ad\u03c0\u03b5\u03b9 \u03bd\u03b1 \u03ad\u03c7\u03b5\u03c4\u03b5 \u03bf\u03c1\u03af\u03c3\u03b5\u03b9 \u03b4\u03b9\u03b5\u03cd\u03b8\u03c5\u03bd\u03c3\u03b7 IP!"),BA.ObjectToCharSequence(mostCurrent._starter._apptitle),mostCurrent.activityBA);
return "";
 };
mostCurrent._general._putmapvalue(mostCurrent.activityBA,"DefaultPrinter","cloud");
 }else if (mostCurrent._cbbluetoothasdefault.getChecked()) { 
mostCurrent._general._putmapvalue(mostCurrent.activityBA,"DefaultPrinter","bt");
 }else {
// With neither default box checked, an empty string is stored as DefaultPrinter.
mostCurrent._general._putmapvalue(mostCurrent.activityBA,"DefaultPrinter","");
 };
// Stored as the number string from _booltoint of the checkbox.
mostCurrent._general._putmapvalue(mostCurrent.activityBA,"InsidePrinter",BA.NumberToString(mostCurrent._starter._database._booltoint(mostCurrent._cbinside.getChecked())));
// The IP, port, code page and beep count are stored as the raw text of the fields.
mostCurrent._general._putmapvalue(mostCurrent.activityBA,"PrinterIP",mostCurrent._txtprinterip.getText());
mostCurrent._general._putmapvalue(mostCurrent.activityBA,"PrinterPort",mostCurrent._txtport.getText());
mostCurrent._general._putmapvalue(mostCurrent.activityBA,"PrinterCodePage",mostCurrent._txtcodepage.getText());
mostCurrent._general._putmapvalue(mostCurrent.activityBA,"PrinterBeeps",mostCurrent._txtbeep.getText());
// Stored as "1" when the cut box is checked and "0" when it is not.
if (mostCurrent._cbcutpaper.getChecked()) { 
mostCurrent._general._putmapvalue(mostCurrent.activityBA,"PrinterCut",BA.NumberToString(1));
 }else {
mostCurrent._general._putmapvalue(mostCurrent.activityBA,"PrinterCut",BA.NumberToString(0));
 };
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("O\u03b9 \u03c1\u03c5\u03b8\u03bc\u03af\u03c3\u03b5\u03b9\u03c2 \u03b1\u03c0\u03bf\u03b8\u03b7\u03ba\u03b5\u03cd\u03c4\u03b7\u03ba\u03b1\u03bd!"),anywheresoftware.b4a.keywords.Common.True);
// The activity finishes only after a complete save.
mostCurrent._activity.Finish();
return "";
}
/**
 * Checking Bluetooth as the default requires a stored ChPrinter. Without one, the box unchecks
 * itself and a message is shown; with one, the cloud box is unchecked, so at most one default
 * stays checked.
 */
public static String  _cbbluetoothasdefault_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
if (mostCurrent._general._getlowermapvalue(mostCurrent.activityBA,"ChPrinter").length()>0) { 
mostCurrent._cbcloudasdefault.setChecked(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._cbbluetoothasdefault.setChecked(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("\u0393\u03b9\u03b1 \u03bd\u03b1 \u03b5\u03c0\u03b9\u03bb\u03ad\u03be\u03b5\u03c4\u03b5 \u03c4\u03b7\u03bd \u03b5\u03ba\u03c4\u03cd\u03c0\u03c9\u03c3\u03b7 \u03bc\u03ad\u03c3\u03c9 Bluetooth \u03b5\u03ba\u03c4\u03c5\u03c0\u03c9\u03c4\u03ae \u03c9\u03c2 \u03c0\u03c1\u03bf\u03b5\u03c0\u03b9\u03bb\u03b5\u03b3\u03bc\u03ad\u03bd\u03b7 \u03b5\u03ba\u03c4\u03cd\u03c0\u03c9\u03c3\u03b7, \u03b8\u03b1 \u03c0\u03c1\u03ad\u03c0\u03b5\u03b9 \u03bd\u03b1 \u03b5\u03c0\u03b9\u03bb\u03ad\u03be\u03b5\u03c4\u03b5 \u03b5\u03ba\u03c4\u03c5\u03c0\u03c9\u03c4\u03ae!"),BA.ObjectToCharSequence(mostCurrent._starter._apptitle),mostCurrent.activityBA);
if (true) return "";
 };
 };
return "";
}
public static String  _cbcloudasdefault_checkedchange(boolean _checked) throws Exception{
// Checking cloud unchecks Bluetooth. If that raises the Bluetooth handler, it receives false and
// does nothing.
if (_checked) { 
mostCurrent._cbbluetoothasdefault.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Empty; the complete event's Boolean is read by the waiting resumable subs in states 17 and 24.
 */
public static void  _complete(boolean _successful) throws Exception{
}
/**
 * Creates fresh wrappers for every widget each time an activity instance is created, so no widget
 * object from an earlier instance is reused.
 */
public static String  _globals() throws Exception{
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._txtport = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnsave = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btncancel = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnprinter = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._txtprinterip = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtcodepage = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnprintcodepage = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnprinttestpage = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cbcloudasdefault = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._cbbluetoothasdefault = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._txtbeep = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._cbcutpaper = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._myscroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._cbinside = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
return "";
}
/**
 * Fills the fields from stored values read through _getlowermapvalue. Blank values get defaults:
 * port 9100, beeps 1, code page 7 and the cut box checked. A stored cut or inside value that is
 * not true leaves its box as the layout set it.
 */
public static String  _loadsettingsandfilters() throws Exception{
mostCurrent._txtprinterip.setText(BA.ObjectToCharSequence(mostCurrent._general._getlowermapvalue(mostCurrent.activityBA,"PrinterIP")));
// Only the exact values "cloud" and "bt" check a default box; any other value leaves both boxes as
// loaded.
if ((mostCurrent._general._getlowermapvalue(mostCurrent.activityBA,"DefaultPrinter")).equals("cloud")) { 
mostCurrent._cbcloudasdefault.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else if((mostCurrent._general._getlowermapvalue(mostCurrent.activityBA,"DefaultPrinter")).equals("bt")) { 
mostCurrent._cbbluetoothasdefault.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
if (mostCurrent._general._getlowermapvalue(mostCurrent.activityBA,"PrinterPort").length()==0) { 
mostCurrent._txtport.setText(BA.ObjectToCharSequence(9100));
 }else {
mostCurrent._txtport.setText(BA.ObjectToCharSequence(mostCurrent._general._getlowermapvalue(mostCurrent.activityBA,"PrinterPort")));
 };
if (mostCurrent._general._getlowermapvalue(mostCurrent.activityBA,"PrinterCut").length()==0) { 
mostCurrent._cbcutpaper.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
if (mostCurrent._starter._database._istrue(mostCurrent._general._getlowermapvalue(mostCurrent.activityBA,"PrinterCut"))) { 
mostCurrent._cbcutpaper.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
 };
if (mostCurrent._starter._database._istrue(mostCurrent._general._getlowermapvalue(mostCurrent.activityBA,"InsidePrinter"))) { 
mostCurrent._cbinside.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
if (mostCurrent._general._getlowermapvalue(mostCurrent.activityBA,"PrinterBeeps").length()==0) { 
mostCurrent._txtbeep.setText(BA.ObjectToCharSequence(1));
 }else {
mostCurrent._txtbeep.setText(BA.ObjectToCharSequence(mostCurrent._general._getlowermapvalue(mostCurrent.activityBA,"PrinterBeeps")));
 };
if (mostCurrent._general._getlowermapvalue(mostCurrent.activityBA,"PrinterCodePage").length()==0) { 
mostCurrent._txtcodepage.setText(BA.ObjectToCharSequence(7));
 }else {
mostCurrent._txtcodepage.setText(BA.ObjectToCharSequence(mostCurrent._general._getlowermapvalue(mostCurrent.activityBA,"PrinterCodePage")));
 };
// Numeric input types with the allowed characters of each field
mostCurrent._ime.Initialize("");
// Each field accepts only the listed characters, and the second argument is passed through as the
// field's input type.
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._txtprinterip.getObject()),12290,"0123456789.");
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._txtport.getObject()),2,"0123456789");
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._txtbeep.getObject()),2,"012345");
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._txtcodepage.getObject()),2,"0123456789");
return "";
}
/**
 * Empty; the message box result is consumed by the resumable subs in states 16 and 22.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * This activity has no process globals of its own, so the sub does nothing.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
