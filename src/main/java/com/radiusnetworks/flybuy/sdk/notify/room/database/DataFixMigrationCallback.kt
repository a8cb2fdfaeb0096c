/*
 * Runs a data fix after a schema step, chosen by the constructor's version. Version 0 marks
 * beacon-targeted campaigns as beacon regions and copies each one's beacon major from its area of
 * interest. It then fills notifications with one row per beacon campaign and one per geofence
 * campaign and site pair. Version 1 copies campaign content onto notifications, and every other
 * version sets a one-day repeat interval on daily campaigns.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.database

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.AutoMigrationSpec

/**
 * version only selects the branch in onPostMigrate, the hook Room runs after an auto-migration has
 * changed the schema.
 */
class DataFixMigrationCallback(val version: Int) : AutoMigrationSpec {
    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        when (version) {
            // Beacon notifications are numbered by counting beacon campaigns with an id up to
            // their own, so campaigns 3, 8 and 12 get orderedIndex 1, 2 and 3.
            0 -> {
                // Order matters: the beacon insert filters on regionType = 'beacon', which the
                // first update sets, and the geofence insert below numbers on from
                // MAX(orderedIndex), with COALESCE starting at 0 on an empty table; after 3 beacon
                // rows, campaigns 5 and 9 with sites 1 and 2 take 4, 5, 6 and 7.
                listOf(
                    // beacon-targeted campaigns get the beacon region type, the major of their area of interest
                    // and one notification each
                    "UPDATE campaigns  SET regionType = 'beacon'  WHERE targetingType in ('beacon_site', 'beacon_area_of_interest');",
                    """
                        UPDATE campaigns
                        SET beaconMajor = (
                            SELECT a.beaconMajor
                            FROM areas_of_interest AS a
                            WHERE a.id = campaigns.interestAreaId
                        )
                        WHERE EXISTS (
                            SELECT 1
                            FROM areas_of_interest AS a
                            WHERE a.id = campaigns.interestAreaId
                        );
                    """.trimIndent(),
                    """
                        INSERT INTO notifications (orderedIndex, campaignId, siteId)
                        SELECT
                            (SELECT COUNT(*) 
                             FROM campaigns AS c2 
                             WHERE c2.regionType = 'beacon' AND c2.id <= c.id),
                            c.id,
                            NULL
                        FROM campaigns AS c
                        WHERE c.regionType = 'beacon';
                    """.trimIndent()
                ).forEach(db::execSQL)

                // one notification per geofence campaign and site, numbered after the existing ones
                db.execSQL(
                    """
                        INSERT INTO notifications (orderedIndex, campaignId, siteId)
                        SELECT
                            COALESCE((SELECT MAX(orderedIndex) FROM notifications), 0) +
                            (SELECT COUNT(*)
                             FROM campaigns AS c2 CROSS JOIN sites AS s2
                             WHERE c2.regionType = 'geofence'
                               AND (c2.id < c.id OR (c2.id = c.id AND s2.id <= s.id))
                            ),
                            c.id,
                            s.id
                        FROM campaigns AS c
                        CROSS JOIN sites AS s
                        WHERE c.regionType = 'geofence';
                    """.trimIndent()
                )
            }
            // The EXISTS guard leaves notifications whose campaignId matches no campaign
            // untouched; without it the subquery would set their content to NULL.
            1 -> {
                db.execSQL(
                    """
                        UPDATE notifications
                        SET content = (
                            SELECT campaigns.content
                            FROM campaigns
                            WHERE campaigns.id = notifications.campaignId
                        )
                        WHERE EXISTS (
                            SELECT 1
                            FROM campaigns
                            WHERE campaigns.id = notifications.campaignId
                        );
                    """.trimIndent()
                )
            }
            else -> {
                // Any version other than 0 or 1 lands here, and because it reads repeatability it
                // must run while that column still exists.
                db.execSQL(
                    """
                        UPDATE campaigns
                        SET repeatIntervalDays = 1
                        WHERE repeatability = 'daily';
                    """.trimIndent()
                )
            }
        }
    }
}
