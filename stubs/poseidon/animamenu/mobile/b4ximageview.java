// Stand-in for the B4XImageView custom view that B4A compiles into the app's package, written from this project's calls (xuiviewsutils).
package poseidon.animamenu.mobile;

import android.view.ViewGroup;
import android.widget.ImageView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4ximageview extends B4AClass.ImplB4AClass {
public Object _mcallback = null;
public String _meventname = "";
public ViewGroup _mbase = null;
public ImageView _iv = null;

public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
ba = new BA(_ba, this, null, "poseidon.animamenu.mobile.b4ximageview");
_mcallback = _callback;
_meventname = _eventname;
return "";
}
// An ImageView as large as the base; ResizeMode and BackgroundColor come from the designer properties.
public String  _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
_mbase = (ViewGroup) _base;
_iv = new ImageView(_mbase.getContext());
String mode = BA.ObjectToString(_props.GetDefault("ResizeMode", "FIT"));
_iv.setScaleType(mode.equals("FILL") ? ImageView.ScaleType.FIT_XY : mode.equals("FILL_NO_DISTORTIONS") ? ImageView.ScaleType.CENTER_CROP
: mode.equals("NONE") ? ImageView.ScaleType.CENTER : ImageView.ScaleType.FIT_CENTER);
_mbase.setBackgroundColor((int) BA.ObjectToNumber(_props.GetDefault("BackgroundColor", 0)));
// The base is the BALayout panel that createImageView made and sized.
ViewGroup.LayoutParams lp = _mbase.getLayoutParams();
_mbase.addView(_iv, new BALayout.LayoutParams(0, 0, lp.width, lp.height));
return "";
}
}
