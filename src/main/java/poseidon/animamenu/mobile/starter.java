/*
 * Runs as the app's Android start-up service and holds the process-wide shared state, most of it
 * static fields that other modules read and write. onCreate builds the single process BA once,
 * runs main.initializeProcessGlobals by reflection, and registers this class's subs by name. It
 * then raises service_create, which calls _service_create: that picks the database file name,
 * prepares the storage folder and database, then fills the text map. onStartCommand later raises
 * service_start through handleStart. Two resumable subs post payment transactions over HTTP and
 * complete when their job's jobdone event arrives.
 */
package poseidon.animamenu.mobile;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.Arrays;

import vb.connect.Mywifi.Mywifi;

public class starter extends Service{
	/**
	 * Forwards any broadcast to the starter service and keeps the received intent as the extra
	 * "b4a_internal_intent", so the service's start handling can reach it.
	 */
	public static class starter_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (starter) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, starter.class);
			// A null broadcast intent starts the service with no extra.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			// The helper starts the service from inside the receiver, so a broadcast can bring up
			// the process even with no activity running.
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, true, BA.class);
		}

	}
    public static String _exportfilename = "";
    public static String _dbfilename = "";
    public static String _apptitle = "";
    public static String _paramseparator = "";
    public static String _selectedtable = "";
    public static String _appfolderpath = "";
    /**
     * Created in _process_globals; no other code here uses it.
     */
    public static Map _settingsmap;
    public static Mywifi _wifihelper;
    public static String _waitercode = "";
    public static String _serverip = "";
    public static String _deviceid = "";
    /**
     * _tablecache, _productcache, _codevalues and _itemvalues are created in _process_globals and
     * emptied by Initialize on each run of _initafterpermissionrequest.
     */
    public static Map _tablecache;
    public static String _temptext1 = "";
    public static String _temptext2 = "";
    public static String _temptext3 = "";
    public static String _temptext4 = "";
    public static String _temptext5 = "";
    public static String _temptext6 = "";
    public static String _temptext7 = "";
    public static String _activetable = "";
    public static Map _productcache;
    /**
     * Starts at 0 in _process_globals.
     */
    public static double _balance;
    /**
     * Sent as the user field of each payment transaction that createTransaction posts.
     */
    public static String _currentuser = "";
    /**
     * Database helper created in _process_globals; _initafterpermissionrequest opens it on
     * _newdbfilename, and creates or copies the file when the first open fails.
     */
    public static tgdb _database;
    public static String _temptitle = "";
    public static String[] _selecteditems;
    /**
     * Shared text buffer, initialized again on each run of _initafterpermissionrequest.
     */
    public static StringBuilderWrapper _logbuilder;
    public static boolean _isconnected;
    public static String _presetvalue1 = "";
    public static String _presetvalue2 = "";
    /**
     * Device key read from the stored settings under "GetUniqueKey"; a UUID is made and saved only
     * when the stored value is empty, so later starts reuse it.
     */
    public static String _uniquekey = "";
    /**
     * Built as _activetable + Portal setting + "/execute.asp" once the database is ready.
     */
    public static String _endpointurl = "";
    public static String _token = "";
    public static boolean _connectnetworkprogress;
    public static boolean _iscloud;
    /**
     * Must be set before _initafterpermissionrequest runs, because that step migrates, copies and
     * opens the database under this name.
     */
    public static String _newdbfilename = "";
    public static String _lastversion = "";
    public static String _serverurl = "";
    public static String _updateurl = "";
    public static boolean _hasupdate;
    public static boolean _isupdating;
    public static String[] _pendingcodes;
    public static String _versiontext = "";
    public static boolean _istableopen;
    public static String _tablestatus = "";
    public static String _devicemodel = "";
    /**
     * Used to check the storage permission and to get the app's external folder.
     */
    public static RuntimePermissions _permissions;
    public static boolean _islocked;
    /**
     * Prefix of both transaction URLs; set in _process_globals.
     */
    public static String _baseurl = "";
    public static String _ordertext = "";
    public static boolean _isprinteron;
    /**
     * Text map filled in _service_create after storage and database setup, so code run during that
     * setup cannot read these texts.
     */
    public static Map _messages;
    public static boolean _isgpson;
    public static boolean _isnetworkup;
    public static boolean _isbusy;
    public static Map _preparationrooms;
    public static boolean _isrefreshing;
    public static String _lastordercode = "";
    public static String _lasterror = "";
    public static short _pollinterval;
    public static boolean _isdownloading;
    public static boolean _isprinting;
    public static boolean _issending;
    public static String _lastmessage = "";
    public static String _lastresponse = "";
    public static String _lastrequest = "";
    public static short _retrycount;
    public static String _xaplostressector = "";
    public static Phone _phone;
    public static String _filterlist = "";
    public static String _mapdata = "";
    public static String _buttonsdata = "";
    public static String _selectedtext = "";
    public static String _serveraddress = "";
    public static String _apikey = "";
    public static String _pendingproduct = "";
    /**
     * Default progress text set in _process_globals.
     */
    public static String _progressmessage = "";
    public static String _gpsendpoint = "";
    public static String _querysuffix = "";
    public static String _currentnetwork = "";
    public static String _currentid = "";
    public static String _tableresult = "";
    public static String _catalogname = "";
    public static String _easyordersresult = "";
    public static String _ekkrresult = "";
    public static String _productsresult = "";
    public static String _deliveryresult = "";
    public static String _kratisisresult = "";
    public static String _selectedpartition = "";
    public static String _sectorname = "";
    public static boolean _partitionsenabled;
    public static boolean _speechenabled;
    public static boolean _uploadmode;
    public static boolean _printerconnected;
    public static boolean _useutf8;
    public static boolean _localizationloaded;
    public static boolean _mqttconnected;
    public static boolean _shownetworkmessages;
    public static boolean _printersfollowscreen;
    public static boolean _base64mode;
    /**
     * Starts false in _process_globals like most flags; only _partitionsenabled and
     * _printersfollowscreen start true.
     */
    public static boolean _ready;
    public static boolean _initialized;
    public static boolean _clockenabled;
    public static boolean _zeroenabled;
    public static boolean _phoneeventsdisabled;
    public static boolean _iscashier;
    public static boolean _remoteonly;
    public static boolean _ekkropen;
    public static boolean _ekkrpending;
    public static boolean _trackingpaused;
    public static boolean _forcewebcommand;
    public static boolean _isoffline;
    public static boolean _easyordersenabled;
    public static boolean _showlongclickmenu;
    public static boolean _skipportal;
    public static boolean _hideportalmenu;
    public static short _nosplit;
    public static short _xaplostres;
    public static Map _codevalues;
    public static Map _itemvalues;
    /**
     * Set to the newest service instance at the start of each onCreate.
     */
    static starter mostCurrent;
	/**
	 * Shared by every start of the service; stays null until the first onCreate in the process and
	 * is never replaced after that.
	 */
	public static BA processBA;
    /**
     * Built for each service instance and passed to the start-intent handling and to the shell
     * CREATE event.
     */
    private ServiceHelper _service;
    public Common __c = null;
    public dateutils dateutilsModule = null;
    public main mainModule = null;
    public general generalModule = null;
    public actproducts actproductsModule = null;
    public actkratisis actkratisisModule = null;
    public actshowekkr actshowekkrModule = null;
    public actpliromi actpliromiModule = null;
    public actcallerid actcalleridModule = null;
    public actcurkratisis actcurkratisisModule = null;
    public acteasyorders acteasyordersModule = null;
    public actmap actmapModule = null;
    public actmessage actmessageModule = null;
    public actorders actordersModule = null;
    public actsettingsprinter actsettingsprinterModule = null;
    public actshowdet actshowdetModule = null;
    public actsip actsipModule = null;
    public actsuspdel actsuspdelModule = null;
    public acttables acttablesModule = null;
    public actxaplostres actxaplostresModule = null;
    public communicate communicateModule = null;
    public gpsservice gpsserviceModule = null;
    public b4xcollections b4xcollectionsModule = null;
    public httputils2service httputils2serviceModule = null;
    public xuiviewsutils xuiviewsutilsModule = null;
    /**
     * Passed as the event target when an httpjob is initialized, so the job's jobdone event is
     * raised in this module, where the resumable subs wait for it.
     */
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        // Set before the BA check so mostCurrent points at this instance even when the process BA
        // already exists.
        mostCurrent = this;
        // The process-wide BA is created only once per process
        if (processBA == null) {
            // The BA ties raised events to this package and module name; everything below that
            // uses processBA depends on this being done first.
            processBA = new BA(this, null, null, "poseidon.animamenu.mobile", "poseidon.animamenu.mobile.starter");
            // In shell mode the runtime is told about the process start before any globals are set
            // up.
            if (BA.isShellModeRuntimeCheck(processBA)) {
			    processBA.raiseEvent2(null, true, "SHELL", false);
		    }
            try {
                // Calls main.initializeProcessGlobals found through the package name; any failure
                // there is rethrown unchecked and aborts service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
			    throw new RuntimeException(e);
		    }
            // Registers this class's subs by lower-case name in htSubs; raiseEvent and handleStart
            // find service_create, service_start and the other handlers there.
            processBA.loadHtSubs(this.getClass());
            anywheresoftware.b4a.objects.ServiceHelper.init();
        }
        // Made for every instance, outside the once-per-process block, so a recreated service gets
        // a fresh helper.
        _service = new anywheresoftware.b4a.objects.ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "poseidon.animamenu.mobile.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
		
        // Unpauses event delivery before service_create is raised; otherwise the raised event
        // would not reach _service_create.
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        // Runs _service_create, which sets up storage, the database and the text map.
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        // When the helper reports false, the service was created without a start request to wait
        // for and is stopped straight away.
        if (!anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.runWaitForLayouts()) {
            BA.LogInfo("stopping spontaneous created service");
            this.stopSelf();
        }
}
    @Override
	public void onStart(android.content.Intent intent, int startId) {
		// Legacy start call, passed on with flags and startId set to zero.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the helper returns true it runs handleStart itself; otherwise the start is queued
    	// until layouts are ready.
    	if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			// The queued start unpauses events and raises service_create again before
			// service_start, so on this path _service_create runs a second time, then the wait is
			// cleared.
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not sticky: after the system kills the process the service is not restarted until
		// something starts it again.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
	public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Handled by _service_taskremoved, which does nothing.
        processBA.raiseEvent(null, "service_taskremoved");
        
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	// With no service_start sub registered, a start raises nothing.
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// A service_start that takes a parameter gets the start intent wrapped by the helper;
    		// one without parameters is raised bare.
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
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
        // Only logs: no service_destroy event is raised, so _service_destroy is never reached from
        // here.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }
    
	@Override
	public IBinder onBind(android.content.Intent intent) {
		// Binding is not supported; callers can only start the service.
		return null;
	}
/**
 * Creates the sub with a null parent and runs it up to its first wait; the caller gets a wrapper
 * it can wait on for the True or False result.
 */
public static Common.ResumableSubWrapper  clearTransaction(String _token) throws Exception{
ResumableSub_ClearTransaction rsub = new ResumableSub_ClearTransaction(null,_token);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Removes a pending transaction on the server; completes with True on success, False otherwise
public static class ResumableSub_ClearTransaction extends BA.ResumableSub {
public ResumableSub_ClearTransaction(poseidon.animamenu.mobile.starter parent,String _token) {
this.parent = parent;
this._token = _token;
}
/**
 * Always null here, but every member read through it is static, so Java resolves each access on
 * the class and no null dereference happens.
 */
poseidon.animamenu.mobile.starter parent;
String _token;
StringUtils _su = null;
httpjob _j = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            // State -1 is reached only if the sub resumes after it has finished; it completes with
            // null.
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

            case 0:
this.state = 1;
_su = new StringUtils();
_j = new httpjob();
_j._initialize(processBA,"",starter.getObject());
// URL is _baseurl + "/transaction/" + eAnimaID setting + "/?Remove=" + the URL-encoded token,
// posted with an empty body, so a token holding "&" is sent as "%26".
_j._poststring(parent._baseurl+"/transaction/"+general._getlowermapvalue(processBA,"eAnimaID")+"/?Remove="+_su.EncodeUrl(_token,"utf-8"),"");
_j._getrequest().SetHeader("User-Agent","client.example");
_j._getrequest().SetHeader("Content-Type","application/x-www-form-urlencoded");
// Suspends until this job raises jobdone; the resumed call gets the job back in result[0].
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 5;
return;
case 5:
this.state = 1;
_j = (httpjob) result[0];
if (true) break;

case 1:
this.state = 4;
// Released before the check; _success is a plain field and can still be read afterwards.
_j._release();
if (_j._success==Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
Common.ReturnFromResumableSub(this,Common.False);
return;

case 4:
this.state = -1;
Common.ReturnFromResumableSub(this,Common.True);
return;
        }
    }
}
}
/**
 * Same pattern as clearTransaction: runs to the first wait, then returns a wrapper whose result is
 * a token map or Null.
 */
