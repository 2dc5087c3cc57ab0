package GarmeDex;

/** A control frame (type 19). */
public class ControlFrame extends Frame {
  public ControlFrame() {
    setType(19);
  }
}
