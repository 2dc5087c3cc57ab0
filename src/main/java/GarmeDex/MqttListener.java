/*
 * Listener that adds header, property, subscribe, payload and binary callbacks to BaseListener.
 */
package GarmeDex;

public interface MqttListener
        extends BaseListener {
    public void onHeader(int type, String data);

    public void onProperty(int type, String data);

    public void onSubscribe(int type, String data);

    public void onPayload(byte[] data);

    public void onBinary(byte[] data);
}
