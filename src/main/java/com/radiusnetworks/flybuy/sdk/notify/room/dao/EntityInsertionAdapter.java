/*
 * Writes notify entities into Room with INSERT OR REPLACE, one adapter class whose kind picks the
 * table. createQuery returns the SQL for the kind, and bind hands the entity to a per-entity
 * static binder. Each binder writes the columns in the order the INSERT lists them, which lets
 * EntityDeletionAdapter reuse the binders for the leading SET placeholders of its updates.
 * Nullable values go through bindText and bindLong, which bind SQL NULL for null, and
 * object-valued columns are written as Gson JSON text.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Campaign;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Event;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Notification;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Site;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.TriggerEvent;

/**
 * The notify DAOs' Room insert adapters (Room's generated insertion adapters, one class picked by
 * kind): 0 sites, 1 trigger events, 2 campaigns, 3 events, 4 notifications. A row that exists
 * already is replaced. The binders are shared with the update adapters, which bind the same
 * columns in the same order.
 */
public final class EntityInsertionAdapter extends androidx.room.EntityInsertionAdapter<Object> {
    /**
     * Values 0 to 3 pick sites, trigger events, campaigns or events; any other value inserts
     * notifications.
     */
    public final int kind;
    public final Object dao;

    /**
     * Builds the sites insert (kind 0) with no DAO.
     */
    public EntityInsertionAdapter(RoomDatabase database) {
        this(null, database, 0);
    }

    public EntityInsertionAdapter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    // The flag told two merged adapter classes apart; the kind alone picks the table.
    public EntityInsertionAdapter(Object dao, RoomDatabase database, int kind, boolean unused) {
        this(dao, database, kind);
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            case 0:
                // SQLite's OR REPLACE deletes a row that conflicts on a unique key and inserts the
                // new one, so saving a site whose id already exists overwrites it.
                return "INSERT OR REPLACE INTO `sites` (`id`,`distanceMeters`,`latitude`,`longitude`,`beaconMinor`) VALUES (?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `trigger_events` (`campaignId`,`lastTriggeredAt`) VALUES (?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `campaigns` (`id`,`startDay`,`endDay`,`repeatIntervalDays`,`geofenceRadiusMeters`,`content`,`deferOnPickup`,`isDeferred`,`regionType`,`beaconUUID`,`beaconMajor`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            case 3:
                return "INSERT OR REPLACE INTO `events` (`guid`,`name`,`occurredAt`,`campaignId`,`params`) VALUES (?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `notifications` (`orderedIndex`,`campaignId`,`siteId`,`content`) VALUES (?,?,?,?)";
        }
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        switch (kind) {
            case 0: bindSite(statement, (Site) entity); break;
            case 1: bindTriggerEvent(statement, (TriggerEvent) entity); break;
            case 2: bindCampaign(statement, (Campaign) entity); break;
            case 3: bindEvent(statement, (Event) entity); break;
            default: bindNotification(statement, (Notification) entity); break;
        }
    }

    /**
     * Takes any object and stores its toString() text, or SQL NULL when the value is null.
     */
    static void bindText(SupportSQLiteStatement statement, int index, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value.toString());
        }
    }

    /**
     * Null becomes SQL NULL; otherwise the Integer is unboxed, which guards against the
     * NullPointerException that unboxing null for bindLong would throw.
     */
    static void bindLong(SupportSQLiteStatement statement, int index, Integer value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }

    /**
     * Binds id, then distanceMeters from getRadius, latitude, longitude, and beaconMinor from
     * getGroupId, matching both the sites INSERT and the first five SET columns of the sites
     * update.
     */
    static void bindSite(SupportSQLiteStatement statement, Site site) {
        statement.bindLong(1, site.getSiteId());
        statement.bindDouble(2, site.getRadius());
        statement.bindString(3, site.getLatitude());
        statement.bindString(4, site.getLongitude());
        bindLong(statement, 5, site.getGroupId());
    }

    static void bindTriggerEvent(SupportSQLiteStatement statement, TriggerEvent event) {
        statement.bindLong(1, event.getCampaignId());
        bindText(statement, 2, event.getTriggeredAt());
    }

    /**
     * Eleven columns in INSERT order; the campaigns update adds the id at 12 after these.
     */
    static void bindCampaign(SupportSQLiteStatement statement, Campaign campaign) {
        statement.bindLong(1, campaign.getCampaignId());
        statement.bindString(2, campaign.getStartDay());
        statement.bindString(3, campaign.getEndDay());
        statement.bindLong(4, campaign.getRepeatInterval());
        bindLong(statement, 5, campaign.getMaxTriggers());
        // The schedule is stored as JSON in the content column. A null schedule binds NULL rather
        // than the text "null" that Gson's toJson gives for null.
        bindText(statement, 6, campaign.getSchedule() == null ? null : new Gson().toJson(campaign.getSchedule()));
        // SQLite has no boolean type, so isEnabled fills deferOnPickup, and isDeferred fills
        // isDeferred, each as 1 or 0.
        statement.bindLong(7, campaign.isEnabled() ? 1L : 0L);
        statement.bindLong(8, campaign.isDeferred() ? 1L : 0L);
        // The region type is stored by enum constant name, so renaming a constant leaves older
        // rows holding a name that no longer matches.
        statement.bindString(9, campaign.getRegionType().name());
        bindText(statement, 10, campaign.getUuid());
        bindLong(statement, 11, campaign.getPriority());
    }

    static void bindEvent(SupportSQLiteStatement statement, Event event) {
        statement.bindString(1, event.getEventGuid());
        statement.bindString(2, event.getEventName().name());
        bindText(statement, 3, event.getOccurredAt());
        // The event's sequence fills the campaignId column.
        statement.bindLong(4, event.getSequence());
        bindText(statement, 5, event.getAttributes() == null ? null : new Gson().toJson(event.getAttributes()));
    }

    static void bindNotification(SupportSQLiteStatement statement, Notification notification) {
        statement.bindLong(1, notification.getNotificationId());
        statement.bindLong(2, notification.getCampaignId());
        // The site id may be null and then binds SQL NULL.
        bindLong(statement, 3, notification.getSiteId());
        // Unlike campaigns and events, the payload has no null check, so a null payload is written
        // as the JSON text "null".
        statement.bindString(4, new Gson().toJson(notification.getPayload()));
    }
}
