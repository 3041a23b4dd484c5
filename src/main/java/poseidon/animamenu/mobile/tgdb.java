/*
 * Wraps one shared SQLite connection (_sql) and builds every statement it runs as a string. Table
 * and column names go in brackets, and values are bound to ? placeholders taken from Maps and
 * Lists. The required order is _initialize, which sets the folder and file name, then
 * _opendatabase, or _createtables, which opens with create enabled and builds any missing tables.
 * Results come back as Maps, Lists of String arrays, HTML, JSON-ready Maps, or ListView and
 * Spinner items. Many helpers catch exceptions, store them with setLastException for _getlasterror
 * and return false or ""; the rest let exceptions propagate to the caller.
 */
package poseidon.animamenu.mobile;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class tgdb extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub lookup table is loaded by the first instance and reused by every later
     * instance of this class.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
	/**
	 * File name under _dbdir. _initialize sets it trimmed, and both open methods pass it to
	 * SQL.Initialize.
	 */
	public String _dbfile = "";
	public SQL _sql = null;
	public String _dbdir = "";
	public String _db_real = "";
	/**
	 * The four type names are set in _class_globals. They are written into CREATE TABLE statements
	 * and matched by _executejson to choose how each column is read.
	 */
	public String _db_integer = "";
	public String _db_blob = "";
	public String _db_text = "";
	/**
	 * Stylesheet embedded in every page built by _executehtml; the "odd" class styles alternate
	 * rows.
	 */
	public String _css = "";
	public dateutils dateUtilsModule = null;
	public main mainModule = null;
	public starter starterModule = null;
	public general generalModule = null;
	public actproducts actProductsModule = null;
	public actkratisis actKratisisModule = null;
	public actshowekkr actShowEkkrModule = null;
	public actpliromi actPliromiModule = null;
	public actcallerid actCallerIdModule = null;
	public actcurkratisis actCurKratisisModule = null;
	public acteasyorders actEasyOrdersModule = null;
	public actmap actMapModule = null;
	public actmessage actMessageModule = null;
	public actorders actOrdersModule = null;
	public actsettingsprinter actSettingsPrinterModule = null;
	public actshowdet actShowDetModule = null;
	public actsip actSipModule = null;
	public actsuspdel actSuspDelModule = null;
	public acttables actTablesModule = null;
	public actxaplostres actXaplostresModule = null;
	public communicate communicateModule = null;
	public gpsservice gpsServiceModule = null;
	public b4xcollections b4xCollectionsModule = null;
	public httputils2service httpUtils2ServiceModule = null;
	public xuiviewsutils xuiViewsUtilsModule = null;

    private void innerInitialize(BA _ba) throws Exception {
        // The BA is created only once per instance, so calling innerInitialize again keeps the
        // existing BA and its sub table.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "poseidon.animamenu.mobile.tgdb");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is called directly by reflection; otherwise it is raised
        // as the "class_globals" event. In both cases the fields are reset to their defaults.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", poseidon.animamenu.mobile.tgdb.class).invoke(this, new Object[] {null});
		}
		else
            ba.raiseEvent2(null, true, "class_globals", false);
        
    }

// Returns true if the given column exists in the table (internal columns are ignored)
public boolean  _columnexists(String _table,String _column) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _i = 0;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Blank names and the two internal column names return false before any query. The comparison
// ignores case, so "TGUniqueField" is excluded too.
if (_table.trim().equals("") || _column.trim().equals("") || _column.trim().equalsIgnoreCase("tguniquefield") || _column.trim().equalsIgnoreCase("tgintimestamp")) { 
if (true) return __c.False;
 };
try { 
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql.ExecQuery("PRAGMA table_info("+_table.trim()+")"));
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
if (true) return __c.False;
 };
if (_cursor.IsInitialized() && _cursor.getRowCount()>0) { 
{
final int step9 = 1;
final int limit9 = (int) (_cursor.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
_cursor.setPosition(_i);
// The compare ignores case, so asking for "color" finds a column declared as "Color".
if (_column.trim().equalsIgnoreCase(_cursor.GetString("name"))) { 
_cursor.Close();
if (true) return __c.True;
 };
 }
};
_cursor.Close();
 };
return false;
}
// Returns true if the table exists and has at least one column
public boolean  _tableexists(String _table) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if (_table.trim().equals("")) { 
if (true) return __c.False;
 };
try { 
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql.ExecQuery("PRAGMA table_info("+_table.trim()+")"));
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
if (true) return __c.False;
 };
if (_cursor.IsInitialized()) { 
if (_cursor.getRowCount()>0) { 
_cursor.Close();
if (true) return __c.True;
 };
_cursor.Close();
 };
