package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import androidx.room.util.DBUtil;
import com.bellavia.ReflectionAndParcelHelpers;
import androidx.room.util.StringUtil;
import com.radiusnetworks.flybuy.sdk.notify.model.CampaignContent;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Notification;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.TriggerEvent;

import java.time.Instant;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Target and argument types depend on mode: TriggerEventDao with RoomQuery, ArrayList of Integer
 * or TriggerEvent for 0, 1 and 2, NotificationDao with RoomQuery otherwise.
 */
public final class EntityQueryCallable implements Callable {
    // 0 reads trigger events, 1 prunes trigger events, 2 inserts one, otherwise reads notifications.
    public final int mode;

    public final Object target;
    public final Object argument;

    public EntityQueryCallable(int i, Object obj, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object call() {
        Cursor query;
        int columnIndex;
        Notification notification;
        switch (this.mode) {
            case 0: {
                query = DBUtil.query(
                        ((TriggerEventDao) this.target).database,
                        (RoomSQLiteQuery) this.argument, false);
                try {
                    int campaignId = CursorUtil.getColumnIndexOrThrow(query, "campaignId");
                    int lastTriggeredAt = CursorUtil.getColumnIndexOrThrow(query,
                            "lastTriggeredAt");
                    // The cursor count only sizes the list up front; rows are still added one by
                    // one.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        int i = query.getInt(campaignId);
                        String callable2 = query.isNull(lastTriggeredAt) ? null : query.getString(
                                lastTriggeredAt);
                        String string2 = callable2;
                        Instant parse = string2 == null ? null : Instant.parse(string2);
                        // A null or missing lastTriggeredAt aborts the whole read with
                        // IllegalStateException rather than skipping the row.
                        if (parse == null) {
                            throw new IllegalStateException(
                                    "Expected NON-NULL 'java.time.Instant', but it was NULL.");
                        }
                        arrayList.add(new TriggerEvent(i, parse));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    ((RoomSQLiteQuery) this.argument).release();
                }
            }
            case 1: {
                // Keeps only trigger events whose campaign id is in the list; e.g. ids [3, 7] give
                // "NOT IN ( ?,? )" with 3 bound to 1 and 7 to 2.
                StringBuilder IncoreEndNumberedShortcut = ReflectionAndParcelHelpers.newBuilderWith(
                        "DELETE FROM trigger_events WHERE campaignId NOT IN ( ");
                ArrayList arrayList = (ArrayList) this.argument;
                // An empty list gives "NOT IN (  )", so the placeholder count must equal the bound
                // values.
                StringUtil.appendPlaceholders(IncoreEndNumberedShortcut, arrayList.size());
                IncoreEndNumberedShortcut.append(" )");
                String f = IncoreEndNumberedShortcut.toString();
                int i2 = 1;
                // The statement is compiled fresh here, not acquired from a shared pool, so
                // nothing is released afterwards.
                SupportSQLiteStatement acquire =
                        ((TriggerEventDao) this.target).database.compileStatement(f);
                for (Integer intValue : (ArrayList<Integer>) arrayList) {
                    acquire.bindLong(i2, (long) intValue.intValue());
                    i2++;
                }
                ((TriggerEventDao) this.target).database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    ((TriggerEventDao) this.target).database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ((TriggerEventDao) this.target).database.endTransaction();
                }
            }
            case 2: {
                ((TriggerEventDao) this.target).database.beginTransaction();
                try {
                    // Returns the new row id of the single inserted trigger event.
                    Long insertAndReturnId = ((TriggerEventDao) this.target).
                            insertionAdapter.insertAndReturnId(
                            (TriggerEvent) this.argument);
                    ((TriggerEventDao) this.target).database.setTransactionSuccessful();
                    return insertAndReturnId;
                } finally {
                    ((TriggerEventDao) this.target).database.endTransaction();
                }

            }
            default: {
                query = DBUtil.query(
                        ((NotificationDao) this.target).database,
                        (RoomSQLiteQuery) this.argument, false);
                try {
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "orderedIndex");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "campaignId");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "siteId");
                    columnIndex = CursorUtil.getColumnIndexOrThrow(query, "content");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        int orderedIndex = query.getInt(columnIndex2);
                        int campaignId = query.getInt(columnIndex3);
                        Integer valueOf = query.isNull(columnIndex4) ? null : Integer.valueOf(
                                query.getInt(columnIndex4));
                        String callable = query.isNull(columnIndex) ? null : query.getString(
                                columnIndex);
                        String campaignContent2 = callable;
                        // Content is stored as text and parsed back through the DAO's converters;
                        // null content fails the read like a null timestamp does.
                        CampaignContent content = campaignContent2 == null ? null
                                : ((NotificationDao) this.target)
                                        .converters.parseCampaignContent(campaignContent2);
                        if (content == null) {
                            throw new IllegalStateException(
                                    "Expected NON-NULL 'com.radiusnetworks.flybuy.sdk.notify.model.CampaignContent', but it was NULL.");
                        }
                        notification = new Notification(orderedIndex, campaignId, valueOf,
                                content);
                        arrayList.add(notification);
                    }
                    return arrayList;
                } finally {
                    query.close();
                    ((RoomSQLiteQuery) this.argument).release();
                }
            }
        }
    }
}
