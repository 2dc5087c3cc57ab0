// Stand-in for the MQTT client engine: keeps what it is given and raises the events its callers handle.
package GarmeDex;

import java.util.ArrayList;
import java.util.List;

class MqttHandler {
  private final Object owner;
  private final Settings settings;
  private final List<Object[]> pending = new ArrayList<Object[]>();
  private final List<String> events = new ArrayList<String>();
  private String protocol = "";
  private int protocolLevel = 0;
  private boolean reconnect = true;

  public MqttHandler(Object owner, Settings settings) {
    this.owner = owner;
    this.settings = settings;
  }

  public Object getOwner() {
    return this.owner;
  }

  public Settings getSettings() {
    return this.settings;
  }

  public void setProtocol(String protocol) {
    this.protocol = protocol;
  }

  public String getProtocol() {
    return this.protocol;
  }

  public void setProtocolLevel(int level) {
    this.protocolLevel = level;
  }

  public int getProtocolLevel() {
    return this.protocolLevel;
  }

  public void setReconnect(boolean reconnect) {
    this.reconnect = reconnect;
  }

  public boolean isReconnect() {
    return this.reconnect;
  }

  /** An incoming message is raised when it arrives, and kept for the next checked pass. */
  public void receive(int qos, byte[] message, boolean retained) {
    this.pending.add(new Object[] { qos, message, retained });
    onMessagePayload(qos, message, retained, false);
  }

  /** The checked pass: raises again the events of the messages received since the last pass. */
  public void runChecked() {
    List<Object[]> messages = new ArrayList<Object[]>(this.pending);
    this.pending.clear();

    for (Object[] message : messages) {
      onMessagePayload((Integer) message[0], (byte[]) message[1], (Boolean) message[2], false);
    }
  }

  /** The events this engine handled itself. */
  public List<String> getEvents() {
    return this.events;
  }

  public void onPublish(int result, String message) {
    this.events.add("publish " + result + " " + message);
  }

  public void onAck(int result, String message) {
    this.events.add("ack " + result + " " + message);
  }

  public void onPublishAck(int result, String message) {
    this.events.add("puback " + result + " " + message);
  }

  public void onConnectionLost() {
    this.events.add("lost");
  }

  public void onError(String message) {
    this.events.add("error " + message);
  }

  protected void onMessagePayload(int qos, byte[] message, boolean retained, boolean serial) {
    this.events.add("message " + message.length);
  }

  public void onSubscribeAck(String topic, int granted, String packet, String subscriber) {
    this.events.add("suback " + topic + " " + granted);
  }

  public void onFrame(byte[] data, String endpoint, String sender, String groupId, boolean[] neighbors) {
    this.events.add("frame " + data.length);
  }
}
