package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import androidx.room.util.DBUtil;
import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase_Impl;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Site;

import java.util.concurrent.Callable;

/**
 * Reads at most one Site from a query; both modes run identical code.
 */
public final class SiteQueryCallable implements Callable {
    // Both modes read the first matching site.
    public final int mode;
    public final NotifyStore holder;
    public final RoomSQLiteQuery query;

    public SiteQueryCallable(NotifyStore notifyStore,
            RoomSQLiteQuery roomQuery, int i) {
        this.mode = i;
        this.holder = notifyStore;
        this.query = roomQuery;
    }

    @Override
    public final Object call() {
        final Cursor cursor;
        switch (this.mode) {
            case 0: {
                Object obj;
                int columnIndex;
                int i;
                int columnIndex2;
                int columnIndex3;
                int columnIndex4;
                // The cursor and the query are both closed in the finally block, so each instance
                // can run its query only once.
                cursor = DBUtil.query(
                        (NotifyDatabase_Impl) this.holder.source,
                        this.query, false);
                try {
                    columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    i = CursorUtil.getColumnIndexOrThrow(cursor, "distanceMeters");
                    columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "beaconMinor");
                    Integer valueOf = null;
                    obj = null;
                    // No rows gives null rather than an exception, so callers must handle a
                    // missing site.
                    if (cursor.moveToFirst()) {
                        int i2 = cursor.getInt(columnIndex);
                        float f = cursor.getFloat(i);
                        String string = cursor.getString(columnIndex2);
                        String string2 = cursor.getString(columnIndex3);
                        // beaconMinor is nullable; reading it with getInt on a null column would
                        // give 0, so a null check keeps it distinct.
                        if (!cursor.isNull(columnIndex4)) {
                            valueOf = Integer.valueOf(cursor.getInt(columnIndex4));
                        }
                        obj = new Site(i2, f, string, string2, valueOf);
                    }
                } finally {
                    cursor.close();
                    this.query.release();
                }
                return obj;
            }
            default: {
                Object obj2;
                int columnIndex5;
                int i3;
                int columnIndex6;
                int columnIndex7;
                int columnIndex8;
                cursor = DBUtil.query(
                        (NotifyDatabase_Impl) this.holder.source,
                        this.query, false);
                try {
                    columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    i3 = CursorUtil.getColumnIndexOrThrow(cursor, "distanceMeters");
                    columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "beaconMinor");
                    Integer valueOf2 = null;
                    obj2 = null;
                    if (cursor.moveToFirst()) {
                        int i22 = cursor.getInt(columnIndex5);
                        float f2 = cursor.getFloat(i3);
                        String string3 = cursor.getString(columnIndex6);
                        String string4 = cursor.getString(columnIndex7);
                        if (!cursor.isNull(columnIndex8)) {
                            valueOf2 = Integer.valueOf(cursor.getInt(columnIndex8));
                        }
                        obj2 = new Site(i22, f2, string3, string4, valueOf2);
                    }
                } finally {
                    cursor.close();
                    this.query.release();
                }
                return obj2;
            }
        }
    }
}
