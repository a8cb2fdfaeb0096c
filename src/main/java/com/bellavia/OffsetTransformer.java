/*
 * Computes a popup position from anchor bounds, popup content size and a fixed offset, each held
 * as two 32-bit ints packed into one long.
 */
package com.bellavia;

public final class OffsetTransformer implements ScreenState2 {
    public final AlignmentKey density;
    public final long offset;

    public OffsetTransformer(AlignmentKey density, long offset) {
        this.density = density;
        this.offset = offset;
    }

    @Override
    public final long j(AndroidRectData anchorBounds, long size, yb8 layoutDirection, long popupContentSize) {
        long anchorTopLeft = (((long) anchorBounds.d()) << 32) | (anchorBounds.b() & 4294967295L);
        AlignmentKey density = this.density;
        long anchorOffset = density.a(0L, anchorTopLeft, layoutDirection);
        long contentOffset = density.a(0L, popupContentSize, layoutDirection);
        // Negates both halves separately; content (3, 4), with 3 in the high half, becomes (-3,
        // -4).
        long negatedContentOffset = (((long) (-((int) (contentOffset >> 32)))) << 32) | (((long) (-((int) (contentOffset & 4294967295L)))) & 4294967295L);
        long packedXY = this.offset;
        int xSign = layoutDirection == yb8.Ltr ? 1 : -1;
        // The high half of offset is multiplied by -1 for any non-Ltr direction and the low half
        // kept, so offset (10, 5) becomes (-10, 5).
        long directedOffset = (((long) ((int) (packedXY & 4294967295L))) & 4294967295L) | (((long) (((int) (packedXY >> 32)) * xSign)) << 32);
        return inputManager.c(inputManager.c(inputManager.c(anchorBounds.c(), anchorOffset), negatedContentOffset), directedOffset);
    }
}
