/*
 * Serves two separate roles, chosen by the constructor. Built from a coefficient and a Density, it
 * computes fling distance and duration for a velocity from lastX and lastY. Built from
 * PathCommands, it replays drawing commands into an android.graphics.Path and tracks the current
 * point in the same two fields. Each instance works only in the role its constructor set up,
 * because target is a Density in one and a Path in the other.
 */
package com.bellavia;

import android.graphics.Path;

public final class PathSink implements PathConsumer {
    public float lastX;
    public final Object target;
    public float lastY;

    public PathSink(float f, Density density) {
        this.lastX = f;
        this.target = density;
        float screenDensity = density.getDensity();
        float decelerationRate = FlingPhysics.DECELERATION_RATE;
        // scale factor derived from the screen density
        this.lastY = screenDensity * 386.0878f * 160.0f * 0.84f;
    }

    public PathSink(PathCommands commands) {
        this.target = new Path();
        // Null commands leave an empty path, and lastX and lastY stay 0, so a leading arcTo starts
        // from the origin.
        if (commands == null) {
            return;
        }
        commands.applyTo(this);
    }

    public FlingInfo toAnimationSpec(float velocity) {
        double logRatio = this.logRatio(velocity);
        double rate = FlingPhysics.DECELERATION_RATE;
        double rateMinusOne = rate - 1.0;
        double scale = this.lastX * this.lastY;
        // With logRatio 0, that is |velocity| * 0.35 equal to lastX * lastY, the distance equals
        // that product and the duration is 1000 ms. Distance comes from the absolute velocity,
        // while the result keeps velocity's sign.
        float distance = (float) (Math.exp(rate / rateMinusOne * logRatio) * scale);
        long duration = (long) (Math.exp(logRatio / rateMinusOne) * 1000.0);
        return new FlingInfo(velocity, distance, duration);
    }

    public double logRatio(float f) {
        float[] splinePoints = FlingSpline.POINTS;
        float scale = this.lastX * this.lastY;
        return Math.log((double) (Math.abs(f) * 0.35f) / scale);
    }

    @Override
    public void moveTo(float x, float y) {
        ((Path) this.target).moveTo(x, y);
        this.lastX = x;
        this.lastY = y;
    }

    @Override
    public void lineTo(float x, float y) {
        ((Path) this.target).lineTo(x, y);
        this.lastX = x;
        this.lastY = y;
    }

    @Override
    public void quadTo(float f, float f2, float x, float y) {
        ((Path) this.target).quadTo(f, f2, x, y);
        this.lastX = x;
        this.lastY = y;
    }

    @Override
    public void cubicTo(float f, float f2, float f3, float f4, float x, float y) {
        ((Path) this.target).cubicTo(f, f2, f3, f4, x, y);
        this.lastX = x;
        this.lastY = y;
    }

    @Override
    public void arcTo(float f, float f2, float f3, boolean bl, boolean bl2, float x, float y) {
        // Needs the current point as the arc's start, which is why every drawing call records its
        // end point; close leaves that point unchanged.
        MessagingOptions.computeArc(this.lastX, this.lastY, f, f2, f3, bl, bl2, x, y, this);
        this.lastX = x;
        this.lastY = y;
    }

    @Override
    public void close() {
        ((Path) this.target).close();
    }
}
