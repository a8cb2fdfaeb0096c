package com.bellavia

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.radiusnetworks.flybuy.sdk.notify.room.database.DataFixMigrationCallback

/**
 * The FlyBuy notify database's automatic migrations that are followed by a data fix (Room's
 * generated auto-migration steps). The kind picks the step: 4 migrates 3 to 4 (beacon columns,
 * the notifications table, trigger_events keyed by campaign), 5 migrates 5 to 6 (notification
 * content) and 6 migrates 6 to 7 (repeatIntervalDays). Each step then runs
 * DataFixMigrationCallback(kind - 4), which fills the new columns from the old data.
 */
class DataFixMigration(val kind: Int) : Migration(
    when (kind) { 4 -> 3; 5 -> 5; else -> 6 },
    when (kind) { 4 -> 4; 5 -> 6; else -> 7 },
) {
    private val callback: AutoMigrationSpec = DataFixMigrationCallback(kind - 4)

    override fun migrate(db: SupportSQLiteDatabase) {
        when (kind) {
            4 -> {
                db.execSQL("ALTER TABLE `campaigns` ADD COLUMN `regionType` TEXT NOT NULL DEFAULT 'geofence'")
                db.execSQL("ALTER TABLE `campaigns` ADD COLUMN `beaconUUID` TEXT")
                db.execSQL("ALTER TABLE `campaigns` ADD COLUMN `beaconMajor` INTEGER")
                db.execSQL("ALTER TABLE `sites` ADD COLUMN `beaconMinor` INTEGER")
                db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`orderedIndex` INTEGER NOT NULL, `campaignId` INTEGER NOT NULL, `siteId` INTEGER, PRIMARY KEY(`orderedIndex`))")
                // trigger_events loses its own id: one row per campaign, the latest trigger kept.
                db.execSQL("CREATE TABLE IF NOT EXISTS `_new_trigger_events` (`campaignId` INTEGER NOT NULL, `lastTriggeredAt` TEXT NOT NULL, PRIMARY KEY(`campaignId`))")
                db.execSQL("INSERT OR REPLACE INTO `_new_trigger_events` (`campaignId`,`lastTriggeredAt`) SELECT `campaignId`,`lastTriggeredAt` FROM `trigger_events` ORDER BY `id`")
                db.execSQL("DROP TABLE `trigger_events`")
                db.execSQL("ALTER TABLE `_new_trigger_events` RENAME TO `trigger_events`")
            }
            5 -> db.execSQL("ALTER TABLE `notifications` ADD COLUMN `content` TEXT NOT NULL DEFAULT ''")
            else -> db.execSQL("ALTER TABLE `campaigns` ADD COLUMN `repeatIntervalDays` INTEGER NOT NULL DEFAULT 0")
        }
        callback.onPostMigrate(db)
    }
}
