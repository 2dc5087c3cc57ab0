/*
 * Round-trips a mixed list of frame types through FrameCodec. Frames go through writeFrames into a
 * FrameBuffer, then back both through parseFrames on the whole byte array and through readFrames
 * from a FrameInput stream. Both paths must give back the same class, type, fin flag and payload.
 * A second part checks that a compressed frame is read only up to its body. assertError checks
 * that malformed byte sequences fail on either path with a SessionError carrying the expected code
 * and FrameUtil's message for that code.
 */
package GarmeDex;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Vector;
import org.junit.Test;

public class FrameCodecTest {
  /**
   * Fills the payload with i*7+size, so frames of different sizes carry different bytes; size 5
   * gives 5, 12, 19, 26, 33.
   */
  private static Frame frame(Frame frame, boolean fin, int size) {
    byte[] payload = new byte[size];
    for (int i = 0; i < size; i++) payload[i] = (byte) (i * 7 + size);
    frame.setFin(fin);
    frame.setPayload(payload, size);
    return frame;
  }

  @Test
  public void framesRoundTripThroughBytesAndInput() {
    Vector<Frame> frames = new Vector<Frame>();
    frames.add(frame(new DataFrame(), false, 5));
    frames.add(frame(new PingFrame(), false, 300));
    frames.add(frame(new HeadersFrame(), false, 70000));
    frames.add(frame(new SettingsFrame(), true, 0));
    frames.add(frame(new AuthFrame(), true, 120));
    frames.add(frame(new CloseFrame(), true, 400));
    frames.add(frame(new ControlFrame(), true, 66000));
    FrameBuffer out = new FrameBuffer();
    FrameCodec.writeFrames(frames, out);
    byte[] data = out.toBytes();

    Vector<Frame> parsed = new Vector<Frame>();
    FrameCodec.parseFrames(parsed, data, data.length);
    FrameInput input = new FrameInput(new ByteArrayInputStream(data));
    Vector<Frame> read = new Vector<Frame>();
    // readFrames is called once per written frame; the size check below holds only if each call
    // adds exactly one frame.
    for (int i = 0; i < frames.size(); i++) FrameCodec.readFrames(input, read);

    assertEquals(frames.size(), parsed.size());
    assertEquals(frames.size(), read.size());
    for (int i = 0; i < frames.size(); i++) {
      Frame expected = frames.get(i);
      for (Frame actual : new Frame[] { parsed.get(i), read.get(i) }) {
        assertSame(expected.getClass(), actual.getClass());
        assertEquals(expected.getType(), actual.getType());
        assertEquals(expected.isFin(), actual.isFin());
        // Only the first getLength() bytes of the decoded frame's array are compared, since that
        // array may be longer.
        assertArrayEquals(expected.getBytes(), Arrays.copyOf(actual.getBytes(), actual.getLength()));
      }
    }

    // A compressed frame is read up to its prefix and header; its body stays in the input
    Vector<Frame> compressed = new Vector<Frame>();
    compressed.add(frame(new CompressFrame(), false, 0));
    compressed.get(0).setPayload(new byte[] { 0, 3, 10, 11, 12, 20, 21, 22, 23 }, 9);
    out.reset();
    FrameCodec.writeFrames(compressed, out);
    input = new FrameInput(new ByteArrayInputStream(out.toBytes()));
    read.clear();
    FrameCodec.readFrames(input, read);
    CompressFrame frame = (CompressFrame) read.get(0);
    // The first five payload bytes come back as the frame's bytes, and the other four stay unread.
    // getRemaining reports them, and the next byte from the same input is the first of them, 20.
    assertArrayEquals(new byte[] { 0, 3, 10, 11, 12 }, frame.getBytes());
    assertEquals(4, frame.getRemaining());
    assertSame(input, frame.getInput());
    assertEquals(20, input.readByte());
  }

  private static void assertError(int code, byte[] data, boolean fromInput) {
    try {
      // fromInput picks the stream path, otherwise the byte-array path, so the same input can be
      // tried on both.
      if (fromInput) FrameCodec.readFrames(new FrameInput(new ByteArrayInputStream(data)), new Vector<Frame>());
      else FrameCodec.parseFrames(new Vector<Frame>(), data, data.length);
      fail("no error");
    } catch (SessionError e) {
      assertEquals(code, e.getCode());
      assertEquals(FrameUtil.errorMessage(code), e.getMessage());
    }
  }

  @Test
  public void truncatedDataAndUnknownTypesFail() {
    byte[] truncated = { (byte) 0x84, 5, 1, 2 };
    assertError(105, truncated, false);
    assertError(105, truncated, true);
    assertError(105, new byte[] { 0x04, 1, 1 }, false);
    assertError(105, new byte[] { (byte) 0xD1 }, false);
    assertError(107, new byte[] { (byte) 0x80, 0 }, false);
    assertError(107, new byte[] { (byte) 0xD5, 0 }, true);
  }
}
