// Stand-in for B4A's Phone object (anywheresoftware.b4a.phone.Phone), written from this project's calls.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import anywheresoftware.b4a.BA;

public class Phone {
	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	/** Sets the requested orientation (ActivityInfo.SCREEN_ORIENTATION_*) of the activity in front. */
	public static void SetScreenOrientation(BA ba, int orientation) {
		Activity a = ba.currentActivity();
		if (a != null)
			a.setRequestedOrientation(orientation);
	}

	/** Identifies the phone's state events for PhoneEvents.InitializeWithPhoneState. */
	public static class PhoneId {
	}

	public static class PhoneIntents {
		public static Intent OpenBrowser(String url) {
			return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		}

		public static Intent PlayAudio(String dir, String fileName) {
			return new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new java.io.File(dir, fileName)), "audio/*");
		}

		public static Intent PlayVideo(String dir, String fileName) {
			return new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new java.io.File(dir, fileName)), "video/*");
		}
	}
}
