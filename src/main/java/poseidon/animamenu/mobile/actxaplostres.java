/*
 * Shows a scrollable grid of buttons built from a '|'-separated string held by the starter, lets
 * the user select one, and sends open, close and refresh commands for it to the communicate
 * component through CallSubDelayed3 with "SendwbCommand2". The Android lifecycle callbacks are
 * forwarded into the BA event system: onCreate sets up a layout, WaitForLayout polls until it has
 * a width, and afterFirstLayout then builds activityBA, runs the globals and raises
 * activity_create followed by activity_resume. Static fields such as mostCurrent, processBA,
 * _selecteditem, _refreshing and _timer1 are shared by every instance and by the static event
 * subs, which reach the views through mostCurrent. A 30-second timer re-requests the data while
 * the activity is running; activity_pause disables it and activity_resume enables it again.
 */
package poseidon.animamenu.mobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Button;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.PackageManagerWrapper;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class actxaplostres extends Activity implements B4AActivity {
	/**
	 * The instance that last ran onCreate or onResume; onPause clears it unless dontPause is set.
	 * Every static event sub reads its views through this field, so those subs assume a current
	 * instance exists.
	 */
	public static actxaplostres mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a nonzero width, and reset by each onCreate so that
	 * every new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised; afterFirstLayout
	 * passes it as the firsttime argument and then clears it.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA created by the first onCreate and reused by later instances; it holds the
	 * sub lookup, the paused flag and the hooks used by every callback below.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to layout. It stays null until afterFirstLayout runs, and onResume
	 * uses that null to tell a create that is still waiting for layout.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem during activity_create and turned into Android menu entries in
     * onCreateOptionsMenu; it stays null if no item is ever added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Because this is true, onCreate adds FLAG_FULLSCREEN to the window.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * if it is a different object, so two copies do not stay alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and leaves the process
     * marked as not paused.
     */
    public static boolean dontPause;
    /**
     * Created in _process_globals and initialised in activity_create with a 30000 ms interval that
     * raises the Timer1 tick.
     */
    public static Timer _timer1;
    /**
     * Tag of the selected button in the form "id|category", or empty when nothing is selected; the
     * new-order and close subs return early on empty.
     */
    public static String _selecteditem="";
    /**
     * Set true by _refresh once buttons have been built from non-empty data; btn_click reads it to
     * decide how the previously selected button gets its colour back.
     */
    public static boolean _refreshing=false;

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Replaced by fresh wrappers in _globals before each activity_create, which then initialises the
 * scroll view and takes its inner panel.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public anywheresoftware.b4a.objects.ButtonWrapper _selectedbutton = null;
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
public communicate _communicate = null;
public gpsservice _gpsservice = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

/**
 * Invokes main's static initializeProcessGlobals by reflection, looked up from the application's
 * package name; any failure, such as a missing class or method, is rethrown unchecked and stops
 * the create sequence.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
      }

/**
 * Returns the class literal; activity_resume passes it to ChangeNotify to name this activity.
 */
public static Class<?> getObject() {
		return actxaplostres.class;
	}

	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that later calls to getIntent see the newest one instead
		// of the intent that first started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // The list is created on first use, so an activity that never adds an item keeps menuItems
        // null and shows no menu.
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Enables the action bar home button by reflection only when an
		// activity_actionbarhomeclick sub exists; a failure there is printed and does not stop the
		// menu being built.
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the whole menu, and the collected items are then not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		// Items are added in the order they were collected, for example "neworder" first, because
		// activity_create adds it first.
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // setShowAsAction only exists from API 11, so it is called through reflection and only
            // for items flagged addToBar.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased, so the item named "Close" raises "close_click" and
			// reaches _close_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the action bar home item is handled here; the collected items already have their own
    // click listeners, so everything else goes to the superclass.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Always returns true, so the menu is shown whatever the hook decides.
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
       // The focus event is raised only when a matching sub exists, which avoids dispatching an
       // event nobody handles.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
           }
	/**
	 * Raises "<eventname>_click" from the UI thread, passing the item title as the sender.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    
    @Override
	 public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
         mostCurrent = this;
		 if (processBA == null) {
			 processBA = new BA(this.getApplicationContext(), null, null, "poseidon.animamenu.mobile", "poseidon.animamenu.mobile.actxaplostres");
			 processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		 }
		 else if (previousOne != null) {
			 Activity p = previousOne.get();
			 if (p != null && p != this) {
                 BA.LogInfo("Killing previous instance (actxaplostres).");
				 p.finish();
			 }
		 }
         // The process counts as paused until afterFirstLayout unpauses it, so events meant for a
         // resumed activity are held back while the layout is still being set up.
         processBA.setActivityPaused(true);
         processBA.runHook("oncreate", this, null);
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Clears the shared reference to the old activity BA; afterFirstLayout publishes the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted with a 5 ms delay only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the current instance's layout has a nonzero width, then runs
	 * afterFirstLayout exactly once; it stops early if that already happened or if no instance is
	 * current.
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
			// Copies the measured height and width into the layout params, fixing the layout at
			// its measured pixel size before any views are added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds activityBA, publishes it as a weak reference, resets the view id counter and wraps
	 * the activity as "activity". In shell mode it raises SHELL the first time and CREATE on every
	 * call.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "poseidon.animamenu.mobile", "poseidon.animamenu.mobile.actxaplostres");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (anywheresoftware.b4a.BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "poseidon.animamenu.mobile.actxaplostres", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before the activity globals and before activity_create, because
        // _activity_create uses the timer and views that these set up.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actxaplostres) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may show dialogs; if another instance became current meanwhile, this one
		// must not raise its resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actxaplostres) Resume **");
        // Resume is raised here directly because onResume did not post a ResumeMessage while
        // activityBA was still null.
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Rebuilds the options menu so that the items added in activity_create appear;
				// invalidateOptionsMenu exists only from API 11, so it is called by reflection.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
	}
	@Override
	public void onPause() {
		super.onPause();
        // Only the current instance that has completed create handles the pause; a stale instance
        // being paused does nothing here.
        if (_activity != null && this == mostCurrent) {
            anywheresoftware.b4a.Msgbox.dismiss(true);
            
            if (!dontPause) {
                BA.LogInfo("** Activity (actxaplostres) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            }
            else {
                BA.LogInfo("** Activity (actxaplostres) Pause event (activity is not paused). **");
            }
			if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
            // Clearing mostCurrent marks that no instance is active, so WaitForLayout and
            // ResumeMessage stop without doing anything.
            if (!dontPause) {
                processBA.setActivityPaused(true);
                mostCurrent = null;
            }

            // An instance that only went to the background is remembered, so the next onCreate can
            // finish it.
            if (!activityBA.activity.isFinishing())
			    previousOne = new WeakReference<Activity>(this);
            anywheresoftware.b4a.Msgbox.isDismissing = false;
            processBA.runHook("onpause", this, null);
		}
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Dropping the weak reference means a later onCreate has no previous instance to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
        super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During create activityBA is still null and afterFirstLayout raises the resume itself, so
        // the event is not raised twice.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds the resumed activity weakly and raises activity_resume later on the handler, only if
      * that same activity is still current when the message runs.
      */
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		public void run() {
            actxaplostres current = mostCurrent;
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actxaplostres) Resume **");
		    // mostCurrent is checked again after logging, in case another instance became current
		    // in between.
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// processBA receives the result and intent first; the hook then gets only the request and
		// result codes, without the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises "globals", which runs _globals and resets the per-activity views and selection.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // One event is raised per requested permission.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * runDirectly raises activity_keypress. A null or true result consumes the key; a false result
 * finishes the activity for the back key and otherwise returns false so the default handling runs.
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
        else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }  
        return false;
    }  
}
    /**
     * Cache whether the key subs exist; each is looked up on the first key event and reused
     * afterwards.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any sub is asked.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and above the back key is always consumed at once and the keypress event
            // is posted to run afterwards; other keys are handled immediately.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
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
			// As with key down, a null or true result consumes the key, and only an explicit false
			// lets the superclass handle it.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}

/**
 * Adds four menu items whose click events are neworder, Close, sectors and btnCancel, each with an
 * icon from the assets. It fills the activity with a scroll view whose black inner panel holds the
 * buttons, builds the buttons with _refresh, clears the selection and starts a 30000 ms timer.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._general._setupactivity(mostCurrent.activityBA);
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(mostCurrent._general._localize(mostCurrent.activityBA,"MN_105","Νέα")),"neworder",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"xaplostra.png").getObject()),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Κλείσιμο"),"Close",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"delid.png").getObject()),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(mostCurrent._general._localize(mostCurrent.activityBA,"MN_9","Επιλογή Τομέων")),"sectors",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sector.png").getObject()),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(mostCurrent._general._localize(mostCurrent.activityBA,"MN_19","Έξοδος")),"btnCancel",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back.png").getObject()),anywheresoftware.b4a.keywords.Common.True);
// The scroll view's inner panel starts at the activity height; _refresh later sets its real height
// from the number of button rows.
mostCurrent._scrollview.Initialize(mostCurrent.activityBA,mostCurrent._activity.getHeight());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scrollview.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._panel = mostCurrent._scrollview.getPanel();
mostCurrent._panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ξαπλώστρες"));
_refresh();
// A wrapper around null, so IsInitialized returns false and the first btn_click has no earlier
// button to recolour.
mostCurrent._selectedbutton = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button)(anywheresoftware.b4a.keywords.Common.Null));
_selecteditem = "";
_timer1.Initialize(processBA,"Timer1",(long) (30000));
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Stops the periodic refresh while the activity is paused; the check matters because pause can run
// before activity_create has initialised the timer.
if (_timer1.IsInitialized()) { 
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);};
return "";
}
public static String  _activity_resume() throws Exception{
// Queues ChangeNotify on the communicate component with this activity's class, then restarts the
// timer if it has been initialised.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._communicate.getObject(),"ChangeNotify",(Object)(actxaplostres.getObject()));
if (_timer1.IsInitialized()) { 
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);};
return "";
}
public static String  _opensoftpos() throws Exception{
// switchObjectToInt turns the stored selectedSoftPOS name into its index in the list of six names.
// Index 0 opens a payment URI through _openvivapay, indexes 1 to 5 start a package by name through
// _launchapp without forcing, and a value not in the list matches no case and does nothing.
switch (BA.switchObjectToInt(mostCurrent._general._getlowermapvalue(mostCurrent.activityBA,"selectedSoftPOS"),"viva.com|Terminal","ePaySoftPOS","Worldline Smart POS","Nexi SoftPOS","NBG Pay Tap on Mobile","myPOS Glass")) {
case 0: {
_openvivapay();
 break; }
case 1: {
_launchapp("gr.epayworldwide.softpos",anywheresoftware.b4a.keywords.Common.False);
 break; }
case 2: {
_launchapp("el.eurobank.smartpos",anywheresoftware.b4a.keywords.Common.False);
 break; }
case 3: {
_launchapp("eu.sia.softpos",anywheresoftware.b4a.keywords.Common.False);
 break; }
case 4: {
_launchapp("com.mellongroup.nbgsoftpos.revised",anywheresoftware.b4a.keywords.Common.False);
 break; }
case 5: {
_launchapp("com.mypos.top",anywheresoftware.b4a.keywords.Common.False);
 break; }
}
;
return "";
}
/**
 * The sender is the pressed button. The previous selection gets its look back and the pressed
 * button becomes the cyan selection, with its tag stored in _selecteditem.
 */
