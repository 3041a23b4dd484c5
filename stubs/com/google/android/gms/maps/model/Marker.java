// Plain stand-in for Google Maps' Marker (no Google services exist here): a title, a snippet and a position.
package com.google.android.gms.maps.model;

import android.widget.TextView;

public class Marker {
public final String title;
public String snippet = "";
public final LatLng position;
/** The row that shows this marker in the plain map view, if any. */
public TextView label;

public Marker(LatLng position, String title) {
this.position = position;
this.title = title;
}

public void setSnippet(String snippet) {
this.snippet = snippet;
if (label != null)
label.setText(title + "\n" + snippet);
}
}
