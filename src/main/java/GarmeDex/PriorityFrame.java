package GarmeDex;

/** A priority frame (type 3). */
public class PriorityFrame extends Frame {
  public PriorityFrame() {
    setType(3);
  }
}