public static String  _btn_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
short _kat = 0;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// With _refreshing false the old button goes back to white; otherwise its category colour is
// restored from its tag.
if (_refreshing==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._selectedbutton.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._selectedbutton.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._selectedbutton.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
 };
 }else {
if (mostCurrent._selectedbutton.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
// the tag holds "id|category"; restore the category colour
_kat = (short)(mostCurrent._starter._database._parsenumber(Regex.Split("\\|",BA.ObjectToString(mostCurrent._selectedbutton.getTag()))[(int) (1)]));
// For example, the tag "12|1" gives category 1, which turns green; a category other than 0, 1 or 2
// leaves the old button cyan.
if (_kat==0) { 
mostCurrent._selectedbutton.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else if(_kat==1) { 
mostCurrent._selectedbutton.setColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
 }else if(_kat==2) { 
mostCurrent._selectedbutton.setColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 };
 };
 };
// The new button is stored before its colour is set, so the next click recolours this button.
mostCurrent._selectedbutton = _b;
_b.setColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
_b.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_selecteditem = BA.ObjectToString(_b.getTag());
return "";
}
public static String  _btncancel_click() throws Exception{
// Handles the btnCancel menu item by finishing the activity; no command is sent.
mostCurrent._activity.Finish();
return "";
}
/**
 * Asks for confirmation, then sends "CloseXaplostra" with the selected id and the current
 * sector. It does nothing when no button is selected.
 */
