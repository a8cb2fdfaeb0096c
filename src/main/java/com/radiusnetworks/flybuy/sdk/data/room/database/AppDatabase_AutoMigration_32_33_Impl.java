/*
 * Room migration from schema version 32 to 33. It adds a nullable text column estimatedReadyAt to
 * orders, so existing rows get NULL, then runs the post-migrate hook of the AutoMigration32to33
 * spec.
 */
package com.radiusnetworks.flybuy.sdk.data.room.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

final class AppDatabase_AutoMigration_32_33_Impl extends Migration {
  private final AutoMigrationSpec callback;

  public AppDatabase_AutoMigration_32_33_Impl() {
    super(32, 33);
    callback = new AppDatabase.AutoMigration32to33();
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `orders` ADD COLUMN `estimatedReadyAt` TEXT DEFAULT NULL");
    callback.onPostMigrate(db);
  }
}
