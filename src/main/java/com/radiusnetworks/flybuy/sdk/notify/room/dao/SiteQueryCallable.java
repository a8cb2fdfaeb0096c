/*
 * Reads at most one Site from a caller-supplied query against the NotifyStore database. Both modes
 * run the same code: query without copying the cursor, resolve the five column indexes by name,
 * build a Site from the first row if there is one, then close the cursor and release the query. An
 * empty result returns null rather than throwing.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import androidx.room.util.DBUtil;
import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase_Impl;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Site;

import java.util.concurrent.Callable;

public final class SiteQueryCallable implements Callable {
    // Both modes read the first matching site.
    public final int mode;
    /**
     * Only its source field is used, cast to NotifyDatabase_Impl as NotifyStore's constructor
     * stores it.
     */
    public final NotifyStore holder;
    /**
     * Released after one call, so a callable must not be run twice.
     */
    public final RoomSQLiteQuery query;

    public SiteQueryCallable(NotifyStore holder,
            RoomSQLiteQuery query, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.query = query;
    }

    @Override
    public final Object call() {
        final Cursor cursor;
        switch (this.mode) {
            case 0: {
                Object site;
                int idIndex;
                int distanceIndex;
                int latitudeIndex;
                int longitudeIndex;
                int beaconMinorIndex;
                // false means the cursor is returned as is rather than copied, so it must stay
                // open until the finally block.
                cursor = DBUtil.query(
                        (NotifyDatabase_Impl) this.holder.source,
                        this.query, false);
                try {
                    // A query that does not select all five named columns fails here with
                    // IllegalArgumentException before any row is read; extra columns are ignored.
                    idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    distanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distanceMeters");
                    latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    beaconMinorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "beaconMinor");
                    Integer beaconMinor = null;
                    site = null;
                    // Only the first row is used; for a query matching three sites the other two
                    // are never read, so the query's own ordering decides which one is returned.
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(idIndex);
                        float distanceMeters = cursor.getFloat(distanceIndex);
                        // latitude and longitude are kept as text, as stored, without parsing.
                        String latitude = cursor.getString(latitudeIndex);
                        String longitude = cursor.getString(longitudeIndex);
                        // beaconMinor is the only column checked for NULL; it stays null when the
                        // column is NULL.
                        if (!cursor.isNull(beaconMinorIndex)) {
                            beaconMinor = Integer.valueOf(cursor.getInt(beaconMinorIndex));
                        }
                        site = new Site(id, distanceMeters, latitude, longitude, beaconMinor);
                    }
                } finally {
                    // Cleanup runs even when a column lookup throws, and happens before the result
                    // is returned.
                    cursor.close();
                    this.query.release();
                }
                return site;
            }
            default: {
                Object site;
                int idIndex;
                int distanceIndex;
                int latitudeIndex;
                int longitudeIndex;
                int beaconMinorIndex;
                // Identical to mode 0, so a change to one branch has to be repeated in the other
                // to keep both modes reading alike.
                cursor = DBUtil.query(
                        (NotifyDatabase_Impl) this.holder.source,
                        this.query, false);
                try {
                    idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    distanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distanceMeters");
                    latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    beaconMinorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "beaconMinor");
                    Integer beaconMinor = null;
                    site = null;
                    // As above, an empty cursor leaves site null.
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(idIndex);
                        float distanceMeters = cursor.getFloat(distanceIndex);
                        String latitude = cursor.getString(latitudeIndex);
                        String longitude = cursor.getString(longitudeIndex);
                        if (!cursor.isNull(beaconMinorIndex)) {
                            beaconMinor = Integer.valueOf(cursor.getInt(beaconMinorIndex));
                        }
                        site = new Site(id, distanceMeters, latitude, longitude, beaconMinor);
                    }
                } finally {
                    cursor.close();
                    this.query.release();
                }
                return site;
            }
        }
    }
}
