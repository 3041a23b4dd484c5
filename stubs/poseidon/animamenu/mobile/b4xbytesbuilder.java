// Stand-in for the B4XBytesBuilder class that B4A compiles into the app's package, written from this project's calls.
package poseidon.animamenu.mobile;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class b4xbytesbuilder extends B4AClass.ImplB4AClass {
public byte[] _mbuffer = null;
public int _mlength = 0;

public String  _initialize(BA _ba) throws Exception{
ba = new BA(_ba, this, null, "poseidon.animamenu.mobile.b4xbytesbuilder");
_mbuffer = new byte[16];
_mlength = 0;
return "";
}
public String  _insert(int _index,byte[] _data) throws Exception{
if (_mlength + _data.length > _mbuffer.length) {
byte[] b = new byte[Math.max(_mbuffer.length * 2, _mlength + _data.length)];
System.arraycopy(_mbuffer, 0, b, 0, _mlength);
_mbuffer = b;
}
System.arraycopy(_mbuffer, _index, _mbuffer, _index + _data.length, _mlength - _index);
System.arraycopy(_data, 0, _mbuffer, _index, _data.length);
_mlength += _data.length;
return "";
}
// Index of the first occurrence, or -1; an empty pattern is never found.
public int  _indexof(byte[] _searchfor) throws Exception{
for (int i = 0; _searchfor.length > 0 && i <= _mlength - _searchfor.length; i++) {
int j = 0;
while (j < _searchfor.length && _mbuffer[i + j] == _searchfor[j])
j++;
if (j == _searchfor.length)
return i;
}
return -1;
}
// Removes the bytes from _startindex (inclusive) to _endindex (exclusive).
public String  _remove(int _startindex,int _endindex) throws Exception{
System.arraycopy(_mbuffer, _endindex, _mbuffer, _startindex, _mlength - _endindex);
_mlength -= _endindex - _startindex;
return "";
}
public byte[]  _getinternalbuffer() throws Exception{
return _mbuffer;
}
public int  _getlength() throws Exception{
return _mlength;
}
}
