// Plain stand-in for the GoogleMapsExtras OnMyLocationButtonClickListener (no Google services exist here), written from actmap's calls.
package uk.co.martinpearman.b4a.com.google.android.gms.maps.googlemap;

import anywheresoftware.b4a.BA;

public class OnMyLocationButtonClickListener {
private BA ba;
private String eventName;

public void Initialize(BA ba, String eventName) {
this.ba = ba;
this.eventName = eventName.toLowerCase(BA.cul);
}

public Object getObject() {
return this;
}

/** Raises <event>_MyLocationButtonClick; true when the sub consumed the click. */
public boolean onMyLocationButtonClick() {
return BA.ObjectToBoolean(ba.raiseEvent(this, eventName + "_mylocationbuttonclick"));
}
}
