/*
 * Each instance holds one table name, one tgdb and the row being built. _initialize must run
 * before any other call, and each ended row is passed to _inserbatch as a one-element list.
 */
package poseidon.animamenu.mobile;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Appends rows to one table of a tgdb: startRow begins a row, putField sets a column of it and
 * endRow inserts it, so each row is in the table as soon as it is ended.
 */
public class tgappenddata extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
/**
 * Shared by all instances; the first instance to initialize loads it.
 */
private static HashMap<String, Method> htSubs;
public Common __c = null;
public String _table = "";
public tgdb _database = null;
public Map _row = null;

private void innerInitialize(BA ba) throws Exception {
// The BA is built only once per instance, so a repeated _initialize reuses it.
if (this.ba == null) {
this.ba = new BA(ba, this, htSubs, "poseidon.animamenu.mobile.tgappenddata");
if (htSubs == null) {
this.ba.loadHtSubs(getClass());
htSubs = this.ba.htSubs;
}
}
// class_globals runs on every initialize and resets the fields before _initialize assigns them.
if (BA.isShellModeRuntimeCheck(this.ba)) {
getClass().getMethod("_class_globals", tgappenddata.class).invoke(this, new Object[]{null});
} else {
this.ba.raiseEvent2(null, true, "class_globals", false);
}
}

public String  _class_globals() throws Exception{
_table = "";
_database = new tgdb();
_row = new Map();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA ba,tgdb _tgdb,String _tablename) throws Exception{
innerInitialize(ba);
_database = _tgdb;
// A null table name throws here.
_table = _tablename.trim();
_row.Initialize();
return "";
}
// Starts an empty row; fields put before the next endRow belong to it.
public String  _startrow() throws Exception{
// A new Map is made instead of clearing the old one, so the map that the last _endrow passed to
// _inserbatch is left unchanged.
_row = new Map();
_row.Initialize();
return "";
}
// Column names are trimmed and lowercased, as _createtable wrote them; a blank name is ignored.
public String  _putfield(String _name,Object _value) throws Exception{
_name = _name.trim().toLowerCase();
if (_name.length()==0) { 
return "";};
_row.Put((Object)(_name),_value);
return "";
}
// Inserts the row (values bound as parameters by _inserbatch); a row with no fields is skipped.
public String  _endrow() throws Exception{
List _rows = null;
if (_row.getSize()==0) { 
return "";};
_rows = new List();
_rows.Initialize();
// _row is not reset afterwards; calling _endrow twice without _startrow inserts the same fields
// twice.
_rows.Add((Object)(_row.getObject()));
_database._inserbatch(_table,_rows);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Records the sender and always answers SubNotFound.
return BA.SubDelegator.SubNotFound;
}
}
