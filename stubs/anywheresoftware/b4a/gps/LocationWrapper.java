// Stand-in for B4A's LocationWrapper (anywheresoftware.b4a.gps.LocationWrapper), written from this project's calls.
package anywheresoftware.b4a.gps;

import android.location.Location;

import anywheresoftware.b4a.AbsObjectWrapper;

public class LocationWrapper extends AbsObjectWrapper<Location> {
	/** A location from latitude and longitude given as text. */
	public void Initialize2(String latitude, String longitude) {
		Location l = new Location("");
		// Only decimal degrees parse here. B4A's Initialize2 also accepts the DDD:MM.MMMMM and
		// DDD:MM:SS.SSSSS forms, which make parseDouble throw in this stub.
		l.setLatitude(Double.parseDouble(latitude));
		l.setLongitude(Double.parseDouble(longitude));
		setObject(l);
	}

	public double getLatitude() {
		return getObject().getLatitude();
	}

	public double getLongitude() {
		return getObject().getLongitude();
	}

	/** Distance in meters to the other location. */
	public float DistanceTo(Location other) {
		return getObject().distanceTo(other);
	}
}
