package GarmeDex;

/** Handles the results of a listing made for a session, passing the entries to its listener. */
class ListHandler {
  protected final Session session;
  protected ListListener listener = null;

  public ListHandler(Session session) {
    this.session = session;
  }

  public void setListener(ListListener listener) {
    this.listener = listener;
  }

  public Session getSession() {
    return this.session;
  }
}
