package GarmeDex;

/**
 * A compressed frame (type 11). Its payload starts with a two-byte prefix giving the length of the
 * compressed header that follows; the compressed body after the header stays in the input.
 */
public class CompressFrame extends StreamedFrame {
  public CompressFrame() {
    super(2);
    setType(11);
  }

  /** The length of the compressed header, read from the prefix at the start of the data. */
  public int headerLength(byte[] data) {
    return ((data[0] & 0xFF) << 8) | (data[1] & 0xFF);
  }
}
