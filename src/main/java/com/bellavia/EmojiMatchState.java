/*
 * Cursor state for matching emoji code-point sequences against a tree of CodePointNode entries,
 * starting from root. reset returns the cursor to root, with state 1 and no pending index.
 * hasEmojiPresentation reads a flag from the current node's metadata table or falls back to the
 * last code point seen.
 */
package com.bellavia;

import java.nio.ByteBuffer;

public final class EmojiMatchState {
    public final CodePointNode root;
    public CodePointNode current;
    public CodePointNode prevNode;
    public int state = 1;
    public int lastCodePoint;
    public int pendingIndex;

    public EmojiMatchState(CodePointNode codePointNode) {
        this.root = codePointNode;
        this.current = codePointNode;
    }

    public final void reset() {
        this.state = 1;
        this.current = this.root;
        this.pendingIndex = 0;
    }

    public final boolean hasEmojiPresentation() {
        FlatTable table = this.current.metadata.getMetadataItem();
        // A field offset of 0 means the field is absent from the table. That case is treated as no
        // flag; otherwise a nonzero byte at position plus offset means the flag is set.
        int offset = table.fieldOffset(6);
        if (offset != 0 && ((ByteBuffer) table.buffer).get(offset + table.position) != 0) {
            return true;
        }
        // U+FE0F is the emoji presentation selector
        return this.lastCodePoint == 65039;
    }
}
