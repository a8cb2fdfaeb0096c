package com.bellavia;

import java.io.EOFException;

/**
 * Track output that reads and discards all sample data, using a fixed 4 KiB buffer.
 */
public final class ExtractorInputReader implements k9f {

  /**
   * Each read moves at most 4096 bytes, so a caller asking for more gets a short count and must
   * loop.
   */
  public final byte[] buffer = new byte[4096];

  @Override
  public final int a(a04 input, int length, boolean allowEndOfInput) {
    try {
      int read = input.read(buffer, 0, Math.min(buffer.length, length));
      // -1 means end of input: it is returned only when allowed, otherwise an EOFException is
      // thrown.
      if (read == -1) {
        if (allowEndOfInput) {
          return -1;
        } else {
          throw new EOFException();
        }
      }
      return read;
    } catch (Throwable thrown) {
      // Lets checked exceptions from read pass through a method that declares none.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public final void f(ByteReader data, int toParse, int reserved) {
    // Skips toParse bytes so the data is consumed without being stored.
    data.N(toParse);
  }

  @Override
  public final void c(androidx.media3.common.b format) {
  }

  @Override
  public final void d(
      long timeUs, int flags, int offset, int size, j9f encryptionData) {
  }

  // Rethrows any throwable, checked or not, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
