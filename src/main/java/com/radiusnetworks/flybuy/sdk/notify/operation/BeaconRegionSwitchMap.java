/*
 * Maps each NotifyCampaignRegionType ordinal to a switch case number: 1 for beacon and 0 for all
 * other constants.
 */
package com.radiusnetworks.flybuy.sdk.notify.operation;

import com.radiusnetworks.flybuy.api.model.NotifyCampaignRegionType;

public abstract class BeaconRegionSwitchMap {
    public static final int[] $SwitchMap$com$radiusnetworks$flybuy$api$model$NotifyCampaignRegionType;

    static {
        int[] map = new int[NotifyCampaignRegionType.values().length];
        // A NoSuchFieldError, raised when the running enum lacks beacon, leaves that slot at 0
        // instead of failing class setup.
        try {
            map[NotifyCampaignRegionType.beacon.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$radiusnetworks$flybuy$api$model$NotifyCampaignRegionType = map;
    }
}