return false;
}
// Adds the Color column to Categories and Products when it is missing
public String  _addcolorcolumns() throws Exception{
// Only Categories is checked. If it already has Color, both ALTERs are skipped. If not, each ALTER
// runs on its own through _executenonquery, which logs a failure and does not stop the other.
if (_columnexists("Categories","Color")) { 
if (true) return "";
 };
_executenonquery("ALTER TABLE [Categories] ADD COLUMN [Color] INTEGER  NOT NULL  DEFAULT 0");
_executenonquery("ALTER TABLE [Products] ADD COLUMN [Color] INTEGER  NOT NULL  DEFAULT 0");
return "";
}
public String  _class_globals() throws Exception{
_dbfile = "";
// A new, unopened SQL object is assigned here. Nothing can be queried until _opendatabase or
// _opendatabasecreate initializes it.
_sql = new anywheresoftware.b4a.sql.SQL();
_dbdir = "";
_db_real = "REAL";
_db_integer = "INTEGER";
_db_blob = "BLOB";
_db_text = "TEXT";
// A plain string; _executehtml inserts it unchanged inside a style element.
_css = "table {width: 100%;border: 1px solid #cef;text-align: left; } th { font-weight: bold;\tbackground-color: #acf;\tborder-bottom: 1px solid #cef; }td,th {\tpadding: 4px 5px; }.odd {background-color: #def; } .odd td {border-bottom: 1px solid #cef; }a { text-decoration:none; color: #000;}";
return "";
}

