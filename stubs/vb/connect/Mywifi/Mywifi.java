// Plain stand-in for the Mywifi library (vb.connect.Mywifi.Mywifi), written from this project's calls, over WifiManager.
package vb.connect.Mywifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class Mywifi {
	/**
	 * The networks of the last scan, the connected one first, then by signal: one "SSID :::BSSID:::RSSI" entry each
	 * (RSSI in dBm, e.g. -45).
	 */
	public List GetWifiList() {
		WifiManager wm = (WifiManager) BA.applicationContext.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wm.getConnectionInfo();
		String connected = info == null ? null : info.getBSSID();
		ArrayList<ScanResult> results = new ArrayList<ScanResult>();
		if (wm.getScanResults() != null)
			results.addAll(wm.getScanResults());
		results.sort((a, b) -> {
			boolean ca = a.BSSID != null && a.BSSID.equals(connected), cb = b.BSSID != null && b.BSSID.equals(connected);
			return ca != cb ? (ca ? -1 : 1) : b.level - a.level;
		});
		List list = new List();
		list.Initialize();
		for (ScanResult r : results)
			list.Add(r.SSID + " :::" + r.BSSID + ":::" + r.level);
		return list;
	}
}
