/*
 * Holds shimmer geometry. The constructor folds the rotation into an angle from 0 to π/2. update
 * derives the draw rectangle and pivot from sourceRect or lastRect, and recomputes the offset only
 * when the draw size changes. Equality and hashing use only the base offset and the angle.
 */
package com.bellavia;

import androidx.compose.ui.geometry.Rect;

public final class ShimmerState {
    public final float angleRadians;
    public Rect drawRect;
    public final float baseOffset;
    public long lastSize;
    public Rect lastRect;
    public float offset;
    public Rect sourceRect;
    public long pivot;

    public ShimmerState(float baseOffset, float rotation) {
        this.baseOffset = baseOffset;
        // A negative rotation is rejected; any non-negative value is folded below.
        if (rotation < 0.0f) {
            throw new IllegalArgumentException("The shimmer's rotation must be a positive number");
        }
        // Folds the rotation into 0 to 90 degrees, then converts to radians: 135 gives 45° (π/4),
        // 200 gives 20°, and 90 gives π/2.
        this.angleRadians = ((-Math.abs((rotation % 180.0f) - 90.0f)) + 90.0f) / 180.0f * 3.1415927f;
        this.lastSize = 0L;
        this.pivot = 9205357640488583168L;
        Rect rect = Rect.e;
        this.lastRect = rect;
        this.drawRect = rect;
    }

    public final void update() {
        // Returns early when lastRect.f() holds, leaving drawRect, pivot and offset as they were.
        if (this.lastRect.f()) {
            return;
        }
        Rect targetRect = this.sourceRect;
        // sourceRect, when set, takes precedence over lastRect.
        if (targetRect == null) {
            targetRect = this.lastRect;
        }
        this.drawRect = targetRect;
        // flipping both sign bits negates the packed x and y components
        this.pivot = DurationMath.offsetPlus(this.lastRect.d() ^ 0x8000000080000000L, this.drawRect.b());
        long size = this.drawRect.c();
        // The offset depends only on size, so the trigonometry runs only when the size differs
        // from the last one seen; lastSize starts at 0.
        if (FontSizeSpec.sizeEquals(this.lastSize, size)) {
            return;
        }
        this.lastSize = size;
        // The packed size holds the width in its upper 32 bits and the height in its lower 32 bits
        // as float bits.
        float width = Float.intBitsToFloat((int) (size >> 32));
        float f = 2;
        float halfWidth = width / f;
        float halfHeight = Float.intBitsToFloat((int) (this.lastSize & 4294967295L)) / f;
        double exponent = 2;
        float radius = (float) Math.sqrt((float) Math.pow(halfWidth, exponent) + (float) Math.pow(halfHeight, exponent));
        // For 200 by 100 the half-diagonal is about 111.8; an angle of 0 gives an offset of 200
        // (the width), and π/2 gives 100 (the height), each plus baseOffset.
        this.offset = (((float) Math.cos(((float) Math.acos(halfWidth / radius)) - this.angleRadians)) * radius * f) + this.baseOffset;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ShimmerState shimmerState = (ShimmerState) obj;
        // Mutable geometry is ignored, so two states built with the same arguments stay equal
        // after updates.
        return this.baseOffset == shimmerState.baseOffset && this.angleRadians == shimmerState.angleRadians;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.angleRadians) + (Float.hashCode(this.baseOffset) * 31);
    }
}
