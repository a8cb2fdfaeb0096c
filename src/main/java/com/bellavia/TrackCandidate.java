/*
 * Turns a media track format and its renderer support level into two flags, and orders candidates
 * by them. Candidates within renderer capabilities compare greater, and the default flag breaks
 * ties.
 */
package com.bellavia;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.RendererCapabilities;
import com.google.common.collect.ComparisonChain;

public final class TrackCandidate implements Comparable {
    public final boolean isDefault;
    public final boolean isWithinRendererCapabilities;

    public TrackCandidate(Format format, int support) {
        boolean defaultFlag;
        // Bit 0 of the format's selectionFlags (C.SELECTION_FLAG_DEFAULT) sets the default flag.
        if ((format.selectionFlags & 1) != 0) {
            defaultFlag = true;
        } else {
            defaultFlag = false;
        }
        this.isDefault = defaultFlag;
        // With the second argument false, a format that only exceeds renderer capabilities does
        // not count as supported.
        this.isWithinRendererCapabilities = RendererCapabilities.isFormatSupported(support, false);
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // ComparisonChain orders false before true, so capability decides first and the default
        // flag only breaks ties. For example, a supported non-default candidate compares greater
        // than an unsupported default one, and equal flags give 0.
        ComparisonChain chain = ComparisonChain.start();
        TrackCandidate other = (TrackCandidate) obj;
        return chain.compare(this.isWithinRendererCapabilities, other.isWithinRendererCapabilities).compare(this.isDefault, other.isDefault).result();
    }
}
