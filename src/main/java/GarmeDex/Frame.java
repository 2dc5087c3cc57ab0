package GarmeDex;

/**
 * A frame: a type, the FIN flag and a payload.
 *
 * A plain frame's header byte holds the type in bits 2-5 and the size of its length in bits 0-1 (1, 2 or 4
 * bytes; 3 means the frame takes the rest of the data). A FIN frame sets bit 6 and uses the extended header:
 * six type bits, then one or more parts, each a length byte (bit 7 marks a following part; 0-125 is the
 * length itself, 126 and 127 announce a 2- or 4-byte length) and its payload. Types above 15 only fit there.
 */
public class Frame {
  private int type = 0;
  private boolean fin = false;
  private byte[] payload = new byte[0];
  private int length = 0;

  public Frame() {
  }

  public void setType(int type) {
    this.type = type;
  }

  public int getType() {
    return this.type;
  }

  public void setFin(boolean fin) {
    this.fin = fin;
  }

  public boolean isFin() {
    return this.fin;
  }

  public int getLength() {
    return this.length;
  }

  public byte[] getBytes() {
    return this.payload;
  }

  public void setPayload(byte[] data, int length) {
    this.payload = data;
    this.length = length;
  }

  public boolean isExtended() {
    return this.fin || this.type > 15;
  }

  /** Whether the frame leaves its body in the input, to be read later. */
  public boolean isStreamed() {
    return false;
  }

  /**
   * With countOnly, the number of length bytes that follow header[0]; otherwise the payload length those
   * bytes give (-1 for a plain frame that takes the rest of the data).
   */
  public static int decodeLength(byte[] header, boolean extended, boolean countOnly) {
    int count;

    if (extended) {
      int code = header[0] & 0x7F;
      count = code == 127 ? 4 : code == 126 ? 2 : 0;
      if (count == 0 && !countOnly) return code;
    } else {
      int code = header[0] & 0x03;
      if (code == 3) return countOnly ? 0 : -1;
      count = 1 << code;
    }

    if (countOnly) return count;

    int length = 0;
    for (int k = 1; k <= count; k++) {
      length = (length << 8) | (header[k] & 0xFF);
    }
    return length;
  }

  /** Whether an extended length byte announces a following part. */
  public static boolean isContinued(byte header) {
    return (header & 0x80) != 0;
  }

  /** Writes an extended part's length byte and length bytes, in the form decodeLength reads. */
  public static void writeLength(FrameBuffer out, int length, boolean continued) {
    int flag = continued ? 0x80 : 0;

    if (length < 126) {
      out.write((byte) (flag | length));
    } else if (length <= 0xFFFF) {
      out.write((byte) (flag | 126));
      FrameUtil.writeLength(out, length, 2);
    } else {
      out.write((byte) (flag | 127));
      FrameUtil.writeLength(out, length, 4);
    }
  }
}
