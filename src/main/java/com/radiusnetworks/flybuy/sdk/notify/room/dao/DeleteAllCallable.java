package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase_Impl;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Clears one whole table inside a transaction, using a shared statement that is always released
 * afterwards.
 */
public final class DeleteAllCallable implements Callable {
    // Selects the store: 0 sites, 1 trigger events, otherwise notifications.
    public final int mode;

    public final Object target;

    public DeleteAllCallable(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final Object call() {
        Unit unit;
        SupportSQLiteStatement acquire;
        // Target type must match the mode: NotifyStore for 0, TriggerEventDao for 1,
        // NotificationDao otherwise.
        switch (this.mode) {
            case 0: {
                NotifyStore store = (NotifyStore) this.target;
                RoomDatabase virtualEntry = (NotifyDatabase_Impl) store.source;
                SharedSQLiteStatement providerImpl = (QueryStatement) store.lazyClient;
                // The statement is acquired before the transaction opens, so the outer finally
                // releases it even if beginTransaction throws.
                acquire = providerImpl.acquire();
                try {
                    virtualEntry.beginTransaction();
                    try {
                        // Deleting from an empty table changes nothing and still commits normally.
                        acquire.executeUpdateDelete();
                        virtualEntry.setTransactionSuccessful();
                        unit = Unit.INSTANCE;
                        return unit;
                    } finally {
                        virtualEntry.endTransaction();
                    }
                } finally {
                    providerImpl.release(acquire);
                }
            }
            case 1: {
                TriggerEventDao dao = (TriggerEventDao) this.target;
                RoomDatabase bitmap = dao.database;
                SharedSQLiteStatement i = dao.deleteAllStatement;
                acquire = i.acquire();
                try {
                    bitmap.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        bitmap.setTransactionSuccessful();
                        unit = Unit.INSTANCE;
                        return unit;
                    } finally {
                        bitmap.endTransaction();
                    }
                } finally {
                    i.release(acquire);
                }
            }
            default: {
                NotificationDao dao2 = (NotificationDao) this.target;
                RoomDatabase animationDebugCallback = dao2.database;
                SharedSQLiteStatement capabilities = dao2.deleteAllStatement;
                acquire = capabilities.acquire();
                try {
                    animationDebugCallback.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        animationDebugCallback.setTransactionSuccessful();
                        unit = Unit.INSTANCE;
                        return unit;
                    } finally {
                        animationDebugCallback.endTransaction();
                    }
                } finally {
                    capabilities.release(acquire);
                }
            }
        }
    }
}
