/*
 * Maps JsonTokenType ordinals to switch case numbers: STRING to 1 and every other constant to 0.
 */
package com.bellavia;

public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$com$chipotle$dy7 = new int[JsonTokenType.values().length];

    static {
        // A NoSuchFieldError from a missing STRING constant is ignored, which leaves the table all
        // zero.
        try {
            $SwitchMap$com$chipotle$dy7[JsonTokenType.STRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