public String  _closedatabase() throws Exception{
// Closes the shared connection used by every other method; later calls need an open method to run
// again first.
_sql.Close();
return "";
}
public String  _createtables() throws Exception{
anywheresoftware.b4a.objects.collections.Map _tcolumns = null;
_tcolumns = new anywheresoftware.b4a.objects.collections.Map();
// If the file cannot be opened or created, the method returns without building anything. The cause
// is still available through _getlasterror.
if (__c.Not(_opendatabasecreate())) { 
if (true) return "";
 };
_tcolumns.Initialize();
_tcolumns.Put((Object)("epiloges"),(Object)(_db_text));
_tcolumns.Put((Object)("genprop"),(Object)(_db_text));
_tcolumns.Put((Object)("customprop"),(Object)(_db_text));
// The unique column "" matches no key, so Settings gets no UNIQUE column. _createtable clears the
// map, so each following block lists only its own columns.
_createtable("Settings",_tcolumns,"");
_tcolumns.Put((Object)("Name"),(Object)(_db_text));
_tcolumns.Put((Object)("ID"),(Object)(_db_integer));
// "Name" equals the key exactly, so Timokat's [name] column is declared UNIQUE.
_createtable("Timokat",_tcolumns,"Name");
_tcolumns.Put((Object)("code"),(Object)(_db_text));
_tcolumns.Put((Object)("name"),(Object)(_db_text));
_createtable("Sectors",_tcolumns,"code");
_tcolumns.Put((Object)("code"),(Object)(_db_text));
_tcolumns.Put((Object)("name"),(Object)(_db_text));
_tcolumns.Put((Object)("password"),(Object)(_db_text));
_tcolumns.Put((Object)("categories"),(Object)(_db_text));
_createtable("Sales",_tcolumns,"code");
_tcolumns.Put((Object)("Name"),(Object)(_db_text));
_tcolumns.Put((Object)("Foreign"),(Object)(_db_text));
// An empty unique column means MainCategories has no UNIQUE constraint; its names can repeat.
_createtable("MainCategories",_tcolumns,"");
_tcolumns.Put((Object)("Name"),(Object)(_db_text));
_tcolumns.Put((Object)("Main"),(Object)(_db_text));
_tcolumns.Put((Object)("Foreign"),(Object)(_db_text));
_tcolumns.Put((Object)("Piato"),(Object)(_db_integer));
_tcolumns.Put((Object)("SortNumber"),(Object)(_db_integer));
_tcolumns.Put((Object)("Color"),(Object)(_db_integer));
// New databases get Color here. Databases created before this column existed get it through
// _addcolorcolumns, because CREATE TABLE IF NOT EXISTS leaves an existing table unchanged.
_createtable("Categories",_tcolumns,"");
_tcolumns.Put((Object)("sector"),(Object)(_db_text));
_tcolumns.Put((Object)("category"),(Object)(_db_text));
_createtable("Catpersector",_tcolumns,"");
_tcolumns.Put((Object)("code"),(Object)(_db_text));
_tcolumns.Put((Object)("name"),(Object)(_db_text));
_tcolumns.Put((Object)("Foreign"),(Object)(_db_text));
_tcolumns.Put((Object)("Category"),(Object)(_db_text));
_tcolumns.Put((Object)("SubCategory"),(Object)(_db_text));
_tcolumns.Put((Object)("SubCategory2"),(Object)(_db_text));
_tcolumns.Put((Object)("UnitPrice1"),(Object)(_db_real));
_tcolumns.Put((Object)("UnitPrice2"),(Object)(_db_real));
_tcolumns.Put((Object)("UnitPrice3"),(Object)(_db_real));
_tcolumns.Put((Object)("NUnitPrice1"),(Object)(_db_real));
_tcolumns.Put((Object)("NUnitPrice2"),(Object)(_db_real));
_tcolumns.Put((Object)("NUnitPrice3"),(Object)(_db_real));
_tcolumns.Put((Object)("fpa"),(Object)(_db_real));
_tcolumns.Put((Object)("MaxDiscount"),(Object)(_db_real));
_tcolumns.Put((Object)("ViewSortNumber"),(Object)(_db_integer));
_tcolumns.Put((Object)("OnlySala"),(Object)(_db_integer));
_tcolumns.Put((Object)("OnlyDeliv"),(Object)(_db_integer));
_tcolumns.Put((Object)("OnlyLian"),(Object)(_db_integer));
_tcolumns.Put((Object)("Checkeidos"),(Object)(_db_integer));
_tcolumns.Put((Object)("Color"),(Object)(_db_integer));
// Key "code" matches the unique argument exactly, so [code] is UNIQUE in Products. The Put order
// above is the column order of the table.
_createtable("Products",_tcolumns,"code");
// These CREATE INDEX statements have no IF NOT EXISTS, so on a second run they fail inside _executenonquery. That
// call logs and returns false without stopping the remaining tables.
_executenonquery("CREATE INDEX idxCode ON Products(Code)");
// SQLite compares column names without regard to case, so ON Products(Category) refers to the
// [category] column created above.
_executenonquery("CREATE INDEX idxCategory ON Products(Category)");
_tcolumns.Put((Object)("MaterialCode"),(Object)(_db_text));
_tcolumns.Put((Object)("ProductCode"),(Object)(_db_text));
_tcolumns.Put((Object)("IsProperty"),(Object)(_db_integer));
_tcolumns.Put((Object)("WithProp"),(Object)(_db_integer));
_tcolumns.Put((Object)("WithOutProp"),(Object)(_db_integer));
_tcolumns.Put((Object)("ChgPrice"),(Object)(_db_integer));
_tcolumns.Put((Object)("ChgPriceWithOut"),(Object)(_db_integer));
_tcolumns.Put((Object)("UnitPrice"),(Object)(_db_real));
_tcolumns.Put((Object)("ViewSortNumber"),(Object)(_db_integer));
// No unique column, so one ProductCode can appear in many ProdTemplate rows; the index below
// speeds lookups by it.
_createtable("ProdTemplate",_tcolumns,"");
_executenonquery("CREATE INDEX idxProductCode ON ProdTemplate(ProductCode)");
_tcolumns.Put((Object)("code"),(Object)(_db_text));
_tcolumns.Put((Object)("position"),(Object)(_db_text));
_tcolumns.Put((Object)("Description"),(Object)(_db_text));
_tcolumns.Put((Object)("Sector"),(Object)(_db_text));
_tcolumns.Put((Object)("Posto"),(Object)(_db_text));
_tcolumns.Put((Object)("Service"),(Object)(_db_text));
_createtable("Tables",_tcolumns,"code");
_executenonquery("CREATE INDEX idxTablCode ON Tables(Code)");
_tcolumns.Put((Object)("CodeTrapezi"),(Object)(_db_text));
_tcolumns.Put((Object)("code"),(Object)(_db_text));
_tcolumns.Put((Object)("Description"),(Object)(_db_text));
_tcolumns.Put((Object)("WithProp"),(Object)(_db_text));
_tcolumns.Put((Object)("WithOutProp"),(Object)(_db_text));
_tcolumns.Put((Object)("LittleProp"),(Object)(_db_text));
_tcolumns.Put((Object)("CustomProp"),(Object)(_db_text));
_tcolumns.Put((Object)("GenProp"),(Object)(_db_text));
_tcolumns.Put((Object)("Notes"),(Object)(_db_text));
_tcolumns.Put((Object)("UnitPrice"),(Object)(_db_real));
_tcolumns.Put((Object)("Quantity"),(Object)(_db_real));
_tcolumns.Put((Object)("Discount"),(Object)(_db_real));
_tcolumns.Put((Object)("Service"),(Object)(_db_text));
_tcolumns.Put((Object)("withapo"),(Object)(_db_integer));
// FoodParag also has no UNIQUE column; the index below on CodeTrapezi serves lookups by that code.
_createtable("FoodParag",_tcolumns,"");
_executenonquery("CREATE INDEX idxParagCode ON FoodParag(CodeTrapezi)");
return "";
}
public boolean  _opendatabasecreate() throws Exception{
try { 
// The third argument lets the file be created when missing; _opendatabase passes false, so it
// fails on a missing file.
_sql.Initialize(_dbdir,_dbfile,__c.True);
// SQLite sets foreign_keys per connection, so it has to be issued after each Initialize and would
// not carry over from an earlier open.
_sql.ExecNonQuery("PRAGMA foreign_keys = ON");
if (true) return __c.True;
 } 
       catch (Exception e8) {
			ba.setLastException(e8);
if (true) return __c.False;
 };
return false;
}
/**
 * Builds the column list in the Map's insertion order, after an autoincrement tguniquefield key,
 * then empties the Map. _uniquecolumn must equal a key exactly, case included, for that column to get
 * UNIQUE. Column names are lowercased only in the SQL.
 */
