package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs one of two fixed campaign statements in a transaction and always releases the shared
 * statement.
 */
public final class CampaignDeleteCallable implements Callable {
    // 0 deletes all campaigns, anything else marks pickup campaigns as deferred.
    public final int mode;

    public final CampaignDao dao;

    public CampaignDeleteCallable(CampaignDao campaignDao, int i) {
        this.mode = i;
        this.dao = campaignDao;
    }

    @Override
    public final Object call() {
        Unit unit;
        SupportSQLiteStatement acquire;
        switch (this.mode) {
            case 0: {
                CampaignDao dao = this.dao;
                RoomDatabase virtualEntry = dao.database;
                SharedSQLiteStatement i = dao.deleteAllStatement;
                // Acquired before the transaction so the outer finally releases it even if the
                // transaction never starts.
                acquire = i.acquire();
                try {
                    virtualEntry.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        virtualEntry.setTransactionSuccessful();
                        unit = Unit.INSTANCE;
                        return unit;
                    } finally {
                        virtualEntry.endTransaction();
                    }
                } finally {
                    i.release(acquire);
                }
            }
            default: {
                CampaignDao dao2 = this.dao;
                RoomDatabase velocityButton = dao2.database;
                SharedSQLiteStatement markDeferred = dao2.markDeferredStatement;
                acquire = markDeferred.acquire();
                try {
                    velocityButton.beginTransaction();
                    try {
                        // Only rows with deferOnPickup equal to 1 get isDeferred set to 1; running
                        // it again changes nothing further.
                        acquire.executeUpdateDelete();
                        velocityButton.setTransactionSuccessful();
                        unit = Unit.INSTANCE;
                        return unit;
                    } finally {
                        velocityButton.endTransaction();
                    }
                } finally {
                    markDeferred.release(acquire);
                }
            }
        }
    }
}
