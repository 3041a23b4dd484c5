// Stand-in for B4A's RingtoneManagerWrapper (anywheresoftware.b4a.phone.RingtoneManagerWrapper), written from this project's calls.
package anywheresoftware.b4a.phone;

import android.media.RingtoneManager;
import android.net.Uri;

public class RingtoneManagerWrapper {
	/** The "folder" of content Uris; MediaPlayerWrapper.Load(GetContentDir(), uri) plays a content Uri. */
	public String GetContentDir() {
		return "ContentDir";
	}

	/** The default sound of the type (RingtoneManager.TYPE_*: 1 ringtone, 2 notification, 4 alarm) as a Uri string. */
	public String GetDefault(int type) {
		Uri u = RingtoneManager.getDefaultUri(type);
		return u == null ? "" : u.toString();
	}
}
