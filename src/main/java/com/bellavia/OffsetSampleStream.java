/*
 * Decorator over a SampleFeed that works in shifted time. Reads move buffer timestamps forward by
 * the offset, and skips move the target back by it, so the upstream keeps its own timeline.
 */
package com.bellavia;

/** Wraps a {@link SampleFeed}, adding an offset to all sample timestamps. */
public final class OffsetSampleStream implements SampleFeed {

  public final SampleFeed upstream;
  public final long sampleOffsetUs;

  public OffsetSampleStream(SampleFeed upstream, long sampleOffsetUs) {
    this.upstream = upstream;
    this.sampleOffsetUs = sampleOffsetUs;
  }

  @Override
  public final int readData(
      OwnerHost formatHolder,
      SampleBuffer buffer,
      int readFlags) {
    int result = upstream.readData(formatHolder, buffer, readFlags);
    // Only a result of -4 has its timestamp shifted; any other result leaves the buffer untouched.
    if (result == -4) {
      buffer.timeUs += sampleOffsetUs;
    }
    return result;
  }

  @Override
  public final int skipData(long positionUs) {
    // Example: with an offset of 1000, skipping to 5000 asks upstream for 4000.
    return upstream.skipData(positionUs - sampleOffsetUs);
  }

  @Override
  public final boolean isReady() {
    return upstream.isReady();
  }

  @Override
  public final void maybeThrowError() {
    upstream.maybeThrowError();
  }
}
