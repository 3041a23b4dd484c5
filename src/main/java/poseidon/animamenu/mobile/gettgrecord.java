/*
 * Holds one record as key/value pairs tied to a tgdb handle and a table name. Initialize accepts
 * the pair only when the handle's SQL is initialized and the name is not blank. PutValue and
 * GetValue normalize keys the same way, and GetLength reports the stored name's length.
 */
package poseidon.animamenu.mobile;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class gettgrecord extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
private static HashMap<String, Method> htSubs;
public Common __c = null;
public String _source = "";
public tgdb _database = null;
public Map _values = null;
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
public communicate _communicate = null;
public gpsservice _gpsservice = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

/**
 * Same setup as other classes of this kind: ba is created once, the static htSubs is filled on
 * first use, and class_globals resets the fields.
 */
private void innerInitialize(BA ba) throws Exception {
if (this.ba == null) {
this.ba = new BA(ba, this, htSubs, "poseidon.animamenu.mobile.gettgrecord");
if (htSubs == null) {
this.ba.loadHtSubs(getClass());
htSubs = this.ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
getClass().getMethod("_class_globals", gettgrecord.class).invoke(this, new Object[]{null});
} else {
this.ba.raiseEvent2(null, true, "class_globals", false);
}
}

public String  _class_globals() throws Exception{
_source = "";
_database = new tgdb();
_values = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
public Object  _getvalue(String _key) throws Exception{
// Keys are trimmed and lower-cased, so "  Name " and "name" refer to the same entry. A null key
// throws NullPointerException at trim.
_key = _key.trim().toLowerCase();
if (_key.length()==0) { 
// Blank keys always read as null, the same result as a missing key.
return null;};
if (_values.ContainsKey((Object)(_key))) { 
return _values.Get((Object)(_key));};
return null;
}
public boolean  _initialize(anywheresoftware.b4a.BA ba,tgdb _tgdb,String _tablename) throws Exception{
innerInitialize(ba);
// On failure the method returns false and leaves _database, _source and _values as class_globals
// set them.
if (_tgdb._getsql().IsInitialized() && _tablename.trim().length()>0) { 
_database = _tgdb;
_source = _tablename;
// _values is initialized only on this success path.
_values.Initialize();
return true;
 };
return false;
}
public String  _putvalue(String _key,Object _value) throws Exception{
_key = _key.trim().toLowerCase();
if (_key.length()==0) { 
// A blank key is ignored and nothing is stored.
return "";};
// The old entry is removed before the put, so each normalized key holds one value.
if (_values.ContainsKey((Object)(_key))) { 
_values.Remove((Object)(_key));};
_values.Put((Object)(_key),_value);
return "";
}
public int  _getlength() throws Exception{
// the length of the table name this record belongs to
if (true) return _source.length();
return 0;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// No sub names are dispatched, so every call returns SubNotFound.
return BA.SubDelegator.SubNotFound;
}
}
