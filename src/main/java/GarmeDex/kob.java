package GarmeDex;

import java.util.Hashtable;

/**
 * Creates the providers of the driver. With UseConnectionPooling a provider is kept for its
 * connection string, and a later connection with the same string gets it back.
 */
public class kob {
  private static final kob instance = new kob();
  private final Hashtable<String, iob> pool = new Hashtable<String, iob>();

  public static kob a() {
    return instance;
  }

  /** The pooled provider of a connection string, or null. */
  public Object a(String connectString) {
    return this.pool.get(mgc.a(connectString));
  }

  public Object a(String name, String content, Hashtable<String, Object> values) {
    iob provider = this.pool.get(content);
    if (provider == null) {
      provider = new iob(values);
      if (Utils.toBoolean(provider.get("useconnectionpooling"), false)) {
        this.pool.put(content, provider);
      }
    }
    return provider;
  }
}
