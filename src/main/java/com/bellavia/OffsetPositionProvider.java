/*
 * Computes a position offset for positioned content. It adds the anchor's top-left corner, the
 * rounded offset read from clock, and the alignment of the content size. The last offset that was
 * read is kept for calls where clock returns the unspecified value.
 */
package com.bellavia;

public final class OffsetPositionProvider implements ScreenState2 {
    public final Alignment decaySpec;
    public final UiState4 clock;
    public long lastValue;

    public OffsetPositionProvider(Alignment alignment, UiState4 uiState4) {
        this.decaySpec = alignment;
        this.clock = uiState4;
        this.lastValue = 0L;
    }

    @Override
    public final long nextOffset(AndroidRectData anchorBounds, long windowSize, TextDirection textDirection, long contentSize) {
        long offset = this.clock.read();
        // an unspecified offset falls back to the last known one
        if ((0x7fffffff7fffffffL & offset) == 9205357640488583168L) {
            offset = this.lastValue;
        }
        // Updated on every call, so an unspecified read reuses the most recent value; before any
        // value has been read, that value is 0.
        this.lastValue = offset;
        // Aligns the content size against a zero-sized space, in the given text direction.
        long aligned = this.decaySpec.align(contentSize, 0L, textDirection);
        return LongMath.plus(LongMath.plus(anchorBounds.topLeft(), AnimationFactory.round(offset)), aligned);
    }
}
