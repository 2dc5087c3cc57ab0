/*
 * Carries one value, fixed at construction; it may be null.
 */
package GarmeDex;

/** Holds one value. */
class Wrapper<T> {
  private final T value;

  public Wrapper(T value) {
    this.value = value;
  }

  public T get() {
    return this.value;
  }
}
