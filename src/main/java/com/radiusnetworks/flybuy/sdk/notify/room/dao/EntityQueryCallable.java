/*
 * Bundles four database tasks on trigger_events and notifications behind one Callable, with the
 * mode choosing how target and argument are cast. Mode 0 and the default run a RoomSQLiteQuery and
 * map every row into TriggerEvent or Notification objects, closing the cursor and releasing the
 * query afterwards. Mode 1 deletes trigger events whose campaign id is not in a given list, and
 * mode 2 inserts one TriggerEvent and returns its row id. Writes run inside a transaction; reads
 * start none here.
 */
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

public final class EntityQueryCallable implements Callable {
    // 0 reads trigger events, 1 prunes trigger events, 2 inserts one, otherwise reads notifications.
    public final int mode;

    /**
     * A TriggerEventDao for modes 0 to 2 and a NotificationDao otherwise.
     */
    public final Object target;
    /**
     * A RoomSQLiteQuery for mode 0 and the default, an ArrayList of Integer campaign ids for mode
     * 1, and a TriggerEvent for mode 2.
     */
    public final Object argument;

    public EntityQueryCallable(int mode, Object target, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        Cursor cursor;
        int contentColumn;
        switch (this.mode) {
            case 0: {
                // The false flag means the cursor is not copied, so it stays open until the
                // finally block closes it; the caller's query supplies the SQL and its bound
                // arguments.
                cursor = DBUtil.query(
                        ((TriggerEventDao) this.target).database,
                        (RoomSQLiteQuery) this.argument, false);
                try {
                    // Column indexes are resolved by name once; a query that does not select
                    // campaignId or lastTriggeredAt fails here with IllegalArgumentException.
                    int campaignIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "campaignId");
                    int lastTriggeredAtColumn = CursorUtil.getColumnIndexOrThrow(cursor,
                            "lastTriggeredAt");
                    // Presized to the row count so adding each row does not grow the list.
                    ArrayList triggerEvents = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int campaignId = cursor.getInt(campaignIdColumn);
                        String lastTriggeredAt = cursor.isNull(lastTriggeredAtColumn) ? null : cursor.getString(
                                lastTriggeredAtColumn);
                        // The stored text must be in the ISO-8601 form that Instant.toString
                        // writes, as TriggerTimestampCallable does; other text makes Instant.parse
                        // throw DateTimeParseException.
                        Instant triggeredAt = lastTriggeredAt == null ? null : Instant.parse(lastTriggeredAt);
                        // A NULL lastTriggeredAt is rejected rather than turned into an event, so
                        // one such row fails the whole read.
                        if (triggeredAt == null) {
                            throw new IllegalStateException(
                                    "Expected NON-NULL 'java.time.Instant', but it was NULL.");
                        }
                        triggerEvents.add(new TriggerEvent(campaignId, triggeredAt));
                    }
                    return triggerEvents;
                } finally {
                    // Closing the cursor and releasing the query happen even when a row throws;
                    // the query must not be run again after this call.
                    cursor.close();
                    ((RoomSQLiteQuery) this.argument).release();
                }
            }
            case 1: {
                StringBuilder queryBuilder = ReflectionAndParcelHelpers.newBuilderWith(
                        "DELETE FROM trigger_events WHERE campaignId NOT IN ( ");
                ArrayList campaignIds = (ArrayList) this.argument;
                // For a list of 3 ids this appends ?,?,? giving DELETE FROM trigger_events WHERE
                // campaignId NOT IN ( ?,?,? ); an empty list leaves the parentheses empty, which
                // SQLite accepts, so every row is deleted.
                StringUtil.appendPlaceholders(queryBuilder, campaignIds.size());
                queryBuilder.append(" )");
                String sql = queryBuilder.toString();
                int argIndex = 1;
                SupportSQLiteStatement statement =
                        ((TriggerEventDao) this.target).database.compileStatement(sql);
                for (Integer campaignId : (ArrayList<Integer>) campaignIds) {
                    // Placeholders are numbered from 1 in list order; a null element throws
                    // NullPointerException on unboxing.
                    statement.bindLong(argIndex, (long) campaignId.intValue());
                    argIndex++;
                }
                ((TriggerEventDao) this.target).database.beginTransaction();
                try {
                    // The statement is compiled and bound before the transaction begins; only the
                    // delete itself runs inside it.
                    statement.executeUpdateDelete();
                    ((TriggerEventDao) this.target).database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ((TriggerEventDao) this.target).database.endTransaction();
                }
            }
            case 2: {
                ((TriggerEventDao) this.target).database.beginTransaction();
                try {
                    // Returns the new row id from the insertion adapter built in TriggerEventDao,
                    // committed only if the insert returns normally.
                    Long rowId = ((TriggerEventDao) this.target).
                            insertionAdapter.insertAndReturnId(
                            (TriggerEvent) this.argument);
                    ((TriggerEventDao) this.target).database.setTransactionSuccessful();
                    return rowId;
                } finally {
                    ((TriggerEventDao) this.target).database.endTransaction();
                }

            }
            default: {
                cursor = DBUtil.query(
                        ((NotificationDao) this.target).database,
                        (RoomSQLiteQuery) this.argument, false);
                try {
                    int orderedIndexColumn = CursorUtil.getColumnIndexOrThrow(cursor, "orderedIndex");
                    int campaignIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "campaignId");
                    int siteIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "siteId");
                    // content is stored as text and turned back into CampaignContent by the
                    // NotificationDao converters.
                    contentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                    ArrayList notifications = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int orderedIndex = cursor.getInt(orderedIndexColumn);
                        int campaignId = cursor.getInt(campaignIdColumn);
                        // siteId keeps SQL NULL as a null Integer; orderedIndex and campaignId are
                        // read with getInt without a null check.
                        Integer siteId = cursor.isNull(siteIdColumn) ? null : Integer.valueOf(
                                cursor.getInt(siteIdColumn));
                        String contentText = cursor.isNull(contentColumn) ? null : cursor.getString(
                                contentColumn);
                        CampaignContent content = contentText == null ? null
                                : ((NotificationDao) this.target)
                                        .converters.parseCampaignContent(contentText);
                        // Both a NULL column and a converter that yields null end here, aborting
                        // the whole read with IllegalStateException.
                        if (content == null) {
                            throw new IllegalStateException(
                                    "Expected NON-NULL 'com.radiusnetworks.flybuy.sdk.notify.model.CampaignContent', but it was NULL.");
                        }
                        notifications.add(new Notification(orderedIndex, campaignId, siteId,
                                content));
                    }
                    return notifications;
                } finally {
                    // Same cleanup as mode 0, run even when a row throws.
                    cursor.close();
                    ((RoomSQLiteQuery) this.argument).release();
                }
            }
        }
    }
}
