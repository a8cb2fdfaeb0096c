/*
 * Groups a base entry, a min entry and a max entry, each created with the same third argument of
 * 2.
 */
package com.bellavia;

public final class ValueBounds {

    public final ValueEntry baseValue;
    public final ValueEntry minValue;
    public final ValueEntry maxValue;

    public ValueBounds(String baseValueKey) {
        this.baseValue = new ValueEntry(baseValueKey, "base", 2);
        // Only the base entry gets the key passed in; the min and max entries get a null key.
        this.minValue = new ValueEntry(null, "min", 2);
        this.maxValue = new ValueEntry(null, "max", 2);
    }
}
