/*
 * Lookup table from SplitFilter.Type ordinal to a switch case number: BY_SET is 1, BY_NAME is 2,
 * BY_PREFIX is 3, and any other constant stays 0.
 */
package com.bellavia;
import io.split.android.client.SplitFilter;

public abstract class TypeSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$SelectionMode = new int[SplitFilter.Type.values().length];

    static {
        // A NoSuchFieldError for a constant missing at run time is swallowed separately for each
        // entry.
        try {
            $SwitchMap$com$chipotle$SelectionMode[SplitFilter.Type.BY_SET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$SelectionMode[SplitFilter.Type.BY_NAME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$SelectionMode[SplitFilter.Type.BY_PREFIX.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
