/*
 * Empties one whole table inside a transaction and returns Unit, choosing the owner object by
 * mode. Mode 0 treats target as a NotifyStore and runs its lazyClient statement (DELETE FROM
 * sites), mode 1 treats it as a TriggerEventDao (DELETE FROM trigger_events), and any other value
 * as a NotificationDao (DELETE FROM notifications). Target must match the mode, or the cast throws
 * ClassCastException before anything runs.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase_Impl;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteAllCallable implements Callable {
    // Selects the store: 0 sites, 1 trigger events, otherwise notifications.
    public final int mode;

    /**
     * Untyped so one class can serve three owners; its runtime type is checked only by the casts
     * in call.
     */
    public final Object target;

    public DeleteAllCallable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object call() {
        SupportSQLiteStatement statement;
        switch (this.mode) {
            case 0: {
                NotifyStore store = (NotifyStore) this.target;
                // NotifyStore keeps its fields as Object, so both the database and the statement
                // need casts; these hold because its constructor stores a NotifyDatabase_Impl and
                // a QueryStatement built with id 1.
                RoomDatabase database = (NotifyDatabase_Impl) store.source;
                SharedSQLiteStatement sharedStatement = (QueryStatement) store.lazyClient;
                statement = sharedStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        // Set after the delete returns, so a failing delete is rolled back when
                        // endTransaction runs.
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // Released in the outer finally, after the transaction has ended, so the
                    // shared statement is returned even on failure.
                    sharedStatement.release(statement);
                }
            }
            case 1: {
                TriggerEventDao dao = (TriggerEventDao) this.target;
                RoomDatabase database = dao.database;
                // TriggerEventDao builds this statement with id 2.
                SharedSQLiteStatement sharedStatement = dao.deleteAllStatement;
                statement = sharedStatement.acquire();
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
                    sharedStatement.release(statement);
                }
            }
            default: {
                NotificationDao dao = (NotificationDao) this.target;
                RoomDatabase database = dao.database;
                // NotificationDao builds this statement with id 0.
                SharedSQLiteStatement sharedStatement = dao.deleteAllStatement;
                statement = sharedStatement.acquire();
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
                    sharedStatement.release(statement);
                }
            }
        }
    }
}
