// Stand-in for the AnotherProgressBar custom view that B4A compiles into the app's package, written from this project's calls (b4xtimedtemplate).
package poseidon.animamenu.mobile;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class anotherprogressbar extends B4AClass.ImplB4AClass {
public Object _mcallback = null;
public String _meventname = "";
public ViewGroup _mbase = null;
/** The filled part: a bar as large as the base, scaled horizontally to the value (0 to 100). */
public View _bar = null;
public float _valuechangepersecond = 50;
public float _currentvalue = 0;
/** Moves the bar a step every frame on the main thread, at a constant speed. */
private Runnable _anim = null;

public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
ba = new BA(_ba, this, null, "poseidon.animamenu.mobile.anotherprogressbar");
_mcallback = _callback;
_meventname = _eventname;
return "";
}
public String  _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
_mbase = (ViewGroup) _base;
_bar = new View(_mbase.getContext());
_bar.setBackgroundColor(0xFF2E7D32);
_bar.setPivotX(0);
// The base is the layout's BALayout panel, already placed with its size.
ViewGroup.LayoutParams lp = _mbase.getLayoutParams();
_mbase.addView(_bar, new BALayout.LayoutParams(0, 0, lp.width, lp.height));
_show(_currentvalue);
return "";
}
public String  _setvaluenoanimation(int _value) throws Exception{
if (_anim != null)
BA.handler.removeCallbacks(_anim);
_show(_value);
return "";
}
// Moves to the value at _valuechangepersecond units per second.
public String  _setvalue(int _value) throws Exception{
if (_anim != null)
BA.handler.removeCallbacks(_anim);
final float from = _currentvalue;
final long start = SystemClock.uptimeMillis(), ms = (long) (Math.abs(_value - from) / Math.max(0.001f, _valuechangepersecond) * 1000);
_anim = new Runnable() {
public void run() {
long t = SystemClock.uptimeMillis() - start;
_show(t >= ms ? _value : from + (_value - from) * t / ms);
if (t < ms)
BA.handler.postDelayed(this, 16);
}
};
_anim.run();
return "";
}
private void _show(float value) {
_currentvalue = value;
if (_bar != null)
_bar.setScaleX(value / 100f);
}
}
