package com.bellavia;

/**
 * A {@link Seekable} that forwards operations to another {@link Seekable}.
 */
public abstract class ForwardingQed implements Seekable {

  public final Seekable delegate;

  /** Creates a forwarding class which can be subclassed. */
  public ForwardingQed(Seekable delegate) {
    this.delegate = delegate;
  }

  /**
   * Not final, unlike isReady, so subclasses may override duration and seek but never readiness.
   */
  @Override
  public long getDurationUs() {
    return delegate.getDurationUs();
  }

  @Override
  public final boolean isReady() {
    return delegate.isReady();
  }

  /**
   * Seeks are passed straight to the delegate, with no adjustment to timeUs.
   */
  @Override
  public SeekResult seek(long timeUs) {
    return delegate.seek(timeUs);
  }
}
