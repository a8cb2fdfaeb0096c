/*
 * Applies a TransferRange in one of two directions chosen by id. Id 0 maps through forwardFunction
 * and then clamps the result to [min, max]. Any other id clamps the input first and then maps it
 * through inverseFunction.
 */
package com.bellavia;

public final class ClampedDoubleFunction implements DoubleMapper {
    public final int id;
    public final TransferRange range;

    public ClampedDoubleFunction(TransferRange transferRange, int i) {
        this.id = i;
        this.range = transferRange;
    }

    @Override
    public final double map(double d) {
        switch (this.id) {
            case 0:
                TransferRange transferRange = this.range;
                // Example: with min 0 and max 1, a forward result of 1.3 is returned as 1.0, and
                // -0.2 is returned as 0.
                return kotlin.ranges.RangesKt.coerceIn(transferRange.forwardFunction.map(d), transferRange.min, transferRange.max);
            default:
                TransferRange transferRange2 = this.range;
                return transferRange2.inverseFunction.map(kotlin.ranges.RangesKt.coerceIn(d, transferRange2.min, transferRange2.max));
        }
    }
}
