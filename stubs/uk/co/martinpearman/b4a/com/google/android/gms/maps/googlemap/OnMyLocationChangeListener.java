// Plain stand-in for the GoogleMapsExtras OnMyLocationChangeListener (no Google services exist here), written from actmap's calls.
package uk.co.martinpearman.b4a.com.google.android.gms.maps.googlemap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.LocationWrapper;

public class OnMyLocationChangeListener {
private BA ba;
private String eventName;

public void Initialize(BA ba, String eventName) {
this.ba = ba;
this.eventName = eventName.toLowerCase(BA.cul);
}

public Object getObject() {
return this;
}

/** Raises <event>_MyLocationChange(LocationWrapper). */
public void onMyLocationChange(double latitude, double longitude) {
LocationWrapper l = new LocationWrapper();
l.Initialize2(BA.NumberToString(latitude), BA.NumberToString(longitude));
ba.raiseEvent(this, eventName + "_mylocationchange", l);
}
}
