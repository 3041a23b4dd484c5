// Stand-in for B4A's MediaPlayerWrapper (anywheresoftware.b4a.objects.MediaPlayerWrapper), written from this project's calls.
package anywheresoftware.b4a.objects;

import android.media.MediaPlayer;
import android.net.Uri;

import anywheresoftware.b4a.BA;

public class MediaPlayerWrapper {
	private MediaPlayer mp;

	public void Initialize() {
		mp = new MediaPlayer();
	}

	/** Loads a file (dir, name) or, when dir is "ContentDir" (RingtoneManagerWrapper.GetContentDir()), the content Uri given as name. */
	public void Load(String dir, String fileName) throws java.io.IOException {
		mp.reset();
		if (dir.equals("ContentDir"))
			mp.setDataSource(BA.applicationContext, Uri.parse(fileName));
		else
			mp.setDataSource(new java.io.File(dir, fileName).toString());
		mp.prepare();
	}

	public void Play() {
		mp.start();
	}
}
