package GarmeDex;

/** A close frame (type 18). */
public class CloseFrame extends Frame {
  public CloseFrame() {
    setType(18);
  }
}
