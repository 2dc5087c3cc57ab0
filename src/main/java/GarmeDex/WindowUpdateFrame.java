package GarmeDex;

/** A window update frame (type 9). */
public class WindowUpdateFrame extends Frame {
  public WindowUpdateFrame() {
    setType(9);
  }
}
