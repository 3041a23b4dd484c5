// Plain stand-in for the GoogleMapsExtras LatLngBounds (no Google services exist here): wraps {south, west, north, east}.
package uk.co.martinpearman.b4a.com.google.android.gms.maps.model;

import anywheresoftware.b4a.AbsObjectWrapper;

public class LatLngBounds extends AbsObjectWrapper<double[]> {
}
