package GarmeDex;

/** An error frame (type 14). */
public class ErrorFrame extends Frame {
  public ErrorFrame() {
    setType(14);
  }
}
