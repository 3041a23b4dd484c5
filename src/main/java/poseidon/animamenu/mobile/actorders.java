/*
 * Shows the stored FoodParag rows grouped by CodeTrapezi and Service in a four-column table, and
 * offers menu actions to send or upload them through the communicate module, delete them, or
 * close. onCreate sets up the process-wide BA and polls with WaitForLayout until the layout is
 * measured; afterFirstLayout then builds the activity BA, runs the globals and raises
 * activity_create and activity_resume, which reach the static underscore subs. The static
 * mostCurrent, _selectedrow and _selectedcode are shared by every sub: _refresh clears the
 * selection, _table1_cellclick sets it, and the button subs read it. The send and upload subs
 * first ask _checkparagraphs what to do, then queue SendLocalParag on communicate and finish the
 * activity.
 */
package poseidon.animamenu.mobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Static fields are shared by every instance, so an instance made after a configuration change or
 * relaunch sees the same processBA and the same selection state.
 */
public class actorders extends Activity implements B4AActivity{
	/**
	 * The live instance, set in onCreate and onResume and cleared in onPause unless dontPause is
	 * set; the static subs reach the table and activity wrapper only through it.
	 */
	public static actorders mostCurrent;
	/**
	 * Reset to false in onCreate and set true once WaitForLayout sees a measured layout; while
	 * true the polling runnable stops at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create has been raised, and is passed to it as the
	 * firsttime flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built once on the first onCreate of the process; later instances reuse it together with its
	 * loaded subs.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing, so the next onCreate can finish
     * it if it is still alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause, but it does not mark the BA as paused or
     * clear mostCurrent.
     */
    public static boolean dontPause;

public Common __c = null;
public table _table1 = null;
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
public actsettingsprinter _actsettingsprinter = null;
public actshowdet _actshowdet = null;
public actsip _actsip = null;
public actsuspdel _actsuspdel = null;
public acttables _acttables = null;
public actxaplostres _actxaplostres = null;
public communicate _communicate = null;
public gpsservice _gpsservice = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * One-based index of the clicked table row, with 0 meaning no row is selected; clicking row index
 * 2 stores 3, and readers use _selectedrow-1 to get back to the row.
 */
public static int _selectedrow = 0;
/**
 * Integer form of column 0 of the selected row, or 0 when nothing is selected; callers pass it as
 * the code to send.
 */
public static int _selectedcode = 0;

/**
 * Polls every 5 ms until the layout has a width, then fixes the layout params at the measured size
 * and calls afterFirstLayout exactly once.
 */
static class WaitForLayout implements Runnable {
    @Override
    public void run() {
        if (afterFirstLayout)
            return;
        if (mostCurrent == null)
            return;
        
        // A width of 0 means the layout has not been measured yet, so the runnable reposts itself
        // instead of building the UI.
        if (mostCurrent.layout.getWidth() == 0) {
            BA.handler.postDelayed(this, 5);
        }
        else {
	        // Copying the measured size into the layout params pins the layout at the size of its
	        // first layout pass.
	        mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
	        mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
	        afterFirstLayout = true;
	        mostCurrent.afterFirstLayout();
        }
    }
}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        // On the first creation in a process this builds processBA and sets the device scale;
        // otherwise it finishes a different instance still held in previousOne. In both cases the
        // BA is marked paused until the layout is ready, and the shared activityBA reference is
        // cleared so nothing uses the old one before afterFirstLayout replaces it.
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "poseidon.animamenu.mobile", "poseidon.animamenu.mobile.actorders");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actorders).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted here only when StarterHelper.startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Bails out if another instance became current while the layout was pending. The order
	 * matters: activityBA must exist before the activity wrapper, and process globals and then
	 * _globals must run before activity_create uses _table1.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "poseidon.animamenu.mobile", "poseidon.animamenu.mobile.actorders");
        
        // Published as a weak reference so the shared process BA can reach this activity's BA
        // without keeping it alive.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "poseidon.animamenu.mobile.actorders", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actorders) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create runs app code, after which this instance may no
		// longer be the current one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actorders) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and up the options menu is invalidated by reflection, so onCreateOptionsMenu
        // runs again and picks up the items that activity_create has just added.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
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
	public boolean onCreateOptionsMenu(Menu menu) {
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
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
            	try {
                    if (bmi.addToBar) {
				        // Items flagged addToBar go on the action bar when space allows.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
            	} catch (Exception e) {
            		e.printStackTrace();
            	}
            }
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        
        return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The action-bar home button is reported as an event and consumed; every other item goes to
    // the default handling.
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
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a handler sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Holds the lowercased event name and raises eventName plus "_click", passing the item title
	 * as the sender; it always reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class, which serves as this module's identity in the table setup and in
     * CallSubDelayed targets.
     */
    public static Class<?> getObject() {
		return actorders.class;
	}
    /**
     * Caches whether the key handler subs exist; each is looked up on the first key event and
     * reused after that.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
		    if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
		            Build.VERSION.SDK_INT >= 18) {
		        HandleKeyDelayed hkd = new HandleKeyDelayed();
		        hkd.kc = keyCode;
		        BA.handler.post(hkd);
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
	 * Runs the keypress handler either posted (kc holds the key, and the result is dropped) or
	 * directly through runDirectly, whose boolean tells onKeyDown whether the key was consumed.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result counts as handled, the same as true; only an explicit false lets Back
			// finish the activity or another key fall through.
			if (res == null || res == true)
				return true;
			else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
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
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replacing the intent makes later getIntent calls return the new one instead of the one
		// that launched the activity.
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
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actorders) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actorders) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so a destroyed instance is not finished a second time by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds only a weak reference to the instance; when it runs, it does nothing if that instance
     * is no longer current, for example after pausing again before the post ran.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
	        BA.LogInfo("** Activity (actorders) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals and so creates a fresh table and clears the
	 * selection on every creation.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // One event is raised per permission.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Calls main.initializeProcessGlobals by reflection through the package name; any failure is
     * rethrown unchecked, so creation stops.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Table1 is set up with 4 columns and the event prefix "Table1", which routes clicks to
 * _table1_cellclick, and it fills the whole activity. _refresh then loads the rows and menu items
 * are added; _refresh may already have called Finish on empty data, but the items are still added.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._table1._initialize(mostCurrent.activityBA,actorders.getObject(),"Table1",(int) (4));
mostCurrent._table1._top = Common.DipToCurrent((int) (50));
mostCurrent._table1.setLayout(mostCurrent._activity,(int) (0),Common.DipToCurrent((int) (0)),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_refresh();
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("\u0391\u03c0\u03bf\u03c3\u03c4\u03bf\u03bb\u03ae"),"btnSend",Common.LoadBitmap(File.getDirAssets(),"mass.png").getObject(),Common.True);
// The upload item appears only when the portal is not skipped, the Portal map value is not empty,
// and the portal menu is not hidden.
if ((starter._skipportal == Common.False) && (general._getlowermapvalue(mostCurrent.activityBA,"Portal").equals("") == false) && (starter._hideportalmenu == Common.False)) { 
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("\u03a0\u03c1\u03bf\u03c2 Portal"),"btnUpload",Common.LoadBitmap(File.getDirAssets(),"wupload.png").getObject(),Common.True);
 }
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("\u0394\u03b9\u03b1\u03b3\u03c1\u03b1\u03c6\u03ae"),"btnDelete",Common.LoadBitmap(File.getDirAssets(),"stop.png").getObject(),Common.True);
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(general._localize(mostCurrent.activityBA,"MN_49","\u0391\u03ba\u03cd\u03c1\u03c9\u03c3\u03b7")),"btnCancel",Common.LoadBitmap(File.getDirAssets(),"back.png").getObject(),Common.True);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// ChangeNotify on communicate is queued with this module as the argument, not called inline, so it
// runs after the resume event returns.
Common.CallSubDelayed2(processBA,(Object)(communicate.getObject()),"ChangeNotify",(Object)(actorders.getObject()));
return "";
}
public static String  _btncancel_click() throws Exception{
// Closes the screen without touching the database.
mostCurrent._activity.Finish();
return "";
}
/**
 * With no row selected, a two-button dialog asks about deleting everything. With a row selected, a
 * three-button dialog offers delete all (POSITIVE), keep all (CANCEL), or only the selected group
 * (NEGATIVE).
 */
public static String  _btndelete_click() throws Exception{
boolean _delall = false;
short _ret = 0;
String _codetrapezi = "";
String _service = "";
_delall = false;
// _selectedrow is 0 only when no row has been clicked since the last _refresh, so delete-all is
// the only choice offered then.
if (_selectedrow==0) { 
_delall = Common.True;
}else {
_delall = Common.False;
 }
_ret = 0;
if (_delall==Common.True) { 
_ret = (short)(Common.Msgbox2(BA.ObjectToCharSequence("\u0398\u03b5\u03bb\u03b5\u03c4\u03b5 \u03bd\u03b1 \u03b4\u03b9\u03b1\u03b3\u03c1\u03b1\u03c6\u03bf\u03cd\u03bd \u03cc\u03bb\u03b5\u03c2 \u03bf\u03b9 \u03b1\u03c0\u03bf\u03b8\u03b7\u03ba\u03b5\u03c5\u03bc\u03ad\u03bd\u03b5\u03c2 \u03c0\u03b1\u03c1\u03b1\u03b3\u03b3\u03b5\u03bb\u03af\u03b5\u03c2;"),BA.ObjectToCharSequence("\u03a0\u03b1\u03c1\u03b1\u03b3\u03b3\u03b5\u03bb\u03af\u03b5\u03c2"),general._localize(mostCurrent.activityBA,"MN_24","\u039d\u03b1\u03b9"),"",general._localize(mostCurrent.activityBA,"MN_25","\u038c\u03c7\u03b9"),(Bitmap) Common.Null,mostCurrent.activityBA));
// Only POSITIVE deletes all rows from FoodParag; No and Back (CANCEL) keep them.
if (_ret!=DialogResponse.POSITIVE) { 
return "";}
starter._database._executenonquery("delete from FoodParag");
mostCurrent._activity.Finish();
 }else {
_ret = (short)(Common.Msgbox2(BA.ObjectToCharSequence("\u0398\u03b5\u03bb\u03b5\u03c4\u03b5 \u03bd\u03b1 \u03b4\u03b9\u03b1\u03b3\u03c1\u03b1\u03c6\u03bf\u03cd\u03bd \u03cc\u03bb\u03b5\u03c2 \u03bf\u03b9 \u03b1\u03c0\u03bf\u03b8\u03b7\u03ba\u03b5\u03c5\u03bc\u03ad\u03bd\u03b5\u03c2 \u03c0\u03b1\u03c1\u03b1\u03b3\u03b3\u03b5\u03bb\u03af\u03b5\u03c2 \u03ae \u03bc\u03cc\u03bd\u03bf \u03b7 \u03c4\u03c1\u03ad\u03c7\u03bf\u03c5\u03c3\u03b1 \u03c0\u03b1\u03c1\u03b1\u03b3\u03b3\u03b5\u03bb\u03af\u03b1;"),BA.ObjectToCharSequence(general._localize(mostCurrent.activityBA,"MN_49","\u0391\u03ba\u03cd\u03c1\u03c9\u03c3\u03b7")),general._localize(mostCurrent.activityBA,"MN_24","\u039d\u03b1\u03b9"),general._localize(mostCurrent.activityBA,"MN_49","\u0391\u03ba\u03cd\u03c1\u03c9\u03c3\u03b7"),general._localize(mostCurrent.activityBA,"MN_25","\u038c\u03c7\u03b9"),(Bitmap) Common.Null,mostCurrent.activityBA));
if (_ret==DialogResponse.CANCEL) { 
return "";}
// Deleting everything also closes the screen, since the table would have nothing left to show.
if (_ret==DialogResponse.POSITIVE) { 
starter._database._executenonquery("delete from FoodParag");
mostCurrent._activity.Finish();
 }else {
// Column 0 and column 2 of row _selectedrow-1 hold the table code and the service shown for that
// group; for example _selectedrow 3 reads row 2.
_codetrapezi = mostCurrent._table1.GetCell((int) (0),(int) (_selectedrow-1));
_service = mostCurrent._table1.GetCell((int) (2),(int) (_selectedrow-1));
// Both values pass through _escapequotes, so a value such as a'b is written as a''b and stays
// inside its SQL string literal.
starter._database._executenonquery("delete from FoodParag where CodeTrapezi='" + _escapequotes(_codetrapezi)+ "' and Service='" + _escapequotes(_service)+ "'");
// Reloading also resets the selection; if no rows remain, _refresh shows its message and closes
// the screen.
_refresh();
 }
 }
return "";
}
/**
 * _checkparagraphs decides the scope: -1 stops, 0 sends code 0, and 1 sends _selectedcode. For
 * example, with table 7 selected and the NEGATIVE answer, SendLocalParag is queued with False and
 * 7. A progress dialog is shown before the activity finishes.
 */
public static String  _btnsend_click() throws Exception{
short _ret = 0;
int _sel = 0;
_ret = (short)(0);
_ret = _checkparagraphs("\u03b1\u03c0\u03bf\u03c3\u03c4\u03bf\u03bb\u03ae");
if (_ret==(int) (-1)) { 
return "";}
_sel = 0;
if (_ret==0) { 
_sel = (int) (0);
 }else {
_sel = _selectedcode;
 }
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(starter._progressmessage));
// The first argument False tells SendLocalParag this is the plain send; _btnupload_click passes
// True instead.
Common.CallSubDelayed3(processBA,(Object)(communicate.getObject()),"SendLocalParag",(Object)(Common.False),(Object)(_sel));
mostCurrent._activity.Finish();
return "";
}
/**
 * Same flow as _btnsend_click, but queues SendLocalParag with True as the first argument.
 */
