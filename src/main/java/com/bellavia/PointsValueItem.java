/*
 * Badge for a points amount, with a label formatted from the value and a fixed medallion icon.
 */
package com.bellavia;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;

public final class PointsValueItem extends Badge2 {
    public final int iconRes;
    public final StringResourceHolder label;
    public final int value;

    public PointsValueItem(int value) {
        this.value = value;
        // Formatting happens once at construction, and getLabel returns this same holder on each
        // call.
        this.label = new StringResourceHolder(NumberFormats.formatPoints(value), null, null, 30);
        this.iconRes = R.drawable.ic_extras_medallion_points;
    }

    @Override
    public final int getIconRes() {
        return this.iconRes;
    }

    @Override
    public final StringResourceHolder getLabel() {
        return this.label;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PointsValueItem)) {
            return false;
        }
        // Comparing value alone is enough because label and iconRes are both derived from value in
        // the constructor.
        return this.value == ((PointsValueItem) other).value;
    }

    @Override
    public final int hashCode() {
        // The hash uses value alone, matching equals.
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return ReflectionAndParcelHelpers.concatIntWithStrings(this.value, "PointsValue(value=", ")");
    }
}
