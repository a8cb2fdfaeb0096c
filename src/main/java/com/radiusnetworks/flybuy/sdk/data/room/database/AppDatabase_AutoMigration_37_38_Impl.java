package com.radiusnetworks.flybuy.sdk.data.room.database;

import com.bellavia.AppDatabase2;
import com.bellavia.Migration;
import com.bellavia.MigrationCallback;

/**
 * Upgrades the schema from version 37 to 38 by adding two nullable loyalty columns to orders.
 */
final class AppDatabase_AutoMigration_37_38_Impl extends Migration {
  private final MigrationCallback callback;

  public AppDatabase_AutoMigration_37_38_Impl() {
    super(37, 38);
    callback = new AppDatabase.AutoMigration37to38();
  }

  @Override
  public void migrate(AppDatabase2 db) {
    db.execSQL("ALTER TABLE `orders` ADD COLUMN `loyaltyProvider` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `orders` ADD COLUMN `loyaltyIdentifier` TEXT DEFAULT NULL");
    callback.onPostMigrate(db);
  }
}
