// Stand-in for B4J's MQTT client (anywheresoftware.b4j.objects.MqttAsyncClientWrapper), written from this project's calls,
// over Eclipse Paho (org.eclipse.paho.client.mqttv3).
package anywheresoftware.b4j.objects;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import anywheresoftware.b4a.BA;

public class MqttAsyncClientWrapper {
	private BA ba;
	private String eventName;
	private MqttAsyncClient client;

	/** serverURI like "tcp://host:1883". */
	public void Initialize(BA ba, String eventName, String serverURI, String clientId) throws MqttException {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		client = new MqttAsyncClient(serverURI, clientId, new MemoryPersistence());
		client.setCallback(new MqttCallback() {
			// A lost connection raises nothing here, whereas B4X's MQTT client raises
			// <event>_Disconnected.
			@Override
			public void connectionLost(Throwable cause) {
			}

			@Override
			public void messageArrived(String topic, MqttMessage message) {
				raise("_messagearrived", topic, message.getPayload());
			}

			@Override
			public void deliveryComplete(IMqttDeliveryToken token) {
			}
		});
	}

	private void raise(String event, Object... params) {
		ba.raiseEventFromDifferentThread(this, null, 0, eventName + event, false, params);
	}

	/** Connects in the background; raises <event>_Connected(Success As Boolean). */
	public void Connect() throws MqttException {
		MqttConnectOptions o = new MqttConnectOptions();
		o.setCleanSession(true);
		client.connect(o, null, new IMqttActionListener() {
			@Override
			public void onSuccess(IMqttToken token) {
				raise("_connected", true);
			}

			@Override
			public void onFailure(IMqttToken token, Throwable e) {
				ba.setLastException(e instanceof Exception ? (Exception) e : new RuntimeException(e));
				raise("_connected", false);
			}
		});
	}

	public void Subscribe(String topic, int qos) throws MqttException {
		client.subscribe(topic, qos);
	}

	public void Close() {
		if (client == null)
			return;
		try {
			if (client.isConnected())
				client.disconnect().waitForCompletion(2000);
			client.close();
		} catch (MqttException e) {
			ba.setLastException(e);
		}
	}
}
