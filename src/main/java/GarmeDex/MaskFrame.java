package GarmeDex;

/** A mask frame (type 12). */
public class MaskFrame extends Frame {
  public MaskFrame() {
    setType(12);
  }
}
