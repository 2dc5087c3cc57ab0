package GarmeDex;

/** A ping frame (type 7). */
public class PingFrame extends Frame {
  public PingFrame() {
    setType(7);
  }
}
