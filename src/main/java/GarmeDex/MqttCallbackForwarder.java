/*
 * Relays MQTT handler callbacks to an MqttConnection. It is built from the target's settings and
 * set to protocol mqtt at level 2 without reconnect, and each callback is then handed to the
 * target. onAck also runs the base handling first. While runChecked runs, inCallback is set and
 * message payloads are dropped instead of forwarded.
 */
package GarmeDex;

class MqttCallbackForwarder
        extends MqttHandler {
    private MqttConnection target = null;
    /**
     * True only for the duration of runChecked; the finally block clears it even when the call
     * fails.
     */
    private boolean inCallback = false;

    public MqttCallbackForwarder(MqttConnection target) {
        // The handler's first argument is null; the connection is reached through target.
        super(null, target.settings);
        this.target = target;

        configure();
    }

    @Override
    public void runChecked() {
        inCallback = true;

        try {
            super.runChecked();
        } finally {
            inCallback = false;
        }
    }

    @Override
    public void onPublish(int result, String message) {
        target.onPublish(result, message);
    }

    @Override
    public void onAck(int result, String message) {
        // Base acknowledgement handling runs before the target sees the ack.
        super.onAck(result, message);

        target.onAck(result, message);
    }

    @Override
    public void onPublishAck(int result, String message) {
        target.onPublishAck(result, message);
    }

    @Override
    public void onConnectionLost() {
        target.onConnectionLost();
    }

    @Override
    public void onError(String message) {
        target.onError(message);
    }

    @Override
    protected void onMessagePayload(int qos, byte[] message,
                                    boolean retained,
                                    boolean serial) {
        // payloads arriving during runChecked are not forwarded
        if (!inCallback) {
            // qos and the serial flag are not passed on; the target gets only the bytes and the
            // retained flag.
            target.onMessage(message,
                    retained);
        }
    }

    @Override
    public void onSubscribeAck(String topic, int granted,
                               String packet,
                               String subscriber) {
        target.onSubscribeAck(topic, granted,
                packet,
                subscriber);
    }

    @Override
    public void onFrame(byte[] data, String endpoint,
                        String sender,
                        String groupId,
                        boolean[] neighbors) {
        target.onFrame(data,
                endpoint,
                sender,
                groupId,
                neighbors);
    }

    private void configure() {
        setProtocol("mqtt");
        setProtocolLevel(2);
        setReconnect(false);
    }
}
