/*
 * Binds Room's delete and update statements for the notify tables through one adapter class, whose
 * kind number picks both the SQL text and how an entity fills it. createQuery supplies the
 * statement Room compiles, and bind fills its placeholders from one entity. For the update kinds,
 * bind first reuses EntityInsertionAdapter's column binders for the SET list and then binds the
 * row's key again for the WHERE clause. The kind is final, so an instance serves one table and one
 * operation for its whole life.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.radiusnetworks.flybuy.sdk.notify.room.domain.Campaign;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Notification;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Site;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.TriggerEvent;

/**
 * The notify DAOs' Room delete and update adapters (Room's generated deletion/update adapters,
 * one class picked by kind): 0 updates notifications, 1 deletes them (the DAO's two-argument
 * form), 2 deletes sites, 3 updates them, 4 deletes trigger events, 5 updates them, 6 updates
 * campaigns and 7 deletes them. Rows are matched by their primary key.
 */
public final class EntityDeletionAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    /**
     * Chooses the query and the binding together; any value other than 0 to 6 takes the default
     * branches, which delete campaigns.
     */
    public final int kind;
    /**
     * Null when built through either constructor that takes no DAO.
     */
    public final Object dao;

    public EntityDeletionAdapter(RoomDatabase database, int kind) {
        this(null, database, kind);
    }

    /**
     * With no kind given, this builds kind 1, the notification delete by orderedIndex.
     */
    public EntityDeletionAdapter(Object dao, RoomDatabase database) {
        this(dao, database, 1);
    }

    public EntityDeletionAdapter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    // The flag told two merged adapter classes apart; the kind alone picks the table.
    public EntityDeletionAdapter(RoomDatabase database, int kind, boolean unused) {
        this(null, database, kind);
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            case 0:
                // Five placeholders: bindNotification fills the four SET values at 1 to 4, and the
                // old key goes at 5; UPDATE OR ABORT makes a constraint conflict abort the
                // statement.
                return "UPDATE OR ABORT `notifications` SET `orderedIndex` = ?,`campaignId` = ?,`siteId` = ?,`content` = ? WHERE `orderedIndex` = ?";
            case 1:
                return "DELETE FROM `notifications` WHERE `orderedIndex` = ?";
            case 2:
                return "DELETE FROM `sites` WHERE `id` = ?";
            case 3:
                return "UPDATE OR ABORT `sites` SET `id` = ?,`distanceMeters` = ?,`latitude` = ?,`longitude` = ?,`beaconMinor` = ? WHERE `id` = ?";
            case 4:
                return "DELETE FROM `trigger_events` WHERE `campaignId` = ?";
            case 5:
                return "UPDATE OR ABORT `trigger_events` SET `campaignId` = ?,`lastTriggeredAt` = ? WHERE `campaignId` = ?";
            case 6:
                // Twelve placeholders: eleven SET values from bindCampaign, then the campaign id
                // at 12 for the WHERE clause.
                return "UPDATE OR ABORT `campaigns` SET `id` = ?,`startDay` = ?,`endDay` = ?,`repeatIntervalDays` = ?,`geofenceRadiusMeters` = ?,`content` = ?,`deferOnPickup` = ?,`isDeferred` = ?,`regionType` = ?,`beaconUUID` = ?,`beaconMajor` = ? WHERE `id` = ?";
            default:
                return "DELETE FROM `campaigns` WHERE `id` = ?";
        }
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        switch (kind) {
            case 0:
                EntityInsertionAdapter.bindNotification(statement, (Notification) entity);
                // The WHERE key sits after the four SET columns, hence index 5; both positions
                // take getNotificationId, so the row keeps its key.
                statement.bindLong(5, ((Notification) entity).getNotificationId());
                break;
            case 1:
                statement.bindLong(1, ((Notification) entity).getNotificationId());
                break;
            case 2:
                statement.bindLong(1, ((Site) entity).getSiteId());
                break;
            case 3:
                EntityInsertionAdapter.bindSite(statement, (Site) entity);
                // The sites SET list has five columns, so the key for WHERE goes at 6.
                statement.bindLong(6, ((Site) entity).getSiteId());
                break;
            case 4:
                statement.bindLong(1, ((TriggerEvent) entity).getCampaignId());
                break;
            case 5:
                EntityInsertionAdapter.bindTriggerEvent(statement, (TriggerEvent) entity);
                // For a trigger event with campaignId 7, bindTriggerEvent binds 7 at 1 and the
                // trigger time at 2, then 7 again at 3 for the WHERE clause.
                statement.bindLong(3, ((TriggerEvent) entity).getCampaignId());
                break;
            case 6:
                EntityInsertionAdapter.bindCampaign(statement, (Campaign) entity);
                statement.bindLong(12, ((Campaign) entity).getCampaignId());
                break;
            default:
                // Reached by kind 7 and by any other unlisted kind.
                statement.bindLong(1, ((Campaign) entity).getCampaignId());
                break;
        }
    }
}
