// Stand-in for B4A's AsyncStreams (anywheresoftware.b4a.randomaccessfile.AsyncStreams), written from this project's calls.
package anywheresoftware.b4a.randomaccessfile;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import anywheresoftware.b4a.BA;

public class AsyncStreams {
	private BA ba;
	private String eventName;
	private Session session;

	/** One Initialize: its streams, its writer thread and whether it is closed. */
	private class Session {
		final InputStream in;
		final OutputStream out;
		final ExecutorService writer = Executors.newSingleThreadExecutor();
		volatile boolean closed;

		Session(InputStream in, OutputStream out) {
			this.in = in;
			this.out = out;
		}

		void readLoop() {
			byte[] buf = new byte[8192];
			try {
				while (!closed) {
					int n = in.read(buf);
					if (n < 0)
						break;
					if (n > 0)
						raise("_newdata", Arrays.copyOf(buf, n));
				}
				if (!closed)
					raise("_terminated");
			} catch (IOException e) {
				if (!closed) {
					ba.setLastException(e);
					raise("_error");
				}
			}
		}

		void close() {
			closed = true;
			writer.shutdown();
			try {
				if (in != null)
					in.close();
			} catch (IOException e) {
			}
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
			}
		}
	}

	/** Reads on a background thread, raising <event>_NewData(Buffer() As Byte), <event>_Error or <event>_Terminated;
	 *  writes go out in order on a second thread. */
	public void Initialize(BA ba, InputStream in, OutputStream out, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		final Session s = new Session(in, out);
		session = s;
		if (in != null) {
			Thread t = new Thread(s::readLoop, "AsyncStreams-reader");
			t.setDaemon(true);
			t.start();
		}
	}

	private void raise(String event, Object... params) {
		ba.raiseEventFromDifferentThread(this, null, 0, eventName + event, false, params);
	}

	public boolean IsInitialized() {
		return session != null && !session.closed;
	}

	/** Queues the bytes for writing. */
	public void Write(byte[] data) {
		// Write returns nothing here and its queue has no limit, whereas B4A's Write returns a
		// Boolean that is False when the queue is full.
		final Session s = session;
		if (s == null || s.closed)
			return;
		final byte[] copy = data.clone();
		s.writer.execute(() -> {
			try {
				s.out.write(copy);
				s.out.flush();
			} catch (IOException e) {
				if (!s.closed) {
					ba.setLastException(e);
					raise("_error");
				}
			}
		});
	}

	/** Closes once every queued write has gone out. */
	public void SendAllAndClose() {
		final Session s = session;
		session = null;
		if (s != null && !s.closed)
			s.writer.execute(s::close);
	}

	public void Close() {
		final Session s = session;
		session = null;
		if (s != null)
			s.close();
	}
}
