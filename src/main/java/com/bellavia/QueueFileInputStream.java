/*
 * InputStream over one element of a RingFile. It starts 4 bytes past the element's position and
 * reads exactly its length, and every position move goes through wrapPosition so reads can cross
 * the end of the ring.
 */
package com.bellavia;

import java.io.IOException;
import java.io.InputStream;

public final class QueueFileInputStream extends InputStream {

  /** Backing file for the input stream. */
  public final RingFile queueFile;

  public int position;
  public int remaining;

  public QueueFileInputStream(RingFile queueFile, ByteRange item) {
    super();
    this.queueFile = queueFile;
    this.position = queueFile.wrapPosition(item.position + 4);

    remaining = item.length;
  }

  @Override
  public int read() throws IOException {
    // Returns -1 once remaining reaches 0, so no byte beyond the element is read.
    if (remaining == 0) return -1;
      queueFile.raf.seek(position);
      final int b = queueFile.raf.read();
      position = queueFile.wrapPosition(position + 1);
      remaining--;
      return b;
  }

  @Override
  public int read(byte[] buffer, int offset, int count) throws IOException {
    if (buffer == null) {
      throw new NullPointerException("buffer");
    }
    // (offset | count) < 0 catches either value being negative in one test, because the OR has its
    // sign bit set if either does.
    if ((offset | count) < 0 || count > buffer.length - offset) {
      throw new ArrayIndexOutOfBoundsException();
    }
    if(remaining > 0 ) {
      // Clamps the count to what is left: with 10 bytes left and count 64 it reads 10 and returns
      // 10, and the next call returns -1.
      if (count > remaining) count = remaining;
      queueFile.ringRead(position, buffer, offset, count);
      position = queueFile.wrapPosition(position + count);
      remaining -= count;
      return count;
    }else{
       return -1;
    }
  }

}