public static String  _close_click() throws Exception{
int _xapl2 = 0;
short _answ = 0;
if ((_selecteditem).equals("")) { 
if (true) return "";};
_xapl2 = 0;
// The id is the part before the first '|'; for example, a selection of "7|2" gives 7.
_xapl2 = (int)(Double.parseDouble(Regex.Split("\\|",_selecteditem)[(int) (0)]));
_answ = 0;
// A modal dialog that shows only the positive and negative buttons, because the cancel text is
// empty; only a NEGATIVE answer aborts.
_answ = (short)(anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Θέλετε να κλείσετε τη ξαπλώστρα;"),BA.ObjectToCharSequence("Kλείσιμο"),mostCurrent._general._localize(mostCurrent.activityBA,"MN_24","Ναι"),"","Όχι",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA));
if (_answ==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
if (true) return "";};
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._starter._progressmessage));
// The id and sector are separated by character code 5. The progress dialog stays up until it
// is closed elsewhere.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,mostCurrent._communicate.getObject(),"SendwbCommand2","CloseXaplostra","Par"+mostCurrent._starter._paramseparator+BA.NumberToString(_xapl2)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (5)))+mostCurrent._starter._xaplostressector);
return "";
}
public static String  _openvivapay() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _iw = null;
_iw = new anywheresoftware.b4a.objects.IntentWrapper();
// A VIEW intent whose URI carries this app's package name and a callback scheme for the result.
_iw.Initialize("android.intent.action.VIEW","vivapayclient://pay/v1?appId="+B4AApplication.getPackageName()+"&action=foreground&callback=mycallbackscheme2://result");
_iw.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
_iw.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
// When no app handles the URI, starting the activity throws; the exception is recorded and a toast
// is shown instead.
try {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_iw.getObject()));
} catch (Exception e) {
processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Δεν βρέθηκε η εφαρμογή viva.com|Terminals"),anywheresoftware.b4a.keywords.Common.False);
}
return "";
}
/**
 * Left empty; the msgbox_result value is delivered to the waiting ResumableSub_neworder_click
 * through WaitFor.
 */
