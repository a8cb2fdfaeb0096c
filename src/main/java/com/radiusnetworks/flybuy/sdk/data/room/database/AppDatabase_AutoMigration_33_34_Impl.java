/*
 * Room migration from schema version 33 to 34. It adds a nullable text column orderFiredAt to
 * orders, so existing rows get NULL, then runs the post-migrate hook of the AutoMigration33to34
 * spec.
 */
package com.radiusnetworks.flybuy.sdk.data.room.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

final class AppDatabase_AutoMigration_33_34_Impl extends Migration {
  private final AutoMigrationSpec callback;

  public AppDatabase_AutoMigration_33_34_Impl() {
    super(33, 34);
    callback = new AppDatabase.AutoMigration33to34();
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `orders` ADD COLUMN `orderFiredAt` TEXT DEFAULT NULL");
    callback.onPostMigrate(db);
  }
}
