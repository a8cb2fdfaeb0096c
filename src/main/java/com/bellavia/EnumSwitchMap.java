/*
 * Maps LogDestination ordinals to switch labels: CONSOLE to 1, ALL to 2, any other constant to 0.
 */
package com.bellavia;

public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$LogDestination;

    static {
        int[] values = new int[LogDestination.values().length];
        // A constant absent at runtime throws NoSuchFieldError, which leaves its slot at 0.
        try {
            values[LogDestination.CONSOLE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            values[LogDestination.ALL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$chipotle$LogDestination = values;
    }
}
