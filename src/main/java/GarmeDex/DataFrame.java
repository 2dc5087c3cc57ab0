package GarmeDex;

/** A data frame (type 1). */
public class DataFrame extends Frame {
  public DataFrame() {
    setType(1);
  }
}
