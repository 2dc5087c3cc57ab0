package GarmeDex;

/** Bit and length helpers for frame headers. */
class FrameUtil {
  public static boolean hasBit(byte value, int bit) {
    return ((value >> bit) & 1) != 0;
  }

  /** The type in a frame header byte: six bits in an extended (FIN) header, four bits in a plain one. */
  public static int frameType(byte header) {
    return hasBit(header, 6) ? header & 0x3F : (header >> 2) & 0x0F;
  }

  /** The number of bytes the data holds. */
  public static int remaining(byte[] data) {
    return data.length;
  }

  public static String errorMessage(int code) {
    switch (code) {
    case 105:
      return "The frame data is truncated or malformed.";
    case 107:
      return "The frame type is not known.";
    default:
      return "Frame error " + code + ".";
    }
  }

  /** Writes the length big-endian in lengthSize bytes. */
  public static void writeLength(FrameBuffer out, int length, int lengthSize) {
    for (int k = lengthSize - 1; k >= 0; k--) {
      out.write((byte) (length >>> (8 * k)));
    }
  }
}
