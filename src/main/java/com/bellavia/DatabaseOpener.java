package com.bellavia;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function0;

public final class DatabaseOpener implements Function0 {
    public final int openMode;
    public final ExecutorHolder database;
    public final String fileName;

    public DatabaseOpener(ExecutorHolder executor, String path, int openMode) {
        this.openMode = openMode;
        this.database = executor;
        this.fileName = path;
    }

    @Override
    public final Object invoke() {
        switch (this.openMode) {
            case 0: {
                SQLiteConnection db = this.database.open(this.fileName);
                DatabaseQueries.executeSql(db, "PRAGMA query_only = 1");
                return db;
            }
        }
        return this.database.open(this.fileName);
    }
}
