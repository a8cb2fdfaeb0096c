/*
 * A hand-written migration whose branch is chosen by version, kept apart from the start and end
 * versions given to Migration. Branch 0 rebuilds campaigns and moves non-null beaconTriggeredAt
 * values into a new trigger_events table. Branch 1 adds two flag columns, and branch 2 drops
 * areas_of_interest and rebuilds campaigns and sites with fewer columns. Any other value rebuilds
 * campaigns around repeatIntervalDays. Each rebuild creates a new table, copies the kept columns,
 * drops the old table and renames the new one.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.database

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

class SchemaMigration(startVersion: Int, endVersion: Int, val version: Int) : Migration(startVersion, endVersion) {
    /**
     * Derives the schema versions from the branch number: 3 gives 7 to 8, and any other value,
     * such as 2, gives 4 to 5.
     */
    constructor(version: Int) : this(
        kotlin.run {
            when (version) {
                3 -> 7
                else -> 4
            }
        },
        kotlin.run {
            when (version) {
                3 -> 8
                else -> 5
            }
        },
        version
    )

    override fun migrate(db: SupportSQLiteDatabase) {
        when (version) {
            0 -> {
                // The rename frees the name campaigns for the new table, while old_campaigns stays
                // readable for the copies below.
                listOf(
                    "ALTER TABLE `campaigns` RENAME TO `old_campaigns`",
                    "CREATE TABLE IF NOT EXISTS `campaigns` (`id` INTEGER NOT NULL, `interestAreaId` INTEGER, `targetingType` TEXT NOT NULL, `startDay` TEXT NOT NULL, `endDay` TEXT NOT NULL, `repeatability` TEXT NOT NULL, `geofenceRadiusMeters` INTEGER, `content` TEXT NOT NULL, PRIMARY KEY(`id`))",
                    "INSERT INTO `campaigns` (`id`, `interestAreaId`, `targetingType`, `startDay`, `endDay`, `repeatability`, `geofenceRadiusMeters`, `content`) SELECT `id`, `interestAreaId`, `targetingType`, `startDay`, `endDay`, `repeatability`, `geofenceRadiusMeters`, `content` FROM `old_campaigns`"
                ).forEach(db::execSQL)
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `trigger_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `campaignId` INTEGER NOT NULL, `lastTriggeredAt` TEXT NOT NULL)"
                )
                // This must run before the drop below, since beaconTriggeredAt exists only in
                // old_campaigns; each campaign with a timestamp gets one row with an
                // autoincremented id.
                db.execSQL(
                    "INSERT INTO `trigger_events` (`campaignId`, `lastTriggeredAt`) SELECT `id`, `beaconTriggeredAt` FROM `old_campaigns` WHERE `beaconTriggeredAt` IS NOT NULL"
                )
                db.execSQL(
                    "DROP TABLE old_campaigns"
                )
            }
            1 -> {
                // SQLite needs a non-null default to add a NOT NULL column to a table that may
                // hold rows, so existing campaigns get 0.
                db.execSQL(
                    "ALTER TABLE `campaigns` ADD COLUMN `deferOnPickup` INTEGER NOT NULL DEFAULT 0"
                )
                db.execSQL(
                    "ALTER TABLE `campaigns` ADD COLUMN `isDeferred` INTEGER NOT NULL DEFAULT 0"
                )
            }
            // Any step that reads areas_of_interest, such as the version-0 data fix that copies
            // beaconMajor, has to run before this.
            2 -> {
                // drop the old areas of interest table
                db.execSQL(
                    "DROP TABLE `areas_of_interest`"
                )

                db.execSQL("CREATE TABLE IF NOT EXISTS `_new_campaigns` (`id` INTEGER NOT NULL, `startDay` TEXT NOT NULL, `endDay` TEXT NOT NULL, `repeatability` TEXT NOT NULL, `geofenceRadiusMeters` INTEGER, `content` TEXT NOT NULL, `deferOnPickup` INTEGER NOT NULL DEFAULT 0, `isDeferred` INTEGER NOT NULL DEFAULT 0, `regionType` TEXT NOT NULL DEFAULT 'geofence', `beaconUUID` TEXT, `beaconMajor` INTEGER, PRIMARY KEY(`id`))")
                // Only the listed columns are copied, so interestAreaId and targetingType are
                // dropped; regionType, beaconUUID and beaconMajor must already exist in campaigns
                // or this insert fails.
                db.execSQL("INSERT INTO `_new_campaigns` (`id`,`startDay`,`endDay`,`repeatability`,`geofenceRadiusMeters`,`content`,`deferOnPickup`,`isDeferred`,`regionType`,`beaconUUID`,`beaconMajor`) SELECT `id`,`startDay`,`endDay`,`repeatability`,`geofenceRadiusMeters`,`content`,`deferOnPickup`,`isDeferred`,`regionType`,`beaconUUID`,`beaconMajor` FROM `campaigns`")
                db.execSQL("DROP TABLE `campaigns`")
                db.execSQL("ALTER TABLE `_new_campaigns` RENAME TO `campaigns`")

                // Only these five columns survive the rebuild of sites.
                db.execSQL("CREATE TABLE IF NOT EXISTS `_new_sites` (`id` INTEGER NOT NULL, `distanceMeters` REAL NOT NULL, `latitude` TEXT NOT NULL, `longitude` TEXT NOT NULL, `beaconMinor` INTEGER, PRIMARY KEY(`id`))")
                db.execSQL("INSERT INTO `_new_sites` (`id`,`distanceMeters`,`latitude`,`longitude`,`beaconMinor`) SELECT `id`,`distanceMeters`,`latitude`,`longitude`,`beaconMinor` FROM `sites`")
                db.execSQL("DROP TABLE `sites`")
                db.execSQL("ALTER TABLE `_new_sites` RENAME TO `sites`")
            }
            else -> {
                // repeatability is not carried over while repeatIntervalDays is read from
                // campaigns, so that column must already exist and the data fix that fills it from
                // repeatability must run first.
                db.execSQL("CREATE TABLE IF NOT EXISTS `_new_campaigns` (`id` INTEGER NOT NULL, `startDay` TEXT NOT NULL, `endDay` TEXT NOT NULL, `repeatIntervalDays` INTEGER NOT NULL DEFAULT 0, `geofenceRadiusMeters` INTEGER, `content` TEXT NOT NULL, `deferOnPickup` INTEGER NOT NULL DEFAULT 0, `isDeferred` INTEGER NOT NULL DEFAULT 0, `regionType` TEXT NOT NULL DEFAULT 'geofence', `beaconUUID` TEXT, `beaconMajor` INTEGER, PRIMARY KEY(`id`))")
                db.execSQL("INSERT INTO `_new_campaigns` (`id`,`startDay`,`endDay`,`repeatIntervalDays`,`geofenceRadiusMeters`,`content`,`deferOnPickup`,`isDeferred`,`regionType`,`beaconUUID`,`beaconMajor`) SELECT `id`,`startDay`,`endDay`,`repeatIntervalDays`,`geofenceRadiusMeters`,`content`,`deferOnPickup`,`isDeferred`,`regionType`,`beaconUUID`,`beaconMajor` FROM `campaigns`")
                db.execSQL("DROP TABLE `campaigns`")
                db.execSQL("ALTER TABLE `_new_campaigns` RENAME TO `campaigns`")
            }
        }
    }
}
