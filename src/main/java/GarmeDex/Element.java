package GarmeDex;

/** A named element of a component tree, with its parent container and its ready and locked states. */
public class Element {
  protected Container parent;
  protected final String type;
  protected final String name;
  protected boolean ready = false;
  protected boolean locked = false;

  public Element(Container parent, String type, String name) {
    this.parent = parent;
    this.type = type;
    this.name = name;
  }

  public String getName() {
    return this.name;
  }

  public void setParent(Container parent) {
    this.parent = parent;
  }

  public void setReady(boolean ready) {
    this.ready = ready;
  }

  public void setLocked(boolean locked) {
    this.locked = locked;
  }
}
