package GarmeDex;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

/** Product information (resource info.properties) and the names of secret properties. */
public class hyb {
  private static Properties info;
  private static final Set<String> SECRETS = new HashSet<String>(Arrays.asList(
      "password", "pwd", "proxypassword", "firewallpassword", "authtoken", "rtk", "oauthencryptkey",
      "enckey", "odapassword", "javatruststorepassword"));

  /** An information value; "" where the resource does not know it. */
  public static synchronized Object b(String name) {
    if (info == null) {
      info = new Properties();
      try (InputStream in = hyb.class.getResourceAsStream("info.properties")) {
        info.load(in);
      } catch (Exception e) {
        throw new IllegalStateException("The product information could not be read.", e);
      }
    }
    return info.getProperty(name, "");
  }

  /** The normalized names of the properties whose values are masked in the log. */
  public static Object c() {
    return SECRETS;
  }
}
