// Stand-in for the component host: keeps its context of registered components, its buffer and its children.
package GarmeDex;

import java.util.Hashtable;

public class Host extends Container {
  public Object buffer = new TextBuffer();
  private final Hashtable<String, Object> context = new Hashtable<String, Object>();

  public Host(String name) {
    super(null, "host", name);
  }

  public Hashtable<String, Object> getContext() {
    return this.context;
  }
}
