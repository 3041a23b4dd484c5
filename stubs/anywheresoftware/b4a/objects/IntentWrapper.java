// Stand-in for B4A's IntentWrapper (anywheresoftware.b4a.objects.IntentWrapper), written from this project's calls.
package anywheresoftware.b4a.objects;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	public final String ACTION_MAIN = Intent.ACTION_MAIN;

	public void Initialize(String action, String uri) {
		Intent i = new Intent(action);
		if (uri != null && uri.length() > 0)
			i.setData(Uri.parse(uri));
		setObject(i);
	}

	public void setFlags(int flags) {
		getObject().setFlags(flags);
	}

	/** The package name (launches its main activity) or "package/.Class". */
	public void SetComponent(String component) {
		ComponentName c = ComponentName.unflattenFromString(component);
		if (c != null)
			getObject().setComponent(c);
		else
			getObject().setPackage(component);
	}

	public void SetPackage(String packageName) {
		getObject().setPackage(packageName);
	}

	public void SetType(String type) {
		Intent i = getObject();
		i.setDataAndType(i.getData(), type);
	}

	public void WrapAsIntentChooser(String title) {
		setObject(Intent.createChooser(getObject(), title));
	}
}
