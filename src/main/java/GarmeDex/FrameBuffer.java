/*
 * Collects bytes in an array that grows on demand. Writes append at size, toBytes copies only the
 * used part, and reset reuses the array.
 */
package GarmeDex;

import java.util.Arrays;

/** A growing byte buffer for frame data. */
public class FrameBuffer {
  private byte[] data = new byte[256];
  private int size = 0;

  public FrameBuffer() {
  }

  public void reset() {
    this.size = 0;
  }

  public void write(byte[] data) {
    write(data, data.length);
  }

  public void write(byte[] data, int length) {
    ensure(length);
    System.arraycopy(data, 0, this.data, this.size, length);
    this.size += length;
  }

  public void write(byte value) {
    ensure(1);
    this.data[this.size++] = value;
  }

  public void append(byte[] data, int length) {
    write(data, length);
  }

  public byte[] toBytes() {
    return Arrays.copyOf(this.data, this.size);
  }

  public int size() {
    return this.size;
  }

  private void ensure(int more) {
    if (this.size + more > this.data.length) {
      // Grows to double the length, or to exactly the need when that is larger; for example,
      // length 256, size 250 and 300 more give 550.
      this.data = Arrays.copyOf(this.data, Math.max(this.data.length * 2, this.size + more));
    }
  }
}
