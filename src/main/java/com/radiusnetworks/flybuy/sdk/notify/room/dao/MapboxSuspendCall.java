/*
 * Adapts one of three static insert helpers to a Kotlin Function1 that takes a Continuation, so
 * callers can pass the insert as a suspend block. The mode fixes both casts: 0 expects a
 * NotificationDao with a Notification array, 1 a NotifyStore with a Site array, and any other
 * value a CampaignDao with a Campaign array. The helper's return value is passed straight back.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import com.radiusnetworks.flybuy.api.mapbox.MapboxApi2;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Campaign;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Notification;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Site;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class MapboxSuspendCall implements Function1 {
    // Selects the kind of entity passed in: notifications, sites or campaigns.
    public final int mode;

    public final Object target;
    /**
     * Casting Object[] to Notification[] and the like checks the array's own runtime type, so the
     * array must be created with the matching element type, not as a plain Object array holding
     * those entities.
     */
    public final Object[] items;

    public MapboxSuspendCall(Object target, Object[] items, int mode) {
        this.mode = mode;
        this.target = target;
        this.items = items;
    }

    @Override
    public final Object invoke(Object continuation) {
        switch (this.mode) {
            case 0: {
                return MapboxApi2.insertNotifications(
                        (NotificationDao) this.target,
                        (Notification[]) this.items,
                        (Continuation) continuation);
            }
            case 1: {
                return MapboxApi2.insertSites((NotifyStore) this.target,
                        (Site[]) this.items, (Continuation) continuation);
            }
            default: {
                return MapboxApi2.insertCampaigns((CampaignDao) this.target,
                        (Campaign[]) this.items, (Continuation) continuation);
            }
        }
    }
}
