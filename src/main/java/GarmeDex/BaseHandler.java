package GarmeDex;

/** The base of the handlers, with the mode they work in. */
class BaseHandler {
  public static final int DEFAULT_MODE = 0;

  protected final int mode;

  public BaseHandler(int mode) {
    this.mode = mode;
  }

  public int getMode() {
    return this.mode;
  }
}
