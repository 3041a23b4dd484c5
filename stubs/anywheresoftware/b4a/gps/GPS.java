// Stand-in for B4A's GPS object (anywheresoftware.b4a.gps.GPS), written from this project's calls, over android.location.
package anywheresoftware.b4a.gps;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import anywheresoftware.b4a.BA;

public class GPS {
	private String eventName;
	private LocationListener listener;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	private static LocationManager lm() {
		return (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE);
	}

	public boolean getGPSEnabled() {
		return lm().isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/** The intent of the system's location settings screen. */
	public Intent getLocationSettingsIntent() {
		return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
	}

	/** Listens to the GPS provider; each fix raises <event>_LocationChanged(Location1 As Location). */
	public void Start(final BA ba, long minimumTime, float minimumDistance) {
		Stop();
		// Only fixes are forwarded. B4A's GPS also raises UserEnabled when the provider is
		// switched on or off, and this listener never does.
		listener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				LocationWrapper lw = new LocationWrapper();
				lw.setObject(location);
				ba.raiseEvent(GPS.this, eventName + "_locationchanged", lw);
			}
		};
		lm().requestLocationUpdates(LocationManager.GPS_PROVIDER, minimumTime, minimumDistance, listener, Looper.getMainLooper());
	}

	public void Stop() {
		if (listener != null)
			lm().removeUpdates(listener);
		listener = null;
	}
}