public boolean  _createtable(String _name,anywheresoftware.b4a.objects.collections.Map _tcolumns,String _uniquecolumn) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _i = 0;
String _fieldname = "";
String _fieldtype = "";
String _createtablestring = "";
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
// The autoincrement key comes first in every table. _columnexists hides this name so callers never
// treat it as a data column.
_sb.Append("(tguniquefield INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT DEFAULT (0)");
{
final int step9 = 1;
final int limit9 = (int) (_tcolumns.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
_fieldname = BA.ObjectToString(_tcolumns.GetKeyAt(_i));
_fieldtype = BA.ObjectToString(_tcolumns.GetValueAt(_i));
// the constraint closes the previous column definition
_sb.Append(" NOT NULL DEFAULT (''), ");
// Only the SQL name is lowercased. The map key keeps its case for the _uniquecolumn comparison on
// the next line.
_sb.Append("[").Append(_fieldname.toLowerCase()).Append("]").Append(" ").Append(_fieldtype);
if (_fieldname.equals(_uniquecolumn)) { 
_sb.Append(" UNIQUE");
};
 }
};
// Example: {a: TEXT, b: REAL} with _uniquecolumn "b" gives "(tguniquefield ... DEFAULT (0) NOT NULL
// DEFAULT (''), [a] TEXT NOT NULL DEFAULT (''), [b] REAL UNIQUE)".
_sb.Append(")");
// the column map is reused by the caller for the next table
_tcolumns.Clear();
// IF NOT EXISTS makes a second run leave the existing table alone. Columns added to the map later
// are not added to an old table.
_createtablestring = "CREATE TABLE IF NOT EXISTS ["+_name+"] "+_sb.ToString();
try { 
_sql.ExecNonQuery(_createtablestring);
if (true) return __c.True;
 } 
       catch (Exception e22) {
			ba.setLastException(e22);
// A failure is both logged and stored, and false tells the caller that the table was not created.
__c.LogImpl("418284565",BA.ObjectToString(__c.LastException(getActivityBA())),0);
if (true) return __c.False;
 };
return false;
}
public String  _deleterecords(String _table,anywheresoftware.b4a.objects.collections.Map _wherefieldequals) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
anywheresoftware.b4a.objects.collections.List _args = null;
int _i = 0;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_sb.Append("DELETE FROM [").Append(_table).Append("] WHERE ");
// An empty map returns before anything runs, so no DELETE is sent. Errors from the DELETE itself
// are not caught and reach the caller.
if (_wherefieldequals.getSize()==0) { 
__c.LogImpl("419005445","WhereFieldEquals map empty!",0);
if (true) return "";
 };
_args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
{
final int step7 = 1;
final int limit7 = (int) (_wherefieldequals.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
if (_i>0) { 
_sb.Append(" AND ");};
// Example: {code: "5", sector: "A"} builds "DELETE FROM [T] WHERE [code] = ? AND [sector] = ?"
// with args ["5", "A"], in the map's key order.
_sb.Append("[").Append(BA.ObjectToString(_wherefieldequals.GetKeyAt(_i))).Append("] = ?");
_args.Add(_wherefieldequals.GetValueAt(_i));
 }
};
__c.LogImpl("419005455","DeleteRecord: "+_sb.ToString(),0);
_sql.ExecNonQuery2(_sb.ToString(),_args);
return "";
}
/**
 * The connection parameter shadows the _sql field, so the DROP runs on whatever SQL object the
 * caller passes, not necessarily this instance's.
 */
public String  _droptable(anywheresoftware.b4a.sql.SQL _sql,String _table) throws Exception{
_sql.ExecNonQuery("DROP TABLE IF EXISTS ["+_table+"]");
return "";
}
public String  _getlasterror() throws Exception{
// Returns whatever exception was last stored with setLastException by the catch blocks in this
// class, as a string.
if (true) return BA.ObjectToString(__c.LastException(getActivityBA()));
return "";
}
/**
 * Returns true on success. On failure it logs the error and returns false instead of throwing,
 * which lets _createtables keep going past failing index statements.
 */
