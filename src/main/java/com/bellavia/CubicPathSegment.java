package com.bellavia;

import android.graphics.PointF;

/**
 * One cubic segment made of two control points and the vertex it ends at.
 */
public final class CubicPathSegment {
    public final PointF controlPoint1;
    public final PointF controlPoint2;
    public final PointF vertex;

    public CubicPathSegment() {
        this.controlPoint1 = new PointF();
        this.controlPoint2 = new PointF();
        this.vertex = new PointF();
    }

    /**
     * The given PointF objects are stored without copying, so later changes to them show through
     * this segment.
     */
    public CubicPathSegment(PointF pointF, PointF pointF2, PointF pointF3) {
        this.controlPoint1 = pointF;
        this.controlPoint2 = pointF2;
        this.vertex = pointF3;
    }

    /**
     * Prints the vertex first, then cp1 and cp2, each to two decimals. The decimal separator
     * follows the default locale.
     */
    public final String toString() {
        return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f", new Object[]{Float.valueOf(this.vertex.x), Float.valueOf(this.vertex.y), Float.valueOf(this.controlPoint1.x), Float.valueOf(this.controlPoint1.y), Float.valueOf(this.controlPoint2.x), Float.valueOf(this.controlPoint2.y)});
    }
}
