/*
 * Room migration from schema version 31 to 32. It adds a nullable text column
 * handoffVehicleLocation to orders, so existing rows get NULL, then runs the post-migrate hook of
 * the AutoMigration31to32 spec.
 */
package com.radiusnetworks.flybuy.sdk.data.room.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

final class AppDatabase_AutoMigration_31_32_Impl extends Migration {
  private final AutoMigrationSpec callback;

  public AppDatabase_AutoMigration_31_32_Impl() {
    super(31, 32);
    callback = new AppDatabase.AutoMigration31to32();
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `orders` ADD COLUMN `handoffVehicleLocation` TEXT DEFAULT NULL");
    callback.onPostMigrate(db);
  }
}
