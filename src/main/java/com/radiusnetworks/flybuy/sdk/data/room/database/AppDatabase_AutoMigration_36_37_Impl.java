/*
 * Room migration from schema version 36 to 37. It adds a non-null appAuthId text column to orders,
 * sites and analytics_events, and site_appAuthId to orders, then runs the post-migrate hook of the
 * spec.
 */
package com.radiusnetworks.flybuy.sdk.data.room.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

final class AppDatabase_AutoMigration_36_37_Impl extends Migration {
  private final AutoMigrationSpec callback;

  /**
   * The spec is passed in by the caller rather than built here; a null spec fails only after all
   * four ALTER statements have run.
   */
  public AppDatabase_AutoMigration_36_37_Impl(final AutoMigrationSpec callback) {
    super(36, 37);
    this.callback = callback;
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // SQLite accepts NOT NULL on an added column only with a non-null default, so every existing
    // row gets the empty string.
    MigrationStatements.executeAll(db, "ALTER TABLE `orders` ADD COLUMN `appAuthId` TEXT NOT NULL DEFAULT ''",
        "ALTER TABLE `orders` ADD COLUMN `site_appAuthId` TEXT NOT NULL DEFAULT ''",
        "ALTER TABLE `sites` ADD COLUMN `appAuthId` TEXT NOT NULL DEFAULT ''",
        "ALTER TABLE `analytics_events` ADD COLUMN `appAuthId` TEXT NOT NULL DEFAULT ''");
    callback.onPostMigrate(db);
  }
}
