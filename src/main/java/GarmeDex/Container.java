package GarmeDex;

import java.util.ArrayList;
import java.util.List;

/** An element that holds child elements. */
public class Container extends Element {
  protected final List<Element> children = new ArrayList<Element>();

  public Container(Container parent, String type, String name) {
    super(parent, type, name);
  }

  /** Adds the child and makes this its parent; args are the child's attach arguments (none here). */
  public void attachChild(Element child, Object... args) {
    this.children.add(child);
    child.setParent(this);
  }
}
