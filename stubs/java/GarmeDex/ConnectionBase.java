// Stand-in for the HTTP / Azure storage client engine: keeps the options, credentials, listeners and data it is given, and raises the status events its subclasses handle.
package GarmeDex;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ConnectionBase {
  private final Map<String, String> options = new LinkedHashMap<String, String>();
  private final List<Listener> listeners = new ArrayList<Listener>();
  private final List<String> log = new ArrayList<String>();
  private final List<byte[]> sent = new ArrayList<byte[]>();
  private int timeout = 0;
  private int statusCode = 0;
  private String account = null;
  private String accessKey = null;
  private String token = null;

  public ConnectionBase() {
  }

  /** "Name=Value" sets an option and gives the value; "Name" gives the option's value (null if unset). */
  public String option(String nameValue) {
    int equals = nameValue.indexOf('=');
    if (equals < 0) {
      return this.options.get(nameValue);
    }

    String value = nameValue.substring(equals + 1);
    this.options.put(nameValue.substring(0, equals), value);
    return value;
  }

  public void setTimeout(int seconds) {
    this.timeout = seconds;
  }

  public int getTimeout() {
    return this.timeout;
  }

  public void addListener(Listener listener) {
    this.listeners.add(listener);
  }

  public List<Listener> getListeners() {
    return this.listeners;
  }

  public void setAccount(String account) {
    this.account = account;
  }

  public String getAccount() {
    return this.account;
  }

  public void setAccessKey(String accessKey) {
    this.accessKey = accessKey;
  }

  public String getAccessKey() {
    return this.accessKey;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public String getToken() {
    return this.token;
  }

  /** A response arrived: keeps its status line as the StatusLine option and raises onStatusCode. */
  public void receiveStatus(String statusLine) {
    option("StatusLine=" + statusLine);
    String[] parts = TextUtil.split(statusLine, false, ' ', true);
    onStatusCode(parts.length > 1 ? TextUtil.toInt(parts[1], 0) : 0);
  }

  public void logMessage(int level, String source, String message) {
    this.log.add(Utils.format("[{0}] {1}: {2}", level, source, message));
  }

  public void onStatusCode(int code) {
    this.statusCode = code;
  }

  public int getStatusCode() {
    return this.statusCode;
  }

  public void sendData(byte[] data, String first, String second, String third, boolean[] flags) {
    transmit(data);
  }

  /** Puts the data on the wire: here, keeps it. */
  public void transmit(byte[] data) {
    this.sent.add(data);
  }

  public List<byte[]> getSent() {
    return this.sent;
  }
}
