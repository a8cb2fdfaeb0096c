package com.radiusnetworks.flybuy.sdk.data.room.database;

import com.bellavia.AppDatabase2;

/**
 * Runs exactly four statements in argument order; if one throws, the later ones are not run.
 */
public abstract class MigrationStatements {
    public static void executeAll(final AppDatabase2 db, String first, String second, String third, String fourth) {
        db.execSQL(first);
        db.execSQL(second);
        db.execSQL(third);
        db.execSQL(fourth);
    }
}
