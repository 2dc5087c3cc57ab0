package GarmeDex;

/** A push promise frame (type 6). */
public class PushPromiseFrame extends Frame {
  public PushPromiseFrame() {
    setType(6);
  }
}
