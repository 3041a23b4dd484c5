// Plain stand-in for B4A's GoogleMaps MapFragmentWrapper (no Google services exist here): a panel that lists the camera and the markers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;

import uk.co.martinpearman.b4a.com.google.android.gms.maps.googlemap.OnMyLocationButtonClickListener;
import uk.co.martinpearman.b4a.com.google.android.gms.maps.googlemap.OnMyLocationChangeListener;

public class MapFragmentWrapper extends AbsObjectWrapper<MapFragmentWrapper.MapView> {
/** The plain map: camera text on top, a my-location button when enabled, then one clickable row per marker. */
public static class MapView extends LinearLayout {
BA ba;
String eventName;
public final ArrayList<Marker> markers = new ArrayList<Marker>();
public double latitude, longitude;
public float zoom;
public Object myLocationButtonClickListener, myLocationChangeListener;
private final TextView cameraText;
private Button myLocationButton;

public MapView(Context context) {
super(context);
setOrientation(VERTICAL);
setBackgroundColor(Color.rgb(0xE0, 0xF0, 0xE0));
cameraText = new TextView(context);
addView(cameraText);
moveCamera(0, 0, 2);
}

public void moveCamera(double latitude, double longitude, float zoom) {
this.latitude = latitude;
this.longitude = longitude;
this.zoom = zoom;
cameraText.setText("Map " + latitude + ", " + longitude + " zoom " + zoom);
}

public Marker addMarker(double lat, double lng, String title) {
final Marker m = new Marker(new LatLng(lat, lng), title);
m.label = new TextView(getContext());
m.label.setText(title);
m.label.setOnClickListener(v -> clickMarker(m));
markers.add(m);
addView(m.label);
return m;
}

/** Raises <event>_MarkerClick(MarkerWrapper); true when the sub consumed the click. */
public boolean clickMarker(Marker m) {
MarkerWrapper w = new MarkerWrapper();
w.setObject(m);
return BA.ObjectToBoolean(ba.raiseEvent(this, eventName + "_markerclick", w));
}

public void setMyLocationEnabled(boolean enabled) {
if (enabled && myLocationButton == null) {
myLocationButton = new Button(getContext());
myLocationButton.setText("My location");
myLocationButton.setOnClickListener(v -> clickMyLocationButton());
addView(myLocationButton, 1);
} else if (!enabled && myLocationButton != null) {
removeView(myLocationButton);
myLocationButton = null;
}
}

public boolean clickMyLocationButton() {
if (myLocationButtonClickListener != null && ((OnMyLocationButtonClickListener) myLocationButtonClickListener).onMyLocationButtonClick())
return true;
return false;
}

public void setMyLocation(double lat, double lng) {
if (myLocationButton != null && myLocationChangeListener != null)
((OnMyLocationChangeListener) myLocationChangeListener).onMyLocationChange(lat, lng);
}
}

/** Creates the map view and raises <event>_Ready once the caller has placed it. */
public void Initialize(BA ba, String eventName) {
MapView v = new MapView(ba.context);
v.ba = ba;
v.eventName = eventName.toLowerCase(BA.cul);
setObject(v);
ba.raiseEventFromUI(this, v.eventName + "_ready");
}

public GoogleMapWrapper GetMap() {
GoogleMapWrapper g = new GoogleMapWrapper();
g.setObject(getObjectOrNull());
return g;
}

/** For tests: clicks a marker (a Marker or a MarkerWrapper) as a user would. */
public boolean ClickMarker(Object marker) {
return getObject().clickMarker((Marker) (marker instanceof MarkerWrapper ? ((MarkerWrapper) marker).getObject() : marker));
}

/** For tests: reports a new device position while my location is enabled. */
public void SetMyLocation(double latitude, double longitude) {
getObject().setMyLocation(latitude, longitude);
}

public static class GoogleMapWrapper extends AbsObjectWrapper<MapView> {
public MarkerWrapper AddMarker(double lat, double lng, String title) {
MarkerWrapper m = new MarkerWrapper();
m.setObject(getObject().addMarker(lat, lng, title));
return m;
}

public void MoveCamera(Object cameraPosition) {
double[] c = (double[]) cameraPosition;
getObject().moveCamera(c[0], c[1], (float) c[2]);
}

// The plain map shows no traffic.
public void setTrafficEnabled(boolean enabled) {
}

public void setMyLocationEnabled(boolean enabled) {
getObject().setMyLocationEnabled(enabled);
}
}

/** Wraps {latitude, longitude, zoom}. */
public static class CameraPositionWrapper extends AbsObjectWrapper<double[]> {
public void Initialize(double lat, double lng, float zoom) {
setObject(new double[] { lat, lng, zoom });
}
}

public static class LatLngWrapper extends AbsObjectWrapper<LatLng> {
public double getLatitude() {
return getObject().latitude;
}

public double getLongitude() {
return getObject().longitude;
}
}

public static class MarkerWrapper extends AbsObjectWrapper<Marker> {
public LatLngWrapper getPosition() {
LatLngWrapper l = new LatLngWrapper();
l.setObject(getObject().position);
return l;
}

public void setSnippet(String snippet) {
getObject().setSnippet(snippet);
}
}
}
