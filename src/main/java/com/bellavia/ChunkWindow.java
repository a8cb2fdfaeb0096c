/*
 * Marks a window from startPosition to endPosition over a ChunkSource, with currentPosition as a
 * mutable cursor that starts at 0, not at startPosition.
 */
package com.bellavia;

public final class ChunkWindow {
    public long currentPosition;
    public final ChunkSource source;
    public final long startPosition;
    public final long endPosition;

    public ChunkWindow(ChunkSource source, long startPosition, long endPosition) {
        this.source = source;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }
}
