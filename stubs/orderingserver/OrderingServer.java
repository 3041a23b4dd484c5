// Stand-in for the restaurant's ordering server (the program reaches it as http://<ServerIP>:<port>/$<Command>()).
// It answers each command from the reply it is given, keeps the orders posted to it, acknowledges them with the
// ids they carried (the order is the field "prg"), and records every request. Started on 127.0.0.1 by the start and
// by the tests.
package orderingserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderingServer {
	/** The record separator of a posted order: the ids come before the first one. */
	private static final char RECORD_SEPARATOR = 0x14;
	/** The separator of the paragraphs (one per table and service) that one post may carry. */
	private static final char PARAGRAPH_SEPARATOR = 0x0f;
	private static final Charset GREEK = Charset.forName("ISO-8859-7");
	private final Map<String, String> replies = Collections.synchronizedMap(new HashMap<String, String>());
	private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
	private final List<String> orders = Collections.synchronizedList(new ArrayList<String>());
	private HttpServer server;

	public static class Request {
		public final String method, command, query, body;

		Request(String method, String command, String query, String body) {
			this.method = method;
			this.command = command;
			this.query = query;
			this.body = body;
		}

		/** The value of one posted form field, decoded as the program encodes it (ISO-8859-7). */
		public String field(String name) {
			for (String pair : body.split("&")) {
				int eq = pair.indexOf('=');
				if (eq >= 0 && pair.substring(0, eq).equals(name))
					return URLDecoder.decode(pair.substring(eq + 1), GREEK);
			}
			return null;
		}
	}

	/** Sets the text that the server answers to a command. */
	public void reply(String command, String text) {
		replies.put(command, text);
	}

	public int start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public List<Request> requests() {
		synchronized (requests) {
			return new ArrayList<Request>(requests);
		}
	}

	public List<String> orders() {
		synchronized (orders) {
			return new ArrayList<String>(orders);
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getRawPath();
		int dollar = path.indexOf('$'), paren = path.indexOf('(');
		String command = dollar >= 0 && paren > dollar ? path.substring(dollar + 1, paren) : path;
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		Request r = new Request(ex.getRequestMethod(), command, ex.getRequestURI().getRawQuery(), body);
		requests.add(r);
		String answer = replies.get(command);
		String order = r.field("prg");
		if (answer == null && order != null) {
			orders.add(order);
			StringBuilder ids = new StringBuilder();
			for (String p : order.split(String.valueOf(PARAGRAPH_SEPARATOR))) {
				int sep = p.indexOf(RECORD_SEPARATOR);
				ids.append(sep < 0 ? "" : (ids.length() > 0 ? "," : "") + p.substring(0, sep));
			}
			answer = "(" + ids + ")";
		}
		byte[] out = (answer == null ? "" : answer).getBytes(GREEK);
		ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}
}
