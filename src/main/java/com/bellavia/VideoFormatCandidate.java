/*
 * A track format candidate for video that records a support flag and the frame area. Candidates
 * are ordered by frame area, so larger pictures sort later.
 */
package com.bellavia;

import androidx.media3.common.Format;

public final class VideoFormatCandidate
extends FormatCandidate
implements Comparable {
    public final int pixelCount;
    public final int support;

    public VideoFormatCandidate(int groupIndex, TrackGroupRef group, int trackIndex, SelectorParameters parameters, int formatSupport) {
        super(groupIndex, group, trackIndex);
        // support is 1 when CapabilityChecks accepts the format under the given parameters and 0
        // otherwise; getSupportLevel returns this value.
        this.support = CapabilityChecks.isFormatSupported(formatSupport, parameters.allowAudioMixedSampleRateAdaptiveness) ? 1 : 0;
        Format format = this.format;
        int n;
        // -1 marks an unknown dimension
        if (format.width == -1 || format.height == -1) {
            n = -1;
        } else {
            // For example, 1920 by 1080 gives 2073600.
            n = format.width * format.height;
        }
        this.pixelCount = n;
    }

    @Override
    public final int compareTo(Object object) {
        VideoFormatCandidate other = (VideoFormatCandidate) object;
        // An unknown size of -1 sorts before every known area; equal areas compare as 0 whatever
        // their support.
        return Integer.compare(this.pixelCount, other.pixelCount);
    }

    @Override
    public final int getSupportLevel() {
        return this.support;
    }

    @Override
    public final boolean isSameGroup(FormatCandidate candidate) {
        VideoFormatCandidate other = (VideoFormatCandidate) candidate;
        return false;
    }
}
