/*
 * Exposes one track of a ChunkSource as a SampleStream backed by a SampleQueue. Reads and skips
 * stop while the owner has a pending reset, and they may not move the queue's read index past the
 * pending chunk's end for this track. The first read or skip that gets through makes one
 * format-change call on the owner's drmContext.
 */
package com.bellavia;

public final class SampleStreamAdapter implements SampleStream {
    public final ChunkSource owner;
    public final ChunkSource sampleStream;
    public final SampleQueue sampleQueue;
    public final int trackIndex;
    public boolean hasReadOutput;

    public SampleStreamAdapter(final ChunkSource owner, final ChunkSource sampleStream, final SampleQueue sampleQueue, final int trackIndex) {
        this.owner = owner;
        this.sampleStream = sampleStream;
        this.sampleQueue = sampleQueue;
        this.trackIndex = trackIndex;
    }

    @Override
    public final void maybeThrowError() {
    }

    @Override
    public final int readData(final OwnerHost ownerHost, final DecoderInputBuffer decoderInputBuffer, final int readFlags) {
        final ChunkSource owner = this.owner;
        if (owner.isPendingReset()) {
            // Returns -3 on a pending reset, the same value as when the pending chunk blocks the
            // read.
            return -3;
        }
        final SampleChunk pendingChunk = owner.pendingChunk;
        final SampleQueue sampleQueue = this.sampleQueue;
        // Reading is allowed when there is no pending chunk, or while the chunk's end for
        // trackIndex + 1 is still ahead of the read index.
        if (pendingChunk == null || pendingChunk.getEnd(this.trackIndex + 1) > sampleQueue.getReadIndex()) {
            this.notifyReadComplete();
            return sampleQueue.readSample(ownerHost, decoderInputBuffer, readFlags, owner.loadingFinished);
        }
        return -3;
    }

    @Override
    public final boolean isReady() {
        final ChunkSource owner = this.owner;
        return !owner.isPendingReset() && this.sampleQueue.hasNextSample(owner.loadingFinished);
    }

    @Override
    public final int skipData(final long positionUs) {
        final ChunkSource owner = this.owner;
        if (owner.isPendingReset()) {
            return 0;
        }
        final boolean loadingFinished = owner.loadingFinished;
        final SampleQueue sampleQueue = this.sampleQueue;
        int min = sampleQueue.skipSamples(positionUs, loadingFinished);
        final SampleChunk pendingChunk = owner.pendingChunk;
        if (pendingChunk != null) {
            // Caps the skip at what is left before the pending chunk's end: if skipSamples returns
            // 10, the end is 25 and the read index is 20, the skip is 5.
            min = Math.min(min, pendingChunk.getEnd(this.trackIndex + 1) - sampleQueue.getReadIndex());
        }
        sampleQueue.advanceReadIndex(min);
        if (min > 0) {
            this.notifyReadComplete();
        }
        return min;
    }

    public final void notifyReadComplete() {
        // hasReadOutput is never cleared here, so each adapter sends this notification at most
        // once.
        if (!this.hasReadOutput) {
            final ChunkSource owner = this.owner;
            owner.drmContext.notifyFormatChanged(owner.sampleIds[this.trackIndex], owner.sampleOffsets[this.trackIndex], 0, null, owner.lastReadOffset);
            this.hasReadOutput = true;
        }
    }
}
