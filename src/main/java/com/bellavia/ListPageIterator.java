/*
 * Keyframe interpolator for three kinds of value chosen by type: 0 for gradient stops, 1 for
 * PointF and 2 for FloatPair. The constructor allocates one output object, and every call fills
 * and returns that same instance unless a value callback supplies its own, so a caller that keeps
 * a result sees it change on the next call.
 */
package com.bellavia;

import com.airbnb.lottie.utils.GammaEvaluator;

import android.graphics.PointF;

import java.util.List;

public final class ListPageIterator extends AbstractListAdapterBase {
    public final int type;
    public final Object value;

    public ListPageIterator(List list, int type) {
        super(list);
        this.type = type;
        // Any type other than 1 or 2 gets a GradientStops from createValue, so the gradient arrays
        // are allocated once up front.
        this.value = type == 1 ? new PointF() : (type == 2 ? new FloatPair() : this.createValue(list));
    }

    @Override
    public Object interpolateAt(Keyframe keyframe, float keyframeProgress, float xProgress, float yProgress) {
        // Only type 1 uses the separate x and y progress; every other type passes the same
        // arguments to the superclass.
        switch (this.type) {
            case 1:
                return this.interpolatePointF(keyframe, keyframeProgress, xProgress, yProgress);
            default:
                return super.interpolateAt(keyframe, keyframeProgress, xProgress, yProgress);
        }
    }

    /**
     * Arrays are sized to the largest color count among the keyframes' start values; stops of 2
     * and 4 give length 4, null start values are skipped, and an empty list gives length 0.
     */
    private GradientStops createValue(List list) {
        int max = 0;
        for (int i = 0; i < list.size(); i++) {
            GradientStops stops = (GradientStops) ((Keyframe) list.get(i)).startValue;
            if (stops != null) {
                max = Math.max(max, stops.colors.length);
            }
        }
        float[] positions = new float[max];
        int[] colors = new int[max];
        return new GradientStops(colors, positions);
    }

    public PointF interpolatePointF(Keyframe keyframe, float keyframeProgress, float xProgress, float yProgress) {
        PointF value = (PointF) this.value;
        Object start = keyframe.startValue;
        // Both ends must be non-null, or IllegalStateException; a non-null result from the value
        // callback replaces the computed point.
        if (start != null) {
            Object end = keyframe.endValue;
            if (end != null) {
                PointF startPoint = (PointF) start;
                PointF endPoint = (PointF) end;
                Attribute attribute = this.valueCallback;
                if (attribute != null) {
                    PointF resolved = (PointF) attribute.resolveValue(keyframe.startFrame, keyframe.endFrame, startPoint, endPoint, keyframeProgress, getLinearKeyframeProgress(), overallProgress);
                    if (resolved != null) {
                        return resolved;
                    }
                }
                float x = startPoint.x;
                // Each axis uses its own progress, so x and y can advance at different rates
                // within one keyframe.
                float newX = FloatOps.scaleDifference(endPoint.x, x, xProgress, x);
                float y = startPoint.y;
                value.set(newX, FloatOps.scaleDifference(endPoint.y, y, yProgress, y));
                return value;
            }
        }
        throw new IllegalStateException("Missing values for keyframe.");
    }

    @Override
    public Object interpolateValue(Keyframe keyframe, float progress) {
        switch (this.type) {
            case 0:
                Object value = this.value;
                GradientStops start = (GradientStops) keyframe.startValue;
                GradientStops end = (GradientStops) keyframe.endValue;
                int[] colors = ((GradientStops) value).colors;
                float[] offsets = ((GradientStops) value).positions;
                int[] startColors = start.colors;
                // Equal gradients, or progress at or beyond 0 or 1, copy one end's stops directly
                // and skip the length check below.
                if (start.equals(end)) {
                    ((GradientStops) value).copyFrom(start);
                } else if (progress <= 0.0f) {
                    ((GradientStops) value).copyFrom(start);
                } else if (progress >= 1.0f) {
                    ((GradientStops) value).copyFrom(end);
                } else {
                    int[] endColors = end.colors;
                    // Blending needs matching stop counts; 3 stops against 4 throws
                    // IllegalArgumentException naming both lengths.
                    if (startColors.length != endColors.length) {
                        StringBuilder startCol = new StringBuilder("Cannot interpolate between gradients. Lengths vary (").append(startColors.length).append(" vs ");
                        String message = FloatUtil.appendIntStringAndGet(endColors.length, ")", startCol);
                        throw new IllegalArgumentException(message);
                    }
                    int i = 0;
                    while (i < startColors.length) {
                        offsets[i] = GeometryUtils.lerp(start.positions[i], end.positions[i], progress);
                        // Positions blend linearly while colors go through GammaEvaluator.
                        colors[i] = GammaEvaluator.evaluate(progress, startColors[i], endColors[i]);
                        i += 1;
                    }
                    int i2 = startColors.length;
                    // The shared arrays can be longer than this keyframe's stops; extra slots
                    // repeat the last stop, so with 2 stops in 4 slots, slots 2 and 3 copy slot 1.
                    while (i2 < offsets.length) {
                        offsets[i2] = offsets[startColors.length - 1];
                        colors[i2] = colors[startColors.length - 1];
                        i2 += 1;
                    }
                }
                return value;
            case 1:
                return this.interpolatePointF(keyframe, progress, progress, progress);
            default:
                // Types other than 0 and 1 are treated as FloatPair, with the same null check and
                // callback override as the point case, then both components are blended with one
                // progress.
                Object value2 = this.value;
                Object values = keyframe.startValue;
                if (values == null || keyframe.endValue == null) {
                    throw new IllegalStateException("Missing values for keyframe.");
                }
                Object endValues = keyframe.endValue;
                Attribute callback = this.valueCallback;
                if (callback != null) {
                    FloatPair resolved = (FloatPair) callback.resolveValue(keyframe.startFrame, keyframe.endFrame, (FloatPair) values, (FloatPair) endValues, progress, getLinearKeyframeProgress(), overallProgress);
                    if (resolved != null) {
                        return resolved;
                    }
                }
                float f = GeometryUtils.lerp(((FloatPair) values).first, ((FloatPair) endValues).first, progress);
                float f2 = GeometryUtils.lerp(((FloatPair) values).second, ((FloatPair) endValues).second, progress);
                ((FloatPair) value2).first = f;
                ((FloatPair) value2).second = f2;
                return value2;
        }
    }
}
