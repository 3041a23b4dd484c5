/*
 * Static helpers that create and adjust views, mostly through one shared XUI object.
 * _process_globals creates _xui and clears _initialized, so it must run before createImageView or
 * _addbottomfiller, which call _xui.CreatePanel. _haptictap and _setviewalpha call Android View
 * methods by name through a JavaObject wrapped around the native view. _addbottomfiller pads a
 * customlistview with a coloured panel so that its items reach the bottom of the view.
 */
package poseidon.animamenu.mobile;

import anywheresoftware.b4a.objects.B4XViewWrapper;

public class xuiviewsutils {
    private static xuiviewsutils mostCurrent = new xuiviewsutils();
    public static boolean _initialized = false;
    /**
     * Stays null until _process_globals runs.
     */
    public static B4XViewWrapper.XUI _xui = null;
    public anywheresoftware.b4a.keywords.Common __c = null;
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
    /**
     * Always throws: a code module has no instance object to return.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }
    /**
     * Builds a b4ximageview as the designer would, from a 100x100 dip panel, no text label and a
     * fixed property map.
     */
    public static b4ximageview  createImageView(anywheresoftware.b4a.BA _ba) throws Exception{
        b4ximageview _v = null;
        B4XViewWrapper _p = null;
        anywheresoftware.b4a.objects.LabelWrapper _l = null;
_v = new b4ximageview();
_v._initialize(_ba,(Object)(anywheresoftware.b4a.keywords.Common.Null),"");
_p = new B4XViewWrapper();
// The panel is created with the process-level BA when _ba has one, otherwise with _ba itself.
_p = _xui.CreatePanel((_ba.processBA != null ? _ba.processBA : _ba),"");
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
// the view is created from code, so there is no designer label
_l = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Null));
// Properties: no rounding, FIT resize mode, opaque gray background (an ARGB colour int) and corner
// radius 0.
_v._designercreateview(_p.getObject(),_l,anywheresoftware.b4a.keywords.Common.createMap((Object[])(new Object[]{"Round",(Object)(anywheresoftware.b4a.keywords.Common.False),"ResizeMode",(Object)("FIT"),"BackgroundColor",(Object)(0xffaaaaaa),"CornersRadius",(Object)(0)})));
if (true) return _v;
return null;
}
public static B4XViewWrapper  createLabel(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(_ba,"");
// The B4XView wraps the same native label, so changes through either wrapper affect one view.
if (true) return (B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
return null;
}
public static String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
// Only sets a flag; repeated calls return early and nothing else is set up.
if (_initialized) { 
if (true) return "";};
_initialized = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String  _haptictap(anywheresoftware.b4a.BA _ba,B4XViewWrapper _v) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_initialize(_ba);
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _v.getObject());
// Runs on the native view with the VIRTUAL_KEY feedback constant.
_jo.RunMethod("performHapticFeedback",new Object[]{(Object)(android.view.HapticFeedbackConstants.VIRTUAL_KEY)});
return "";
}
public static String  _process_globals() throws Exception{
_initialized = false;
_xui = new B4XViewWrapper.XUI();
return "";
}
public static String  _setviewalpha(anywheresoftware.b4a.BA _ba,B4XViewWrapper _v,float _alpha) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _v.getObject());
// Android View alpha runs from 0 (transparent) to 1 (opaque).
_jo.RunMethod("setAlpha",new Object[]{(Object)(_alpha)});
return "";
}
public static String  _setviewbitmap(anywheresoftware.b4a.BA _ba,B4XViewWrapper _v,B4XViewWrapper.B4XBitmapWrapper _bit) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
_v.SetBitmap((android.graphics.Bitmap)(_bit.getObject()));
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
// The cast requires _v to wrap an ImageView; any other view type throws ClassCastException here.
_iv = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_v.getObject()));
// FILL stretches the bitmap to the view's size.
_iv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
return "";
}
public static String  _setviewtext(anywheresoftware.b4a.BA _ba,B4XViewWrapper _v,Object _text) throws Exception{
// ObjectToCharSequence lets any object, not only a String, be passed as text.
_v.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(_text));
return "";
}
// Pads the list with a coloured panel so that the items fill the whole view height.
public static String  _addbottomfiller(anywheresoftware.b4a.BA _ba,b4a.example3.customlistview _clv,int _clr) throws Exception{
b4a.example3.customlistview._clvitem _lastitem = null;
B4XViewWrapper _wrapper = null;
int _h = 0;
// An empty list has no last item to measure from, so no filler is added.
if (_clv._getsize()==0) { 
if (true) return "";};
_lastitem = _clv._getrawlistitem((int) (_clv._getsize()-1));
// Bottom of the last item is its offset plus its panel height; the filler is added only while that
// is above the view's bottom.
if (_lastitem.Offset+_lastitem.Panel.getHeight()<_clv._asview().getHeight()) { 
_wrapper = new B4XViewWrapper();
_wrapper = _xui.CreatePanel((_ba.processBA != null ? _ba.processBA : _ba),"stub");
_wrapper.setColor(_clr);
// Example: view height 800, last offset 500, panel height 100, 3 dip = 3 px gives a 197 px filler.
_h = (int) (_clv._asview().getHeight()-_lastitem.Offset-_lastitem.Panel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
if (_xui.getIsB4J()) { 
// On B4J the filler is 5 px taller.
_h = (int) (_h+5);};
_wrapper.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_clv._asview().getWidth(),_h);
_clv._add(_wrapper,(Object)(""));
// Takes one divider size back off the scroll content height that _add produced.
_clv._sv.setScrollViewContentHeight((int) (_clv._sv.getScrollViewContentHeight()-_clv._getdividersize()));
 };
return "";
}
}
