/*
 * Holds, as final fields, one track's ids, timing, format, maximum input size, sample entries and
 * per-sample timestamp and flag arrays. withFormat is the only way to derive a changed table: it
 * copies every other field into a new instance with a different format.
 */
package com.bellavia;

import androidx.media3.common.Format;
import androidx.media3.extractor.mp4.TrackEncryptionBox;

public final class TrackSampleTable {
    public final int trackId;
    public final int trackType;
    public final long durationUs;
    public final long mediaDurationUs;
    public final long timescale;
    public final Format format;
    public final int maxInputSize;
    public final TrackEncryptionBox[] sampleEntries;
    public final int sampleCount;
    public final long[] sampleTimestampsUs;
    public final long[] sampleFlags;
    public final long startTimeUs;

    public TrackSampleTable(int trackId, int trackType, long startTimeUs, long durationUs, long mediaDurationUs, long timescale, Format format, int maxInputSize, TrackEncryptionBox[] sampleEntries, int sampleCount, long[] sampleTimestampsUs, long[] sampleFlags) {
        this.trackId = trackId;
        this.trackType = trackType;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        this.mediaDurationUs = mediaDurationUs;
        this.timescale = timescale;
        this.format = format;
        this.maxInputSize = maxInputSize;
        this.sampleEntries = sampleEntries;
        this.sampleCount = sampleCount;
        this.sampleTimestampsUs = sampleTimestampsUs;
        this.sampleFlags = sampleFlags;
    }

    /**
     * The new table shares the same sampleEntries, sampleTimestampsUs and sampleFlags arrays with
     * this one. A write to an array through either table is seen by both.
     */
    public final TrackSampleTable withFormat(Format newFormat) {
        return new TrackSampleTable(this.trackId, this.trackType, this.startTimeUs, this.durationUs, this.mediaDurationUs, this.timescale, newFormat, this.maxInputSize, this.sampleEntries, this.sampleCount, this.sampleTimestampsUs, this.sampleFlags);
    }
}
