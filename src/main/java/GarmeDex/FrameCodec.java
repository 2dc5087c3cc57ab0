/*
 * Converts between bytes and Frame objects. Each frame starts with a header byte whose bit 7 must
 * be set, and createFrameByType turns it into the matching Frame subclass. parseFrameRange splits
 * an in-memory range into frames, readFrames pulls one frame from a FrameInput, and
 * writeFrameRange writes frames with header and length bytes. Extended frames can span parts, each
 * with its own header byte, and their payloads are joined until a part's continuation bit is
 * clear. Malformed input raises SessionError 105 and an unknown type raises 107.
 */
package GarmeDex;

import java.util.Vector;

public class FrameCodec {
  /**
   * Bit 6 becomes the fin flag. Types 1 to 14 and 17 to 19 get their own class, while 15 and 16
   * get a plain Frame tagged with setType. Types outside 1 to 19 give null, which both parsers
   * turn into error 107.
   */
  public static Frame createFrameByType(byte header) {
    boolean fin = FrameUtil.hasBit(header, 6);
    int type = FrameUtil.frameType(header);
    if (type <= 0 || type >= 20) return null;

    Frame frame = null;

    switch (type) {
    case 1:
      frame = new DataFrame();
      break;
    case 2:
      frame = new HeadersFrame();
      break;
    case 3:
      frame = new PriorityFrame();
      break;
    case 4:
      frame = new ResetFrame();
      break;
    case 5:
      frame = new SettingsFrame();
      break;
    case 6:
      frame = new PushPromiseFrame();
      break;
    case 7:
      frame = new PingFrame();
      break;
    case 8:
      frame = new GoAwayFrame();
      break;
    case 9:
      frame = new WindowUpdateFrame();
      break;
    case 10:
      frame = new ContinuationFrame();
      break;
    case 11:
      frame = new CompressFrame();
      break;
    case 12:
      frame = new MaskFrame();
      break;
    case 13:
      frame = new ExtensionFrame();
      break;
    case 14:
      frame = new ErrorFrame();
      break;
    case 17:
      frame = new AuthFrame();
      break;
    case 18:
      frame = new CloseFrame();
      break;
    case 19:
      frame = new ControlFrame();
      break;
    default:
      frame = new Frame();
      frame.setType(type);
    }

    frame.setFin(fin);
    return frame;
  }

  public static boolean isEmptyFrame(Frame frame) {
    return frame.getLength() <= 0;
  }

  public static void parseFrames(Vector frames, byte[] data, int length) {
    parseFrameRange(frames, data, 0, length);
  }

  public static void parseFrameRange(Vector frames, byte[] data, int offset, int length) {
    int end = offset + length;
    // A null array, or one whose remaining size is below offset plus length, adds no frame.
    if (data == null || FrameUtil.remaining(data) < end) return;

    FrameBuffer buffer = new FrameBuffer();
    byte[] header = new byte[5];

    while (offset < end) {
      buffer.reset();
      byte first = data[offset++];
      if (!FrameUtil.hasBit(first, 7)) throw new SessionError(105, FrameUtil.errorMessage(105));

      Frame frame = createFrameByType(first);
      if (frame == null) throw new SessionError(107, FrameUtil.errorMessage(107));

      // Plain frames run this body once; extended frames repeat it while the part's header byte
      // has the continuation bit set, appending each payload to the buffer.
      do {
        if (frame.isExtended() && offset >= end) throw new SessionError(105, FrameUtil.errorMessage(105));
        header[0] = frame.isExtended() ? data[offset++] : first;
        // With true, decodeLength gives the count of extra length bytes, at most 4 to fit the
        // header array; with false it gives the payload length. One extra byte and a 3-byte
        // payload make a plain frame use 5 bytes in all.
        int extra = Frame.decodeLength(header, frame.isExtended(), true);
        if (extra < 0 || extra > header.length - 1 || extra > end - offset) throw new SessionError(105, FrameUtil.errorMessage(105));

        for (int k = 0; k < extra; k++) {
          header[k + 1] = data[offset++];
        }

        int payloadLength = Frame.decodeLength(header, frame.isExtended(), false);

        if (frame.isExtended() || payloadLength >= 0) {
          if (payloadLength < 0 || payloadLength > end - offset) throw new SessionError(105, FrameUtil.errorMessage(105));
          buffer.write(ByteUtil.copy(data, offset, payloadLength));
          offset += payloadLength;
        } else {
          // A negative length on a plain frame takes the rest of the data
          buffer.write(ByteUtil.copy(data, offset, end - offset));
          offset = end;
        }
      } while (frame.isExtended() && Frame.isContinued(header[0]));

      frame.setPayload(buffer.toBytes(), buffer.size());
      // Frames are added in input order, and a SessionError leaves the frames parsed so far in the
      // vector.
      frames.add(frame);
    }
  }