public static void  _msgbox_result(int _ans) throws Exception{
}
public static void  _neworder_click() throws Exception{
// Starts the state machine with no parent at state 0.
ResumableSub_neworder_click rsub = new ResumableSub_neworder_click(null);
rsub.resume(processBA, null);
}
/**
 * A state machine for the new-order flow: each state runs one step and chooses the next, and state
 * 60 is reached only after the async card-or-cash dialog answers.
 */
public static class ResumableSub_neworder_click extends BA.ResumableSub {
public ResumableSub_neworder_click(actxaplostres parent) {
this.parent = parent;
}
actxaplostres parent;
int _xapl = 0;
short _answ = 0;
short _withapo = 0;
String _iscard = "";
String _par = "";
int _ans = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_xapl = 0;
_answ = 0;
_withapo = 0;
_iscard = "";
_par = "";
if (true) break;

case 1:
this.state = 6;
// With nothing selected, state 3 returns without sending anything.
if ((_selecteditem).equals("")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
// The id before the first '|', converted through a double; "15|0" gives 15.
_xapl = (int)(Double.parseDouble(Regex.Split("\\|",_selecteditem)[(int) (0)]));
// A modal three-button dialog; CANCEL ends the flow in state 9, POSITIVE leads to -4 and any other
// answer to -5.
_answ = (short)(anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(mostCurrent._general._localize(mostCurrent.activityBA,"MN_138","Eπιθυμείτε απόδειξη;")),BA.ObjectToCharSequence(mostCurrent._general._localize(mostCurrent.activityBA,"MN_139","Απόδειξη")),mostCurrent._general._localize(mostCurrent.activityBA,"MN_24","Ναι"),mostCurrent._general._localize(mostCurrent.activityBA,"MN_49","Ακύρωση"),"Όχι",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA));
if (true) break;

case 7:
this.state = 12;
if (_answ==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
return;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 20;
if (_answ==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 15;
;}else {
this.state = 17;
;}if (true) break;

case 15:
this.state = 20;
// -4 marks a positive answer, which also triggers the card-or-cash question in state 23.
_withapo = (short) (-4);
if (true) break;

case 17:
this.state = 20;
_withapo = (short) (-5);
if (true) break;

case 20:
this.state = 21;
if (true) break;

case 21:
this.state = 40;
if (_withapo==-4) { 
this.state = 23;
}else {
this.state = 39;
}if (true) break;

case 23:
this.state = 24;
// ask whether the receipt is paid by card or in cash
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Επιθυμείτε να γίνει πληρωμή με κάρτα ή με μετρητά;"),BA.ObjectToCharSequence(mostCurrent._general._localize(mostCurrent.activityBA,"MN_171","Απόδειξη")),"Κάρτα",mostCurrent._general._localize(mostCurrent.activityBA,"MN_49","Ακύρωση"),"Μετρητά",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
// Registers this object to receive the msgbox_result event, then returns with state set to 60, so
// the next resume continues from there with the answer in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 60;
return;
case 60:
this.state = 24;
_ans = (Integer) result[0];
if (true) break;

case 24:
this.state = 37;
// POSITIVE selects card, NEGATIVE selects cash with an empty card value, and any other answer ends
// the flow in state 36 without sending.
if (_ans==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 26;
}else if(_ans==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
this.state = 34;
}else {
this.state = 36;
}if (true) break;

case 26:
this.state = 27;
if (true) break;

case 27:
this.state = 32;
if ((mostCurrent._starter._devicemodel).equals("") == false) { 
this.state = 29;
}else {
this.state = 31;
}if (true) break;

case 29:
this.state = 32;
// Takes the part of devicemodel before the first '|'; for example, "A|B" gives "A". An empty
// devicemodel falls back to the fixed value in state 31.
_iscard = Regex.Split("\\|",mostCurrent._starter._devicemodel)[(int) (0)];
if (true) break;

case 31:
this.state = 32;
_iscard = "Visa";
if (true) break;

case 32:
this.state = 37;
 if (true) break;

case 34:
this.state = 37;
_iscard = "";
if (true) break;

case 36:
this.state = 37;
return;

case 37:
this.state = 40;
 if (true) break;

case 39:
this.state = 40;
_iscard = "";
if (true) break;

case 40:
this.state = 55;
// When printlocal is not true, -4 is turned into 1 and -5 into 2 before sending; otherwise the
// negative codes are sent as they are.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._starter._database._istrue(mostCurrent._general._getlowermapvalue(mostCurrent.activityBA,"printlocal")))) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
if (true) break;

case 43:
this.state = 48;
if (_withapo==-4) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 48;
_withapo = (short) (1);
if (true) break;

case 48:
this.state = 49;
if (true) break;

case 49:
this.state = 54;
if (_withapo==-5) { 
this.state = 51;
}if (true) break;

case 51:
this.state = 54;
_withapo = (short) (2);
if (true) break;

case 54:
this.state = 55;
if (true) break;

case 55:
this.state = 56;
// The fields are joined with character code 5; for example, id 7, an empty card value, waiter code
// W and code 2 give "7", empty, "W" and "2" in that order.
_par = BA.NumberToString(_xapl)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (5)))+_iscard+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (5)))+mostCurrent._starter._waitercode+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (5)))+BA.NumberToString(_withapo);
// The progress dialog opened here is not closed anywhere in this flow.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._starter._progressmessage));
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,mostCurrent._communicate.getObject(),"SendwbCommand2","OpenXaplostra","Par"+mostCurrent._starter._paramseparator+_par);
if (true) break;

