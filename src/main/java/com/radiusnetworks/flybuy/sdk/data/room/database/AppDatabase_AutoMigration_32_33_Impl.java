package com.radiusnetworks.flybuy.sdk.data.room.database;

import com.bellavia.AppDatabase2;
import com.bellavia.Migration;
import com.bellavia.MigrationCallback;

/**
 * Upgrades the schema from version 32 to 33; the new column is nullable, so rows written before
 * this upgrade hold null.
 */
final class AppDatabase_AutoMigration_32_33_Impl extends Migration {
  private final MigrationCallback callback;

  public AppDatabase_AutoMigration_32_33_Impl() {
    super(32, 33);
    callback = new AppDatabase.AutoMigration32to33();
  }

  @Override
  public void migrate(AppDatabase2 db) {
    db.execSQL("ALTER TABLE `orders` ADD COLUMN `estimatedReadyAt` TEXT DEFAULT NULL");
    callback.onPostMigrate(db);
  }
}
