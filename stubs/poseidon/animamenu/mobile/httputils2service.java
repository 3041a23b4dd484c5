// Stand-in for the HttpUtils2Service module that B4A compiles into the app's package; the project only declares fields of it.
package poseidon.animamenu.mobile;

public class httputils2service {
public static String  _process_globals() throws Exception{
return "";
}
}