case 56:
this.state = 59;
// The SoftPOS app is opened only for a card payment, with enautopos true and a non-empty
// selectedSoftPOS.
if ((_iscard).equals("") == false && mostCurrent._starter._database._istrue(mostCurrent._general._getlowermapvalue(mostCurrent.activityBA,"enautopos")) && (mostCurrent._general._getlowermapvalue(mostCurrent.activityBA,"selectedSoftPOS")).equals("") == false) { 
this.state = 58;
}if (true) break;

case 58:
this.state = 59;
_opensoftpos();
 if (true) break;

case 59:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Runs through the "globals" event before each activity_create and gives the new instance fresh
 * view wrappers and an empty selection.
 */
public static String  _globals() throws Exception{
mostCurrent._scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._panel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._selectedbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_refreshing = false;
_selecteditem = "";
return "";
}
public static String  _process_globals() throws Exception{
// Creates only the timer object; activity_create initialises it with the interval and event name.
_timer1 = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Rebuilds the panel from the starter's buttons data: records are separated by '|', and each
 * record is split by character code 5 into an id, a first text line, a category and a second text
 * line.
 */
public static String  _refresh() throws Exception{
String[] _btns = null;
short _pieces = 0;
short _du = 0;
short _dv = 0;
short _cl = 0;
short _i = 0;
short _borderwidth = 0;
anywheresoftware.b4a.objects.ButtonWrapper _b1 = null;
String[] _xx = null;
short _x = 0;
short _y = 0;
short _k = 0;
short _cat = 0;
_btns = new String[0];
Arrays.fill(_btns,"");
_xx = new String[0];
Arrays.fill(_xx,"");
_refreshing = anywheresoftware.b4a.keywords.Common.False;
// Old buttons are removed first, so empty data leaves an empty panel with _refreshing false.
mostCurrent._panel.RemoveAllViews();
if ((mostCurrent._starter._buttonsdata).equals("")) { 
if (true) return "";};
_btns = Regex.Split("\\|",mostCurrent._starter._buttonsdata);
_refreshing = anywheresoftware.b4a.keywords.Common.True;
_pieces = (short)(_btns.length);
_du = (short)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
// Each button is a square of side dv, 160 dip, placed at a pitch of borderwidth, which is du plus
// dv; du is 4 dip.
_dv = (short) (((mostCurrent._general._istablet(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.False)?(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))):(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))))*160);
_borderwidth = (short) (_du+_dv);
// cl+1 buttons per row, i+1 rows
_cl = (short) (anywheresoftware.b4a.keywords.Common.Floor(mostCurrent._activity.getWidth()/(double)_borderwidth)-1.0);
// For example, at density 1 with a width of 800: borderwidth is 164, cl is floor(800/164)-1 = 3 so
// there are four per row, and ten records give i = floor(10/4) = 2, which is three rows.
_i = (short) (anywheresoftware.b4a.keywords.Common.Floor(_pieces/(double)(_cl+1)));
if (_i < 0) { 
_i = (short) (1);};
_k = (short) (0);
_x = 0;
_y = 0;
_cat = 0;
for (_y = (short) (0); _y <= _i; _y = (short) (_y + 1)) {
for (_x = (short) (0); _x <= _cl; _x = (short) (_x + 1)) {
// Once all records are placed the remaining cells of the last row stay empty.
if (_k<=_pieces-1) { 
_xx = Regex.Split(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (5))),_btns[_k]);
_b1 = new anywheresoftware.b4a.objects.ButtonWrapper();
_b1.Initialize(mostCurrent.activityBA,"btn");
// The cell at column x and row y starts at du plus x or y times borderwidth; for example, column
// 1, row 0 is at (168, 4) at density 1.
mostCurrent._panel.AddView((android.view.View)(_b1.getObject()),(int) (_du+_x*_borderwidth),(int) (_du+_y*_borderwidth),_dv,_dv);
_b1.setText(BA.ObjectToCharSequence(_xx[(int) (1)]+anywheresoftware.b4a.keywords.Common.CRLF+_xx[(int) (3)]));
_cat = (short)(mostCurrent._starter._database._parsenumber(_xx[(int) (2)]));
// The tag keeps only the id and the parsed category as "id|category", which is the form btn_click,
// close and neworder split.
_b1.setTag((Object)(_xx[(int) (0)]+"|"+BA.NumberToString(_cat)));
_b1.setTextSize((float) (20));
_b1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
// 0 is white, 1 green and 2 yellow; other categories keep the default button colour.
if (_cat==0) { 
_b1.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else if(_cat==1) { 
_b1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
 }else if(_cat==2) { 
_b1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 };
 };
_k = (short) (_k+1);
 }
};
// The height covers i+1 rows plus 30 dip; in the example above that is 3 times 164 plus 30, which
// is 522.
mostCurrent._panel.setHeight((int) ((_i+1)*_borderwidth+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
return "";
}
/**
 * A name without "/" is matched as a substring, ignoring case, against the installed packages; a
 * name with "/" is used directly as a component of a MAIN intent.
 */
public static String  _launchapp(String _packagename,boolean _forcelaunch) throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
anywheresoftware.b4a.objects.IntentWrapper _iw = null;
anywheresoftware.b4a.objects.collections.List _li = null;
int _i = 0;
String _installed = "";
String _x = "";
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_iw = new anywheresoftware.b4a.objects.IntentWrapper();
if (_packagename.indexOf("/")==-1) { 
_li = new anywheresoftware.b4a.objects.collections.List();
_li = _pm.GetInstalledPackages();
final int limit6 = (int) (_li.getSize()-1);
_installed = _packagename;
for (_i = 0; _i <= limit6; _i++) {
// The first match wins and the loop breaks right after it, so a short name can select any package
// whose name contains it.
_installed = BA.ObjectToString(_li.Get(_i));
// first installed package whose name contains the requested one
if (_installed.toLowerCase().contains(_packagename.toLowerCase())) { 
_iw = _pm.GetApplicationIntent(_installed);
anywheresoftware.b4a.keywords.Common.LogImpl("438731787",_installed,(int) (0));
// Without a launch intent, or when forced, a MAIN intent is built and pointed at the first
// activity found by _resolveactivity; an empty result leaves it without a component.
if (anywheresoftware.b4a.keywords.Common.Not(_iw.IsInitialized()) || _forcelaunch) { 
_iw.Initialize(_iw.ACTION_MAIN,"");
_x = _resolveactivity(_installed);
if (_x.length()>0) { 
_iw.SetComponent(_x);};
 };
break;
 };
 }
// The name used in the failure log below becomes the last package examined.
_packagename = _installed;
 }else {
_iw.Initialize(_iw.ACTION_MAIN,"");
_iw.SetComponent(_packagename);
 };
try {
// When no package matched, the intent was never initialised and nothing is started; a start
// failure is recorded and logged.
if (_iw.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_iw.getObject()));
 };
} catch (Exception e) {
processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("438731803","failed launching "+_packagename,(int) (0));
}
return "";
}
/**
 * Returns an empty string when no activity of the package answers MAIN.
 */
