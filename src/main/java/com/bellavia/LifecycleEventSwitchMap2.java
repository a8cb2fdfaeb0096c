package com.bellavia;

public abstract class LifecycleEventSwitchMap2 {
    // Maps each lifecycle event's ordinal to its case index in switch statements
    public static final int[] $SwitchMap$com$chipotle$LifecycleEvent;

    static {
        // The array is sized from the current enum so every ordinal fits. Constants not listed
        // keep 0, which no case uses.
        int[] ordinals = new int[LifecycleEvent.values().length];
        // Each entry is guarded on its own, so a constant missing at run time drops only its own
        // case. Class initialization still succeeds.
        try {
            ordinals[LifecycleEvent.ON_CREATE.ordinal()] = 1;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            ordinals[LifecycleEvent.ON_START.ordinal()] = 2;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            ordinals[LifecycleEvent.ON_RESUME.ordinal()] = 3;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            ordinals[LifecycleEvent.ON_PAUSE.ordinal()] = 4;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            ordinals[LifecycleEvent.ON_STOP.ordinal()] = 5;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            ordinals[LifecycleEvent.ON_DESTROY.ordinal()] = 6;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            ordinals[LifecycleEvent.ON_ANY.ordinal()] = 7;
        }
        catch(NoSuchFieldError ignored) {
        }
        $SwitchMap$com$chipotle$LifecycleEvent = ordinals;
    }
}
