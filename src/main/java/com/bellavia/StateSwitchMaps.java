/*
 * Builds two ordinal-to-case tables: PagingLoadType maps REFRESH to 1, and LoadBlockState maps
 * COMPLETED, REQUIRES_REFRESH and UNBLOCKED to 1, 2 and 3. Unlisted constants keep 0.
 */
package com.bellavia;

public abstract class StateSwitchMaps {
    public static final int[] $SwitchMap$com$chipotle$PagingLoadType;
    public static final int[] $SwitchMap$com$chipotle$LoadBlockState;

    static {
        int[] loadTypes = new int[PagingLoadType.values().length];
        try {
            // A NoSuchFieldError here only leaves that constant's slot at 0, and the table is
            // still published.
            loadTypes[PagingLoadType.REFRESH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$PagingLoadType = loadTypes;
        int[] blockStates = new int[LoadBlockState.values().length];
        try {
            blockStates[LoadBlockState.COMPLETED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            blockStates[LoadBlockState.REQUIRES_REFRESH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            blockStates[LoadBlockState.UNBLOCKED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$LoadBlockState = blockStates;
    }
}
