package com.radiusnetworks.flybuy.sdk.notify.room.dao;


import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Deletes every trigger event of one campaign inside a transaction.
 */
public final class TriggerDeleteCallable implements Callable {
    public final TriggerEventDao dao;

    public final int campaignId;

    public TriggerDeleteCallable(TriggerEventDao triggerEventDao, int i) {
        this.dao = triggerEventDao;
        this.campaignId = i;
    }

    @Override
    public final Object call() {
        SupportSQLiteStatement acquire = this.dao.deleteByCampaignStatement.acquire();
        // Only parameter 1, the campaign id, is bound, matching "WHERE campaignId = ?".
        acquire.bindLong(1, (long) this.campaignId);
        try {
            this.dao.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.dao.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                this.dao.database.endTransaction();
            }
        } finally {
            this.dao.deleteByCampaignStatement.release(acquire);
        }
    }
}
