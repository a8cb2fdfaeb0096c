/*
 * Runs one of two fixed campaign statements from a CampaignDao inside a transaction and returns
 * Unit. The mode picks the shared statement: 0 takes deleteAllStatement and any other value takes
 * markDeferredStatement. Each path acquires the statement, begins the transaction, executes, marks
 * success, then ends the transaction and releases the statement, in that nested order.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class CampaignDeleteCallable implements Callable {
    // 0 deletes all campaigns, anything else marks pickup campaigns as deferred.
    public final int mode;

    public final CampaignDao dao;

    public CampaignDeleteCallable(CampaignDao dao, int mode) {
        this.mode = mode;
        this.dao = dao;
    }

    @Override
    public final Object call() {
        SupportSQLiteStatement statement;
        switch (this.mode) {
            case 0: {
                CampaignDao dao = this.dao;
                RoomDatabase database = dao.database;
                SharedSQLiteStatement deleteAll = dao.deleteAllStatement;
                // Acquired before the transaction and released in the outer finally, so the shared
                // statement goes back to the DAO even if beginTransaction or the update throws.
                statement = deleteAll.acquire();
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        // Marked successful only after the update returns; if it throws,
                        // endTransaction runs without this mark and the change is rolled back.
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteAll.release(statement);
                }
            }
            default: {
                CampaignDao dao = this.dao;
                RoomDatabase database = dao.database;
                SharedSQLiteStatement markDeferred = dao.markDeferredStatement;
                // Same sequence as mode 0; the executed SQL sets isDeferred to 1 on every campaign
                // whose deferOnPickup is 1, and the affected-row count is discarded.
                statement = markDeferred.acquire();
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    markDeferred.release(statement);
                }
            }
        }
    }
}
