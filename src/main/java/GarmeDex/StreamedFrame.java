package GarmeDex;

/**
 * A frame whose body stays in the input: reading the frame takes only its prefix (and what the prefix
 * announces), and the frame keeps the input and the number of body bytes still to be read from it.
 */
public class StreamedFrame extends Frame {
  private final int prefixLength;
  private FrameInput input = null;
  private boolean masked = false;
  private int remaining = 0;

  protected StreamedFrame(int prefixLength) {
    this.prefixLength = prefixLength;
  }

  @Override
  public boolean isStreamed() {
    return true;
  }

  public void bindInput(FrameInput input) {
    this.input = input;
  }

  public FrameInput getInput() {
    return this.input;
  }

  public void setMask(boolean masked) {
    this.masked = masked;
  }

  public boolean isMasked() {
    return this.masked;
  }

  public int getPrefixLength() {
    return this.prefixLength;
  }

  public void setRemaining(int remaining) {
    this.remaining = remaining;
  }

  public int getRemaining() {
    return this.remaining;
  }
}
