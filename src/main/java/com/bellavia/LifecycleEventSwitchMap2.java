/*
 * Builds, at class load, an int table indexed by Lifecycle.Event ordinal that gives each of the
 * seven listed events a fixed case number from 1 to 7.
 */
package com.bellavia;
import androidx.lifecycle.Lifecycle.Event;

public abstract class LifecycleEventSwitchMap2 {
    // Maps each lifecycle event's ordinal to its case index in switch statements
    public static final int[] $SwitchMap$com$chipotle$Event;

    static {
        // Sized from the runtime enum; any event not listed below keeps 0.
        int[] ordinals = new int[Event.values().length];
        // Each entry is guarded on its own. If an event constant is absent at runtime, the
        // NoSuchFieldError leaves only that slot at 0, and the remaining entries are still filled.
        try {
            ordinals[Event.ON_CREATE.ordinal()] = 1;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            ordinals[Event.ON_START.ordinal()] = 2;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            ordinals[Event.ON_RESUME.ordinal()] = 3;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            ordinals[Event.ON_PAUSE.ordinal()] = 4;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            ordinals[Event.ON_STOP.ordinal()] = 5;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            ordinals[Event.ON_DESTROY.ordinal()] = 6;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            ordinals[Event.ON_ANY.ordinal()] = 7;
        }
        catch(NoSuchFieldError ignored) {
        }
        $SwitchMap$com$chipotle$Event = ordinals;
    }
}