public static Common.ResumableSubWrapper  createTransaction(String _amounttopay,String _comments) throws Exception{
ResumableSub_CreateTransaction rsub = new ResumableSub_CreateTransaction(null,_amounttopay,_comments);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Posts a payment transaction; completes with a map of token and redirect_url on success, otherwise Null
public static class ResumableSub_CreateTransaction extends BA.ResumableSub {
public ResumableSub_CreateTransaction(poseidon.animamenu.mobile.starter parent,String _amounttopay,String _comments) {
this.parent = parent;
this._amounttopay = _amounttopay;
this._comments = _comments;
}
poseidon.animamenu.mobile.starter parent;
String _amounttopay;
String _comments;
StringUtils _su = null;
httpjob _j = null;
JSONParser _parser = null;
Map _root = null;
String _message = "";
int _error_number = 0;
String _redirect_url = "";
String _token = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
    try {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

            case 0:
this.state = 1;
_su = new StringUtils();
_j = new httpjob();
_j._initialize(processBA,"",starter.getObject());
// Form body, e.g. amount "12.50", user "u1", comment " tip " gives
// "amount=12.50&user=u1&comment=tip"; the comment is trimmed before encoding.
_j._poststring(parent._baseurl+"/transaction/"+general._getlowermapvalue(processBA,"eAnimaID")+"/","amount="+_su.EncodeUrl(_amounttopay,"utf-8")+"&user="+_su.EncodeUrl(parent._currentuser,"utf-8")+"&comment="+_su.EncodeUrl(_comments.trim(),"utf-8"));
_j._getrequest().SetHeader("User-Agent","client.example");
_j._getrequest().SetHeader("Content-Type","application/x-www-form-urlencoded");
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 29;
return;
case 29:
this.state = 1;
_j = (httpjob) result[0];
if (true) break;

case 1:
this.state = 28;
// A failed request skips parsing and goes straight to state 28, which releases the job and
// completes with Null.
if (_j._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_parser = new JSONParser();
if (true) break;

// Arms the handler in state 8 before parsing, so a reply that is not a JSON object does not escape
// the sub.
case 4:
this.state = 9;
this.catchState = 8;
this.state = 6;
if (true) break;

case 6:
this.state = 9;
this.catchState = 8;
_parser.Initialize(_j._getstring());
_root = new Map();
// NextObject needs the reply to start with a JSON object; anything else throws and moves to state
// 8.
_root = _parser.NextObject();
 if (true) break;

case 8:
// An answer that is not JSON is logged and ends the sub with Null, as a failed request does.
this.state = 28;
this.catchState = 0;
// Logs the exception's message; setLastException in the catch block below recorded it.
Common.LogImpl("",Common.LastException(processBA).getMessage(),0);
 if (true) break;

case 9:
this.state = 10;
// The handler is cleared before the fields are read, so an exception while reading them is
// rethrown to the caller.
this.catchState = 0;
_message = BA.ObjectToString(_root.Get((Object)("message")));
_error_number = (int)(BA.ObjectToNumber(_root.Get((Object)("error_number"))));
_redirect_url = BA.ObjectToString(_root.Get((Object)("redirect_url")));
_token = BA.ObjectToString(_root.Get((Object)("token")));
 if (true) break;

case 10:
this.state = 27;
// error_number 0 means accepted; any other value goes to the message check in state 18.
if (_error_number==0) { 
this.state = 12;
}else {
this.state = 18;
}if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 16;
// Both token and redirect_url must be non-empty; if either is empty the sub falls through states
// 16, 27 and 28 to Null with no toast.
if (_token.length()>0 && _redirect_url.length()>0) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
// Released here because this return skips state 28.
_j._release();
Common.ReturnFromResumableSub(this,Common.createMap(new Object[] {(Object)("token"),(Object)(_token),(Object)("redirect_url"),(Object)(_redirect_url)}));
return;

case 16:
this.state = 27;
 if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = 26;
// switchObjectToInt gives the index of the first candidate equal to _message, or -1; a message
// matching no candidate shows no toast.
switch (BA.switchObjectToInt(_message,"Weird amount","\u039b\u03ac\u03b8\u03bf\u03c2 \u03c3\u03c4\u03bf\u03b9\u03c7\u03b5\u03af\u03b1!","\u0394\u03b5 \u03b2\u03c1\u03ad\u03b8\u03b7\u03ba\u03b5 \u03bf \u03c7\u03c1\u03ae\u03c3\u03c4\u03b7\u03c2!")) {
case 0: {
this.state = 21;
if (true) break;
}
case 1: {
this.state = 23;
if (true) break;
}
case 2: {
this.state = 25;
if (true) break;
}
}
if (true) break;

case 21:
this.state = 26;
// The first candidate shows a fixed local text instead of the server's message.
Common.ToastMessageShow(BA.ObjectToCharSequence("Άκυρο ποσό!"),Common.True);
 if (true) break;

case 23:
this.state = 26;
// The second and third candidates both show the server's own message text.
Common.ToastMessageShow(BA.ObjectToCharSequence(_message),Common.True);
 if (true) break;

case 25:
this.state = 26;
Common.ToastMessageShow(BA.ObjectToCharSequence(_message),Common.True);
 if (true) break;

case 26:
this.state = 27;
 if (true) break;

case 27:
this.state = 28;
 if (true) break;

// Shared exit for failure, a bad reply, an error code or a missing field: the job is released and
// the result is Null.
case 28:
this.state = -1;
_j._release();
Common.ReturnFromResumableSub(this,Common.Null);
return;
            }
        }
    catch (Exception e) {
        // No handler armed: the exception leaves resume and reaches the caller.
        if (this.catchState == 0)
            throw e;
        // Jumps to the handler state on the next loop pass; the recorded exception is what
        // LastException returns there.
        this.state = this.catchState;
        processBA.setLastException(e);
    }
    }
}
}
/**
 * Chooses the app folder from the storage permission, moves database files left in older folders,
 * then empties the caches and opens or creates the database. If the database still cannot be
 * opened it returns early, skipping column setup, the key and the Communicate service.
 */
