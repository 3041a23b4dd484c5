// Stand-in for the Table class that B4A compiles into the app's package, written from this project's calls (actorders).
package poseidon.animamenu.mobile;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.util.ArrayList;

/** A header row of _top pixels and, below it, the data rows as labels in a ScrollView; a click on a cell raises <event>_CellClick(col, row). */
public class table extends B4AClass.ImplB4AClass {
public BA _callbackba = null;
public Object _callback = null;
public String _eventname = "";
public int _numberofcolumns = 0;
public int _top = 0;
public int _width = 0;
public LinearLayout _header = null;
public ScrollView _sv = null;
public LinearLayout _body = null;
public String[] _headers = new String[0];
public int[] _widths = null;
public ArrayList<String[]> _data = new ArrayList<String[]>();

public String  _initialize(BA _ba,Object _callbackmodule,String _event,int _cols) throws Exception{
ba = new BA(_ba, this, null, "poseidon.animamenu.mobile.table");
_callbackba = _ba;
_callback = _callbackmodule;
_eventname = _event;
_numberofcolumns = _cols;
_header = new LinearLayout(ba.context);
_header.setBackgroundColor(Color.DKGRAY);
_sv = new ScrollView(ba.context);
_body = new LinearLayout(ba.context);
_body.setOrientation(LinearLayout.VERTICAL);
_sv.addView(_body);
return "";
}
public void setLayout(ActivityWrapper _activity,int _left,int _tp,int _w,int _h) {
_width = _w;
_activity.AddView(_header, _left, _tp, _w, _top);
_activity.AddView(_sv, _left, _tp + _top, _w, _h - _top);
_fill();
}
public void Clear() {
_data.clear();
_fill();
}
public void SetHeaders(String[] _h) {
_headers = _h;
_fill();
}
public void SetColumnWidths(int[] _w) {
_widths = _w;
_fill();
}
public void AddRow(String[] _values) {
_data.add(_values);
_addrow(_data.size() - 1);
}
public String GetCell(int _col,int _row) {
return _data.get(_row)[_col];
}
private int _colwidth(int col) {
return _widths != null && col < _widths.length ? _widths[col] : _width / Math.max(1, _numberofcolumns);
}
private TextView _cell(String text, int col, int height) {
TextView t = new TextView(ba.context);
t.setText(text);
t.setGravity(Gravity.CENTER_VERTICAL);
t.setPadding(4, 0, 4, 0);
t.setLayoutParams(new LinearLayout.LayoutParams(_colwidth(col), height));
return t;
}
private void _fill() {
if (_header == null)
return;
_header.removeAllViews();
for (int c = 0; c < _headers.length; c++) {
TextView t = _cell(_headers[c], c, LinearLayout.LayoutParams.MATCH_PARENT);
t.setTextColor(Color.WHITE);
_header.addView(t);
}
_body.removeAllViews();
for (int r = 0; r < _data.size(); r++)
_addrow(r);
}
private void _addrow(final int row) {
if (_body == null)
return;
LinearLayout line = new LinearLayout(ba.context);
line.setBackgroundColor(row % 2 == 0 ? Color.WHITE : Color.rgb(0xEE, 0xEE, 0xEE));
String[] values = _data.get(row);
int height = (int) (40 * ba.context.getResources().getDisplayMetrics().density);
for (int c = 0; c < values.length; c++) {
TextView t = _cell(values[c], c, height);
t.setTextColor(Color.BLACK);
final int col = c;
t.setOnClickListener(v -> _callbackba.raiseEventFromUI(this, _eventname + "_cellclick", col, row));
line.addView(t);
}
_body.addView(line);
}
}
