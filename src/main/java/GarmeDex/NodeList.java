/*
 * Wraps an ArrayList as an ordered, iterable list whose clone is shallow: the copy gets its own
 * list but shares the items.
 */
package GarmeDex;

import java.util.ArrayList;
import java.util.Iterator;

/** An ordered list of nodes of a statement tree. */
public class NodeList<T> implements Iterable<T>, Cloneable {
  private ArrayList<T> items = new ArrayList<T>();

  public NodeList() {
  }

  public int size() {
    return this.items.size();
  }

  public T get(int index) {
    return this.items.get(index);
  }

  public void add(T item) {
    this.items.add(item);
  }

  public void add(int index, T item) {
    this.items.add(index, item);
  }

  public void removeAt(int index) {
    this.items.remove(index);
  }

  public Iterator<T> iterator() {
    return this.items.iterator();
  }

  @SuppressWarnings("unchecked")
  public Object clone() {
    try {
      NodeList<T> copy = (NodeList<T>) super.clone();
      // Without a new list the copy would share the backing list with this one, and an add on
      // either would change both.
      copy.items = new ArrayList<T>(this.items);
      return copy;
    } catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }
}
