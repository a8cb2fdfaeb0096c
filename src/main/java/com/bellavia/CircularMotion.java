/*
 * Tracks a point moving along a quarter of an ellipse over a time window. updateAngle must run
 * first for a given time. It maps the time to an angle between 0 and a right angle through
 * lookupTable and caches the angle's sine and cosine. getX, getY and the two tangent getters then
 * read those cached values. interpolateA and interpolateB linearly blend two other value pairs
 * over the same window.
 */
package com.bellavia;

public final class CircularMotion {
    public static final double[] ARC_TABLE = new double[91];
    public double[] lookupTable;
    public double startX;
    public double startTime;
    public double endTime;
    public double startA;
    public double endA;
    public double startB;
    public double endB;
    public double scale;
    public double radiusX;
    public double radiusY;
    public double offsetX;
    public double offsetY;
    public double speed;
    public double sinValue;
    public double cosValue;
    public boolean reversed;
    public boolean finished;

    public final double getTangentX() {
        double dx = this.radiusX * this.cosValue;
        double dy = -this.radiusY * this.sinValue;
        // factor rescales the derivative vector so its length equals speed. The direction flips
        // when reversed is set.
        double factor = this.speed / Math.hypot(dx, dy);
        if (this.reversed) {
            return -dx * factor;
        }
        return dx * factor;
    }

    public final double getTangentY() {
        double dx = this.radiusX * this.cosValue;
        double dy = -this.radiusY * this.sinValue;
        double factor = this.speed / Math.hypot(dx, dy);
        if (this.reversed) {
            return -dy * factor;
        }
        return dy * factor;
    }

    public final double interpolateA(double time) {
        double position = (time - this.startTime) * this.scale;
        double startA = this.startA;
        return (this.endA - startA) * position + startA;
    }

    public final double interpolateB(double time) {
        double position = (time - this.startTime) * this.scale;
        double startB = this.startB;
        return (this.endB - startB) * position + startB;
    }

    public final double getX() {
        return this.radiusX * this.sinValue + this.offsetX;
    }

    public final double getY() {
        return this.radiusY * this.cosValue + this.offsetY;
    }

    // Looks up the arc angle for the given time and caches its sine and cosine.
    public final void updateAngle(double time) {
        // scale maps the time window onto 0..1, and in reverse the position counts back from
        // endTime. Positions at or below 0 clamp to 0, and positions at or above 1 clamp to 1,
        // which also keeps index + 1 inside the table.
        double position = (this.reversed ? this.endTime - time : time - this.startTime) * this.scale;
        double fraction = 0.0;
        if (!(position <= 0.0)) {
            fraction = 1.0;
            if (!(position >= 1.0)) {
                double[] table = this.lookupTable;
                // Interpolates linearly between adjacent entries. With an 11-entry table and a
                // position of 0.25, scaled is 2.5 and index is 2, so the result lies halfway
                // between table[2] and table[3].
                double scaled = position * (table.length - 1);
                int index = (int) scaled;
                double low = table[index];
                fraction = (table[index + 1] - low) * (scaled - index) + low;
            }
        }

        double angle = fraction * 1.5707963267948966;
        this.sinValue = Math.sin(angle);
        this.cosValue = Math.cos(angle);
    }
}
