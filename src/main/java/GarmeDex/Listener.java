package GarmeDex;

import java.util.ArrayList;
import java.util.List;

/** Receives a connection's log messages and status codes; keeps the messages and the last code. */
class Listener {
  private final List<String> messages = new ArrayList<String>();
  private int statusCode = 0;

  public void log(int level, String source, String message) {
    this.messages.add(Utils.format("[{0}] {1}: {2}", level, source, message));
  }

  public void onStatusCode(int code) {
    this.statusCode = code;
  }

  public List<String> getMessages() {
    return this.messages;
  }

  public int getStatusCode() {
    return this.statusCode;
  }
}
