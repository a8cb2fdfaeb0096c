/*
 * A sample source with no samples. It is always ready, never throws, and skips nothing; every read
 * sets buffer flags to 4 and returns -4.
 */
package com.bellavia;

public final class EmptySampleStream implements MediaSampleSource {
  @Override
  public void maybeThrowError() {
  }

  @Override
  public int readData(OwnerHost ownerHost, SampleBuffer buffer, int i) {
    buffer.flags = 4;
    return -4;
  }

  @Override
  public boolean isReady() {
    return true;
  }

  @Override
  public int skipData(long positionUs) {
    return 0;
  }
}
