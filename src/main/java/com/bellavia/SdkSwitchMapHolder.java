/*
 * Maps the fragment `LifecycleImpact` constants ADDING, REMOVING and NONE by ordinal to 1, 2 and 3
 * for switch statements. A constant missing at run time is skipped.
 */
package com.bellavia;

import androidx.fragment.app.SpecialEffectsController.Operation.LifecycleImpact;

public abstract class SdkSwitchMapHolder {
    public static final int[] $SwitchMap$com$chipotle$LifecycleImpact;

    static {
        int[] mapping = new int[LifecycleImpact.values().length];
        try {
            mapping[LifecycleImpact.ADDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LifecycleImpact.REMOVING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LifecycleImpact.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // The table is filled in a local array and assigned to the static field only after every
        // entry is attempted.
        $SwitchMap$com$chipotle$LifecycleImpact = mapping;
    }
}
