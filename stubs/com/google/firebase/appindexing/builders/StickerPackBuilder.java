// Stand-in for firebase-appindexing's StickerPackBuilder, which no registry here serves.
package com.google.firebase.appindexing.builders;

public final class StickerPackBuilder extends IndexableBuilder<StickerPackBuilder> {
    StickerPackBuilder() {
        super("StickerPack");
    }

    public StickerPackBuilder setHasSticker(StickerBuilder... stickers) {
        return put("hasSticker", stickers);
    }
}
