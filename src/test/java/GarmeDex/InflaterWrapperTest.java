/*
 * Feeds raw deflate data from a Deflater with nowrap set through InflaterWrapper in two output
 * chunks and checks the joined result. It then checks that input which is not a valid stream
 * raises SessionError code 105.
 */
package GarmeDex;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import java.util.zip.Deflater;
import org.junit.Test;

public class InflaterWrapperTest {
  @Test
  public void inflatesRawDeflateAndFailsOnCorruptInput() {
    byte[] text = "feed item, feed item, feed item and one more feed item".getBytes(StandardCharsets.UTF_8);
    Deflater deflater = new Deflater(9, true);
    deflater.setInput(text);
    deflater.finish();
    byte[] packed = new byte[256];
    int packedLength = deflater.deflate(packed);

    InflaterWrapper wrapper = new InflaterWrapper();
    wrapper.setInput(packed, 0, packedLength);
    byte[] out = new byte[text.length];
    // Asking for 10 bytes yields exactly 10 and leaves input pending, so inflate stops at the
    // requested length instead of consuming everything.
    int first = wrapper.inflate(out, 0, 10);
    assertEquals(10, first);
    assertTrue(wrapper.getRemaining() > 0);
    int rest = wrapper.inflate(out, 10, out.length - 10);
    assertEquals(text.length, first + rest);
    assertArrayEquals(text, out);
    assertEquals(0, wrapper.getRemaining());

    InflaterWrapper corrupt = new InflaterWrapper();
    corrupt.setInput(new byte[] { (byte) 0xFF, (byte) 0xFF, 1, 2 }, 0, 4);
    try {
      corrupt.inflate(new byte[16], 0, 16);
      fail();
    } catch (SessionError e) {
      assertEquals(105, e.getCode());
    }
  }
}
