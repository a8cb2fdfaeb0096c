/*
 * Stream representation backed by a single segment. When the segment base gives a positive index
 * length, it exposes a byte range for an external index; otherwise it supplies its own index built
 * over a range starting at 0.
 */
package com.bellavia;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class SingleSegmentPeriod extends StreamRepresentation {
    public final UriRange positionInfo;
    public final CallbackOne seekMap;

    public SingleSegmentPeriod(androidx.media3.common.Format format, ReadOnlyList baseUrls, SegmentBaseInfo segmentBase, ArrayList arrayList, List firstList, List secondList) {
        super(format, baseUrls, segmentBase, arrayList, firstList, secondList);
        // baseUrls must hold at least one entry, since the first one is read here.
        Uri.parse(((BaseUrlEntry) baseUrls.get(0)).url);
        long indexLength = segmentBase.indexLength;
        UriRange indexRange = indexLength <= 0 ? null : new UriRange(null, segmentBase.indexStart, indexLength);
        this.positionInfo = indexRange;
        // Exactly one of positionInfo and seekMap is non-null. An indexLength of 0 gives a null
        // positionInfo and a CallbackOne over range (0, -1); an indexLength of 500 gives a range
        // from indexStart and a null seekMap.
        this.seekMap = indexRange == null ? new CallbackOne(new UriRange(null, 0L, -1L), 28) : null;
    }

    @Override // com.bellavia.StreamRepresentation
    public final String getCacheKey() {
        return null;
    }

    @Override // com.bellavia.StreamRepresentation
    public final SegmentIndex getIndex() {
        return this.seekMap;
    }

    @Override // com.bellavia.StreamRepresentation
    public final UriRange getIndexUri() {
        return this.positionInfo;
    }
}
