/*
 * Wraps two printer backends, a Bluetooth one and a cloud one, behind one set of print calls. The
 * string _connectiontype ("bt" or "cloud") picks which backend each call goes to. Most calls first
 * check _isconnected and silently do nothing when it is false. Callers must run _initialize first,
 * which sets up the runtime, builds both backends and then picks and connects the one that was
 * asked for.
 */
package poseidon.animamenu.mobile;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class tgprint extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance; the first instance fills it by reflection and
     * later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "poseidon.animamenu.mobile.tgprint");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either path runs _class_globals, which replaces both backends and clears
        // _connectiontype.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", tgprint.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
public poseidon.animamenu.mobile.tgprintblueooth _bluetoothprinter = null;
public poseidon.animamenu.mobile.tgprintcloud _cloudprinter = null;
public String _connectiontype = "";
public dateutils _dateutils = null;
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
/**
 * Only constructs the backends; the chosen one is initialized later in _setconnectiontype.
 */
public String _class_globals() throws Exception{
_bluetoothprinter = new poseidon.animamenu.mobile.tgprintblueooth();
_cloudprinter = new poseidon.animamenu.mobile.tgprintcloud();
_connectiontype = "";
return "";
}
public String  _disconnect() throws Exception{
// With an empty or unknown connection type nothing is disconnected.
if (_isconnected()) { 
if (_connectiontype.equals("bt")) { 
_bluetoothprinter._disconnect();
 }else if(_connectiontype.equals("cloud")) { 
_cloudprinter._disconnect();
 };
 };
return "";
}
public boolean  _isconnected() throws Exception{
if (_connectiontype.equals("bt")) { 
// IsInitialized is tested first so the && stops before asking an uninitialized backend whether it
// is connected.
if (_bluetoothprinter.IsInitialized() && _bluetoothprinter._getconnected()) { 
if (true) return __c.True;
 };
 }else if(_connectiontype.equals("cloud")) { 
if (_cloudprinter.IsInitialized() && _cloudprinter.isConnected()) { 
if (true) return __c.True;
 };
 };
// Reached for an empty or unknown type as well as for a backend that is not connected.
return __c.False;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _ctype) throws Exception{
// Must come before _setconnectiontype, because the globals step resets _connectiontype to "" and
// would wipe the chosen type.
innerInitialize(_ba);
_setconnectiontype(_ctype);
return "";
}
public boolean  _isready() throws Exception{
return _isconnected();
}
public boolean  _isbusy() throws Exception{
if (_connectiontype.equals("bt")) { 
// Only Bluetooth can report busy; for example, if the Bluetooth backend's _isready returns false,
// this returns true.
return __c.Not(_bluetoothprinter._isready());
 }else {
return __c.False;
 }
}
public String  _sendtext(String _text) throws Exception{
// Text sent while disconnected is dropped without error.
if (_isconnected()) { 
if (_connectiontype.equals("bt")) { 
_bluetoothprinter._print(_text);
 }else if(_connectiontype.equals("cloud")) { 
_cloudprinter.printLines(_text);
 };
 };
return "";
}
public String  _setcodepage(int _codepage) throws Exception{
byte[] _ibytes = null;
 // ESC t followed by the code page number
_bluetoothprinter._writetext(__c.Chr((int) (27))+"t");
_ibytes = new byte[(int) (1)];
// The cast keeps the low 8 bits, so 255 is sent as the byte 0xFF.
_ibytes[(int) (0)] = (byte) (_codepage);
_bluetoothprinter._writebytes(_ibytes);
return "";
}
public String  _setconnectiontype(String _ctype) throws Exception{
// A null type throws here; an unknown type leaves _connectiontype unchanged.
if (_ctype.equals("bt")) { 
_connectiontype = "bt";
// A backend that is already connected is kept, so repeating the same type does not reconnect.
if (__c.Not(_isconnected())) { 
// The Bluetooth backend gets the value stored under "ChPrinter", read through the activity's BA.
_bluetoothprinter._initialize(ba,general._getlowermapvalue(getActivityBA(),"ChPrinter"));
 };
 }else if(_ctype.equals("cloud")) { 
_connectiontype = "cloud";
if (__c.Not(_isconnected())) { 
_cloudprinter._initialize(ba);
// Connects with a Map wrapper around null, and keep-alive is turned on only after connect.
_cloudprinter.connect((Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(__c.Null))));
_cloudprinter.setKeepAliveEnabled(__c.True);
 };
 };
return "";
}
public String  _printtext(String _ptext) throws Exception{
if (_isconnected() && _connectiontype.equals("bt")) { 
_bluetoothprinter._writetext(_ptext);
 };
return "";
}
public String  _setlinespacing(int _linespacing) throws Exception{
if (_isconnected() && _connectiontype.equals("bt")) { 
// ESC 3 followed by the spacing in motion units
_bluetoothprinter._writetext(__c.Chr((int) (27))+"3");
// As with the code page, only the low 8 bits are sent, so 256 becomes 0.
_bluetoothprinter._writebytes(new byte[]{(byte)(_linespacing)});
 };
return "";
}
public String  _sendlabeled(String _content,String _qr) throws Exception{
if (_isconnected()) { 
if (_connectiontype.equals("bt")) { 
_bluetoothprinter._printlines(_content,_qr);
 }else if(_connectiontype.equals("cloud")) { 
// Each backend receives both the body text and the QR value.
_cloudprinter.printReceipt(_content,_qr);
 };
 };
return "";
}
public String  _settextstyle(boolean _modebold,boolean _modeunderline) throws Exception{
if (_isconnected()) { 
if (_connectiontype.equals("bt")) { 
_bluetoothprinter._settextstyle(_modebold,_modeunderline);
 };
 };
return "";
}
public String  _flushprinter() throws Exception{
if (_isconnected() && _connectiontype.equals("bt")) { 
// Has an effect only for a connected Bluetooth printer.
_bluetoothprinter._sendterminator();
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored first so that the called sub can read it.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "DISCONNECT")) {
return _disconnect();
}
// Any name other than DISCONNECT ends up here.
return BA.SubDelegator.SubNotFound;
}
}
