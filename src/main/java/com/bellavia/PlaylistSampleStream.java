/*
 * Sample stream that serves a playlist's events as samples at the matching times in timesUs, and
 * always reports ready. readData hands out the format once, then encodes one event per call into
 * the buffer and advances readIndex. resetPlaylist swaps in a new playlist and restores the read
 * position, either from a pending seek time or from the time of the last sample read. skipData
 * moves readIndex forward only.
 */
package com.bellavia;

public final class PlaylistSampleStream implements MediaSampleStream {
    public final androidx.media3.common.b format;
    public final OwnerHost formatHolder;
    public EventPlaylist playlist;
    public long pendingSeekTimeUs;
    public boolean loadingFinished;
    public boolean formatSent;
    public int readIndex;
    public long[] timesUs;

    public PlaylistSampleStream(EventPlaylist playlist, androidx.media3.common.b format, boolean loadingFinished) {
        this.format = format;
        this.playlist = playlist;
        this.formatHolder = new OwnerHost(13);
        // This value marks that no seek time is pending; resetPlaylist uses the same value for "no
        // sample read yet".
        this.pendingSeekTimeUs = -9223372036854775807L;
        this.timesUs = playlist.timesUs;
        this.resetPlaylist(playlist, loadingFinished);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void maybeThrowError() {
    }

    @Override
    public int readData(OwnerHost holder, SampleBuffer buffer, int flags) {
        int index = this.readIndex;
        boolean atEnd = index == this.timesUs.length;
        if(atEnd && !this.loadingFinished) {
            buffer.flags = 4;
            return -4;
        }
        // Flag 2, or a format not yet sent, makes the call fill the holder with the format and
        // return -5 instead of a sample.
        if((flags & 2) == 0 && this.formatSent) {
            if(atEnd) {
                return -3;
            }
            // Flag 1 reads a sample without consuming it, leaving readIndex unchanged; flag 4
            // skips copying the event bytes but still sets time and flags.
            if((flags & 1) == 0) {
                this.readIndex = index + 1;
            }
            if((flags & 4) == 0) {
                PlaylistEvent event = this.playlist.events[index];
                byte[] bytes = this.formatHolder.encode(event);
                buffer.ensureSpace(bytes.length);
                buffer.data.put(bytes);
            }
            buffer.timeUs = this.timesUs[index];
            buffer.flags = 1;
            return -4;
        }
        holder.format = this.format;
        this.formatSent = true;
        return -5;
    }

    public void resetPlaylist(EventPlaylist playlist, boolean loadingFinished) {
        // Taken before the times array is replaced, since it must come from the old playlist's
        // times.
        long previousTimeUs = this.readIndex == 0 ? -9223372036854775807L : this.timesUs[this.readIndex - 1];
        this.loadingFinished = loadingFinished;
        this.playlist = playlist;
        this.timesUs = playlist.timesUs;
        long seekTimeUs = this.pendingSeekTimeUs;
        if(seekTimeUs != -9223372036854775807L) {
            int index = ArrayBinarySearch.search(this.timesUs, seekTimeUs, true);
            this.readIndex = index;
            // The seek time stays pending only when loading is finished and the search lands past
            // the last event; otherwise it is cleared.
            this.pendingSeekTimeUs = this.loadingFinished && index == this.timesUs.length ? seekTimeUs : -9223372036854775807L;
            return;
        }
        if(previousTimeUs != -9223372036854775807L) {
            // Without a pending seek, readIndex is found again by searching the new times for the
            // time of the last sample read.
            this.readIndex = ArrayBinarySearch.search(this.timesUs, previousTimeUs, false);
        }
    }

    @Override
    public int skipData(long positionUs) {
        // Math.max keeps the index from moving backward, so the returned count is never negative.
        int newIndex = Math.max(this.readIndex, ArrayBinarySearch.search(this.timesUs, positionUs, true));
        int skipped = newIndex - this.readIndex;
        this.readIndex = newIndex;
        return skipped;
    }
}
