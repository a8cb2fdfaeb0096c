/*
 * Runs one Room query over the campaigns table and builds a Campaign from each row it returns.
 * Every column's index is resolved by name before any row is read. The cursor and the query are
 * both given up in the finally block, so each instance serves a single call.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.radiusnetworks.flybuy.api.model.NotifyCampaignRegionType;
import com.radiusnetworks.flybuy.sdk.notify.model.CampaignContent;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Campaign;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Reads the campaign rows a query selects (the campaigns table's columns, in the order the
 * insertion adapter binds them).
 */
public final class CampaignQueryCallable implements Callable {
    public final CampaignDao dao;
    public final RoomSQLiteQuery query;

    public CampaignQueryCallable(CampaignDao campaignDao, RoomSQLiteQuery roomQuery) {
        this.dao = campaignDao;
        this.query = roomQuery;
    }

    @Override
    public final Object call() {
        // The false argument asks DBUtil for the cursor without first copying the result into
        // memory.
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            // Indexes are looked up by name, so the SELECT's column order does not matter; a
            // missing column makes CursorUtil throw IllegalArgumentException.
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int startDay = CursorUtil.getColumnIndexOrThrow(cursor, "startDay");
            int endDay = CursorUtil.getColumnIndexOrThrow(cursor, "endDay");
            int repeatIntervalDays = CursorUtil.getColumnIndexOrThrow(cursor, "repeatIntervalDays");
            int geofenceRadiusMeters = CursorUtil.getColumnIndexOrThrow(cursor, "geofenceRadiusMeters");
            int content = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int deferOnPickup = CursorUtil.getColumnIndexOrThrow(cursor, "deferOnPickup");
            int isDeferred = CursorUtil.getColumnIndexOrThrow(cursor, "isDeferred");
            int regionType = CursorUtil.getColumnIndexOrThrow(cursor, "regionType");
            int beaconUUID = CursorUtil.getColumnIndexOrThrow(cursor, "beaconUUID");
            int beaconMajor = CursorUtil.getColumnIndexOrThrow(cursor, "beaconMajor");
            // Sized from the row count so the list need not grow; a query with no rows gives an
            // empty list, not null.
            ArrayList<Campaign> campaigns = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The content column holds text that the DAO's converters turn into
                // CampaignContent.
                CampaignContent campaignContent = this.dao.converters.parseCampaignContent(cursor.getString(content));
                // The radius, beacon UUID and beacon major columns are checked with isNull first,
                // since getInt reads a NULL as 0. Booleans are stored as integers, any nonzero
                // value counting as true. regionType must name a NotifyCampaignRegionType
                // constant, or valueOf throws.
                campaigns.add(new Campaign(
                        cursor.getInt(id),
                        cursor.getString(startDay),
                        cursor.getString(endDay),
                        cursor.getLong(repeatIntervalDays),
                        cursor.isNull(geofenceRadiusMeters) ? null : Integer.valueOf(cursor.getInt(geofenceRadiusMeters)),
                        campaignContent,
                        cursor.getInt(deferOnPickup) != 0,
                        cursor.getInt(isDeferred) != 0,
                        NotifyCampaignRegionType.valueOf(cursor.getString(regionType)),
                        cursor.isNull(beaconUUID) ? null : UUID.fromString(cursor.getString(beaconUUID)),
                        cursor.isNull(beaconMajor) ? null : Integer.valueOf(cursor.getInt(beaconMajor))));
            }
            return campaigns;
        } finally {
            // Runs even when reading a row throws, so the cursor is closed and the query released
            // on every path.
            cursor.close();
            this.query.release();
        }
    }
}
