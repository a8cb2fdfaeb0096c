/*
 * Opens a new connection through the given SQLite driver on each invoke(). In mode 0 the
 * connection is switched to query_only so it rejects writes; any other mode returns it unchanged.
 */
package com.bellavia;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteDriver;
import kotlin.jvm.functions.Function0;

public final class DatabaseOpener implements Function0 {
    public final int openMode;
    public final SQLiteDriver database;
    public final String fileName;

    public DatabaseOpener(SQLiteDriver executor, String path, int openMode) {
        this.openMode = openMode;
        this.database = executor;
        this.fileName = path;
    }

    @Override
    public final Object invoke() {
        switch (this.openMode) {
            case 0: {
                SQLiteConnection db = this.database.open(this.fileName);
                SQLite.execSQL(db, "PRAGMA query_only = 1");
                return db;
            }
        }
        return this.database.open(this.fileName);
    }
}