public static String  _resolveactivity(String _packagename) throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
anywheresoftware.b4a.objects.IntentWrapper _launchintent = null;
BA.IterableList _resolved = null;
int _count = 0;
int _i = 0;
String _item = "";
String _first = "";
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_launchintent = new anywheresoftware.b4a.objects.IntentWrapper();
// The package's MAIN activities: a package without a launch intent has none to ask for.
_launchintent.Initialize(_launchintent.ACTION_MAIN,"");
_launchintent.SetPackage(_packagename);
// Each resolved entry is turned into a string by ObjectToString before it is logged and compared.
_resolved = _pm.QueryIntentActivities((android.content.Intent)(_launchintent.getObject()));
final int size8 = _resolved.getSize();
_count = (int) (0);
// logs every resolved activity and returns the first one
for (_i = 0; _i < size8; _i++) {
_item = BA.ObjectToString(_resolved.Get(_i));
anywheresoftware.b4a.keywords.Common.LogImpl("438797318",_item,(int) (0));
_count = (int) (_count+1);
// The counter only marks the first entry; later entries are logged but do not change the result.
if (_count==1) { 
_first = _item;
 };
 }
return _first;
}
/**
 * Lists the distinct non-empty sectors from the tables table for the user to pick, stores the
 * choice in the starter, requests a refresh for that sector and finishes the activity.
 */
