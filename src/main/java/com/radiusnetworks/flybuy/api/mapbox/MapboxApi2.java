package com.radiusnetworks.flybuy.api.mapbox;

import androidx.room.CoroutinesRoom;

import com.radiusnetworks.flybuy.sdk.notify.room.dao.CampaignDao;
import com.radiusnetworks.flybuy.sdk.notify.room.dao.CampaignWriteCallable;
import com.radiusnetworks.flybuy.sdk.notify.room.dao.NotificationDao;
import com.radiusnetworks.flybuy.sdk.notify.room.dao.NotificationWriteCallable;
import com.radiusnetworks.flybuy.sdk.notify.room.dao.NotifyStore;
import com.radiusnetworks.flybuy.sdk.notify.room.dao.SiteWriteCallable;
import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase_Impl;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Campaign;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Notification;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Site;

import java.time.Clock;
import java.time.LocalDate;

import kotlin.coroutines.Continuation;

/**
 * The notify DAOs' suspending inserts (each runs its DAO's write callable in insert mode on Room's
 * transaction executor and returns the new row ids) and a campaign's date check.
 */
public final class MapboxApi2 {
    private MapboxApi2() {
    }

    public static Object insertNotifications(NotificationDao dao, Notification[] notifications, Continuation continuation) {
        return CoroutinesRoom.execute(dao.database, true, new NotificationWriteCallable(dao, notifications, 0), continuation);
    }

    public static Object insertSites(NotifyStore store, Site[] sites, Continuation continuation) {
        return CoroutinesRoom.execute((NotifyDatabase_Impl) store.source, true, new SiteWriteCallable(store, sites, 0), continuation);
    }

    public static Object insertCampaigns(CampaignDao dao, Campaign[] campaigns, Continuation continuation) {
        return CoroutinesRoom.execute(dao.database, true, new CampaignWriteCallable(dao, campaigns, 1), continuation);
    }

    /** Whether today, by the clock, lies between the campaign's start and end days (both included). */
    public static boolean isActive(Campaign campaign, Clock clock) {
        LocalDate today = LocalDate.now(clock);
        return !today.isBefore(LocalDate.parse(campaign.getStartDay()))
                && !today.isAfter(LocalDate.parse(campaign.getEndDay()));
    }
}
