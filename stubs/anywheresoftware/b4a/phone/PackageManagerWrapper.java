// Stand-in for B4A's PackageManagerWrapper (anywheresoftware.b4a.phone.PackageManagerWrapper), written from this project's calls.
package anywheresoftware.b4a.phone;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class PackageManagerWrapper {
	private static PackageManager pm() {
		return BA.applicationContext.getPackageManager();
	}

	/** The package names of the installed applications. */
	public List GetInstalledPackages() {
		List list = new List();
		list.Initialize();
		for (ApplicationInfo a : pm().getInstalledApplications(0))
			list.Add(a.packageName);
		return list;
	}

	/** The package's launch intent (not initialized when it has none). */
	public IntentWrapper GetApplicationIntent(String packageName) {
		IntentWrapper iw = new IntentWrapper();
		iw.setObject(pm().getLaunchIntentForPackage(packageName));
		return iw;
	}

	/** The activities that answer the intent, as "package/class" strings. */
	public List QueryIntentActivities(Intent intent) {
		List list = new List();
		list.Initialize();
		for (ResolveInfo r : pm().queryIntentActivities(intent, 0))
			list.Add(r.activityInfo.packageName + "/" + r.activityInfo.name);
		return list;
	}
}
