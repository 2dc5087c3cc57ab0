package GarmeDex;

/**
 * One processor of a pipe. It buffers its input; once the input is complete it processes it and hands the
 * result to the pipe with onOutput, then signals onComplete.
 */
abstract class ProcessorBase {
  protected PipeListener pipe;
  protected final Object lock;
  protected int index = 0;
  protected boolean ready = false;
  // The input was processed: the next write starts a new input (the old one stays readable until then)
  protected boolean processed = false;
  protected final TextBuffer input = new TextBuffer();

  protected ProcessorBase(PipeListener pipe, Object lock) {
    this.pipe = pipe;
    this.lock = lock;
  }

  public void setPipe(PipeListener pipe) {
    this.pipe = pipe;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  /** Whether the whole input has arrived. */
  public void setReady(boolean ready) {
    this.ready = ready;
  }

  /** Adds text to the input; the last part completes it and processes it. */
  public void write(String text, boolean last) {
    synchronized (this.lock) {
      if (this.processed) {
        this.input.clear();
        this.processed = false;
      }
      this.input.append(text);
      this.ready = last;
    }

    if (last) {
      process();
    }
  }

  /** Sets the whole input. */
  public void load(String text) {
    synchronized (this.lock) {
      this.input.setText(text);
      this.processed = false;
      this.ready = true;
    }
  }

  public void process() {
    String result;

    synchronized (this.lock) {
      result = transform(this.input.getText());
      this.processed = true;
      this.ready = false;
    }

    this.pipe.onOutput(this.index, result);
    this.pipe.onComplete(this.index);
  }

  public String getInputText() {
    return this.input.getText();
  }

  public void setInputText(String text) {
    this.input.setText(text);
  }

  /** The output for a complete input. */
  protected abstract String transform(String text);
}
