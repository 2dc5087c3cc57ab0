/*
 * Wraps a raw-deflate Inflater, created with no zlib header or checksum, and turns any inflate
 * failure into SessionError 105. getRemaining reports leftover input only while the stream is
 * unfinished and the last inflate produced bytes.
 */
package GarmeDex;

import java.util.zip.Inflater;

class InflaterWrapper
{
  private int produced = 0;
  private Inflater inflater;

  public InflaterWrapper()
  {
    this.inflater = new Inflater(true);
  }

  public void setInput(byte[] buffer, int offset, int length) {
    this.inflater.setInput(buffer, offset, length);
  }

  public int inflate(byte[] buffer, int offset, int length)
  {
    try {
      this.produced = 0;
      this.produced = this.inflater.inflate(buffer, offset, length);
      return this.produced;
    }
    catch (Exception exception) {
      throw new SessionError(105, FrameUtil.errorMessage(105));
    }
  }

  public int getRemaining()
  {
    if ((this.inflater.finished()) || (this.produced == 0)) {
      return 0;
    }
    return this.inflater.getRemaining();
  }
}
