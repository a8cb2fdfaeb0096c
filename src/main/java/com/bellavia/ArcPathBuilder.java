/*
 * Records a path as two lists: `segments` holds `LineSegment` objects, and `operations` holds
 * `ArcSegment` turns and `ArcDelta` moves in call order. `lineTo` appends a segment and takes its
 * heading from `ArcDelta` plus 270. It then asks `rotateTo` to insert a turn from the current
 * heading. `applyTo` replays only `segments` onto a `Path` with a `Matrix`. `reset` clears both
 * lists and moves the start point to (0, radius).
 */
package com.bellavia;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class ArcPathBuilder {
    public float currentAngle;
    public float currentX;
    public float currentY;
    /**
     * Holds `ArcSegment` and `ArcDelta` entries in the order they were added; `applyTo` never
     * reads this list.
     */
    public Object operations;
    public float radius;
    /**
     * `LineSegment` entries, replayed in order by `applyTo`.
     */
    public Object segments;
    public float sweepAngle;

    public ArcPathBuilder() {
        this.segments = new ArrayList();
        this.operations = new ArrayList();
        // Starts with radius 0, heading 270 and `sweepAngle` (270 + 0) % 360 = 270.
        reset(0.0f, 270.0f, 0.0f);
    }

    public void rotateTo(float f) {
        if (this.currentAngle == f) {
            return;
        }
        // Clockwise difference folded into [0, 360). For example, current 270 and target 0 give (0
        // - 270 + 360) % 360 = 90, which becomes the sweep.
        float mod = (f - this.currentAngle + 360.0f) % 360.0f;
        // A difference over 180 adds no arc and leaves `currentAngle` unchanged. For example,
        // current 0 and target 270 give 270 and return here.
        if (mod > 180.0f) {
            return;
        }
        // The arc starts and ends at the current point, so only its start angle and sweep describe
        // the turn.
        ArcSegmentParams params = new ArcSegmentParams(this.currentX, this.currentY, this.currentX, this.currentY);
        params.startAngle = this.currentAngle;
        params.sweepAngle = mod;
        ((ArrayList) this.operations).add(new ArcSegment(params));
        this.currentAngle = f;
    }

    public void applyTo(Matrix matrix, Path path) {
        ArrayList<PathSegment> arrayList = (ArrayList) this.segments;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            arrayList.get(i).applyTo(matrix, path);
        }
    }

    public void lineTo(float f, float f2) {
        LineSegment lineSegment = new LineSegment();
        lineSegment.x = f;
        lineSegment.y = f2;
        ((ArrayList) this.segments).add(lineSegment);
        ArcDelta arcDelta = new ArcDelta(lineSegment, this.currentX, this.currentY);
        // Both headings are the `ArcDelta` angle plus 270. The first feeds `rotateTo`, and the
        // second becomes `currentAngle` after the delta is recorded.
        float angle = 270.0f + arcDelta.getAngle();
        float angle2 = 270.0f + arcDelta.getAngle();
        rotateTo(angle);
        ((ArrayList) this.operations).add(arcDelta);
        // Assigned after `rotateTo`, so the heading updates even when `rotateTo` skipped a turn
        // over 180 degrees.
        this.currentAngle = angle2;
        this.currentX = f;
        this.currentY = f2;
    }

    public void reset(float f, float f2, float f3) {
        this.radius = f;
        this.currentX = 0.0f;
        this.currentY = f;
        this.currentAngle = f2;
        // Start heading plus extra sweep, wrapped to under 360. For example, 300 and 90 give 30.
        this.sweepAngle = (f2 + f3) % 360.0f;
        ((ArrayList) this.segments).clear();
        ((ArrayList) this.operations).clear();
    }

    /**
     * Allocates no lists and does not call `reset`, so all fields keep their Java defaults.
     */
    public ArcPathBuilder(int i) {}
}
