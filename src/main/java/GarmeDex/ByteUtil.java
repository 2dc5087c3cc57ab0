/*
 * Copies length bytes starting at offset into a new array.
 */
package GarmeDex;

import java.util.Arrays;

/** Byte array helpers. */
class ByteUtil {
  public static byte[] copy(byte[] data, int offset, int length) {
    return Arrays.copyOfRange(data, offset, offset + length);
  }
}
