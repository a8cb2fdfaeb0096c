/*
 * Bundles one track's sample table, timestamp index and output, plus a mutable format and a buffer
 * size.
 */
package com.bellavia;

public final class TrueHdSampleStream {
    public final TrackSampleTable sampleStream;
    public final TimestampIndex dependencies;
    public final TrackOutput callback;
    public androidx.media3.common.b format;
    public final TrueHdChunker trueHdHelper;
    public int bufferSize;

    public TrueHdSampleStream(TrackSampleTable sampleStream, TimestampIndex dependencies, TrackOutput callback) {
        this.sampleStream = sampleStream;
        this.dependencies = dependencies;
        this.callback = callback;
        // The TrueHD chunker exists only when the track format's n field is "audio/true-hd"; for
        // any other value it stays null.
        trueHdHelper = "audio/true-hd".equals(sampleStream.format.n) ? new TrueHdChunker() : null;
    }
}