public static String  _btnupload_click() throws Exception{
short _ret = 0;
int _sel = 0;
_ret = (short)(0);
_ret = _checkparagraphs("\u03b1\u03bd\u03ad\u03b2\u03b1\u03c3\u03bc\u03b1 \u03c3\u03c4\u03bf Portal");
if (_ret==(int) (-1)) { 
return "";}
_sel = 0;
if (_ret==0) { 
_sel = (int) (0);
 }else {
_sel = _selectedcode;
 }
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(starter._progressmessage));
Common.CallSubDelayed3(processBA,(Object)(communicate.getObject()),"SendLocalParag",(Object)(Common.True),(Object)(_sel));
mostCurrent._activity.Finish();
return "";
}
// Returns -1 to abort, 0 to send all orders, 1 to send only the selected table's order
public static short  _checkparagraphs(String _head) throws Exception{
SQL.CursorWrapper _cv = null;
short _res = 0;
short _ind = 0;
_cv = new SQL.CursorWrapper();
// Counts distinct CodeTrapezi and Service groups, the same grouping _refresh displays, and closes
// the cursor before any dialog opens.
_cv = starter._database._query("select tguniquefield from FoodParag group by CodeTrapezi,Service order by CodeTrapezi,Service");
_res = (short)(_cv.getRowCount());
_cv.Close();
// With no groups there is nothing to send, so the caller gets -1 and queues nothing.
if (_res==0) { 
Common.Msgbox(BA.ObjectToCharSequence("\u0394\u03b5\u03bd \u03c5\u03c0\u03ac\u03c1\u03c7\u03bf\u03c5\u03bd \u03ba\u03b1\u03c4\u03b1\u03c7\u03c9\u03c1\u03b7\u03bc\u03ad\u03bd\u03b5\u03c2 \u03c0\u03b1\u03c1\u03b1\u03b3\u03b3\u03b5\u03bb\u03af\u03b5\u03c2!"),BA.ObjectToCharSequence(starter._apptitle),mostCurrent.activityBA);
return (short) (-1);
 }
// With a selection, CANCEL aborts and POSITIVE means all; any other answer falls through to the
// final 1. Without a selection, NEGATIVE aborts and POSITIVE means all; any other answer also
// returns 1, and callers then send _selectedcode, which is 0.
if (_selectedrow>0) { 
_ind = (short)(Common.Msgbox2(BA.ObjectToCharSequence("Y\u03c0\u03ac\u03c1\u03c7\u03bf\u03c5\u03bd "+BA.NumberToString(_res)+" \u03c0\u03b1\u03c1\u03b1\u03b3\u03b3\u03b5\u03bb\u03af\u03b5\u03c2 \u03b3\u03b9\u03b1 "+_head+"!"+"\n"+"\u0398\u03ad\u03bb\u03b5\u03c4\u03b5 \u03bd\u03b1 \u03b1\u03c0\u03bf\u03c3\u03c4\u03b1\u03bb\u03bb\u03bf\u03cd\u03bd \u03cc\u03bb\u03b5\u03c2 \u03ae \u03bc\u03cc\u03bd\u03bf \u03b7 \u03c0\u03b1\u03c1\u03b1\u03b3\u03b3\u03b5\u03bb\u03af\u03b1 \u03c4\u03bf\u03c5 \u03c4\u03c1\u03b1\u03c0\u03b5\u03b6\u03b9\u03bf\u03cd "+BA.NumberToString(_selectedcode)+";"),BA.ObjectToCharSequence(general._localize(mostCurrent.activityBA,"MN_49","\u0391\u03ba\u03cd\u03c1\u03c9\u03c3\u03b7")),general._localize(mostCurrent.activityBA,"MN_24","\u039d\u03b1\u03b9"),general._localize(mostCurrent.activityBA,"MN_49","\u0391\u03ba\u03cd\u03c1\u03c9\u03c3\u03b7"),general._localize(mostCurrent.activityBA,"MN_25","\u038c\u03c7\u03b9"),(Bitmap) Common.Null,mostCurrent.activityBA));
if (_ind==DialogResponse.CANCEL) { 
return (short) (-1);}
if (_ind==DialogResponse.POSITIVE) { 
return (short) (0);}
 }else {
_ind = (short)(Common.Msgbox2(BA.ObjectToCharSequence("Y\u03c0\u03ac\u03c1\u03c7\u03bf\u03c5\u03bd "+BA.NumberToString(_res)+" \u03c0\u03b1\u03c1\u03b1\u03b3\u03b3\u03b5\u03bb\u03af\u03b5\u03c2 \u03b3\u03b9\u03b1 "+_head+"!"+"\n"+"\u0398\u03ad\u03bb\u03b5\u03c4\u03b5 \u03bd\u03b1 \u03b1\u03c0\u03bf\u03c3\u03c4\u03b1\u03bb\u03bb\u03bf\u03cd\u03bd;"),BA.ObjectToCharSequence("\u03a0\u03b1\u03c1\u03b1\u03b3\u03b3\u03b5\u03bb\u03af\u03b5\u03c2"),general._localize(mostCurrent.activityBA,"MN_24","\u039d\u03b1\u03b9"),"",general._localize(mostCurrent.activityBA,"MN_25","\u038c\u03c7\u03b9"),(Bitmap) Common.Null,mostCurrent.activityBA));
if (_ind==DialogResponse.NEGATIVE) { 
return (short) (-1);}
if (_ind==DialogResponse.POSITIVE) { 
return (short) (0);}
 }
return (short) (1);
}
/**
 * Runs on every activity creation, before activity_create, giving each instance a new table and no
 * selection.
 */
