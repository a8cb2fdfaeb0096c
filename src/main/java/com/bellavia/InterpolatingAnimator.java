/*
 * Interpolator that hands velocity and interpolation to whichever curve is active; animateTo
 * always makes the shared base DirectionalCurve active and reconfigures it from a start, an end
 * and motion limits.
 */
package com.bellavia;

public final class InterpolatingAnimator extends MotionInterpolatorBase {
    public AuxiliaryCurve auxInterpolator;
    public final DirectionalCurve baseInterpolator;
    public MotionCurve activeInterpolator;

    public InterpolatingAnimator() {
        DirectionalCurve curve = new DirectionalCurve();
        curve.backwards = false;
        this.baseInterpolator = curve;
        this.activeInterpolator = curve;
    }

    @Override // com.bellavia.MotionInterpolatorBase
    public final float getVelocity() {
        return this.activeInterpolator.getVelocity();
    }

    public final void animateTo(float start, float end, float velocity, float maxTime, float maxVelocity, float maxAcceleration) {
        DirectionalCurve curve = this.baseInterpolator;
        // The base curve is made active again before it is configured, so any curve switched in
        // earlier is dropped. For example, start 10 and end 4 set backwards and pass distance 6
        // with the velocity negated.
        this.activeInterpolator = curve;
        curve.startPosition = start;
        boolean backwards = start > end;
        curve.backwards = backwards;
        // Moving backwards flips the velocity sign and measures the distance the other way
        if (backwards) {
            curve.configure(-velocity, start - end, maxVelocity, maxAcceleration, maxTime);
        } else {
            curve.configure(velocity, end - start, maxVelocity, maxAcceleration, maxTime);
        }
    }

    @Override
    public final float getInterpolation(float input) {
        return this.activeInterpolator.getInterpolation(input);
    }
}
