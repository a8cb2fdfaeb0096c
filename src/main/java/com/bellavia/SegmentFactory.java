/*
 * Builds cursors over a CursorSource. When the source has no elements, it returns a shared empty
 * cursor instead of creating a new one.
 */
package com.bellavia;

public abstract class SegmentFactory {

    public static final SourceCursor EMPTY_CURSOR;
    public static final LongSourceCursor EMPTY_LONG_CURSOR;

    static {
        SourceCursor cursor = new SourceCursor();
        // Both empty cursors are made once and handed to every caller, so their index starts and
        // stays at -1.
        cursor.index = -1;
        EMPTY_CURSOR = cursor;
        LongSourceCursor longCursor = new LongSourceCursor();
        longCursor.index = -1;
        EMPTY_LONG_CURSOR = longCursor;
    }

    public static SourceCursor forSize(CursorSource source) {
        // Any size of 0 or below, negative ones included, gets the shared EMPTY_CURSOR.
        if (source.size < 1) {
            return EMPTY_CURSOR;
        }
        SourceCursor cursor = new SourceCursor(source, 1);
        cursor.index = -1;
        return cursor;
    }

    public static LongSourceCursor forSizeLong(CursorSource source) {
        if (source.size < 1) {
            return EMPTY_LONG_CURSOR;
        }
        LongSourceCursor cursor = new LongSourceCursor(source);
        cursor.index = -1;
        return cursor;
    }
}
