// Stand-in for firebase-appindexing's Indexables, which no registry here serves: makes the sticker
// and sticker pack builders.
package com.google.firebase.appindexing.builders;

public final class Indexables {
    private Indexables() {
    }

    public static StickerBuilder stickerBuilder() {
        return new StickerBuilder();
    }

    public static StickerPackBuilder stickerPackBuilder() {
        return new StickerPackBuilder();
    }
}
