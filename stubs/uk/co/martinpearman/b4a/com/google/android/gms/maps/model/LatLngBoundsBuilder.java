// Plain stand-in for the GoogleMapsExtras LatLngBoundsBuilder (no Google services exist here), written from actmap's calls.
package uk.co.martinpearman.b4a.com.google.android.gms.maps.model;

import com.google.android.gms.maps.model.LatLng;

public class LatLngBoundsBuilder {
private double[] box;

public void Initialize() {
box = null;
}

public void Include(Object latLng) {
LatLng p = (LatLng) latLng;
if (box == null)
box = new double[] { p.latitude, p.longitude, p.latitude, p.longitude };
box[0] = Math.min(box[0], p.latitude);
// Longitudes are a plain minimum and maximum in this stub, unlike Google's LatLngBounds.Builder,
// which wraps across the 180th meridian.
box[1] = Math.min(box[1], p.longitude);
box[2] = Math.max(box[2], p.latitude);
box[3] = Math.max(box[3], p.longitude);
}

/** Throws when no point was included. */
public LatLngBounds Build() {
if (box == null)
throw new IllegalStateException("no included points");
LatLngBounds b = new LatLngBounds();
b.setObject(box.clone());
return b;
}
}
