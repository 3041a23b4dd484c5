// Stand-in for B4J's MqttBroker (anywheresoftware.b4j.objects.MqttBroker), written from this project's calls, over
// the Moquette broker (io.moquette:moquette-broker), listening on 127.0.0.1.
package anywheresoftware.b4j.objects;

import java.io.IOException;
import java.util.Properties;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

public class MqttBroker {
	private int port;
	private boolean debugLog;
	private Server server;

	public void Initialize(String eventName, int port) {
		this.port = port;
	}

	public void setDebugLog(boolean v) {
		debugLog = v;
	}

	public void Start() throws IOException {
		Properties p = new Properties();
		// Loopback only, unlike B4J's broker, which also accepts clients from other machines.
		p.setProperty("host", "127.0.0.1");
		p.setProperty("port", String.valueOf(port));
		p.setProperty("websocket_port", "disabled");
		p.setProperty("allow_anonymous", "true");
		p.setProperty("persistence_enabled", "false");
		p.setProperty("telemetry_enabled", "false");
		p.setProperty("netty.epoll", "false");
		server = new Server();
		server.startServer(new MemoryConfig(p));
		if (debugLog)
			System.out.println("LOG: MqttBroker listening on 127.0.0.1:" + port);
	}

	public void Stop() {
		if (server != null)
			server.stopServer();
		server = null;
	}
}