public static String  _initafterpermissionrequest() throws Exception{
if (_permissions.Check("android.permission.WRITE_EXTERNAL_STORAGE")) { 
// With the permission granted, the app folder is the permission helper's external directory.
_appfolderpath = _permissions.GetSafeDirDefaultExternal("");
// Move databases left in the old internal folder to the app folder
if (File.Exists(File.getDirInternal()+"/AnimaMenu",_dbfilename)) { 
// Copy comes before delete, so if the copy throws the source file is kept.
File.Copy(File.getDirInternal()+"/AnimaMenu",_dbfilename,_appfolderpath,_dbfilename);
File.Delete(File.getDirInternal()+"/AnimaMenu",_dbfilename);
if (File.Exists(File.getDirInternal()+"/AnimaMenu",_newdbfilename)) { 
File.Copy(File.getDirInternal()+"/AnimaMenu",_newdbfilename,_appfolderpath,_newdbfilename);
File.Delete(File.getDirInternal()+"/AnimaMenu",_newdbfilename);
 };
 };
String pathExternal = File.getDirRootExternal()+"/Android/data/AnimaMenu";
List lst2 = new List();
// Errors while listing or moving the older external folder are only logged; setup goes on with
// whatever was moved.
try {
lst2 = File.ListFiles(pathExternal);
// An empty or unreadable folder is skipped without any file checks.
if (lst2.IsInitialized() && lst2.getSize()>0) { 
if (File.Exists(pathExternal,_dbfilename)) { 
File.Copy(pathExternal,_dbfilename,_appfolderpath,_dbfilename);
File.Delete(pathExternal,_dbfilename);
 };
if (File.Exists(pathExternal,_newdbfilename)) { 
File.Copy(pathExternal,_newdbfilename,_appfolderpath,_newdbfilename);
File.Delete(pathExternal,_newdbfilename);
 };
 };
 } 
       catch (Exception e12) {
			processBA.setLastException(e12);
Common.LogImpl("",Common.LastException(processBA).getMessage(),0);
 };
 }else {
// Without the permission, the app folder is a subfolder of internal storage, created here.
_appfolderpath = File.getDirInternal()+"/AnimaMenu";
File.MakeDir(File.getDirInternal(),"/AnimaMenu");
 };
// Initialize empties these maps and the log buffer each time this method runs.
_tablecache.Initialize();
_productcache.Initialize();
_codevalues.Initialize();
_itemvalues.Initialize();
_logbuilder.Initialize();
_temptext7 = "";
_database._initialize(processBA,_newdbfilename);
// A first open that fails means no usable file: a copy bundled in assets is used if present,
// otherwise tables and default data are created.
if (_database._opendatabase()==Common.False) { 
if (File.Exists(File.getDirAssets(),_newdbfilename)) { 
File.Copy(File.getDirAssets(),_newdbfilename,_appfolderpath,_newdbfilename);
 }else {
_database._createtables();
_database._createdefaultdata();
 };
// the connection _createtables opened is closed before the file is opened again
_database._closedatabase();
// A second failure shows a toast and returns, so none of the later setup happens.
if (_database._opendatabase()==Common.False) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Δεν δημιουργήθηκε η βάση δεδομένων της εφαρμογής!"),Common.True);
return "";
 };
 };
