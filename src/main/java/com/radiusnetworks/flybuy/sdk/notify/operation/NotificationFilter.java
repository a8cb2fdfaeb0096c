/*
 * Answers notification queries for callers on ordinary threads by running suspend lambdas under
 * runBlocking and waiting for each result. The active geofence list keeps notifications whose
 * campaign exists, is active at the clock's time, is of geofence type and has a site id that
 * resolves to a stored site. The deliverable list then also drops campaigns that the suppression
 * check reports. The beacon list keeps notifications whose campaign exists, is active, is of
 * beacon type and is not suppressed, with no site check. Each filter makes separate blocking
 * queries for every notification, so its cost grows with the number stored.
 */
package com.radiusnetworks.flybuy.sdk.notify.operation;

import kotlinx.coroutines.BuildersKt;
import com.bellavia.MultiCaseSuspendLambda2;
import com.bellavia.NotificationQueryLambda;
import com.radiusnetworks.flybuy.api.mapbox.MapboxApi2;
import com.radiusnetworks.flybuy.api.model.NotifyCampaignRegionType;
import com.radiusnetworks.flybuy.sdk.notify.data.events.NotifyEventRepository;
import com.radiusnetworks.flybuy.sdk.notify.data.events.EventContextHolder;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Campaign;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Notification;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Site;

import java.time.Clock;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;

public final class NotificationFilter {
    /**
     * Supplies the current time to MapboxApi2.isActive when judging whether a campaign is active.
     */
    public final Clock clock;
    public final NotifyEventRepository eventSource;
    public final EventContextHolder eventStore;

    public NotificationFilter(Clock clock, NotifyEventRepository eventSource, EventContextHolder eventStore) {
        this.clock = clock;
        this.eventSource = eventSource;
        this.eventStore = eventStore;
    }

    /**
     * May return null; every caller here treats null as "no campaign". Blocks the calling thread
     * until the query completes.
     */
    public final Campaign findCampaign(int campaignId) throws InterruptedException {
        // The int passed to SiteQueryLambda picks its query: 0 here, 1 for the site lookup in
        // getActiveGeofenceNotifications, and 3 in campaignShown.
        return (Campaign) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new SiteQueryLambda(this, campaignId, 0));
    }

    /**
     * Every stored notification. Blocks until the read finishes.
     */
    public final List<Notification> notifications() throws InterruptedException {
        return (List<Notification>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new NotificationQueryLambda(this));
    }

    /**
     * Whether the campaign already triggered in its current repeat interval. Blocks until the
     * lookup finishes.
     */
    public final boolean isCampaignNotificationSuppressed(int campaignId) throws InterruptedException {
        return ((Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new MultiCaseSuspendLambda2(this, campaignId))).booleanValue();
    }

    /**
     * Records the campaign as triggered now, by the clock. Blocks until the write finishes.
     */
    public final void campaignShown(int campaignId) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new SiteQueryLambda(this, campaignId, 3));
    }

    public final ArrayList getActiveGeofenceNotifications() throws InterruptedException {
        // Reads all notifications with the same lambda that notifications() uses.
        List<Notification> notifications = (List) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new NotificationQueryLambda(this));
        ArrayList<Notification> activeGeofence = new ArrayList<>();
        for (Notification it : notifications) {
            Campaign campaign = findCampaign(it.getCampaignId());
            // A null campaign short-circuits to false before isActive is called; a notification
            // whose campaign is inactive or of beacon type is dropped here.
            if ((campaign == null || !MapboxApi2.isActive(campaign, this.clock) || campaign.getRegionType() != NotifyCampaignRegionType.geofence) ? false : true) {
                activeGeofence.add(it);
            }
        }
        // keep only notifications whose site is known
        ArrayList<Notification> withSite = new ArrayList<>();
        for (Notification it2 : activeGeofence) {
            Notification notification2 = null;
            // A null site id leaves notification2 null, so the notification is dropped without a
            // site lookup.
            if (it2.getSiteId() != null) {
                if (((Site) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new SiteQueryLambda(this, it2.getSiteId().intValue(), 1))) != null) {
                    notification2 = it2;
                }
            }
            if (notification2 != null) {
                withSite.add(it2);
            }
        }
        return withSite;
    }

    /**
     * Filters in a single pass and, unlike the geofence list, does not require a stored site.
     */
    public final ArrayList getActiveBeaconNotifications() throws InterruptedException {
        List<Notification> notifications = (List) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new NotificationQueryLambda(this));
        ArrayList<Notification> activeBeacon = new ArrayList<>();
        for (Notification it : notifications) {
            Campaign campaign = findCampaign(it.getCampaignId());
            if (campaign != null) {
                boolean active = MapboxApi2.isActive(campaign, this.clock);
                boolean isBeacon = campaign.getRegionType() == NotifyCampaignRegionType.beacon;
                // Makes the same check as isCampaignNotificationSuppressed. It is evaluated before
                // the combined test, so it runs for every campaign that is found, even inactive or
                // non-beacon ones.
                boolean excluded = ((Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new MultiCaseSuspendLambda2(this, campaign.getCampaignId()))).booleanValue();
                if (active && isBeacon && !excluded) {
                    activeBeacon.add(it);
                }
            }
        }
        return activeBeacon;
    }

    /**
     * Starts from the active geofence list and looks up each campaign again before checking
     * suppression.
     */
    public final ArrayList getDeliverableGeofenceNotifications() throws InterruptedException {
        ArrayList<Notification> activeGeofence = getActiveGeofenceNotifications();
        ArrayList<Notification> deliverable = new ArrayList<>();
        for (Notification element : activeGeofence) {
            Notification it = element;
            Campaign campaign = findCampaign(it.getCampaignId());
            // If the second lookup returns null, the short-circuit skips the notification without
            // a suppression query.
            boolean skip = campaign == null || ((Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new MultiCaseSuspendLambda2(this, campaign.getCampaignId()))).booleanValue();
            if (skip) {
                it = null;
            }
            // Setting it to null is what excludes a skipped entry; element is added only when it
            // stayed non-null.
            if (it != null) {
                deliverable.add(element);
            }
        }
        return deliverable;
    }
}
