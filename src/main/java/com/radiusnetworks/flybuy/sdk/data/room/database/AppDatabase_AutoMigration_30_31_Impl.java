/*
 * Room migration from schema version 30 to 31. It adds a nullable integer column wrongSiteId to
 * orders, so existing rows get NULL, then runs the post-migrate hook of the AutoMigration30to31
 * spec.
 */
package com.radiusnetworks.flybuy.sdk.data.room.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

final class AppDatabase_AutoMigration_30_31_Impl extends Migration {
  private final AutoMigrationSpec callback;

  public AppDatabase_AutoMigration_30_31_Impl() {
    super(30, 31);
    callback = new AppDatabase.AutoMigration30to31();
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `orders` ADD COLUMN `wrongSiteId` INTEGER DEFAULT NULL");
    callback.onPostMigrate(db);
  }
}