// Runs on every start against the open database.
_database._addcolorcolumns();
_waitercode = "";
_serverip = general._getlowermapvalue(processBA,"ServerIP");
// Plain concatenation: with _activetable "A" and Portal "B" the endpoint is "AB/execute.asp".
_endpointurl = _activetable+general._getlowermapvalue(processBA,"Portal")+"/execute.asp";
_uniquekey = general._getlowermapvalue(processBA,"GetUniqueKey");
if ((_uniquekey).equals("")) { 
// Generated and saved only when no key is stored yet.
_uniquekey = general._newuuid(processBA);
general._putmapvalue(processBA,"GetUniqueKey",_uniquekey);
 };
// The Communicate service starts only after the database has opened.
Common.StartService(processBA,(Object)("Communicate"));
return "";
}
/**
 * Returns True for every uncaught error without doing anything else.
 */
public static boolean  _application_error(B4AException _error,String _stacktrace) throws Exception{
return Common.True;
}
/**
 * Kept empty: jobs started here are read by the resumable subs through their wait on jobdone.
 */
public static void  _jobdone(httpjob _j) throws Exception{
}
/**
 * Resets every shared field to its starting value and creates fresh maps, helpers and the database
 * object; several texts, the date format and _baseurl come from main.xorDecodeString.
 */
