/*
 * Sets lastTriggeredAt on one campaign's existing trigger_events row inside a transaction and
 * returns Unit; it only updates, so a campaign without a row stays without one.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;


import androidx.sqlite.db.SupportSQLiteStatement;
import java.time.Instant;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class TriggerTimestampCallable implements Callable {
    public final TriggerEventDao dao;

    public final int campaignId;

    public final Instant timestamp;

    public TriggerTimestampCallable(TriggerEventDao dao,
            Instant timestamp, int campaignId) {
        this.dao = dao;
        this.timestamp = timestamp;
        this.campaignId = campaignId;
    }

    @Override
    public final Object call() {
        SupportSQLiteStatement statement = this.dao.updateTimestampStatement.acquire();
        // Instant.toString writes ISO-8601 text, the form EntityQueryCallable later reads back
        // with Instant.parse; a null timestamp throws NullPointerException here.
        String instant = this.timestamp.toString();
        if (instant == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, instant);
        }
        // campaignId fills the WHERE placeholder at index 2, after lastTriggeredAt at index 1.
        statement.bindLong(2, (long) this.campaignId);
        try {
            this.dao.database.beginTransaction();
            try {
                // The row count is ignored, so updating a missing campaign returns Unit just like
                // a real update.
                statement.executeUpdateDelete();
                this.dao.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                this.dao.database.endTransaction();
            }
        } finally {
            this.dao.updateTimestampStatement.release(statement);
        }
    }
}
