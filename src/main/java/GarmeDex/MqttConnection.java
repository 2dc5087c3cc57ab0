/*
 * Keeps the state of an MQTT connection that its MqttCallbackForwarder reports back through the
 * on- methods. onAck sets and onConnectionLost clears the connected flag. onPublish and
 * onPublishAck raise and lower the count of unacknowledged publishes, and failures with a nonzero
 * result record lastError. Received messages, frames and granted subscriptions accumulate, and the
 * getters return the live collections.
 */
package GarmeDex;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An MQTT connection. Its engine is the forwarder it creates, which hands the engine's events back to it:
 * the connection keeps the messages and frames received, the granted subscriptions, its connected state,
 * the publishes still unacknowledged and the last error.
 */
class MqttConnection {
  final Settings settings;
  private final MqttCallbackForwarder handler;
  private final List<byte[]> messages = new ArrayList<byte[]>();
  private final List<byte[]> frames = new ArrayList<byte[]>();
  /**
   * Insertion order is kept; a repeated topic keeps its first position but takes the latest
   * granted value.
   */
  private final Map<String, Integer> subscriptions = new LinkedHashMap<String, Integer>();
  private boolean connected = false;
  /**
   * Never goes below zero, even if an acknowledgement arrives with none pending.
   */
  private int unacknowledged = 0;
  private String lastError = null;

  public MqttConnection(Settings settings) {
    this.settings = settings;
    // The forwarder receives this connection, so its callbacks land on the methods below.
    this.handler = new MqttCallbackForwarder(this);
  }

  public MqttCallbackForwarder getHandler() {
    return this.handler;
  }

  public void onPublish(int result, String message) {
    // Only successful publishes (result 0) are counted as waiting for acknowledgement.
    if (result == 0) this.unacknowledged++;
    else this.lastError = message;
  }

  public void onAck(int result, String message) {
    // A nonzero result leaves the connection disconnected and keeps the message as the last error.
    this.connected = result == 0;
    if (!this.connected) this.lastError = message;
  }

  public void onPublishAck(int result, String message) {
    // An acknowledgement lowers the count whatever its result, and failures also record the
    // message.
    if (this.unacknowledged > 0) this.unacknowledged--;
    if (result != 0) this.lastError = message;
  }

  public void onConnectionLost() {
    this.connected = false;
  }

  public void onError(String message) {
    this.lastError = message;
  }

  public void onMessage(byte[] message, boolean retained) {
    this.messages.add(message);
  }

  public void onSubscribeAck(String topic, int granted, String packet, String subscriber) {
    this.subscriptions.put(topic, granted);
  }

  public void onFrame(byte[] data, String endpoint, String sender, String groupId, boolean[] neighbors) {
    this.frames.add(data);
  }

  public List<byte[]> getMessages() {
    return this.messages;
  }

  public List<byte[]> getFrames() {
    return this.frames;
  }

  public Map<String, Integer> getSubscriptions() {
    return this.subscriptions;
  }

  public boolean isConnected() {
    return this.connected;
  }

  public int getUnacknowledged() {
    return this.unacknowledged;
  }

  public String getLastError() {
    return this.lastError;
  }
}
