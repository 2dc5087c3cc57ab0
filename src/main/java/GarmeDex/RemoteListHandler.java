/*
 * Turns remote listing callbacks into entries for the inherited listener, reporting paths relative
 * to the target client's root. onEntry and onPath apply the same path rule, onDirectory passes
 * names through unchanged, and errors and end are ignored. setTarget must be called before onEntry
 * or onPath run with a listener, since both read the root from the target.
 */
package GarmeDex;

abstract class RemoteListHandler<B extends ClientRequest,O extends ClientOptions,P extends ClientState> extends ListHandler
{
  private Client<B, O, P> target;

  public RemoteListHandler(Session session)
  {
    super(session);
  }

  public void setTarget(Client<B, O, P> target)
  {
    this.target = target;
  }

  protected boolean isActive()
  {
    // Inactive when no target is set or the target has been cancelled.
    return (this.target != null) && (!this.target.isCancelled());
  }

  public void onDirectory(String name, String time, String owner, String permissions)
  {
    if (this.listener != null)
      this.listener.addEntry(name, true, 0L, time, "");
  }

  public void onEnd(String name, String path)
  {
  }

  public void onEntry(String name, String path, String time, long size, String owner, String group, String permissions, String linkTarget, String details, boolean isDirectory, boolean isLink)
  {
    if (this.listener != null) {
      TextBuffer root = new TextBuffer();
      root.setText(this.target.getRootPath());

      // The root itself is skipped; other paths are reported relative to it.
      if (root.contentEquals(path)) {
        return;
      }

      // A trailing slash marks a directory and is removed before the root is stripped. For
      // example, root "/data/" and path "/data/logs/" give the directory "logs".
      boolean directory = path.endsWith("/");

      if (directory) {
        path = path.substring(0, path.length() - 1);
      }

      if ((root.length() > 0) && 
        (path.startsWith(root.getText()))) {
        path = path.substring(root.length());
      }

      this.listener.addEntry(path, directory, size, time, "");
    }
  }

  public void onError(int code, String message, String path, long size, String time, String owner, String details)
  {
  }

  public void onPath(String name, String path)
  {
    if (this.listener != null) {
      TextBuffer root = new TextBuffer();
      root.setText(this.target.getRootPath());

      if (root.contentEquals(path)) {
        return;
      }

      boolean directory = path.endsWith("/");

      if (directory) {
        path = path.substring(0, path.length() - 1);
      }

      if ((root.length() > 0) && 
        (path.startsWith(root.getText()))) {
        path = path.substring(root.length());
      }

      // Path callbacks carry no size or time, so zero and an empty string are passed.
      this.listener.addEntry(path, directory, 0L, "", "");
    }
  }
}
