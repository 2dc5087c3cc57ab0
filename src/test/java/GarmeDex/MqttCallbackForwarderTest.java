package GarmeDex;

import static org.junit.Assert.*;

import org.junit.Test;

public class MqttCallbackForwarderTest {
  @Test
  public void eventsReachTheConnectionExceptPayloadsDuringRunChecked() {
    MqttConnection connection = new MqttConnection(new Settings());
    MqttCallbackForwarder forwarder = connection.getHandler();
    assertEquals("mqtt", forwarder.getProtocol());
    assertEquals(2, forwarder.getProtocolLevel());
    assertFalse(forwarder.isReconnect());

    forwarder.onAck(0, "connected");
    assertTrue(connection.isConnected());
    assertTrue(forwarder.getEvents().contains("ack 0 connected"));
    forwarder.onPublish(0, "sent");
    assertEquals(1, connection.getUnacknowledged());
    forwarder.onPublishAck(0, "acked");
    assertEquals(0, connection.getUnacknowledged());
    forwarder.onSubscribeAck("feeds/#", 1, "p1", "s1");
    assertEquals(Integer.valueOf(1), connection.getSubscriptions().get("feeds/#"));
    forwarder.onFrame(new byte[] { 9 }, "e", "s", "g", new boolean[0]);
    assertEquals(1, connection.getFrames().size());
    forwarder.onError("broken");
    assertEquals("broken", connection.getLastError());
    forwarder.onConnectionLost();
    assertFalse(connection.isConnected());

    forwarder.receive(1, new byte[] { 1 }, false);
    forwarder.runChecked();
    assertTrue(connection.getMessages().isEmpty());
    byte[] payload = { 2 };
    forwarder.onMessagePayload(1, payload, true, false);
    assertEquals(1, connection.getMessages().size());
    assertSame(payload, connection.getMessages().get(0));
  }
}
