package GarmeDex;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

/** The provider that {@link kob} creates for a JDBC connection. */
public class iob extends ProviderConnection {
  iob(Hashtable<String, Object> properties) {
    super(properties);
  }

  /** The log file, or null when the connection writes no log. */
  public Object d() {
    String logfile = get("logfile");
    return logfile.isEmpty() ? null : logfile;
  }

  /** Whether a property is kept out of the log: those named in HideProperties. */
  public boolean r(String key) {
    for (String hidden : get("hideproperties").split(",")) {
      if (hidden.trim().replace(" ", "").equalsIgnoreCase(key)) {
        return true;
      }
    }
    return false;
  }

  /** The Other property as logged: the values of secret names masked. */
  public String l(String value) {
    Set<?> secrets = (Set<?>) hyb.c();
    StringBuilder text = new StringBuilder();
    for (Map.Entry<String, String> pair : qob.b(value).entrySet()) {
      text.append(pair.getKey()).append('=')
          .append(secrets.contains(pair.getKey().replace(" ", "")) ? "********" : pair.getValue()).append(';');
    }
    return text.toString();
  }

  public void a(int level, uqe category, String message, Object... args) {
    writeLog(level, category.name(), MessageFormat.format(message, args));
  }
}
