// Stand-in for the HttpJob class (OkHttpUtils2) that B4A compiles into the app's package, written from this project's calls.
package poseidon.animamenu.mobile;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;

public class httpjob extends B4AClass.ImplB4AClass {
public String _jobname = "";
public boolean _success = false;
public Object _tag = null;
public String _errormessage = "";
public Object _target = null;
public _request _req = null;
private byte[] _response = null;

/** The request of one job: set up after PostString/Download, sent on the next turn of the main loop. */
public static class _request {
public String method = "GET";
public String url = "";
public byte[] body = null;
public String contentType = null;
public int timeout = 30000;
public final LinkedHashMap<String, String> headers = new LinkedHashMap<String, String>();
public void SetHeader(String name, String value) {
headers.put(name, value);
}
public void SetContentType(String contentType) {
this.contentType = contentType;
}
public void setTimeout(int timeout) {
this.timeout = timeout;
}
}

public String  _initialize(BA _ba,String _name,Object _targetmodule) throws Exception{
ba = new BA(_ba, this, null, "poseidon.animamenu.mobile.httpjob");
_jobname = _name;
_target = _targetmodule;
return "";
}
public String  _poststring(String _link,String _text) throws Exception{
_req = new _request();
_req.method = "POST";
_req.url = _link;
_req.body = _text.getBytes("UTF-8");
_req.contentType = "application/x-www-form-urlencoded";
_submit();
return "";
}
public String  _download(String _link) throws Exception{
_req = new _request();
_req.url = _link;
_submit();
return "";
}
// Parameters come in key/value pairs and are url-encoded into the query string.
public String  _download2(String _link,String[] _parameters) throws Exception{
StringBuilder sb = new StringBuilder(_link);
for (int i = 0; i + 1 < _parameters.length; i += 2) {
sb.append(i == 0 ? "?" : "&").append(URLEncoder.encode(_parameters[i], "UTF-8")).append("=").append(URLEncoder.encode(_parameters[i + 1], "UTF-8"));
}
return _download(sb.toString());
}
public _request  _getrequest() throws Exception{
return _req;
}
public String  _getstring() throws Exception{
return _getstring2("UTF-8");
}
public String  _getstring2(String _encoding) throws Exception{
return new String(_response, _encoding);
}
public String  _release() throws Exception{
_response = null;
return "";
}
// Headers and timeout are set by the caller after PostString/Download, so the request starts on the next turn of the main loop.
private void _submit() {
final _request req = _req;
BA.handler.post(() -> new Thread(() -> _run(req)).start());
}
private void _run(_request req) {
try {
HttpURLConnection con = (HttpURLConnection) new URL(_canonical(req.url)).openConnection();
con.setRequestMethod(req.method);
con.setConnectTimeout(req.timeout);
con.setReadTimeout(req.timeout);
for (java.util.Map.Entry<String, String> h : req.headers.entrySet())
con.setRequestProperty(h.getKey(), h.getValue());
if (req.body != null) {
if (req.contentType != null)
con.setRequestProperty("Content-Type", req.contentType);
con.setDoOutput(true);
try (OutputStream out = con.getOutputStream()) {
out.write(req.body);
}
}
int code = con.getResponseCode();
_success = code >= 200 && code < 300;
InputStream in = _success ? con.getInputStream() : con.getErrorStream();
byte[] data = new byte[0];
if (in != null) {
try (InputStream is = in) {
data = is.readAllBytes();
}
}
if (_success)
_response = data;
else
_errormessage = data.length > 0 ? new String(data, "UTF-8") : con.getResponseMessage();
con.disconnect();
} catch (Exception e) {
_success = false;
_errormessage = e.toString();
}
BA.callSubDelayed(ba, _target, "JobDone", this);
}
// As OkHttp does, characters that a URL cannot carry (spaces, non-ASCII) go out percent-encoded in UTF-8.
private static String _canonical(String url) throws Exception {
StringBuilder sb = new StringBuilder();
for (byte b : url.getBytes("UTF-8")) {
int c = b & 0xff;
if (c <= 0x20 || c >= 0x7f)
sb.append(String.format("%%%02X", c));
else
sb.append((char) c);
}
return sb.toString();
}
}
