package GarmeDex;

/** An extension frame (type 13). */
public class ExtensionFrame extends Frame {
  public ExtensionFrame() {
    setType(13);
  }
}
