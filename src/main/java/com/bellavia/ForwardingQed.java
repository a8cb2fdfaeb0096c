package com.bellavia;

import androidx.media3.extractor.SeekMap;

/**
 * A {@link SeekMap} that forwards operations to another {@link SeekMap}.
 */
public abstract class ForwardingQed implements SeekMap {

  public final SeekMap delegate;

  /** Creates a forwarding class which can be subclassed. */
  public ForwardingQed(SeekMap delegate) {
    this.delegate = delegate;
  }

  /**
   * Not final, unlike isSeekable, so subclasses may override duration and seek but never whether it is seekable.
   */
  @Override
  public long getDurationUs() {
    return delegate.getDurationUs();
  }

  @Override
  public final boolean isSeekable() {
    return delegate.isSeekable();
  }

  /**
   * Seeks are passed straight to the delegate, with no adjustment to timeUs.
   */
  @Override
  public SeekMap.SeekPoints getSeekPoints(long timeUs) {
    return delegate.getSeekPoints(timeUs);
  }
}
