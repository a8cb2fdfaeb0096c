/*
 * Splits NAL units into samples for a TrackOutput. scanNalHeader finds the header byte after a
 * start code, even when that byte falls in a later chunk, and sets the key-frame flag.
 * finishNalUnit reports the finished sample. pendingFrameTimeUs must be set away from its sentinel
 * first.
 */
package com.bellavia;

import androidx.media3.extractor.TrackOutput;
import com.google.common.base.Preconditions;

public final class VideoSampleReader {
    public int bytesRemainingInHeader;
    public boolean hasSeenPicture;
    public boolean isKeyframe;
    public boolean isSearchingForHeader;
    public int nalType;
    public long pendingFrameTimeUs;
    public long previousNalTimestampUs;
    public final TrackOutput trackOutput;

    public VideoSampleReader(TrackOutput trackOutput) {
        this.trackOutput = trackOutput;
    }

    public final void scanNalHeader(int offset, int limit, byte[] data) {
        if (this.isSearchingForHeader) {
            int remaining = this.bytesRemainingInHeader;
            // Example: offset 12 with one byte remaining gives index 12. If limit is also 12, the
            // count stays 1, and a later call with offset 0 reads data[0].
            int headerIndex = (offset + 1) - remaining;
            if (headerIndex < limit) {
                // The top two bits of the header byte being zero marks a key frame.
                this.isKeyframe = ((data[headerIndex] & 192) >> 6) == 0;
                this.isSearchingForHeader = false;
                return;
            }
            this.bytesRemainingInHeader = (limit - offset) + remaining;
        }
    }

    public final void finishNalUnit(int offset, long position, boolean outputReady) {
        Preconditions.checkState(this.pendingFrameTimeUs != -9223372036854775807L);
        if (this.nalType == 182 && outputReady && this.hasSeenPicture) {
            // The sample size is the distance from the previous recorded position.
            this.trackOutput.sampleMetadata(this.pendingFrameTimeUs, this.isKeyframe ? 1 : 0, (int) (position - this.previousNalTimestampUs), offset, null);
        }
        // Type 179 leaves the recorded position unchanged, so its bytes count toward the next
        // emitted sample.
        if (this.nalType != 179) {
            this.previousNalTimestampUs = position;
        }
    }
}