public static String  _sectors_click() throws Exception{
short _i = 0;
tgrecordset _rs = null;
anywheresoftware.b4a.objects.collections.List _li = null;
String _selected = "";
_rs = new tgrecordset();
_li = new anywheresoftware.b4a.objects.collections.List();
_li.Initialize();
_selected = "";
_rs = mostCurrent._starter._database._newrecordset("select distinct sector from tables where sector<>'' order by sector","");
// With no sectors the record set is closed, an async message is shown and nothing is sent.
if (_rs._getrowcount()==0) { 
_rs._close();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._general._localize(mostCurrent.activityBA,"MN_64","Δεν βρέθηκαν τομείς")),BA.ObjectToCharSequence(mostCurrent._starter._apptitle),processBA);
if (true) return "";
 };
// The leading empty entry means "no sector". Its index 0 and a cancelled dialog both end up as the
// sector "|".
_li.Add((Object)(""));
final int limit8 = (short) _rs._getrowcount();
// Records are read at positions 1 through the row count, so the list holds the empty entry
// followed by the sectors in sorted order.
for (_i = (short) (1); _i <= limit8; _i = (short) (_i + 1)) {
_rs._gotorecord((int) (_i));
_li.Add((Object)(BA.ObjectToString(_rs._getvalue("sector"))));
 }
