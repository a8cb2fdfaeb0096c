package com.bellavia;

/**
 * Exposes a FloatHolder's value as an animatable float. Both accessors ignore the target and read
 * or write the holder directly.
 */
public final class FloatPropertyAdapter extends ColorResolver {
    public final FloatHolder property;

    public FloatPropertyAdapter(FloatHolder property) {
        this.property = property;
    }

    @Override
    public final float getValue(AnimatedTarget target) {
        return property.value;
    }

    @Override
    public final void setValue(AnimatedTarget target, float value) {
        property.value = value;
    }
}
