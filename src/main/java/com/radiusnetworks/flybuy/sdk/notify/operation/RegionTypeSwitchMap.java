/*
 * Maps each NotifyCampaignRegionType ordinal to a switch case number: 1 for geofence, 2 for beacon
 * and 0 for any other constant.
 */
package com.radiusnetworks.flybuy.sdk.notify.operation;

import com.radiusnetworks.flybuy.api.model.NotifyCampaignRegionType;

public abstract class RegionTypeSwitchMap {
    public static final int[] $SwitchMap$com$radiusnetworks$flybuy$api$model$NotifyCampaignRegionType;

    static {
        int[] map = new int[NotifyCampaignRegionType.values().length];
        // Each entry has its own try, so a constant missing from the running enum leaves only its
        // own slot at 0.
        try {
            map[NotifyCampaignRegionType.geofence.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[NotifyCampaignRegionType.beacon.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$radiusnetworks$flybuy$api$model$NotifyCampaignRegionType = map;
    }
}
