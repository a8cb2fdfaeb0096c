package com.bellavia;

/**
 * Orders candidates by renderer support first, then by the default flag; the earlier comparison
 * decides unless it ties.
 */
public final class TrackCandidate implements Comparable {
    public final boolean isDefault;
    public final boolean isWithinRendererCapabilities;

    public TrackCandidate(androidx.media3.common.b format, int support) {
        boolean defaultFlag;
        // Bit 0 of the format's e field sets the default flag.
        if ((format.e & 1) != 0) {
            defaultFlag = true;
        } else {
            defaultFlag = false;
        }
        this.isDefault = defaultFlag;
        this.isWithinRendererCapabilities = RendererCapabilityChecks.isFormatSupported(support, false);
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        ComparisonSequence chain = ComparisonSequence.ACTIVE;
        TrackCandidate other = (TrackCandidate) obj;
        return chain.compare(this.isWithinRendererCapabilities, other.isWithinRendererCapabilities).compare(this.isDefault, other.isDefault).result();
    }
}
