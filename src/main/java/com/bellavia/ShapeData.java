/*
 * Holds a path outline made of an optional start point, a closed flag and a list of curves; the
 * constructor copies the list it is given, so later changes to the caller's list do not reach this
 * shape.
 */
package com.bellavia;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeData {
    public final ArrayList curves;
    public PointF initialPoint;
    public boolean closed;

    public ShapeData(PointF initialPoint, boolean closed, List curves) {
        this.initialPoint = initialPoint;
        this.closed = closed;
        this.curves = new ArrayList(curves);
    }

    public ShapeData() {
        this.curves = new ArrayList();
    }

    public final void moveTo(float x, float y) {
        // The start point is created on the first moveTo when absent, and later calls change that
        // same PointF in place.
        if (this.initialPoint == null) {
            this.initialPoint = new PointF();
        }
        this.initialPoint.set(x, y);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ShapeData{numCurves=");
        sb.append(this.curves.size());
        sb.append("closed=");
        return HelperKt.appendBoolChar(sb, this.closed, '}');
    }
}
