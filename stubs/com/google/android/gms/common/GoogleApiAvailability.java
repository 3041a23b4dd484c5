// Plain stand-in for Google Play services' GoogleApiAvailability (no Google services exist here), written from actmap's calls: it answers "available".
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
private static final GoogleApiAvailability instance = new GoogleApiAvailability();

public static GoogleApiAvailability getInstance() {
return instance;
}

/** 0 (SUCCESS): the services are available. */
public int isGooglePlayServicesAvailable(Context context) {
// Always 0 here, whereas Play services checks the device.
return 0;
}

/**
 * Does nothing here, whereas Play services may prompt the user.
 */
public void makeGooglePlayServicesAvailable(Context context) {
}
}
