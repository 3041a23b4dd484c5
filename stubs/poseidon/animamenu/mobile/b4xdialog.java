// Stand-in for the B4XDialog class that B4A compiles into the app's package, written from this project's calls (b4xtimedtemplate).
package poseidon.animamenu.mobile;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class b4xdialog extends B4AClass.ImplB4AClass {
/** The template shown in the dialog; Close tells it through DialogClosed. */
public Object _template = null;
public int _result = 0;

// Closes the dialog with the given result (-3 = CANCEL).
public boolean  _close(int _res) throws Exception{
_result = _res;
if (_template != null)
BA.callSubNow(ba, _template, "DialogClosed", _res);
return true;
}
}
