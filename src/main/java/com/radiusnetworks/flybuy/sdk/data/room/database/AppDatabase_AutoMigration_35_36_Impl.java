/*
 * Room migration from schema version 35 to 36. It adds nullable integer distance columns to orders
 * (site_distanceMeters) and to sites (distanceMeters), then runs the post-migrate hook of the
 * AutoMigration35to36 spec.
 */
package com.radiusnetworks.flybuy.sdk.data.room.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

final class AppDatabase_AutoMigration_35_36_Impl extends Migration {
  private final AutoMigrationSpec callback;

  public AppDatabase_AutoMigration_35_36_Impl() {
    super(35, 36);
    callback = new AppDatabase.AutoMigration35to36();
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `orders` ADD COLUMN `site_distanceMeters` INTEGER DEFAULT NULL");
    db.execSQL("ALTER TABLE `sites` ADD COLUMN `distanceMeters` INTEGER DEFAULT NULL");
    // The hook runs after both ALTER statements, so it sees both new columns.
    callback.onPostMigrate(db);
  }
}
