/*
 * Runs one SQL query through a tgdb connection and lets callers read and edit one row at a time by
 * column name. _initialize executes the query, stores the row count and loads the first row.
 * _gotorecord moves _position and reloads, and _getvalue and _setvalue read and write that row
 * through trimmed lower-case keys. _deleterecord hands a tguniquefield filter to the database's
 * _deleterecords. The cursor, position, row count and values map are shared by every method, so
 * _initialize must run first and _close ends use of the cursor.
 */
package poseidon.animamenu.mobile;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

// Record set over a query; the current row is kept in a map keyed by lower-case column name.
public class tgrecordset extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so shared by every instance: it is filled by loadHtSubs on the first innerInitialize
     * and reused by the BA of later instances.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is made only once per instance, so repeated _initialize calls reuse it.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "poseidon.animamenu.mobile.tgrecordset");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either branch runs class_globals, which resets every field below to its default,
        // including a fresh cursor wrapper.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", tgrecordset.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _sql = "";
public poseidon.animamenu.mobile.tgdb _database = null;
public anywheresoftware.b4a.objects.collections.Map _values = null;
public String _tablename = "";
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
/**
 * Zero-based index into the cursor; _gotorecord converts from the 1-based index callers pass.
 */
public int _position = 0;
/**
 * Read once in _initialize; when it is 0, _loadrecord does nothing and the values map stays empty.
 */
public int _rowcount = 0;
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
public poseidon.animamenu.mobile.actsettingsprinter _actsettingsprinter = null;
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
public String  _class_globals() throws Exception{
_sql = "";
_database = new poseidon.animamenu.mobile.tgdb();
_values = new anywheresoftware.b4a.objects.collections.Map();
_tablename = "";
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_position = 0;
_rowcount = 0;
return "";
}
/**
 * After this, _getvalue returns Null for every key until a row is loaded again.
 */
public String  _close() throws Exception{
_cursor.Close();
_values.Clear();
return "";
}
// Copies the row at the current position into the values map.
public String  _loadrecord() throws Exception{
int _i = 0;
String _name = "";
// With no rows there is no valid cursor position to move to.
if (_rowcount==0) { 
if (true) return "";};
_cursor.setPosition(_position);
// Clearing also drops keys added by _setvalue, so edits are lost when another row loads.
_values.Clear();
{
final int step8 = 1;
final int limit8 = (int) (_cursor.getColumnCount()-1);
// For a query with 3 columns the loop runs i = 0, 1, 2.
for (_i = (int) (0); (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8))  ) {
// If two columns differ only in case, the later one overwrites the earlier in the map.
_name = _cursor.GetColumnName(_i).toLowerCase();
// GetString2 stores every column as a String, whatever its SQL type.
_values.Put((Object)(_name),_cursor.GetString2(_i));
 }
};
return "";
}
public Object  _getvalue(String _key) throws Exception{
String _skey = "";
// For example, " Price " becomes "price", matching the key _loadrecord stored.
_skey = _key.trim().toLowerCase();
if (_skey.length()==0) { 
// A blank or whitespace-only key returns Null without a map lookup.
if (true) return anywheresoftware.b4a.keywords.Common.Null;};
if (anywheresoftware.b4a.keywords.Common.Not(_values.ContainsKey((Object)(_skey)))) { 
if (true) return anywheresoftware.b4a.keywords.Common.Null;};
if (true) return _values.Get((Object)(_skey));
return null;
}
public boolean  _initialize(anywheresoftware.b4a.BA _ref,poseidon.animamenu.mobile.tgdb _idatabase,String _isql,String _itablename) throws Exception{
// A second initialize closes the first query's cursor before the fields are reset.
if (_cursor!=null && _cursor.IsInitialized()) { 
_cursor.Close();};
innerInitialize(_ref);
// Returning here leaves the record set with the defaults class_globals just set.
if (_idatabase._getsql().IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
if (_isql.trim().length()<=0) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
_database = _idatabase;
_tablename = _itablename;
_values.Initialize();
_sql = _isql.trim();
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _database._getsql().ExecQuery(_sql));
_position = (int) (0);
_rowcount = _cursor.getRowCount();
// An empty result still counts as success; callers check _getrowcount to tell it apart.
if (_rowcount==0) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;};
_loadrecord();
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
// Moves to the given 1-based record; out-of-range indexes are ignored.
public String  _gotorecord(int _index) throws Exception{
// With 5 rows, index 1 gives position 0 and index 5 gives position 4; 0 or 6 leave the current row
// loaded.
if (_index<=0 || _index>_rowcount) { 
if (true) return "";};
_position = (int) (_index-1);
_loadrecord();
return "";
}
public int  _getrowcount() throws Exception{
if (true) return _rowcount;
return 0;
}
/**
 * Changes only the in-memory map; nothing here writes to the database.
 */
public String  _setvalue(String _key,Object _value) throws Exception{
String _skey = "";
_skey = _key.trim().toLowerCase();
if (_skey.length()==0) { 
if (true) return "";};
if (_values.ContainsKey((Object)(_skey))) { 
_values.Remove((Object)(_skey));};
// Keys that are not query columns are also accepted.
_values.Put((Object)(_skey),_value);
return "";
}
public int  _getuniquefieldvalue() throws Exception{
// Reads the tguniquefield column as loaded, so the string "12" becomes 12.
if (true) return (int) (BA.ObjectToNumber(_getvalue("tguniquefield")));
return 0;
}
// Deletes the row whose unique field matches.
public boolean  _deleterecord(int _uniquefieldval) throws Exception{
anywheresoftware.b4a.objects.collections.Map _wh = null;
// A missing table name or a non-positive value returns False without touching the database.
if (_tablename.length()==0 || _uniquefieldval<=0) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
_wh = new anywheresoftware.b4a.objects.collections.Map();
_wh.Initialize();
// For example, table "orders" and value 7 delete the orders row whose tguniquefield is 7.
_wh.Put((Object)("tguniquefield"),(Object)(_uniquefieldval));
// A failed delete throws from _deleterecords, so True means the row is gone.
_database._deleterecords(_tablename,_wh);
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender, then reports SubNotFound for every name, so no sub is dispatched from here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
