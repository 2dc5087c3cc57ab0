package GarmeDex;

/** A stream reset frame (type 4). */
public class ResetFrame extends Frame {
  public ResetFrame() {
    setType(4);
  }
}