public boolean  _executenonquery(String _sqlstring) throws Exception{
try { 
_sql.ExecNonQuery(_sqlstring);
if (true) return __c.True;
 } 
       catch (Exception e4) {
			ba.setLastException(e4);
__c.LogImpl("419791877",BA.ObjectToString(__c.LastException(getActivityBA())),0);
if (true) return __c.False;
 };
return false;
}
public String  _executehtml(String _sqlstring,String[] _args,int _maxresults,boolean _linktourl) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _rows = 0;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _i = 0;
int _j = 0;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// With null args the query runs unbound; otherwise each string is bound in order to the ?
// placeholders.
if (_args!= null) { 
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cursor,_sql.ExecQuery2(_sqlstring,_args));}
else {
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cursor,_sql.ExecQuery(_sqlstring));};
__c.LogImpl("418939912","ExecuteHtml: "+_sqlstring,0);
_rows = 0;
// A positive maximum caps the rows: a limit of 10 over 3 rows gives 3, and over 25 rows gives 10.
// Zero or a negative limit means all rows.
if (_maxresults>0) { 
_rows = (int) (__c.Min(_maxresults,_cursor.getRowCount()));
 }else {
_rows = _cursor.getRowCount();
 };
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_sb.Append("<html><body>").Append(__c.CRLF);
_sb.Append("<style type='text/css'>").Append(_css).Append("</style>").Append(__c.CRLF);
_sb.Append("<table><tr>").Append(__c.CRLF);
{
final int step11 = 1;
final int limit11 = (int) (_cursor.getColumnCount()-1);
_i = (int) (0) ;
for (;_i <= limit11 ;_i = _i + step11 ) {
// The header row has one th per cursor column, in query order, even when there are no data rows.
_sb.Append("<th>").Append(_cursor.GetColumnName(_i)).Append("</th>");
 }
};
_sb.Append("</tr>").Append(__c.CRLF);
{
final int step14 = 1;
final int limit14 = (int) (_rows-1);
_i = (int) (0) ;
for (;_i <= limit14 ;_i = _i + step14 ) {
_cursor.setPosition(_i);
if (_i%2==0) { 
_sb.Append("<tr>");
 }else {
_sb.Append("<tr class='odd'>");
 };
{
final int step20 = 1;
final int limit20 = (int) (_cursor.getColumnCount()-1);
_j = (int) (0) ;
for (;_j <= limit20 ;_j = _j + step20 ) {
_sb.Append("<td>");
if (_linktourl) { 
// the link encodes column and row as http://column.row.com
_sb.Append("<a href='http://").Append(BA.NumberToString(_j)).Append(".").Append(BA.NumberToString(_i)).Append(".com'>").Append(_cursor.GetString2(_j)).Append("</a>");
 }else {
// Values are inserted as returned by GetString2, with no HTML escaping.
_sb.Append(_cursor.GetString2(_j));
 };
_sb.Append("</td>");
 }
};
_sb.Append("</tr>").Append(__c.CRLF);
 }
};
_cursor.Close();
_sb.Append("</table></body></html>");
if (true) return _sb.ToString();
return "";
}
public anywheresoftware.b4a.objects.collections.Map  _executejson(String _sqlstring,String[] _args,int _maxresults,anywheresoftware.b4a.objects.collections.List _parsetypes) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.objects.collections.List _data = null;
int _rows = 0;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _row = null;
int _j = 0;
int _columntype = 0;
anywheresoftware.b4a.objects.collections.Map _result = null;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Same choice as in _executehtml: with null args the query runs unbound, otherwise ExecQuery2
// binds the strings.
if (_args!= null) { 
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cursor,_sql.ExecQuery2(_sqlstring,_args));}
else {
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cursor,_sql.ExecQuery(_sqlstring));};
__c.LogImpl("418874376","ExecuteJSON: "+_sqlstring,0);
_data = new anywheresoftware.b4a.objects.collections.List();
_data.Initialize();
_rows = 0;
if (_maxresults>0) { 
_rows = (int) (__c.Min(_maxresults,_cursor.getRowCount()));
 }else {
_rows = _cursor.getRowCount();
 };
{
final int step11 = 1;
final int limit11 = (int) (_rows-1);
_i = (int) (0) ;
for (;_i <= limit11 ;_i = _i + step11 ) {
_cursor.setPosition(_i);
_row = new anywheresoftware.b4a.objects.collections.Map();
_row.Initialize();
{
final int step14 = 1;
final int limit14 = (int) (_cursor.getColumnCount()-1);
_j = (int) (0) ;
for (;_j <= limit14 ;_j = _j + step14 ) {
// the type names are matched against DB_TEXT, DB_INTEGER and DB_REAL
_columntype = BA.switchObjectToInt(_parsetypes.Get(_j),_db_text,_db_integer,_db_real);
switch (_columntype) {
case 0: {
_row.Put((Object)(_cursor.GetColumnName(_j)),(Object)(_cursor.GetString2(_j)));
 break; }
case 1: {
// Integer columns are read as long and real columns as double, so the row map holds numbers, not
// strings, for those columns.
_row.Put((Object)(_cursor.GetColumnName(_j)),(Object)(_cursor.GetLong2(_j)));
 break; }
case 2: {
_row.Put((Object)(_cursor.GetColumnName(_j)),(Object)(_cursor.GetDouble2(_j)));
 break; }
// An unknown type name is logged and that column is left out of the row map; the other columns are
// still filled.
default: {
__c.LogImpl("418874393","Invalid type: "+BA.ObjectToString(_parsetypes.Get(_j)),0);
 break; }
}
;
 }
};
_data.Add(_row.getObject());
 }
};
_cursor.Close();
_result = new anywheresoftware.b4a.objects.collections.Map();
_result.Initialize();
// Every row map goes into one list under the key "root"; with no rows the list is empty.
_result.Put((Object)("root"),(Object)(_data.getObject()));
if (true) return _result;
return null;
}
public String  _filllistview(String _sqlstring,String[] _args,int _maxresults,anywheresoftware.b4a.objects.ListViewWrapper _listview1,boolean _doubleline) throws Exception{
anywheresoftware.b4a.objects.collections.List _data = null;
int _i = 0;
String[] _r = null;
_listview1.Clear();
_data = new anywheresoftware.b4a.objects.collections.List();
// Rows come back as String arrays with one entry per column; the maximum row count is applied as
// in _executememorytable.
_data = _executememorytable(_sqlstring,_args,_maxresults);
{
final int step4 = 1;
final int limit4 = (int) (_data.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_r = new String[_data.getSize()];
java.util.Arrays.fill(_r,"");
_r = (String[])(_data.Get(_i));
if (_doubleline) { 
// Two-line mode reads columns 0 and 1, so the query must return at least two columns. The whole
// row array is stored as the item's value.
_listview1.AddTwoLines2(BA.ObjectToCharSequence(_r[(int) (0)]),BA.ObjectToCharSequence(_r[(int) (1)]),(Object)(_r));
 }else {
_listview1.AddSingleLine2(BA.ObjectToCharSequence(_r[(int) (0)]),(Object)(_r));
 };
 }
};
return "";
}
public anywheresoftware.b4a.objects.collections.Map  _executemap(String _sqlstring,String[] _args) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.objects.collections.Map _result = null;
int _i = 0;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if (_args!= null) { 
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cursor,_sql.ExecQuery2(_sqlstring,_args));}
else {
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cursor,_sql.ExecQuery(_sqlstring));};
__c.LogImpl("418677767","ExecuteMap: "+_sqlstring,0);
// With no rows, the Map wraps null instead of being initialized, which callers can test to tell
// "not found" from an empty result.
if (_cursor.getRowCount()==0) { 
__c.LogImpl("418677769","No records found.",0);
_cursor.Close();
if (true) return (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(__c.Null));
 };
