// Stand-in for B4A's PhoneEvents (anywheresoftware.b4a.phone.PhoneEvents), written from this project's calls: a receiver of
// the system broadcasts whose handlers the project has, raising <prefix>_<event> with the handler's parameters.
package anywheresoftware.b4a.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PhoneEvents {
	private BA ba;
	private String eventName;
	private BroadcastReceiver receiver;

	public void Initialize(BA ba, String eventName) {
		start(ba, eventName, false);
	}

	/** As Initialize, plus PhoneStateChanged(State, IncomingNumber, Intent). */
	public void InitializeWithPhoneState(BA ba, String eventName, Phone.PhoneId phoneId) {
		start(ba, eventName, true);
	}

	private void start(BA ba, String eventName, boolean phoneState) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		if (receiver != null)
			BA.applicationContext.unregisterReceiver(receiver);
		// Only battery, connectivity, screen and, optionally, phone-state broadcasts are
		// registered here, whereas B4A's PhoneEvents also raises events for airplane mode,
		// storage, packages, SMS and other broadcasts.
		IntentFilter f = new IntentFilter();
		f.addAction(Intent.ACTION_BATTERY_CHANGED);
		f.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		f.addAction(Intent.ACTION_SCREEN_OFF);
		f.addAction(Intent.ACTION_SCREEN_ON);
		if (phoneState)
			f.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				handle(intent);
			}
		};
		BA.applicationContext.registerReceiver(receiver, f, Context.RECEIVER_EXPORTED);
	}

	private void handle(Intent intent) {
		IntentWrapper iw = new IntentWrapper();
		iw.setObject(intent);
		String action = intent.getAction();
		if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
			ba.raiseEvent(this, eventName + "_batterychanged", intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0),
					intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100), intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0, iw);
		} else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			NetworkInfo ni = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
			if (ni == null)
				ni = ((ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			ba.raiseEvent(this, eventName + "_connectivitychanged", ni == null ? "" : ni.getTypeName(),
					ni == null ? "DISCONNECTED" : ni.getState().toString(), iw);
		} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			ba.raiseEvent(this, eventName + "_screenoff", iw);
		} else if (Intent.ACTION_SCREEN_ON.equals(action)) {
			ba.raiseEvent(this, eventName + "_screenon", iw);
		} else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
			String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
			String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
			ba.raiseEvent(this, eventName + "_phonestatechanged", state == null ? "" : state,
					number == null ? "" : number, iw);
		}
	}
}
