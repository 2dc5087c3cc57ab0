/*
 * Calls each callback on the forwarder that an MqttConnection hands out and checks that the effect
 * lands in that same connection. The checks cover connected state, the unacknowledged count,
 * subscriptions, frames, the last error and received messages.
 */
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
    // A publish raises the unacknowledged count to 1, and its acknowledgement lowers it back to 0.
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

    byte[] first = { 1 };
    byte[] second = { 2 };
    forwarder.receive(0, first, false);
    forwarder.receive(1, second, true);
    // After runChecked both payloads sit in the connection in arrival order; assertSame shows they
    // are the very arrays passed in.
    forwarder.runChecked();
    assertEquals(2, connection.getMessages().size());
    assertSame(first, connection.getMessages().get(0));
    assertSame(second, connection.getMessages().get(1));
  }
}
