// Stand-in for B4A's Application keyword (anywheresoftware.b4a.keywords.B4AApplication), written from this project's calls.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.BA;

public class B4AApplication {
	public static String getPackageName() {
		return BA.applicationContext != null ? BA.applicationContext.getPackageName() : BA.packageName;
	}
}
