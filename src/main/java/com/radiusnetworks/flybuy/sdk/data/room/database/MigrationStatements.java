/*
 * Runs exactly four SQL statements on the database in argument order; an exception from one of
 * them stops the rest.
 */
package com.radiusnetworks.flybuy.sdk.data.room.database;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class MigrationStatements {
    public static void executeAll(final SupportSQLiteDatabase db, String first, String second, String third, String fourth) {
        db.execSQL(first);
        db.execSQL(second);
        db.execSQL(third);
        db.execSQL(fourth);
    }
}
