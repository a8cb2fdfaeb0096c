/*
 * Lookup table, built once in the static initializer, that turns each Lifecycle.Event ordinal into
 * a case number for switch statements. ON_CREATE maps to 1 and so on through ON_ANY at 7; any slot
 * not assigned stays 0.
 */
package com.bellavia;
import androidx.lifecycle.Lifecycle.Event;

public abstract class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$Event;

    static {
        int[] eventMap = new int[Event.values().length];
        // Each assignment is guarded by NoSuchFieldError. A constant absent from the runtime enum
        // then leaves its slot at 0 instead of failing class initialization.
        try {
            eventMap[Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            eventMap[Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            eventMap[Event.ON_STOP.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            eventMap[Event.ON_DESTROY.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            eventMap[Event.ON_PAUSE.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            eventMap[Event.ON_RESUME.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            eventMap[Event.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$chipotle$Event = eventMap;
    }
}
