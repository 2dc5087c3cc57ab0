package GarmeDex;

/** A continuation frame (type 10). */
public class ContinuationFrame extends Frame {
  public ContinuationFrame() {
    setType(10);
  }
}
