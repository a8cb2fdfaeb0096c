package com.radiusnetworks.flybuy.sdk.data.room.database;

import com.bellavia.AppDatabase2;
import com.bellavia.Migration;
import com.bellavia.MigrationCallback;

/**
 * Upgrades the schema from version 33 to 34 with one nullable column; existing orders keep null
 * until rewritten.
 */
final class AppDatabase_AutoMigration_33_34_Impl extends Migration {
  private final MigrationCallback callback;

  public AppDatabase_AutoMigration_33_34_Impl() {
    super(33, 34);
    callback = new AppDatabase.AutoMigration33to34();
  }

  @Override
  public void migrate(AppDatabase2 db) {
    db.execSQL("ALTER TABLE `orders` ADD COLUMN `orderFiredAt` TEXT DEFAULT NULL");
    callback.onPostMigrate(db);
  }
}
