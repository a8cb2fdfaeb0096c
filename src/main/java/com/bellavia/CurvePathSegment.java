/*
 * Keyframe that copies a source keyframe's start and end points, interpolators and frame range,
 * then builds an android Path from start to end. It keeps the source keyframe because updatePath
 * reads that keyframe's control points. The path is a cubic curve when the control points are
 * usable and a straight line otherwise.
 */
package com.bellavia;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;

/**
 * Represents the curved path between the start and end points of a keyframe.
 */
public final class CurvePathSegment extends AnimationKeyframe {
    public final AnimationKeyframe sourceKeyframe;
    public Path path;

    /**
     * Initializes the keyframe to describe the start point
     * and the end point of a segment of this curve animation.
     */
    public CurvePathSegment(final ComposeStateHolder equationComposition, final AnimationKeyframe sourceKeyframe) {
        super(equationComposition, (PointF) sourceKeyframe.startValue, (PointF) sourceKeyframe.endValue,
                sourceKeyframe.interpolator, sourceKeyframe.xInterpolator, sourceKeyframe.yInterpolator,
                sourceKeyframe.startFrame, sourceKeyframe.endFrame);
        this.sourceKeyframe = sourceKeyframe;
        // The path is built once here. Later changes to the points only reach it if updatePath is
        // called again.
        updatePath();
    }

    public final void updatePath() {
        // If the endpoints are equal or either one is null, path is left as it was, so it stays
        // null when no path was ever built.
        boolean startEqualsEnd = endValue != null && startValue != null &&
                ((PointF) startValue).equals(((PointF) endValue).x, ((PointF) endValue).y);
        if (startValue != null && endValue != null && !startEqualsEnd) {
            PointF startPoint = (PointF) startValue;
            PointF endPoint = (PointF) endValue;
            PointF controlPoint1 = sourceKeyframe.controlPoint1;
            PointF controlPoint2 = sourceKeyframe.controlPoint2;
            Matrix matrix = GraphicsUtils.sharedMatrix;
            Path newPath = new Path();
            newPath.moveTo(startPoint.x, startPoint.y);
            // Control points are offsets, not positions: the first is added to the start point and
            // the second to the end point. If both are missing or both have zero length, the
            // segment is drawn as a straight line.
            if (controlPoint1 != null && controlPoint2 != null
                    && (controlPoint1.length() != 0.0F || controlPoint2.length() != 0.0F)) {
                newPath.cubicTo(startPoint.x + controlPoint1.x, startPoint.y + controlPoint1.y,
                        endPoint.x + controlPoint2.x, endPoint.y + controlPoint2.y, endPoint.x, endPoint.y);
            } else {
                newPath.lineTo(endPoint.x, endPoint.y);
            }
            path = newPath;
        }
    }
}