public static String  _process_globals() throws Exception{
_dbfilename = "";
_dbfilename = main.xorDecodeString(new byte[]{},867731);
_apptitle = "";
_apptitle = main.xorDecodeString(new byte[]{},41434);
_paramseparator = main.xorDecodeString(new byte[]{},97165);
_exportfilename = main.xorDecodeString(new byte[]{},20429);
_appfolderpath = "";
_settingsmap = new Map();
_wifihelper = new Mywifi();
_waitercode = "";
// Sets the date format for the whole process, not only for this module.
DateTime.setDateFormat(main.xorDecodeString(new byte[]{},278039));
_serverip = "";
_deviceid = "";
_selectedtable = "";
_temptext1 = "";
_temptext2 = "";
_temptext3 = "";
_temptext4 = "";
_temptext5 = "";
_temptext6 = "";
_temptext7 = "";
_tablecache = new Map();
_productcache = new Map();
_balance = 0;
_currentuser = "";
_database = new tgdb();
_temptitle = "";
// Both arrays start with zero length, so the following fill changes nothing.
_selecteditems = new String[(int) (0)];
Arrays.fill(_selecteditems,"");
_logbuilder = new StringBuilderWrapper();
_activetable = main.xorDecodeString(new byte[]{},331651);
_presetvalue1 = main.xorDecodeString(new byte[]{},191479);
_presetvalue2 = main.xorDecodeString(new byte[]{},479955);
_uniquekey = "";
_endpointurl = "";
_token = "";
_connectnetworkprogress = false;
_iscloud = false;
_isconnected = false;
_lastversion = "";
_serverurl = "";
_updateurl = "";
_hasupdate = false;
_isupdating = false;
_pendingcodes = new String[(int) (0)];
Arrays.fill(_pendingcodes,"");
_versiontext = "";
_newdbfilename = "";
_tablestatus = "";
_devicemodel = "";
_permissions = new RuntimePermissions();
_islocked = false;
_baseurl = "";
_baseurl = main.xorDecodeString(new byte[]{},52738);
_ordertext = "";
_isprinteron = false;
_istableopen = false;
_isgpson = false;
_isnetworkup = false;
_isbusy = false;
_preparationrooms = new Map();
_isrefreshing = false;
_lastordercode = "";
_lasterror = "";
_messages = new Map();
_isdownloading = false;
_isprinting = false;
_issending = false;
_lastmessage = "";
_lastresponse = "";
_lastrequest = "";
_retrycount = 0;
_pollinterval = 0;
_xaplostressector = main.xorDecodeString(new byte[]{},905287);
_phone = new Phone();
_codevalues = new Map();
_itemvalues = new Map();
// These two flags start enabled; the other flags start false.
_partitionsenabled = true;
_printersfollowscreen = true;
_progressmessage = "\u03a0\u03b1\u03c1\u03b1\u03ba\u03b1\u03bb\u03ce \u03c0\u03b5\u03c1\u03b9\u03bc\u03ad\u03bd\u03b5\u03c4\u03b5...";
return "";
}
public static String  _service_create() throws Exception{
// Set before setup because _initafterpermissionrequest moves and opens files under this name.
_newdbfilename = "animamenu2.db";
_initafterpermissionrequest();
// Initialize empties the map, so each service_create rebuilds the texts from scratch.
_messages.Initialize();
_messages.Put((Object)(""),(Object)("Tables"));
_messages.Put((Object)(""),(Object)("Saved Orders"));
_messages.Put((Object)(""),(Object)("Execution of Orders"));
_messages.Put((Object)(""),(Object)("Pending Orders"));
_messages.Put((Object)(""),(Object)("Delivery Distributors"));
_messages.Put((Object)(""),(Object)("Download data"));
_messages.Put((Object)(""),(Object)("Configuration"));
_messages.Put((Object)(""),(Object)("Select a waiter"));
_messages.Put((Object)(""),(Object)("Select a sector"));
_messages.Put((Object)(""),(Object)("Payment by card"));
_messages.Put((Object)(""),(Object)("Message"));
_messages.Put((Object)(""),(Object)("Waiter cashier"));
_messages.Put((Object)(""),(Object)("Mass payout"));
_messages.Put((Object)(""),(Object)("Remote data"));
_messages.Put((Object)(""),(Object)("Calls"));
_messages.Put((Object)(""),(Object)("Price list selection"));
_messages.Put((Object)(""),(Object)("Network status"));
_messages.Put((Object)(""),(Object)("About..."));
_messages.Put((Object)(""),(Object)("Exit"));
_messages.Put((Object)(""),(Object)("Download parameters"));
_messages.Put((Object)(""),(Object)("Cloud Connection made"));
_messages.Put((Object)(""),(Object)("Check table status"));
_messages.Put((Object)(""),(Object)("Do you want to exit the application?"));
_messages.Put((Object)(""),(Object)("Yes"));
_messages.Put((Object)(""),(Object)(""));
_messages.Put((Object)(""),(Object)("The function is disabled in Cloud connection!"));
_messages.Put((Object)(""),(Object)("You have not selected a waiter!"));
_messages.Put((Object)(""),(Object)("Check the settings in the configuration!"));
_messages.Put((Object)(""),(Object)("You have not selected a delivery boy!"));
_messages.Put((Object)(""),(Object)("There are saved orders!"));
_messages.Put((Object)(""),(Object)("You have not specified the app's camera permissions in your device settings, or your device does not support camera usage!"));
_messages.Put((Object)(""),(Object)("Parameters updated successfully!"));
_messages.Put((Object)(""),(Object)("A connection To the Sample Portal has been established"));
_messages.Put((Object)(""),(Object)("Cloud connection has been made!"));
_messages.Put((Object)(""),(Object)("A local connection has been made!"));
_messages.Put((Object)(""),(Object)("Are you sure about the function?"));
_messages.Put((Object)(""),(Object)("No price lists found!"));
_messages.Put((Object)(""),(Object)("Select price list"));
_messages.Put((Object)(""),(Object)("Price lists have been disabled!"));
_messages.Put((Object)(""),(Object)("There are no tables. Download data!"));
_messages.Put((Object)(""),(Object)("You have not selected a sector!"));
_messages.Put((Object)(""),(Object)("There are no tables!"));
_messages.Put((Object)(""),(Object)("Please wait..."));
_messages.Put((Object)(""),(Object)("No waiters found!"));
_messages.Put((Object)(""),(Object)("Data received successfully!"));
_messages.Put((Object)(""),(Object)("The waiter is"));
_messages.Put((Object)(""),(Object)("Enter the waiter code!"));
_messages.Put((Object)(""),(Object)("Waiter-User"));
_messages.Put((Object)(""),(Object)("Cancel"));
_messages.Put((Object)(""),(Object)("The waiter was not found!"));
_messages.Put((Object)(""),(Object)("Please specify the server IP from Configuration!"));
_messages.Put((Object)(""),(Object)("There are saved orders and they will be deleted. Do you want to continue?"));
_messages.Put((Object)(""),(Object)("Do you want to download data?"));
_messages.Put((Object)(""),(Object)("There are no saved orders!"));
_messages.Put((Object)(""),(Object)("No phone calls!"));
_messages.Put((Object)(""),(Object)("You have not set a port or IP!"));
_messages.Put((Object)(""),(Object)("There are no Product Categories. Download data!"));
_messages.Put((Object)(""),(Object)("You have not selected a seller!"));
_messages.Put((Object)(""),(Object)("You have not selected a user!"));
_messages.Put((Object)(""),(Object)("Enter Amount"));
_messages.Put((Object)(""),(Object)("Amount"));
_messages.Put((Object)(""),(Object)("Give a message"));
_messages.Put((Object)(""),(Object)("Select a waiter"));
_messages.Put((Object)(""),(Object)("No sectors found!"));
_messages.Put((Object)(""),(Object)("There is a new version available"));
_messages.Put((Object)(""),(Object)("Update"));
_messages.Put((Object)(""),(Object)("Unable to access the device's external storage, please enable the app install feature through the mobile settings"));
_messages.Put((Object)(""),(Object)("There is no new version available!"));
_messages.Put((Object)(""),(Object)("You must enable the installation of unknown apps through the mobile settings!"));
_messages.Put((Object)(""),(Object)("Wireless ordering application"));
_messages.Put((Object)(""),(Object)("Check the app's phone call management permissions in mobile or app settings from configuration!"));
_messages.Put((Object)(""),(Object)("Server connection failed!"));
_messages.Put((Object)(""),(Object)("The orders were not uploaded to the ePortal!"));
_messages.Put((Object)(""),(Object)("You cannot use another device!"));
_messages.Put((Object)(""),(Object)("No orders found on the table"));
_messages.Put((Object)(""),(Object)("An error was found in the order entry!"));
_messages.Put((Object)(""),(Object)("Successful order upload!"));
_messages.Put((Object)(""),(Object)("The last waiter to take orders is"));
_messages.Put((Object)(""),(Object)("No printing was done in the preparation room"));
_messages.Put((Object)(""),(Object)("You have Not created the corresponding document!"));
_messages.Put((Object)(""),(Object)("No rooms found!"));
_messages.Put((Object)(""),(Object)("Operation failed!"));
_messages.Put((Object)(""),(Object)("The local printer is not enabled!"));
_messages.Put((Object)(""),(Object)("The order is being used by another user!"));
_messages.Put((Object)(""),(Object)("There was a problem uploading the order!"));
_messages.Put((Object)(""),(Object)("The active Price List is"));
_messages.Put((Object)(""),(Object)("No pending orders from Easy Orders found!"));
_messages.Put((Object)(""),(Object)("The call is being processed by another user!"));
_messages.Put((Object)(""),(Object)("An error was found in the entry of the record!"));
_messages.Put((Object)(""),(Object)("No orders found for execution!"));
_messages.Put((Object)(""),(Object)("The call has already been accepted by another user!"));
_messages.Put((Object)(""),(Object)("Message sent successfully!"));
_messages.Put((Object)(""),(Object)("Problem executing the order!"));
_messages.Put((Object)(""),(Object)("The table is managed by the waiter"));
_messages.Put((Object)(""),(Object)("New order on the table"));
_messages.Put((Object)(""),(Object)("No distributions found!"));
_messages.Put((Object)(""),(Object)("No logged in user found!"));
_messages.Put((Object)(""),(Object)("No pending delivery orders found!"));
_messages.Put((Object)(""),(Object)("Please turn on your GPS device!"));
_messages.Put((Object)(""),(Object)("An error was found in the download data!"));
_messages.Put((Object)(""),(Object)("Battery status"));
_messages.Put((Object)(""),(Object)("Greek is not supported on your device!"));
_messages.Put((Object)(""),(Object)("New"));
_messages.Put((Object)(""),(Object)("Refresh"));
_messages.Put((Object)(""),(Object)("Search"));
_messages.Put((Object)(""),(Object)("Orders"));
_messages.Put((Object)(""),(Object)("The table || belongs to the waiter"));
_messages.Put((Object)(""),(Object)("Give table description"));
_messages.Put((Object)(""),(Object)("Printing in preparation rooms"));
_messages.Put((Object)(""),(Object)("You have not selected a table!"));
_messages.Put((Object)(""),(Object)("There are saved orders to upload!"));
_messages.Put((Object)(""),(Object)("Properties"));
_messages.Put((Object)(""),(Object)("B. Categories"));
_messages.Put((Object)(""),(Object)("General notes"));
_messages.Put((Object)(""),(Object)("Deactivating plates"));
_messages.Put((Object)(""),(Object)("Group"));
_messages.Put((Object)(""),(Object)("Change price"));
_messages.Put((Object)(""),(Object)("Order Delivery"));
_messages.Put((Object)(""),(Object)("Order TakeAway"));
_messages.Put((Object)(""),(Object)("Update"));
_messages.Put((Object)(""),(Object)("No portions available!"));
_messages.Put((Object)(""),(Object)(""));
_messages.Put((Object)(""),(Object)("Added product || to list"));
_messages.Put((Object)(""),(Object)("Total"));
_messages.Put((Object)(""),(Object)("Order"));
_messages.Put((Object)(""),(Object)("Addition"));
_messages.Put((Object)(""),(Object)("Without"));
_messages.Put((Object)(""),(Object)("New value"));
_messages.Put((Object)(""),(Object)("New quantity"));
_messages.Put((Object)(""),(Object)("Comments"));
_messages.Put((Object)(""),(Object)("Do you want To delete the current line or all orders in the list?"));
_messages.Put((Object)(""),(Object)("Delete"));
_messages.Put((Object)(""),(Object)("Activation For first plate!"));
_messages.Put((Object)(""),(Object)("Activation For second plate!"));
_messages.Put((Object)(""),(Object)("Do you want the order printed?"));
_messages.Put((Object)(""),(Object)("Would you like a receipt?"));
_messages.Put((Object)(""),(Object)("Receipt"));
_messages.Put((Object)(""),(Object)("Do you want to save the order?"));
_messages.Put((Object)(""),(Object)("Do you want a receipt printed with the order?"));
_messages.Put((Object)(""),(Object)("There is data to send. Do you want to exit the form?"));
_messages.Put((Object)(""),(Object)("You do not have dish duration enabled in configuration!"));
_messages.Put((Object)(""),(Object)("Disable Dishes"));
_messages.Put((Object)(""),(Object)("Receipt cannot have zero value!"));
_messages.Put((Object)(""),(Object)("Order saved successfully!"));
_messages.Put((Object)(""),(Object)("There was a problem saving the order!"));
_messages.Put((Object)(""),(Object)("Group"));
_messages.Put((Object)(""),(Object)("Enter group number (1,2 etc)"));
_messages.Put((Object)(""),(Object)("Table Orders"));
_messages.Put((Object)(""),(Object)("Total"));
_messages.Put((Object)(""),(Object)("Quantity"));
_messages.Put((Object)(""),(Object)("Receipts"));
_messages.Put((Object)(""),(Object)("Payment"));
_messages.Put((Object)(""),(Object)("Discount"));
_messages.Put((Object)(""),(Object)("Remaining"));
_messages.Put((Object)(""),(Object)("Draft Receipt"));
_messages.Put((Object)(""),(Object)("Account"));
_messages.Put((Object)(""),(Object)("Charges for Rooms"));
_messages.Put((Object)(""),(Object)("New Order"));
_messages.Put((Object)(""),(Object)("Reprint"));
_messages.Put((Object)(""),(Object)("Use of Card"));
_messages.Put((Object)(""),(Object)("Waiter"));
_messages.Put((Object)(""),(Object)("Closing table"));
_messages.Put((Object)(""),(Object)("With"));
_messages.Put((Object)(""),(Object)("Without"));
_messages.Put((Object)(""),(Object)("You have not selected a table!"));
_messages.Put((Object)(""),(Object)("You cannot issue a receipt"));
_messages.Put((Object)(""),(Object)("Invalid discount!"));
_messages.Put((Object)(""),(Object)("You cannot be paid from the table!"));
_messages.Put((Object)(""),(Object)("Receipt"));
_messages.Put((Object)(""),(Object)("Subtotal"));
_messages.Put((Object)(""),(Object)("You have selected products in a different payment status!"));
_messages.Put((Object)(""),(Object)("Do you want a payment made for table"));
_messages.Put((Object)(""),(Object)("You cannot close a table!"));
_messages.Put((Object)(""),(Object)("Do you want to close the table"));
_messages.Put((Object)(""),(Object)("Want to print a receipt for table"));
_messages.Put((Object)(""),(Object)("Discount in € or in % (with - in front of the price)"));
_messages.Put((Object)(""),(Object)("The current quantity for the item is"));
_messages.Put((Object)(""),(Object)("There are no selected products to treat!"));
_messages.Put((Object)(""),(Object)("Code"));
_messages.Put((Object)(""),(Object)("Invalid Code!"));
_messages.Put((Object)(""),(Object)("Treat"));
_messages.Put((Object)(""),(Object)("Do you want a receipt to be printed for a treat?"));
_messages.Put((Object)(""),(Object)("Do you want the preparation rooms to be printed with the cancellation as well?"));
_messages.Put((Object)(""),(Object)("There are no selected products to cancel!"));
_messages.Put((Object)(""),(Object)("You cannot cancel all orders because a receipt has been cut for some!"));
_messages.Put((Object)(""),(Object)("Do you want all orders to be printed?"));
_messages.Put((Object)(""),(Object)("New order on the table"));
_messages.Put((Object)(""),(Object)("There is only one product for aggregates!"));
_messages.Put((Object)(""),(Object)("New table"));
_messages.Put((Object)(""),(Object)("Table transfer"));
_messages.Put((Object)(""),(Object)("Table name!"));
_messages.Put((Object)(""),(Object)("Table not found!"));
_messages.Put((Object)(""),(Object)("You must choose another table!"));
_messages.Put((Object)(""),(Object)("The table is managed by the waite"));
_messages.Put((Object)(""),(Object)("Invalid function!"));
_messages.Put((Object)(""),(Object)("Deactivation of Card use!"));
_messages.Put((Object)(""),(Object)("Activation of Card use!"));
_messages.Put((Object)(""),(Object)("It has already been given to pay by card!"));
_messages.Put((Object)(""),(Object)("Card use"));
_messages.Put((Object)(""),(Object)("You cannot close the table because it contains orders!"));
_messages.Put((Object)(""),(Object)("There is no product without receipt!"));
_messages.Put((Object)(""),(Object)("Want bill for the table"));
_messages.Put((Object)(""),(Object)("Want draft bill for the table"));
_messages.Put((Object)(""),(Object)("Do you want a room charge?"));
_messages.Put((Object)(""),(Object)("Room charge"));
_messages.Put((Object)(""),(Object)("The room has already been charged!"));
_messages.Put((Object)(""),(Object)("Room"));
_messages.Put((Object)(""),(Object)("Room Selection"));
_messages.Put((Object)(""),(Object)("Reservations"));
_messages.Put((Object)(""),(Object)("There are no reservation"));
_messages.Put((Object)(""),(Object)("Do you want reservations for the current table or all tables?"));
_messages.Put((Object)(""),(Object)("Viva payment"));
_messages.Put((Object)(""),(Object)("TapXphone payment"));
_messages.Put((Object)(""),(Object)("Pay"));
_messages.Put((Object)(""),(Object)("You need to download data first!"));
_messages.Put((Object)(""),(Object)("Command to OddyBot"));
_messages.Put((Object)(""),(Object)("Remote tables status"));
return "";
}
/**
 * Not raised by onDestroy, which only logs.
 */
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Declared with a parameter, so handleStart builds an IntentWrapper from the start intent before
 * raising it.
 */
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
return "";
}
/**
 * Raised from onTaskRemoved; returns without doing anything.
 */
public static String  _service_taskremoved() throws Exception{
return "";
}
}
