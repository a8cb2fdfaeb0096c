/*
 * Deletes the trigger_events rows for one campaign id inside a transaction and returns Unit, using
 * TriggerEventDao's shared DELETE FROM trigger_events WHERE campaignId = ? statement.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;


import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class TriggerDeleteCallable implements Callable {
    public final TriggerEventDao dao;

    public final int campaignId;

    public TriggerDeleteCallable(TriggerEventDao dao, int campaignId) {
        this.dao = dao;
        this.campaignId = campaignId;
    }

    @Override
    public final Object call() {
        SupportSQLiteStatement statement = this.dao.deleteByCampaignStatement.acquire();
        // The id is bound to index 1 right after acquire; a campaign with no rows is a no-op that
        // still returns Unit.
        statement.bindLong(1, (long) this.campaignId);
        try {
            this.dao.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.dao.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                this.dao.database.endTransaction();
            }
        } finally {
            // Released after the transaction ends, even on failure, so the shared statement can be
            // acquired again.
            this.dao.deleteByCampaignStatement.release(statement);
        }
    }
}