  public static void readFrames(FrameInput input, Vector frames) {
    Frame frame = null;
    boolean needMore = false;
    int read;
    byte first;
    int k;
    int extra;
    int length;
    byte[] header;
    FrameBuffer buffer;

    // Reads at most one frame and does nothing when readByte returns zero or less. The frame is
    // added before its payload is read, so after a SessionError it stays in the vector without a
    // payload.
    if ((read = input.readByte()) > 0) {
      first = (byte) (read & 0xFF);
      if (!FrameUtil.hasBit(first, 7)) throw new SessionError(105, FrameUtil.errorMessage(105));

      frame = createFrameByType(first);
      if (frame == null) throw new SessionError(107, FrameUtil.errorMessage(107));

      frames.add(frame);

      header = new byte[5];
      byte[] block = new byte[131072];
      buffer = new FrameBuffer();

      while (true) {
        if (frame.isExtended()) {
          if ((read = input.readByte()) < 0) throw new SessionError(105, FrameUtil.errorMessage(105));
          header[0] = (byte) read;
        } else {
          header[0] = first;
        }

        extra = Frame.decodeLength(header, frame.isExtended(), true);
        for (k = 0; k < extra; k++) {
          if ((read = input.readByte()) < 0) throw new SessionError(105, FrameUtil.errorMessage(105));
          header[k + 1] = (byte) read;
        }

        length = Frame.decodeLength(header, frame.isExtended(), false);

        if (!frame.isStreamed()) {
          // A length of -1 reads until the input returns nothing, and any other shortfall is error
          // 105.
          while (length > 0 || length == -1) {
            read = input.read(block, (length != -1 && length < 131072) ? length : 131072);

            if (read > 0) {
              buffer.write(block, read);

              if (length != -1) length -= read;
            } else if (length == -1) {
              break;
            } else {
              throw new SessionError(105, FrameUtil.errorMessage(105));
            }
          }
        } else {
          // Streamed frames buffer only their prefix, plus the compressed header for type 11; the
          // rest is counted with setRemaining and left in the bound input.
          StreamedFrame streamed = (StreamedFrame) frame;
          boolean masked = false;
          streamed.bindInput(input);
          if (frame.isExtended()) {
            masked = Frame.isContinued(header[0]);
            streamed.setMask(masked);
          }

          // A compressed frame reads its prefix and compressed header now
          if (frame.getType() == 11) {
            CompressFrame compress = (CompressFrame) frame;
            if (masked) {
              // The prefix may already be buffered from an earlier part
              int buffered = buffer.size();
              if (buffered == 0) {
                read = input.read(block, streamed.getPrefixLength());
                if (read != streamed.getPrefixLength()) throw new SessionError(105, FrameUtil.errorMessage(105));
                buffer.write(block, streamed.getPrefixLength());
                buffered = read;
              } else {
                read = 0;
              }

              // With prefix 4, header length 6 and a part length of 24, length becomes 20, needed
              // is 10 and rest is 4 + 20 - 10 = 14, so 6 more bytes are read and 14 remain. A
              // negative rest buffers the whole part, and needMore forces another part.
              length -= read;
              int headerLength = compress.headerLength(buffer.toBytes());
              int needed = streamed.getPrefixLength() + headerLength;
              int rest = buffered + length - needed;

              if (rest < 0) {
                needMore = true;
              } else {
                length = needed - buffered;
                streamed.setRemaining(rest);
                needMore = false;
              }
            } else {
              // Read the prefix directly from the input
              if (input.read(block, streamed.getPrefixLength()) < streamed.getPrefixLength()) throw new SessionError(105, FrameUtil.errorMessage(105));
              // A part length of 30, prefix 4 and header length 6 leave 20 remaining and read 6
              // header bytes; the header length is taken from block before the prefix is appended.
              streamed.setRemaining(length - streamed.getPrefixLength() - compress.headerLength(block));
              length = compress.headerLength(block);
              buffer.write(block, streamed.getPrefixLength());
            }
          } else {
            // Other streamed frames read only the prefix, the rest stays in the input
            streamed.setRemaining(length - streamed.getPrefixLength());
            length = streamed.getPrefixLength();
          }

          while (length > 0) {
            read = input.read(block, (length != -1 && length < 131072) ? length : 131072);
            if (read > 0) {
              buffer.write(block, read);
              length -= read;
            } else {
              throw new SessionError(105, FrameUtil.errorMessage(105));
            }
          }
        }
        // Streamed and plain frames stop after one part, and extended frames stop when the
        // continuation bit is clear, but never while needMore is set.
        if ((frame.isStreamed() || !frame.isExtended() || !Frame.isContinued(header[0])) && !needMore) break;
      }

      frame.setPayload(buffer.toBytes(), buffer.size());
    }
  }

  public static void writeFrames(Vector frames, FrameBuffer out) {
    // A null vector writes nothing.
    if (frames == null) return;
    writeFrameRange(frames, 0, frames.size(), out);
  }

  public static void writeFrameRange(Vector frames, int from, int to, FrameBuffer out) {
    Frame frame;
    FrameBuffer payload = new FrameBuffer();

    for (int index = from; frames != null && index < to; index++) {
      frame = (Frame) frames.get(index);

      // Bit 7 marks a frame header byte
      int header = 128;
      payload.reset();
      payload.append(frame.getBytes(), frame.getLength());

      if (!frame.isExtended()) {
        // Plain frames keep the type's low four bits in bits 2 to 5, and the two low bits give the
        // length size: 1 byte up to 0xFF, 2 up to 0xFFFF, 4 beyond. A 300-byte type-1 payload
        // gives 0x80 | 0x04 | 0x01 = 0x85, then a 2-byte length.
        header |= (frame.getType() & 0x0F) << 2;
        int lengthSize = 1;

        if (payload.size() > 0xFFFF) {
          header |= 0x02;
          lengthSize = 4;
        } else if (payload.size() > 0xFF) {
          header |= 0x01;
          lengthSize = 2;
        }

        out.write((byte) (header & 0xFF));

        FrameUtil.writeLength(out, payload.size(), lengthSize);
      } else {
        // Extended frames set bit 6, keep six type bits, and leave the length to
        // Frame.writeLength.
        header |= (0x40 | (frame.getType() & 0x3F));
        out.write((byte) (header & 0xFF));

        Frame.writeLength(out, payload.size(), false);
      }

      out.write(payload.toBytes(), payload.size());
    }
  }
}
