// Plain stand-in for the GoogleMapsExtras library (no Google services exist here), written from actmap's calls; works on MapFragmentWrapper's plain map.
package uk.co.martinpearman.b4a.googlemapsextras;

import anywheresoftware.b4a.objects.MapFragmentWrapper;

public class GoogleMapsExtras {
/** Centres the camera on the bounds, with a zoom at which they fit. */
public static void AnimateToBounds(Object googleMap, Object bounds, int padding) {
// This stub ignores the padding and moves the camera without animation, unlike the library, which
// animates to fit the bounds within the padding.
double[] b = (double[]) bounds;
double span = Math.max(Math.max(b[2] - b[0], b[3] - b[1]), 1e-6);
float zoom = (float) Math.max(2, Math.min(18, Math.log(360 / span) / Math.log(2)));
((MapFragmentWrapper.MapView) googleMap).moveCamera((b[0] + b[2]) / 2, (b[1] + b[3]) / 2, zoom);
}

public void SetOnMyLocationButtonClickListener(Object googleMap, Object listener) {
((MapFragmentWrapper.MapView) googleMap).myLocationButtonClickListener = listener;
}

public void SetOnMyLocationChangeListener(Object googleMap, Object listener) {
((MapFragmentWrapper.MapView) googleMap).myLocationChangeListener = listener;
}
}
