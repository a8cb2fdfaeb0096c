package com.bellavia;

public final class ThumbnailMetadata implements MetadataEntry {

    /**
     * The presentation time of the frame, in microseconds.
     */
    public final long presentationTimeUs;

    /**
     * @param presentationTimeUs The presentation time of the frame, in microseconds.
     */
    public ThumbnailMetadata(long presentationTimeUs) {
        this.presentationTimeUs = presentationTimeUs;
    }

    // Object overrides.

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so this matches only another ThumbnailMetadata with the same time.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ThumbnailMetadata other = (ThumbnailMetadata) obj;
        return presentationTimeUs == other.presentationTimeUs;
    }

    @Override
    public final int hashCode() {
        // The result is 31 * 17 + hashLong(t) = 527 + hashLong(t). It depends only on the field
        // that equals compares.
        int result = 17;
        result = 31 * result + HashUtils.hashLong(presentationTimeUs);
        return result;
    }

    @Override
    public final String toString() {
        return "ThumbnailMetadata: presentationTimeUs=" + presentationTimeUs;
    }
}
