// Plain stand-in for B4A's NFC object (anywheresoftware.b4a.objects.NFC), written from this project's calls; asks android.nfc.
package anywheresoftware.b4a.objects;

import android.nfc.NfcAdapter;

import anywheresoftware.b4a.BA;

public class NFC {
	public boolean getIsSupported() {
		return NfcAdapter.getDefaultAdapter(BA.applicationContext) != null;
	}

	public boolean getIsEnabled() {
		NfcAdapter a = NfcAdapter.getDefaultAdapter(BA.applicationContext);
		return a != null && a.isEnabled();
	}
}
