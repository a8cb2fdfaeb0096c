/*
 * Wraps another LogSink and shifts its timeline by offset: query times have offset subtracted
 * before they reach the delegate, and event times from the delegate have it added back. kind2
 * decides how release recycles the object: 0 resets it and returns it to a pool reached through
 * owner, and any other value hands it to the owning SubtitleDecoder. The delegate must be set
 * before any query.
 */
package com.bellavia;

import java.util.List;

public final class PooledOffsetSampleStream extends ReleasableResource implements LogSink {
    public LogSink delegate;
    public long offset;
    public final int kind2;
    public Object owner;

    public PooledOffsetSampleStream() {
        this.kind2 = 0;
    }

    public PooledOffsetSampleStream(SubtitleDecoder subtitleDecoder) {
        this.kind2 = 1;
        this.owner = subtitleDecoder;
    }

    @Override
    public final int getNextEventIndex(long timeUs) {
        LogSink delegate = this.delegate;
        // getClass() throws NullPointerException on a null delegate, so queries fail before a
        // delegate is set or after prepare clears it.
        delegate.getClass();
        // Example: with offset 1,000,000 and timeUs 1,500,000, the delegate is asked about
        // 500,000.
        return delegate.getNextEventIndex(timeUs - this.offset);
    }

    @Override
    public final List getCues(long timeUs) {
        LogSink delegate = this.delegate;
        delegate.getClass();
        return delegate.getCues(timeUs - this.offset);
    }

    @Override
    public final long getEventTime(int index) {
        LogSink delegate = this.delegate;
        delegate.getClass();
        return delegate.getEventTime(index) + this.offset;
    }

    @Override
    public final int getEventCount() {
        LogSink delegate = this.delegate;
        delegate.getClass();
        return delegate.getEventCount();
    }

    @Override
    public final void prepare() {
        flags = 0;
        this.lastUsedNanos = 0L;
        skipped = false;
        // Dropping the delegate means a reused object carries nothing over from its previous use.
        this.delegate = null;
    }

    @Override
    public final void release() {
        switch (kind2) {
            case 0:
                // Kind 0 expects owner to be an ExtensionProvider whose source is the pool; the
                // no-argument constructor leaves owner unset, so it must be assigned before
                // release.
                OutputBufferPool pool = (OutputBufferPool) ((ExtensionProvider) owner).source;
                pool.getClass();
                // Resets the object before adding it to freeBuffers, so the pool receives it with
                // no stale state.
                prepare();
                pool.freeBuffers.add(this);
                return;
            default:
                ((SubtitleDecoder) owner).releaseOutput(this);
                return;
        }
    }
}
