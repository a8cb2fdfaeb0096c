/*
 * Scales radius by startAngle, begins the corner path with that value, then draws a line to the
 * point (scaled radius, 0).
 */
package com.bellavia;

public final class ArcStepTransition extends Encoder {

    @Override
    public void applyArc(CornerPath path, float radius, float startAngle) {
        float adjustedRadius = radius * startAngle;
        path.begin(adjustedRadius, 180f, 90f);
        double angle90 = 90f;
        double radians90 = Math.toRadians(angle90);
        double sin90 = Math.sin(radians90);
        double xCenter = (double) adjustedRadius;
        // sin 90° is 1 and sin 0 is 0, so radius 10 with startAngle 0.5 ends the line at (5, 0).
        double x0 = xCenter * sin90;

        // Compute y for angle 0
        double sinZero = Math.sin(0.0);
        double y0 = xCenter * sinZero;

        float xFloat = (float) x0;
        float yFloat = (float) y0;

        path.lineTo(xFloat, yFloat);
    }
}
