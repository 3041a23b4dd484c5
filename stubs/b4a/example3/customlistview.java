// Stand-in for B4A's CustomListView class (b4a.example3.customlistview), written from this project's calls (xuiviewsutils).
package b4a.example3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.util.ArrayList;

/** Items are panels stacked in the scroll view _sv, each _dividersize below the previous one; _mbase is the list's own view. */
public class customlistview extends B4AClass.ImplB4AClass {
public static class _clvitem {
public B4XViewWrapper Panel;
public Object Value;
public int Offset;
}
public B4XViewWrapper _mbase = new B4XViewWrapper();
public B4XViewWrapper _sv = new B4XViewWrapper();
public float _dividersize = 0;
public ArrayList<_clvitem> _items = new ArrayList<_clvitem>();

public int  _getsize() throws Exception{
return _items.size();
}
public _clvitem  _getrawlistitem(int _index) throws Exception{
return _items.get(_index);
}
public B4XViewWrapper  _asview() throws Exception{
return _mbase;
}
public float  _getdividersize() throws Exception{
return _dividersize;
}
// Appends the panel below the last item and grows the scroll content by its height and a divider.
public String  _add(B4XViewWrapper _pnl,Object _value) throws Exception{
_clvitem item = new _clvitem();
item.Panel = _pnl;
item.Value = _value;
item.Offset = _items.isEmpty() ? 0 : (int) (_items.get(_items.size() - 1).Offset + _items.get(_items.size() - 1).Panel.getHeight() + _dividersize);
_items.add(item);
if (_sv.IsInitialized()) {
ViewGroup inner = (ViewGroup) ((ScrollView) _sv.getObject()).getChildAt(0);
inner.addView((View) _pnl.getObject(), new BALayout.LayoutParams(0, item.Offset, _pnl.getWidth(), _pnl.getHeight()));
_sv.setScrollViewContentHeight((int) (item.Offset + _pnl.getHeight() + _dividersize));
}
return "";
}
}
