// Stand-in for B4A's BitmapCreator class (b4a.example.bitmapcreator), written from this project's calls (general).
package b4a.example;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class bitmapcreator extends B4AClass.ImplB4AClass {
public static class _argbcolor {
public int a;
public int r;
public int g;
public int b;
}
// Splits a colour (0xAARRGGBB) into its four channels.
public _argbcolor  _colortoargb(int _clr,_argbcolor _result) throws Exception{
_result.a = (_clr >>> 24) & 0xff;
_result.r = (_clr >> 16) & 0xff;
_result.g = (_clr >> 8) & 0xff;
_result.b = _clr & 0xff;
return _result;
}
}
