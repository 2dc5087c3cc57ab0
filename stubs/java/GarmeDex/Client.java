// Stand-in for the remote file client: keeps its root path and whether it was cancelled.
package GarmeDex;

class Client<B extends ClientRequest, O extends ClientOptions, P extends ClientState> {
  private final String rootPath;
  private boolean cancelled = false;

  public Client(String rootPath) {
    this.rootPath = rootPath;
  }

  public String getRootPath() {
    return this.rootPath;
  }

  public void cancel() {
    this.cancelled = true;
  }

  public boolean isCancelled() {
    return this.cancelled;
  }
}
