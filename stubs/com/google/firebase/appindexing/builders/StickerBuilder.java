// Stand-in for firebase-appindexing's StickerBuilder, which no registry here serves.
package com.google.firebase.appindexing.builders;

public final class StickerBuilder extends IndexableBuilder<StickerBuilder> {
    StickerBuilder() {
        super("Sticker");
    }

    public StickerBuilder setIsPartOf(StickerPackBuilder pack) {
        return put("isPartOf", pack);
    }
}
