// Stand-in for B4A's RuntimePermissions (anywheresoftware.b4a.objects.RuntimePermissions), written from this project's calls.
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	/** True when the permission is granted to the application. */
	public boolean Check(String permission) {
		return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	/** Asks the activity in front for the permission when it is missing; raises activity_permissionresult(permission, granted). */
	public void CheckAndRequest(final BA ba, final String permission) {
		if (!Check(permission)) {
			android.app.Activity a = ba.currentActivity();
			if (a != null)
				a.requestPermissions(new String[] { permission }, 1);
		}
		ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true,
				new Object[] { permission, Check(permission) });
	}

	/** The app's own folder on the external storage (needs no permission). */
	public String GetSafeDirDefaultExternal(String subFolder) {
		java.io.File dir = BA.applicationContext.getExternalFilesDir(null);
		if (dir == null)
			dir = BA.applicationContext.getFilesDir();
		if (subFolder.length() > 0)
			dir = new java.io.File(dir, subFolder);
		dir.mkdirs();
		return dir.toString();
	}
}
