package GarmeDex;

import java.util.Hashtable;
import java.util.LinkedHashMap;

/**
 * The call of an operation: its inputs (with the connection's URI and Format where the call does
 * not give them), its objects such as streams, and the outputs it sets.
 */
public class OperationContext {
  final ProviderConnection connection;
  final Settings inputs = new Settings();
  final Hashtable<String, Object> objects = new Hashtable<String, Object>();
  final LinkedHashMap<String, String> outputs = new LinkedHashMap<String, String>();

  OperationContext(ProviderConnection connection) {
    this.connection = connection;
    this.inputs.set("uri", connection.get("uri"));
    this.inputs.set("format", connection.get("format"));
  }

  /** Sets an input; a value that is not text (a stream) is kept as the object "stream:name". */
  void setInput(String name, Object value) {
    if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
      this.inputs.set(name, value == null ? null : value.toString());
    } else {
      this.objects.put("stream:" + name, value);
    }
  }

  public String getInput(String name) {
    return this.inputs.get(name);
  }

  public Object getObject(String name) {
    return this.objects.get(name);
  }

  public void invoke(FeedSchemaOperation operation, Settings properties, RowHandler handler) throws ProviderException {
    operation.execute(this.connection, properties, handler);
  }

  public void setOutput(String name, String value) {
    this.outputs.put(name, value);
  }

  public void report(String title, String message) {
    this.connection.writeLog(1, "INFO", title + ": " + message);
  }
}
