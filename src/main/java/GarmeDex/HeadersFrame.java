package GarmeDex;

/** A headers frame (type 2). */
public class HeadersFrame extends Frame {
  public HeadersFrame() {
    setType(2);
  }
}
