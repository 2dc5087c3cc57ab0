package GarmeDex;

/** A go-away frame (type 8). */
public class GoAwayFrame extends Frame {
  public GoAwayFrame() {
    setType(8);
  }
}
