/*
 * Maps each CacheEvictMode ordinal to a switch case number, SET to 1 and REMOVE to 2; any other
 * ordinal keeps 0.
 */
package com.bellavia;

public abstract class CacheOperationSwitchMap {

    public static final int[] WhenMappings;

    static {
        int[] nArray = new int[CacheEvictMode.values().length];
        try {
            nArray[CacheEvictMode.SET.ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            nArray[CacheEvictMode.REMOVE.ordinal()] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        WhenMappings = nArray;
    }
}