_result = new anywheresoftware.b4a.objects.collections.Map();
_result.Initialize();
// Only the first row is read; later rows are ignored.
_cursor.setPosition((int) (0));
{
final int step10 = 1;
final int limit10 = (int) (_cursor.getColumnCount()-1);
_i = (int) (0) ;
for (;_i <= limit10 ;_i = _i + step10 ) {
// Keys are lowercased column names, for example "Name" becomes "name". Every value is read as a
// string.
_result.Put((Object)(_cursor.GetColumnName(_i).toLowerCase()),(Object)(_cursor.GetString2(_i)));
 }
};
_cursor.Close();
if (true) return _result;
return null;
}
public anywheresoftware.b4a.objects.collections.List  _executememorytable(String _sqlstring,String[] _args,int _maxresults) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.objects.collections.List _rs = null;
int _rows = 0;
int _i = 0;
String[] _res = null;
int _j = 0;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if (_args!= null) { 
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cursor,_sql.ExecQuery2(_sqlstring,_args));}
else {
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cursor,_sql.ExecQuery(_sqlstring));};
__c.LogImpl("418612231","ExecuteMemoryTable: "+_sqlstring,0);
_rs = new anywheresoftware.b4a.objects.collections.List();
_rs.Initialize();
_rows = 0;
if (_maxresults>0) { 
_rows = (int) (__c.Min(_maxresults,_cursor.getRowCount()));
 }else {
_rows = _cursor.getRowCount();
 };
{
final int step11 = 1;
final int limit11 = (int) (_rows-1);
_i = (int) (0) ;
for (;_i <= limit11 ;_i = _i + step11 ) {
_cursor.setPosition(_i);
// The array is sized from the cursor's column count, so every row in the result has the same
// length.
_res = new String[_cursor.getColumnCount()];
java.util.Arrays.fill(_res,"");
{
final int step14 = 1;
final int limit14 = (int) (_cursor.getColumnCount()-1);
_j = (int) (0) ;
for (;_j <= limit14 ;_j = _j + step14 ) {
// Each cell is read with GetString2, so numbers are returned in their text form.
_res[_j] = _cursor.GetString2(_j);
 }
};
_rs.Add((Object)(_res));
 }
};
_cursor.Close();
if (true) return _rs;
return null;
}
public String  _querysinglevalue(String _sqlstring) throws Exception{
try { 
// A null single result becomes "". So does an error, which is logged, so "" alone cannot tell an
// empty result from a failure.
if (true) return _nulltoempty(_sql.ExecQuerySingleResult(_sqlstring));
 } 
       catch (Exception e3) {
			ba.setLastException(e3);
__c.LogImpl("418153476",BA.ObjectToString(__c.LastException(getActivityBA())),0);
if (true) return "";
 };
return "";
}
public String  _fillspinner(String _sqlstring,String[] _args,int _maxresults,anywheresoftware.b4a.objects.SpinnerWrapper _spinner1) throws Exception{
anywheresoftware.b4a.objects.collections.List _data = null;
int _i = 0;
String[] _r = null;
_spinner1.Clear();
_data = new anywheresoftware.b4a.objects.collections.List();
_data = _executememorytable(_sqlstring,_args,_maxresults);
{
final int step4 = 1;
final int limit4 = (int) (_data.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_r = new String[_data.getSize()];
java.util.Arrays.fill(_r,"");
_r = (String[])(_data.Get(_i));
// Only column 0 of each row is shown in the spinner; the other columns are read but not used.
_spinner1.Add(_r[(int) (0)]);
 }
};
return "";
}
public boolean  _executenonquerywargs(String _sqlstring,anywheresoftware.b4a.objects.collections.List _args) throws Exception{
try { 
_sql.ExecNonQuery2(_sqlstring,_args);
if (true) return __c.True;
 } 
       catch (Exception e4) {
			ba.setLastException(e4);
// Unlike _executenonquery, this does not log. The error is only stored for _getlasterror.
if (true) return __c.False;
 };
return false;
}
public anywheresoftware.b4a.sql.SQL.CursorWrapper  _query(String _sqlstring) throws Exception{
try { 
if (true) return (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery(_sqlstring)));
 } 
       catch (Exception e3) {
			ba.setLastException(e3);
// On failure the caller gets a wrapper around a null cursor, not an exception.
if (true) return (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(__c.Null));
 };
