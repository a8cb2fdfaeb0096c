/*
 * Holds a fixed list of two manufacturer ids, 76 and 280, shared as a static constant.
 */
package com.radiusnetworks.flybuy.sdk.notify.beacon;


import java.util.List;
import kotlin.collections.ArraysKt;

public abstract class BeaconIds {
    public static final List manufacturerIds = ArraysKt.asList(new Integer[]{76, 280});
}
