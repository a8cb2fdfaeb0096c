/*
 * Appends a LayoutWeightElement with weight 1 and fill set to true to the given modifier chain and
 * returns the combined modifier; the constant weight always passes the positivity check.
 */
package com.bellavia;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.Modifier;

public final class WeightModifiers {
    public static final WeightModifiers INSTANCE = new WeightModifiers();

    public static Modifier weight(Modifier modifier) {
        if (!(1.0F > 0.0)) {
            ArgumentChecks.checkArgument("invalid weight; must be greater than zero", false);
        }
        return modifier.then(new LayoutWeightElement(1.0F, true));
    }
}
