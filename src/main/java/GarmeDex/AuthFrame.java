package GarmeDex;

/** An authentication frame (type 17). */
public class AuthFrame extends Frame {
  public AuthFrame() {
    setType(17);
  }
}
