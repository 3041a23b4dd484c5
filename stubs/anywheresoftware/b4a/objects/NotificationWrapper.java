// Stand-in for B4A's NotificationWrapper (anywheresoftware.b4a.objects.NotificationWrapper), written from this project's calls.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class NotificationWrapper {
	private Notification notification;
	private int importance;
	private String icon = "icon";
	private boolean vibrate = true, sound = true, light = true;

	/** importancy is a NotificationManager.IMPORTANCE_* value (2 = low: no sound). */
	public void Initialize2(int importancy) {
		importance = importancy;
		notification = null;
	}

	public void setIcon(String name) {
		icon = name;
	}

	public void setVibrate(boolean v) {
		vibrate = v;
	}

	public void setSound(boolean v) {
		sound = v;
	}

	public void setLight(boolean v) {
		light = v;
	}

	/** Sets title, body and the activity or service the notification opens (a module class, its name or an intent). */
	public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
		Context ctx = BA.applicationContext;
		String channelId = "channel_" + importance;
		NotificationChannel ch = new NotificationChannel(channelId, "Notifications", importance);
		ch.enableVibration(vibrate);
		ch.enableLights(light);
		if (!sound)
			ch.setSound(null, null);
		((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(ch);
		int iconId = ctx.getResources().getIdentifier(icon, "drawable", BA.packageName);
		if (iconId == 0)
			iconId = android.R.drawable.ic_dialog_info;
		Notification.Builder builder = new Notification.Builder(ctx, channelId).setSmallIcon(iconId).setContentTitle(title).setContentText(body);
		Intent intent = null;
		if (activity instanceof Intent)
			intent = (Intent) activity;
		else if (activity instanceof Class)
			intent = new Intent(ctx, (Class<?>) activity);
		else if (activity instanceof String && ((String) activity).length() > 0)
			intent = new Intent().setClassName(ctx, BA.packageName + "." + ((String) activity).toLowerCase(BA.cul));
		if (intent != null)
			builder.setContentIntent(PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
		notification = builder.build();
	}

	public Object getObject() {
		if (notification == null)
			throw new RuntimeException("Object should first be initialized (NotificationWrapper).");
		return notification;
	}
}
