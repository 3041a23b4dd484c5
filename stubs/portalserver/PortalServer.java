// Stand-in for the payment portal (the program reaches it as <starter._baseurl>/transaction/<eAnimaID>/, POST form).
// It answers each request with the status and text it is given, and records every request. Started on 127.0.0.1 by tests.
package portalserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PortalServer {
	private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private volatile int status = 200;
	private volatile String text = "";
	private HttpServer server;

	/** Sets the answer to the next requests. */
	public void reply(int status, String text) {
		this.status = status;
		this.text = text;
	}

	/** Starts on 127.0.0.1 and gives the base url. */
	public String start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** Each request as "METHOD path?query body". */
	public List<String> requests() {
		synchronized (requests) {
			return new ArrayList<String>(requests);
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		requests.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + body);
		byte[] out = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		try (OutputStream o = ex.getResponseBody()) {
			o.write(out);
		}
	}
}
