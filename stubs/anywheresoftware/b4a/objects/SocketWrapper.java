// Stand-in for B4A's SocketWrapper (anywheresoftware.b4a.objects.SocketWrapper), written from this project's calls.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import anywheresoftware.b4a.BA;

public class SocketWrapper {
	private String eventName;
	private volatile Socket socket;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
		socket = null;
	}

	/** Connects on a background thread; raises <event>_Connected(Successful As Boolean) on the main thread. */
	public void Connect(final BA ba, final String host, final int port, final int timeoutMs) {
		final Socket s = new Socket();
		socket = s;
		new Thread(() -> {
			boolean ok;
			try {
				s.connect(new InetSocketAddress(host, port), timeoutMs <= 0 ? 30000 : timeoutMs);
				ok = true;
			} catch (Exception e) {
				ba.setLastException(e);
				ok = false;
			}
			ba.raiseEventFromDifferentThread(SocketWrapper.this, null, 0, eventName + "_connected", false, new Object[] { ok });
		}, "SocketWrapper-connect").start();
	}

	public boolean getConnected() {
		Socket s = socket;
		return s != null && s.isConnected() && !s.isClosed();
	}

	public InputStream getInputStream() throws IOException {
		return socket.getInputStream();
	}

	public OutputStream getOutputStream() throws IOException {
		return socket.getOutputStream();
	}

	public void Close() throws IOException {
		Socket s = socket;
		socket = null;
		if (s != null)
			s.close();
	}

	public static class ServerSocketWrapper {
		/** The device's Wi-Fi address, "" when it has none. */
		public String GetMyWifiIP() {
			WifiManager wm = (WifiManager) BA.applicationContext.getSystemService(Context.WIFI_SERVICE);
			int ip = wm == null || wm.getConnectionInfo() == null ? 0 : wm.getConnectionInfo().getIpAddress();
			if (ip == 0)
				return "";
			return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
		}
	}
}
