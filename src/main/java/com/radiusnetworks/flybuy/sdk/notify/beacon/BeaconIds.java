package com.radiusnetworks.flybuy.sdk.notify.beacon;

import com.bellavia.ListUtils;

import java.util.List;

public abstract class BeaconIds {
    /**
     * Manufacturer ids used to match beacon advertisements.
     */
    public static final List manufacturerIds = ListUtils.listOf(new Integer[]{76, 280});
}
