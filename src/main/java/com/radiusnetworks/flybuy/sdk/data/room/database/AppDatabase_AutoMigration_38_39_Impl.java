/*
 * Room migration from schema version 38 to 39. It adds orderStatusLiveActivityEnabled to orders as
 * a non-null integer with default 1, so every existing row reads 1, then runs the
 * AutoMigration38to39 hook.
 */
package com.radiusnetworks.flybuy.sdk.data.room.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

final class AppDatabase_AutoMigration_38_39_Impl extends Migration {
  private final AutoMigrationSpec callback;

  public AppDatabase_AutoMigration_38_39_Impl() {
    super(38, 39);
    callback = new AppDatabase.AutoMigration38to39();
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `orders` ADD COLUMN `orderStatusLiveActivityEnabled` INTEGER NOT NULL DEFAULT 1");
    callback.onPostMigrate(db);
  }
}
