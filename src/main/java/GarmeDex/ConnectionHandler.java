package GarmeDex;

/** A link in the chain of handlers that prepare the requests of a connection. */
class ConnectionHandler {
  private ConnectionHandler next;

  public ConnectionHandler getNext() {
    return this.next;
  }

  public void setNext(ConnectionHandler next) {
    this.next = next;
  }
}
