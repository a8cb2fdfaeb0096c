/*
 * Maps a value through a transfer curve chosen by kind, using the numbers in CurveParams. Kinds 0,
 * 1, 4 and 5 delegate to ColorChannels. Kinds 2 and 3 are piecewise, with a linear segment below
 * threshold and a power segment at or above it, and any kind from 7 upward takes the default
 * branch.
 */
package com.bellavia;

public final class TransferCurve implements DoubleMapper {
    public final int kind;
    public final CurveParams params;

    public TransferCurve(CurveParams params, int kind) {
        this.kind = kind;
        this.params = params;
    }

    // Kinds 6 and 7 invert the parametric curves of kinds 2 and 3.
    @Override
    public final double map(double x) {
        int kind = this.kind;
        CurveParams params = this.params;
        switch (kind) {
            case 0:
                {
                    float[] values = ColorChannels.VALUES;
                    return ColorChannels.toLinear(params, x);
                }
            case 1:
                {
                    float[] values = ColorChannels.VALUES;
                    return ColorChannels.toLinearAlt(params, x);
                }
            case 2:
                {
                    double scale = params.scale;
                    double offset = params.offset;
                    double linearScale = params.linearScale;
                    double threshold = params.threshold;
                    double gamma = params.gamma;
                    // Example with scale 1, offset 0, gamma 2, linearScale 0.5 and threshold 0.1:
                    // x = 0.04 gives 0.02, and x = 0.5 gives 0.25.
                    return x >= threshold ? Math.pow(scale * x + offset, gamma) : x * linearScale;
                }
            case 3:
                {
                    double scale = params.scale;
                    double offset = params.offset;
                    double linearScale = params.linearScale;
                    double threshold = params.threshold;
                    double powerOffset = params.powerOffset;
                    double linearOffset = params.linearOffset;
                    double gamma = params.gamma;
                    // Works like kind 2, except each segment adds its own offset: powerOffset
                    // above the threshold and linearOffset below it.
                    return x >= threshold ? Math.pow(scale * x + offset, gamma) + powerOffset : linearScale * x + linearOffset;
                }
            case 4:
                {
                    float[] values = ColorChannels.VALUES;
                    return ColorChannels.fromLinear(params, x);
                }
            case 5:
                {
                    float[] values = ColorChannels.VALUES;
                    return ColorChannels.fromLinearAlt(params, x);
                }
            case 6:
                {
                    double scale = params.scale;
                    double offset = params.offset;
                    double linearScale = params.linearScale;
                    double threshold = params.threshold;
                    double gamma = params.gamma;
                    // The threshold is compared in output space, as threshold * linearScale. With
                    // the kind 2 example numbers, 0.02 is below 0.05 and returns 0.04, while 0.25
                    // returns sqrt(0.25) = 0.5.
                    return x >= threshold * linearScale ? (Math.pow(x, 1.0 / gamma) - offset) / scale : x / linearScale;
                }
            default:
                {
                    double scale = params.scale;
                    double offset = params.offset;
                    double linearScale = params.linearScale;
                    double threshold = params.threshold;
                    double powerOffset = params.powerOffset;
                    double linearOffset = params.linearOffset;
                    double gamma = params.gamma;
                    // Subtracts the kind 3 offsets before undoing the power or linear step. This
                    // branch also handles every kind above 6.
                    return x >= threshold * linearScale ? (Math.pow(x - powerOffset, 1.0 / gamma) - offset) / scale : (x - linearOffset) / linearScale;
                }
        }
    }
}
