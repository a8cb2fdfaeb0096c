/*
 * Appends a weight element to a modifier chain after rejecting any weight that is not above zero.
 */
package com.bellavia;

import androidx.compose.ui.Modifier;

public final class WeightModifierFactory implements ChipotleTopAppBarScope {
    public static final WeightModifierFactory INSTANCE = new WeightModifierFactory();

    @Override
    public final Modifier weight(
            Modifier modifier,
                   float weight,
            boolean fill) {
        // Written as a negated greater-than, so NaN fails the check as well as zero and negative
        // values.
        if (!(weight > 0.0)) {
            Checks.throwIllegalArgument("invalid weight; must be greater than zero");
        }

        // Positive infinity is clamped to Float.MAX_VALUE before the element is built.
        return modifier.then(new PointState(weight > Float.MAX_VALUE ? Float.MAX_VALUE : weight, fill));
    }
}
