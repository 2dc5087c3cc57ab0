package GarmeDex;

/**
 * Holds the attachment state of a session element. attach links it to a Host, keeps the host's
 * buffer reference and registers it by name in the host's context, while reset clears those fields
 * and the parent. The empty on methods are hooks for subclasses.
 */
public class Session extends Element {
  protected boolean active = false;
  protected boolean attached = false;
  protected int state = 0;
  protected String label = "";
  protected int count = 0;
  protected Host owner = null;
  protected Object ownerBuffer = null;
  protected SessionError lastError = null;

  /**
   * Creates a parentless session of type "session".
   */
  public Session(String name) {
    super(null, "session", name);
  }

  public Session(Container parent, String type, String name) {
    super(parent, type, name);
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  public boolean isActive() {
    return this.active;
  }

  public boolean isAttached() {
    return this.attached;
  }

  public int getCount() {
    return this.count;
  }

  public void setError(int code, String message) {
    this.lastError = new SessionError(code, message);
  }

  public void onAttached() {}

  public void onChildAttached(Session child) {}

  public void onDetached() {}

  public void onReady() {}

  public void onRequest(Message message) {}

  public void onResult(Message message) {}

  public void onRespond(String name, Message message, boolean[] flags) {}

  /**
   * The host must not be null, since its buffer is read at once; FormSession instances are
   * registered but not passed to attachChild.
   */
  public void attach(Host host) {
    this.attached = true;
    this.owner = host;
    this.ownerBuffer = this.owner.buffer;
    setParent(host);
    setReady(false);
    setLocked(false);
    Registry.register(host.getContext(), "" + getName(), this);

    if (!(this instanceof FormSession)) {
      host.attachChild(this, (Object[]) null);
    }
  }

  public void reset() {
    this.attached = false;
    this.active = false;
    this.state = 0;
    this.count = 0;
    this.owner = null;
    this.ownerBuffer = null;
    this.lastError = null;
    setParent(null);
  }
}
