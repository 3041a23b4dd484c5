// Stand-in for the OddyBot serving robot, which the program commands over HTTP on port 7541 of the ODDYBOT address
// (http://<address>:7541?command=movetotable&table=<table>&comm=<0..2>). It records the query of every request and
// answers each with the text it is given. Started on 127.0.0.1:7541 by the tests.
package oddybot;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OddyBot {
	public static final int PORT = 7541;
	private final List<String> queries = Collections.synchronizedList(new ArrayList<String>());
	private volatile String answer = "";
	private HttpServer server;

	/** Sets the text that the robot answers. */
	public void reply(String text) {
		answer = text;
	}

	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/** The decoded query of every request received, oldest first. */
	public List<String> queries() {
		synchronized (queries) {
			return new ArrayList<String>(queries);
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		String q = ex.getRequestURI().getRawQuery();
		queries.add(q == null ? "" : URLDecoder.decode(q, StandardCharsets.UTF_8));
		byte[] out = answer.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}
}