return null;
}
public anywheresoftware.b4a.sql.SQL  _getsql() throws Exception{
if (true) return _sql;
return null;
}
public poseidon.animamenu.mobile.tgappenddata  _newappenddata(String _table) throws Exception{
poseidon.animamenu.mobile.tgappenddata _record = null;
_record = new poseidon.animamenu.mobile.tgappenddata();
// The new object gets this instance and the table name, so it works through this connection.
_record._initialize(ba,this,_table);
if (true) return _record;
return null;
}
public poseidon.animamenu.mobile.tgrecordset  _newrecordset(String _sqlstring,String _tablename) throws Exception{
poseidon.animamenu.mobile.tgrecordset _recordset = null;
_recordset = new poseidon.animamenu.mobile.tgrecordset();
// The recordset receives this instance along with the query and table name, and so shares the same
// _sql connection.
_recordset._initialize(ba,this,_sqlstring,_tablename);
if (true) return _recordset;
return null;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _path) throws Exception{
innerInitialize(_ba);
// The folder is read from starter at this moment. Both open methods use _dbdir, so this call must
// come first.
_dbdir = starter._appfolderpath;
_dbfile = _path.trim();
return "";
}
public String  _inserbatch(String _table,anywheresoftware.b4a.objects.collections.List _rows) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _mysb = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _fnames = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _fvals = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.List _args = null;
anywheresoftware.b4a.objects.collections.Map _col = null;
int _j = 0;
String _fieldname = "";
Object _fieldvalue = null;
_mysb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_fnames = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_fvals = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
// Only the first two elements are compared. Map equality compares entries, so two separate maps
// with the same contents are also refused.
if (_rows.getSize()>1 && (_rows.Get((int) (0))).equals(_rows.Get((int) (1)))) { 
__c.ToastMessageShow(BA.ObjectToCharSequence("Same Map found twice in list. Each item in the list should include a different map object."),__c.True);
if (true) return "";
 };
// One transaction for the whole batch: TransactionSuccessful is reached only when every row
// inserted, and EndTransaction without it discards all rows.
_sql.BeginTransaction();
try { 
{
final int step7 = 1;
final int limit7 = (int) (_rows.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_mysb.Initialize();
_fnames.Initialize();
_fvals.Initialize();
_args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
// Each map builds its own INSERT, so rows in the list may have different column sets.
_mysb.Append("INSERT INTO ["+_table+"] (");
_col = new anywheresoftware.b4a.objects.collections.Map();
_col = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_rows.Get(_i)));
{
final int step13 = 1;
final int limit13 = (int) (_col.getSize()-1);
_j = (int) (0) ;
for (;_j <= limit13 ;_j = _j + step13 ) {
_fieldname = BA.ObjectToString(_col.GetKeyAt(_j));
_fieldvalue = _col.GetValueAt(_j);
if (_j>0) { 
_fnames.Append(", ");};
if (_j>0) { 
_fvals.Append(", ");};
_fnames.Append("[").Append(_fieldname).Append("]");
_fvals.Append("?");
_args.Add(_fieldvalue);
 }
};
// Only the field names are lowercased. Example: {Code: "7", Name: "x"} gives "INSERT INTO [T]
// ([code], [name]) VALUES (?, ?)".
_mysb.Append(_fnames.ToString().toLowerCase()).Append(") VALUES (").Append(_fvals.ToString()).Append(")");
_sql.ExecNonQuery2(_mysb.ToString(),_args);
 }
};
_sql.TransactionSuccessful();
 } 
       catch (Exception e31) {
			ba.setLastException(e31);
// The failure is logged and stored but not rethrown. The method returns "" either way, so callers
// check _getlasterror to know whether the batch was rolled back.
__c.LogImpl("418415653",BA.ObjectToString(__c.LastException(getActivityBA())),0);
 };
