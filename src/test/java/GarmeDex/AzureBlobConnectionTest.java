/*
 * Checks through public accessors how AzureBlobConnection turns name/value settings into an
 * endpoint, credentials and transfer options. It also checks how a status line reaches an attached
 * listener and how a data limit stops sends. Last, it checks which settings make the constructor
 * throw a ConfigException, and with which message.
 */
package GarmeDex;

import static org.junit.Assert.*;

import org.junit.Test;

public class AzureBlobConnectionTest {
  /**
   * Reads the arguments as alternating name and value, so an odd count fails on the last name.
   */
  private static Settings settings(String... pairs) {
    Settings settings = new Settings();
    for (int i = 0; i < pairs.length; i += 2) settings.set(pairs[i], pairs[i + 1]);
    return settings;
  }

  @Test
  public void settingsBecomeEndpointAuthAndOptions() throws Exception {
    // Pairs of AzureEnvironment value and expected endpoint suffix; both the empty value and mixed
    // case appear, and the label prefix makes a failing row show its endpoint.
    String[][] endpoints = { { "", ".core.windows.net" }, { "USGOVT", ".core.usgovcloudapi.net" }, { "usgovtdod", ".core.usgovcloudapi.net" },
        { "GERMANY", ".core.cloudapi.de" }, { "CHINA", ".core.chinacloudapi.cn" } };
    for (String[] endpoint : endpoints) {
      AzureBlobConnection connection = new AzureBlobConnection(settings("AzureEnvironment", endpoint[0], "account", "acct", "accesskey", "a2V5"));
      assertEquals("Endpoint=" + endpoint[1], "Endpoint=" + connection.option("Endpoint"));
    }

    // The later asserts expect the credentials through getters, with none of accesskey, password
    // or user readable as an option, and expect UseHTTPKeepAlive to surface as KeepAlive.
    AzureBlobConnection connection = new AzureBlobConnection(settings("user", "acct", "accesskey", "a2V5", "Password", "pw",
        "Region", "west", "Timeout", "30", "UseHTTPKeepAlive", "false"));
    assertEquals("acct", connection.getAccount());
    assertEquals("a2V5", connection.getAccessKey());
    assertEquals(30, connection.getTimeout());
    assertEquals("west", connection.option("region"));
    assertEquals("false", connection.option("KeepAlive"));
    assertEquals("1", connection.option("FollowRedirects"));
    assertNull(connection.option("accesskey"));
    assertNull(connection.option("password"));
    assertNull(connection.option("user"));

    connection = new AzureBlobConnection(settings("account", "acct", "AzureSharedAccessSignature", "sv=1&sig=x"));
    assertEquals("sv=1&sig=x", connection.option("SharedAccessSignature"));
    // With the AzureAD scheme the token is expected with a Bearer prefix, and the access key given
    // alongside it is expected to be null.
    connection = new AzureBlobConnection(settings("account", "acct", "authscheme", "AzureAD", "token", "t0k", "accesskey", "a2V5"));
    assertEquals("Bearer t0k", connection.getToken());
    assertNull(connection.getAccessKey());

    StatusListener status = new StatusListener();
    connection.attachListener(status);
    connection.receiveStatus("HTTP/1.1 404 The specified blob does not exist.");
    assertEquals("HTTP/1.1", status.getHttpVersion());
    assertEquals(404, status.getCode());
    assertEquals("The specified blob does not exist.", status.getDescription());

    // flags is filled in by sendData: after the first 3-byte send it is true and that same array
    // is kept, but once TransferredDataLimit is 4, another 3 bytes, 6 in all, are refused and
    // nothing more is kept.
    boolean[] flags = new boolean[1];
    byte[] data = { 1, 2, 3 };
    connection.sendData(data, "a", "b", "c", flags);
    assertTrue(flags[0]);
    assertSame(data, connection.getSent().get(0));
    connection.option("TransferredDataLimit=4");
    connection.sendData(data, "a", "b", "c", flags);
    assertFalse(flags[0]);
    assertEquals(1, connection.getSent().size());
  }

  /**
   * Expects the constructor to throw a ConfigException, caught as its ConnectionException base,
   * with exactly the given message.
   */
  private static void assertRefused(String message, Settings settings) {
    try {
      new AzureBlobConnection(settings);
      fail("no error");
    } catch (ConnectionException e) {
      assertTrue(e instanceof ConfigException);
      assertEquals(message, e.getMessage());
    }
  }

  @Test
  public void missingAccountOrCredentialIsRefused() {
    assertRefused("AzureStorageAccount is required to connect to Azure Blob Storage.", settings("accesskey", "a2V5"));
    // The accepted credentials are joined with \r\n line breaks, which must match character for
    // character.
    assertRefused("One of the following properties is required to authenticate with Azure Blob Storage: \r\n"
        + "AzureAccessKey\r\nAzureSharedAccessSignature\r\nOAuthAccessToken", settings("account", "acct"));
    assertRefused("The provided AzureAccessKey is not a valid Base-64 string.", settings("account", "acct", "accesskey", "not base64!"));
    assertRefused("OAuthToken is required to connect to Azure Blob Storage.", settings("account", "acct", "authscheme", "AzureServicePrincipal"));
  }
}
