package GarmeDex;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/** The stream frames are read from. */
public class FrameInput {
  private final InputStream in;

  public FrameInput(InputStream in) {
    this.in = in;
  }

  /** The next byte (0-255), or -1 at the end. */
  public int readByte() {
    try {
      return this.in.read();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /** Reads up to length bytes into the start of the buffer; -1 at the end. */
  public int read(byte[] buffer, int length) {
    try {
      int read = this.in.readNBytes(buffer, 0, length);
      return read == 0 && length > 0 ? -1 : read;
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
