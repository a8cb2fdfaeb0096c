/*
 * Easing curve defined by two control points parsed from a text spec, with its endpoints fixed at
 * (0,0) and (1,1). For an input x it uses bisection to find the curve parameter whose x matches,
 * then interpolates y. getDerivative runs a finer search and returns the slope dy/dx at that
 * point.
 */
package com.bellavia;

public final class CubicBezierEasing
extends Transform1D {
    public final double x1;
    public final double y1;
    public final double x2;
    public final double y2;

    public CubicBezierEasing(String spec) {
        super(2);
        this.spec = spec;
        // reads the four comma-separated values between the parentheses
        int open = spec.indexOf(40);
        // Character codes 40, 44 and 41 are '(', ',' and ')'. For example, "(0.4, 0.0, 0.2, 1.0)"
        // gives x1 0.4, y1 0.0, x2 0.2 and y2 1.0. A missing separator makes indexOf return -1,
        // and substring then throws.
        int comma = spec.indexOf(44, open);
        this.x1 = Double.parseDouble(spec.substring(open + 1, comma).trim());
        int start = comma + 1;
        int comma2 = spec.indexOf(44, start);
        this.y1 = Double.parseDouble(spec.substring(start, comma2).trim());
        int start2 = comma2 + 1;
        int comma3 = spec.indexOf(44, start2);
        this.x2 = Double.parseDouble(spec.substring(start2, comma3).trim());
        int start3 = comma3 + 1;
        this.y2 = Double.parseDouble(spec.substring(start3, spec.indexOf(41, start3)).trim());
    }

    /**
     * Computes 3(1-t)²t·x1 + 3(1-t)t²·x2 + t³; at t = 0.5 with x1 0.4 and x2 0.2 it gives 0.15 +
     * 0.075 + 0.125 = 0.35.
     */
    public final double bezierX(double d) {
        double d2 = 1.0 - d;
        double d3 = 3.0 * d2;
        double d4 = this.x1 * (d2 * d3 * d);
        return this.x2 * (d3 * d * d) + d4 + d * d * d;
    }

    public final double bezierY(double d) {
        double d2 = 1.0 - d;
        double d3 = 3.0 * d2;
        double d4 = this.y1 * (d2 * d3 * d);
        return this.y2 * (d3 * d * d) + d4 + d * d * d;
    }

    @Override
    public final double getDerivative(double d) {
        double step = 0.5;
        double t = 0.5;
        // bisection on the curve parameter
        while (step > 0.0001) {
            double x = this.bezierX(t);
            step *= 0.5;
            if (x < d) {
                t += step;
                continue;
            }
            t -= step;
        }
        // Thirteen halvings leave step near 0.000061, and the slope is the difference quotient
        // across that bracket. Unlike getInterpolation, d is not clamped here.
        double low = t - step;
        double lowX = this.bezierX(low);
        double high = t + step;
        double highX = this.bezierX(high);
        double lowY = this.bezierY(low);
        return (this.bezierY(high) - lowY) / (highX - lowX);
    }

    @Override
    public final double getInterpolation(double d) {
        // Inputs outside the open range (0,1) are clamped to the curve's fixed endpoints.
        if (d <= 0.0) {
            return 0.0;
        }
        if (d >= 1.0) {
            return 1.0;
        }
        double step = 0.5;
        double t = 0.5;
        // bisection on the curve parameter
        while (step > 0.01) {
            double x = this.bezierX(t);
            step *= 0.5;
            if (x < d) {
                t += step;
                continue;
            }
            t -= step;
        }
        // The loop runs six times and leaves step at 0.0078125. y is then found by linear
        // interpolation between the two points bracketing t, which relies on bezierX rising with
        // t.
        double low = t - step;
        double lowX = this.bezierX(low);
        double high = t + step;
        double highX = this.bezierX(high);
        double lowY = this.bezierY(low);
        return (d - lowX) * (this.bezierY(high) - lowY) / (highX - lowX) + lowY;
    }
}
