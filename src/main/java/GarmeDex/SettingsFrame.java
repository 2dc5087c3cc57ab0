package GarmeDex;

/** A settings frame (type 5). */
public class SettingsFrame extends Frame {
  public SettingsFrame() {
    setType(5);
  }
}