_sql.EndTransaction();
return "";
}
public double  _parsenumber(String _s) throws Exception{
// accepts a comma as decimal separator and ignores spaces
_s = _s.replace(",",".").replace(" ","");
// Example: "1 234,5" becomes "1234.5" and returns 1234.5. Text such as "abc", or a blank, returns
// 0.
if (_nulltoempty(_s).length()!=0 && _s.trim().length()!=0 && __c.IsNumber(_s)) { 
if (true) return (double)(Double.parseDouble(_s));};
return 0;
}
public boolean  _opendatabase() throws Exception{
try { 
// The create flag is false here, so a missing file fails and returns false instead of creating an
// empty database.
_sql.Initialize(_dbdir,_dbfile,__c.False);
_sql.ExecNonQuery("PRAGMA foreign_keys = ON");
if (true) return __c.True;
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
if (true) return __c.False;
 };
return false;
}
public int  _booltoint(boolean _b) throws Exception{
if (_b) { 
if (true) return (int) (1);}
else {
if (true) return (int) (0);};
return 0;
}
public boolean  _istrue(Object _b) throws Exception{
// Goes through _parsenumber: "2" and "0,5" are true, while "0", "" and "abc" are false, because
// they all parse to 0.
if (true) return __c.Not(_parsenumber(BA.ObjectToString(_b))==0);
return false;
}
public String  _nulltoempty(String _v) throws Exception{
if (_v== null) { 
if (true) return "";}
else {
if (true) return _v;};
return "";
}
public String  _escapequotes(String _sqlstring) throws Exception{
// Example: "O'Brien" becomes "O`Brien". Single quotes become backticks rather than doubled quotes.
if (true) return _sqlstring.replace("'","`");
return "";
}
public String  _vacuum() throws Exception{
// VACUUM is not wrapped in try, so a failure reaches the caller. SQLite also refuses to run it
// inside an open transaction.
_sql.ExecNonQuery("VACUUM");
return "";
}
public String  _updaterecord(String _table,String _field,Object _value,anywheresoftware.b4a.objects.collections.Map _wherefieldequals) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
anywheresoftware.b4a.objects.collections.List _args = null;
int _i = 0;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
// Example: field "price", value 2.5, where {code: "7"} builds "UPDATE [T] SET [price] = ? WHERE
// [code] = ?" with args [2.5, "7"].
_sb.Append("UPDATE [").Append(_table).Append("] SET [").Append(_field).Append("] = ? WHERE ");
if (_wherefieldequals.getSize()==0) { 
__c.LogImpl("418481158","WhereFieldEquals map empty!",0);
if (true) return "";
 };
_args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
// The value is added before the WHERE values because its placeholder comes first in the statement.
_args.Add(_value);
{
final int step8 = 1;
final int limit8 = (int) (_wherefieldequals.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
if (_i>0) { 
_sb.Append(" AND ");};
_sb.Append("[").Append(BA.ObjectToString(_wherefieldequals.GetKeyAt(_i))).Append("] = ?");
_args.Add(_wherefieldequals.GetValueAt(_i));
 }
};
__c.LogImpl("418481169","UpdateRecord: "+_sb.ToString(),0);
_sql.ExecNonQuery2(_sb.ToString(),_args);
return "";
}
public boolean  _updaterecords(String _table,anywheresoftware.b4a.objects.collections.Map _updatefields,anywheresoftware.b4a.objects.collections.Map _wherefieldequals) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
anywheresoftware.b4a.objects.collections.List _args = null;
int _i = 0;
int _i2 = 0;
if (_wherefieldequals.getSize()==0) { 
__c.LogImpl("418546690","WhereFieldEquals map empty!",0);
if (true) return __c.False;
 };
if (_updatefields.getSize()==0) { 
__c.LogImpl("418546694","Fields empty",0);
if (true) return __c.False;
 };
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_sb.Append("UPDATE [").Append(_table).Append("] SET ");
_args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
{
final int step9 = 1;
final int limit9 = (int) (_updatefields.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
// Every field except the last gets a trailing comma. For {a: 1, b: 2} this gives "SET
// [a]=?,[b]=?".
if (_i!=_updatefields.getSize()-1) { 
_sb.Append("[").Append(BA.ObjectToString(_updatefields.GetKeyAt(_i))).Append("]=?,");
 }else {
_sb.Append("[").Append(BA.ObjectToString(_updatefields.GetKeyAt(_i))).Append("]=?");
 };
_args.Add(_updatefields.GetValueAt(_i));
 }
};
_sb.Append(" WHERE ");
{
final int step20 = 1;
final int limit20 = (int) (_wherefieldequals.getSize()-1);
_i2 = (int) (0) ;
for (;_i2 <= limit20 ;_i2 = _i2 + step20 ) {
if (_i2>0) { 
_sb.Append(" AND ");};
_sb.Append("[").Append(BA.ObjectToString(_wherefieldequals.GetKeyAt(_i2))).Append("] = ?");
// The SET values are added first and the WHERE values after, matching the order of the
// placeholders in the statement.
_args.Add(_wherefieldequals.GetValueAt(_i2));
 }
};
__c.LogImpl("418546719","UpdateRecord: "+_sb.ToString(),0);
try { 
_sql.ExecNonQuery2(_sb.ToString(),_args);
// True means the statement ran; it stays true even if no row matched the WHERE values.
if (true) return __c.True;
 } 
       catch (Exception e25) {
			ba.setLastException(e25);
__c.LogImpl("418546724",BA.ObjectToString(__c.LastException(getActivityBA())),0);
 };
if (true) return __c.False;
return false;
}
/**
 * Only _inserbatch opens a transaction, and it ends it itself; every other statement here is
 * committed as it runs, so by the time this is called the changes are already on disk.
 */
public String  _commitchanges() throws Exception{
return "";
}
/**
 * A code as stored in the Tables and FoodParag columns: trimmed, and "" for null.
 */
public String  _formatcode(String _code) throws Exception{
// Example: " A12 " returns "A12", and null returns "".
if (true) return _nulltoempty(_code).trim();
return "";
}
/**
 * A new database needs no rows: the first data download fills every table.
 */
public String  _createdefaultdata() throws Exception{
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Records the sender, then reports every sub as not found here.
return BA.SubDelegator.SubNotFound;
}
}