_rs._close();
// InputList returns the chosen index, or a negative value when the dialog is cancelled; -1 means
// no item is preselected.
_selected = BA.NumberToString(anywheresoftware.b4a.keywords.Common.InputList(_li,BA.ObjectToCharSequence(mostCurrent._general._localize(mostCurrent.activityBA,"MN_9","Επιλογή Τομέα")),(int) (-1),mostCurrent.activityBA));
// For example, picking the third entry, index 2, stores the second sector; a cancel gives a
// negative value and stores an empty sector.
if (mostCurrent._starter._database._parsenumber(_selected)<0) { 
mostCurrent._starter._xaplostressector = "";}
else {
mostCurrent._starter._xaplostressector = BA.ObjectToString(_li.Get((int) (Double.parseDouble(_selected))));};
// An empty sector is never sent; "|" stands for it.
if ((mostCurrent._starter._xaplostressector).equals("")) { 
mostCurrent._starter._xaplostressector = "|";};
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._starter._progressmessage));
// The refresh command carries the sector after the parameter separator; the activity finishes
// straight after queuing it.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,mostCurrent._communicate.getObject(),"SendwbCommand2","RefreshXaplostres","Par"+mostCurrent._starter._paramseparator+mostCurrent._starter._xaplostressector);
mostCurrent._activity.Finish();
return "";
}
public static String  _timer1_tick() throws Exception{
// Every 30 seconds this shows the progress dialog and requests the data again for the current
// sector, the same command _sectors_click sends.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._starter._progressmessage));
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,mostCurrent._communicate.getObject(),"SendwbCommand2","RefreshXaplostres","Par"+mostCurrent._starter._paramseparator+mostCurrent._starter._xaplostressector);
return "";
}
}
