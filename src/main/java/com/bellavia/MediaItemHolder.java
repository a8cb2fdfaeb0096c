/*
 * Immutable pair of the two values passed to the constructor, exposed as public final fields.
 */
package com.bellavia;

public final class MediaItemHolder {
    public final androidx.media3.common.b mediaItem;
    public final TinkKeyManager source;

    public MediaItemHolder(androidx.media3.common.b mediaItem, TinkKeyManager source) {
        this.mediaItem = mediaItem;
        this.source = source;
    }
}
