/*
 * Enumerates two cut modes, meet and slice, in that ordinal order.
 */
package com.bellavia;

public enum CutMode {
    meet, slice
}
