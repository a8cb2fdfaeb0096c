/*
 * Maps ErrorCode ordinals to switch case numbers: CREW_TIP_CANNOT_EXCEED_250 gets 1, and all other
 * constants stay 0.
 */
package com.bellavia;

public abstract class CrewTipErrorMapping {
    public static final int[] $SwitchMap$com$chipotle$CrewTipValidationError;

    static {
        int[] map = new int[ErrorCode.values().length];
        try {
            map[ErrorCode.CREW_TIP_CANNOT_EXCEED_250.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$CrewTipValidationError = map;
    }
}
