// Stand-in for the network receipt printer (ESC/POS over TCP; the program reaches it through PrinterIP/PrinterPort).
// A TCP listener on 127.0.0.1 that keeps every byte it receives. Started by the tests.
package receiptprinter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class ReceiptPrinter {
	private final ByteArrayOutputStream received = new ByteArrayOutputStream();
	private ServerSocket server;

	/** Listens on a free port of 127.0.0.1 and returns it. */
	public int start() throws IOException {
		server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		Thread t = new Thread(this::accept, "ReceiptPrinter");
		t.setDaemon(true);
		t.start();
		return server.getLocalPort();
	}

	private void accept() {
		try {
			while (true) {
				final Socket s = server.accept();
				Thread t = new Thread(() -> keep(s), "ReceiptPrinter-client");
				t.setDaemon(true);
				t.start();
			}
		} catch (IOException e) {
		}
	}

	private void keep(Socket s) {
		byte[] buf = new byte[8192];
		try (InputStream in = s.getInputStream()) {
			for (int n; (n = in.read(buf)) > 0;)
				synchronized (received) {
					received.write(buf, 0, n);
				}
		} catch (IOException e) {
		}
	}

	/** Every byte received so far, from all connections, in order of arrival. */
	public byte[] received() {
		synchronized (received) {
			return received.toByteArray();
		}
	}

	public void stop() throws IOException {
		server.close();
	}
}