public static String  _globals() throws Exception{
mostCurrent._table1 = new table();
_selectedrow = 0;
_selectedcode = 0;
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Clears the selection, reloads the grouped totals and rebuilds the table. The four column widths
 * are 18, 25, 37 and 20 percent, so they fill the width exactly. With no rows it shows a message
 * and finishes the activity.
 */
public static String  _refresh() throws Exception{
SQL.CursorWrapper _cv = null;
String _descr = "";
_cv = new SQL.CursorWrapper();
_selectedrow = (int) (0);
_selectedcode = (int) (0);
// The total is the sum of UnitPrice*Quantity over each group; for example rows with 2.5 x 2 and 3
// x 1 give 8 before currency formatting.
_cv = starter._database._query("select CodeTrapezi,Service, sum(UnitPrice*Quantity) as total from FoodParag group by CodeTrapezi,Service order by CodeTrapezi,Service");
mostCurrent._table1.Clear();
mostCurrent._table1.SetHeaders(new String[]{"\u03a4\u03c1\u03b1\u03c0\u03ad\u03b6\u03b9","\u03a0\u03b5\u03c1\u03b9\u03b3\u03c1\u03b1\u03c6\u03ae","\u03a3\u03b5\u03c1\u03b2\u03b9\u03c4\u03cc\u03c1\u03bf\u03c2","\u03a3\u03cd\u03bd\u03bf\u03bb\u03bf"});
mostCurrent._table1.SetColumnWidths(new int[]{Common.PerXToCurrent((float) (18),mostCurrent.activityBA),Common.PerXToCurrent((float) (25),mostCurrent.activityBA),Common.PerXToCurrent((float) (37),mostCurrent.activityBA),Common.PerXToCurrent((float) (20),mostCurrent.activityBA)});
if (_cv.getRowCount()==0) { 
_cv.Close();
Common.Msgbox(BA.ObjectToCharSequence("\u0394\u03b5\u03bd \u03c5\u03c0\u03ac\u03c1\u03c7\u03bf\u03c5\u03bd \u03ba\u03b1\u03c4\u03b1\u03c7\u03c9\u03c1\u03b7\u03bc\u03ad\u03bd\u03b5\u03c2 \u03c0\u03b1\u03c1\u03b1\u03b3\u03b3\u03b5\u03bb\u03af\u03b5\u03c2!"),BA.ObjectToCharSequence(starter._apptitle),mostCurrent.activityBA);
mostCurrent._activity.Finish();
return "";
 }
{
// The limit is the last row index, and the loop includes it, so every cursor row is visited once;
// a count of 0 never reaches here.
final short limit = (short) (_cv.getRowCount()-1);
for (short _i = 0 ; _i <= limit; _i = (short) (_i + 1)) {
_cv.setPosition(_i);
// Each row runs its own lookup of the description, matching the formatted table code against the
// tables code column.
_descr = starter._database._querysinglevalue("select Description from tables where code='"+_escapequotes(starter._database._formatcode(_cv.GetString("codetrapezi")))+"'");
// Column 0 shows the table code parsed to a number, which is what _table1_cellclick later parses
// back into _selectedcode.
mostCurrent._table1.AddRow(new String[]{BA.NumberToString(starter._database._parsenumber(_cv.GetString("codetrapezi"))),_descr,starter._database._formatcode(_cv.GetString("service")),general._formatcurrency(mostCurrent.activityBA,BA.NumberToString(starter._database._parsenumber(_cv.GetString("total"))))});
 }
}
_cv.Close();
return "";
}
/**
 * A null value becomes an empty string; otherwise every single quote is doubled so the value can
 * be placed inside a quoted SQL literal.
 */
private static String _escapequotes(String _value) {
if (_value == null) {
return "";
}
return _value.replace("'", "''");
}
/**
 * Any cell click selects its whole row: the zero-based row is stored plus one, and the code is
 * parsed from column 0 as a double and truncated, so "12" gives 12. A cell that is not numeric
 * would throw here.
 */
public static String  _table1_cellclick(int _column,int _row) throws Exception{
_selectedrow = (int) (_row+1);
_selectedcode = (int) Double.parseDouble(mostCurrent._table1.GetCell((int) (0),_selectedrow-1));
return "";
}
}
