/*
 * Builds a connection to Azure Blob Storage from a Settings object. The constructor sets fixed
 * transfer options and copies most settings through as raw name=value options. It then picks the
 * host suffix and the authentication method, and hands the connection to each
 * ConnectionHelper.configure overload. Log messages go to an attached Listener, or to
 * ConnectionHelper.report when none is attached. Status codes reach the attached listeners, and
 * outgoing data goes to the DataSender built in the constructor.
 */
package GarmeDex;

import java.util.ArrayList;

class AzureBlobConnection
    extends ConnectionBase
    implements ConnectionHelper.SettingsAware, ConnectionHelper.StatusAware, ConnectionHelper.DataAware, ConnectionHelper.ErrorAware {
  private final ConnectionConfig config;

  private final ArrayList<String> allowedKeys;
  private final DataSender dataSender;
  /**
   * Both listeners stay null until attachListener is called, so logging falls back to
   * ConnectionHelper.report and status lines are not split until then.
   */
  private Listener listener;
  private StatusListener statusListener;
  private final Settings settings;

  public AzureBlobConnection(Settings settings) throws ConnectionException {
    this.settings = settings;
    this.config = settings.getConfig();
    this.dataSender = new DataSender(this, settings);
    this.allowedKeys = ConnectionHelper.allowedKeysOf(settings);
    super.option("FollowRedirects=1");
    // KeepAlive takes the UseHTTPKeepAlive setting, with true given to TextUtil.toBoolean as the
    // default.
    super.option("KeepAlive=" + TextUtil.booleanText(TextUtil.toBoolean(settings.getRaw("UseHTTPKeepAlive"), true)));

    super.option("SimpleUploadLimit=-1");

    // Each setting that isSettableKey allows is copied as a raw option after the three fixed
    // options above and before the timeout and transfer limit below.
    for (String key : settings.getKeys()) {
      if (!isSettableKey(key)) continue;
      super.option(key + "=" + settings.getString(key, ""));
    }

    super.setTimeout(settings.getInt("Timeout", 60));
    super.option("TransferredDataLimit=10000000");
    // Endpoint and authentication are configured after the generic copy; configureAuth throws when
    // the account or every credential is missing, which aborts construction.
    configureEndpoint(this, settings);
    configureAuth(this, settings);

    ConnectionHelper.configure((ConnectionHelper.SettingsAware) this, settings);
    ConnectionHelper.configure((ConnectionHelper.DataAware) this, settings);
    ConnectionHelper.configure((ConnectionHelper.StatusAware) this, settings);
    ConnectionHelper.configure((ConnectionHelper.ErrorAware) this, settings);
  }

  /**
   * A target implementing both interfaces is kept in both roles, and only the Listener role is
   * also registered with the base class; objects implementing neither are ignored.
   */
  public void attachListener(Object target) {
    if (target instanceof Listener) {
      this.listener = (Listener) target;
      super.addListener((Listener) target);
    }

    if (target instanceof StatusListener) {
      this.statusListener = (StatusListener) target;
    }
  }

  @Override
  public void logMessage(int level, String source, String message) {
    if (this.listener != null) {
      this.listener.log(level, source, message);
    } else {
      ConnectionHelper.report(this.settings, this.allowedKeys, this.config, level, source, message);
    }
  }

  @Override
  public void onStatusCode(int code) {
    try {
      if (this.statusListener != null) {
        // The status line is split on spaces: for "HTTP/1.1 404 Not Found" the first word, the
        // number 404 and "Not Found" reach setStatus. A line with fewer than two words fails on
        // parts[1], and the catch drops it.
        String statusLine = super.option("StatusLine");

        if (!TextUtil.isEmpty(statusLine)) {
          String[] parts = TextUtil.split(statusLine, false, ' ', false);

          this.statusListener.setStatus(parts[0], TextUtil.toInt(parts[1]), TextUtil.join(" ", parts, 2, parts.length));
        }
      }
    } catch (Exception ignored) {
      // A malformed status line is not reported
    }

    // The listener's onStatusCode still runs when the status line could not be reported.
    if (this.listener != null) {
      this.listener.onStatusCode(code);
    }
  }

  @Override
  public void sendData(byte[] data, String first, String second, String third, boolean[] flags) {
    this.dataSender.send(data, first, second, third, flags);
  }

  static private void configureAuth(AzureBlobConnection connection, Settings settings) throws ConnectionException {
    // The account comes from "account", falling back to "user", and is required before any
    // credential is checked.
    String account = settings.getOrDefault("account", settings.get("user"));
    String accessKey = settings.get("accesskey");
    String sharedAccessSignature = settings.get("AzureSharedAccessSignature");
    String token = settings.get("token");
    String authScheme = settings.get("authscheme");

    if (TextUtil.isEmpty(account)) {
      throw new ConfigException("AzureStorageAccount is required to connect to Azure Blob Storage.");
    }

    connection.setAccount(account);

    // knownScheme records whether authscheme names one of these five schemes; AuthValidator uses
    // it with the scheme and the credential to pick a branch.
    boolean knownScheme = TextUtil.contains(new String[] {
      "AzureAD",
      "AzureServicePrincipal",
      "AzureServicePrincipalCert",
      "AzureStorageSAS",
      "AccessKey"
    }, authScheme, true);

    // Branches are tried in order: access key, then shared access signature, then token, so the
    // first that matches wins.
    if (AuthValidator.matchesScheme(knownScheme, "AccessKey", authScheme, accessKey)) {
      AuthValidator.requireValue(accessKey, "AzureAccessKey");

      // Any exception from the Base-64 check or from setAccessKey becomes a ConfigException with a
      // fixed message.
      try {
        TextUtil.checkBase64(accessKey);
        connection.setAccessKey(accessKey);
      } catch (Exception e) {
        throw new ConfigException("The provided AzureAccessKey is not a valid Base-64 string.");
      }
    } else if (AuthValidator.matchesScheme(knownScheme, "AzureStorageSAS", authScheme, sharedAccessSignature)) {
      AuthValidator.requireValue(sharedAccessSignature, "SharedAccessSignature");
      connection.option("SharedAccessSignature=" + sharedAccessSignature);
    } else if (AuthValidator.matchesSchemeAny(knownScheme, new String[] {
      "AzureAD",
      "AzureServicePrincipal",
      "AzureServicePrincipalCert"
    }, authScheme, token)) {
      AuthValidator.requireValue(token, "OAuthToken");
      connection.setToken("Bearer " + token);
    } else {
      throw new ConfigException("One of the following properties is required to authenticate with Azure Blob Storage: \r\n" + "AzureAccessKey\r\n" + "AzureSharedAccessSignature\r\n" + "OAuthAccessToken");
    }
  }

  /**
   * AzureEnvironment defaults to GLOBAL. USGOVT and USGOVTDOD share one suffix, GERMANY and CHINA
   * each have their own, and any other value keeps the global suffix.
   */
  static private void configureEndpoint(AzureBlobConnection connection, Settings settings) throws ConnectionException {
    String environment = TextUtil.orDefault(settings.get("AzureEnvironment"), "GLOBAL");
    String endpoint = ".core.windows.net";

    if (TextUtil.matchesIgnoreCase(environment, "USGOVT") || TextUtil.matchesIgnoreCase(environment, "USGOVTDOD")) {
      endpoint = ".core.usgovcloudapi.net";
    } else if (TextUtil.matchesIgnoreCase(environment, "GERMANY")) {
      endpoint = ".core.cloudapi.de";
    } else if (TextUtil.matchesIgnoreCase(environment, "CHINA")) {
      endpoint = ".core.chinacloudapi.cn";
    }

    connection.option("Endpoint=" + endpoint);
  }

  /**
   * Returns false for these credential, user, path and URL names, keeping them out of the raw
   * options copied in the constructor.
   */
  private boolean isSettableKey(String key) {
    return !TextUtil.contains(new String[] {
      "AccessKey",
      "SecretKey",
      "RemotePath",
      "User",
      "Password",
      "URL",
      "StorageBaseURL",
      "RemoteFile"
    }, key, true);
  }
}
