/*
 * Room migration from schema version 37 to 38. It adds nullable text columns loyaltyProvider and
 * loyaltyIdentifier to orders, so existing rows get NULL, then runs the post-migrate hook of the
 * AutoMigration37to38 spec.
 */
package com.radiusnetworks.flybuy.sdk.data.room.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

final class AppDatabase_AutoMigration_37_38_Impl extends Migration {
  private final AutoMigrationSpec callback;

  public AppDatabase_AutoMigration_37_38_Impl() {
    super(37, 38);
    callback = new AppDatabase.AutoMigration37to38();
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `orders` ADD COLUMN `loyaltyProvider` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `orders` ADD COLUMN `loyaltyIdentifier` TEXT DEFAULT NULL");
    callback.onPostMigrate(db);
  }
}
