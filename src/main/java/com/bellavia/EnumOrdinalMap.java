/*
 * Maps FittingMethod ordinals to switch labels: Impulse to 1, Lsq2 to 2, every other ordinal to 0;
 * a swallowed NoSuchFieldError leaves that slot at 0.
 */
package com.bellavia;

public abstract class EnumOrdinalMap {
    public static final int[] $SwitchMap$com$chipotle$VelocityStrategy;

    static {
        int[] ordinals = new int[FittingMethod.values().length];
        try {
            ordinals[FittingMethod.Impulse.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FittingMethod.Lsq2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$VelocityStrategy = ordinals;
    }
}
