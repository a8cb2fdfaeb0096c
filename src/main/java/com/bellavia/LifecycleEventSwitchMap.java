package com.bellavia;

/**
 * Maps LifecycleEvent ordinals to switch cases 1-7; missing constants leave 0 and fall to default.
 */
public abstract class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$LifecycleEvent;

    static {
        int[] eventMap = new int[LifecycleEvent.values().length];
        try {
            eventMap[LifecycleEvent.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            eventMap[LifecycleEvent.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            eventMap[LifecycleEvent.ON_STOP.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            eventMap[LifecycleEvent.ON_DESTROY.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            eventMap[LifecycleEvent.ON_PAUSE.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            eventMap[LifecycleEvent.ON_RESUME.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            eventMap[LifecycleEvent.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$chipotle$LifecycleEvent = eventMap;
    }
}
