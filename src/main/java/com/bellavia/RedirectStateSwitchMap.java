/*
 * Maps the four redirect states to switch case numbers 1 to 4, in the order Redirected, Cancelled,
 * RedirectCancelled, None. Each entry is guarded against a constant that is missing at run time.
 */
package com.bellavia;

public abstract class RedirectStateSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$RedirectState;

    static {
        int[] is = new int[RedirectState.values().length];
        try {
            is[RedirectState.Redirected.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[RedirectState.Cancelled.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[RedirectState.RedirectCancelled.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[RedirectState.None.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$RedirectState = is;
    }
}
