package GarmeDex;

/**
 * Sends a connection's data through its engine, counting it against the transfer limit: the
 * TransferredDataLimit setting, or else the connection's option of that name (none when unset or negative).
 * flags[0] tells whether the data went.
 */
class DataSender {
  private final AzureBlobConnection connection;
  private final Settings settings;
  private long transferred = 0;

  public DataSender(AzureBlobConnection connection, Settings settings) {
    this.connection = connection;
    this.settings = settings;
  }

  public void send(byte[] data, String first, String second, String third, boolean[] flags) {
    int limit = this.settings.getInt("TransferredDataLimit", TextUtil.toInt(this.connection.option("TransferredDataLimit"), -1));
    boolean allowed = limit < 0 || this.transferred + data.length <= limit;

    if (allowed) {
      this.connection.transmit(data);
      this.transferred += data.length;
    }

    if (flags != null && flags.length > 0) {
      flags[0] = allowed;
    }
  }
}
