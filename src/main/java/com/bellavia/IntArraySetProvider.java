package com.bellavia;

import java.util.Set;

/**
 * Static factory that returns the Set<int[]> produced by AddressFormatter2.intArraySet().
 */
public abstract class IntArraySetProvider {
    public static Set<int[]> createSet() {
        return AddressFormatter2.intArraySet();
    }
}
