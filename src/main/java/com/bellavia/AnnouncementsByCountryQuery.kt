/*
 * Loads every announcement stored for one country from SQLite and turns each row into an
 * AnnouncementEntity that wraps an Announcement. The statement is prepared and the country is
 * bound to its single placeholder. Each column's index is then looked up by name, once. Rows are
 * stepped and mapped in order, and the statement is closed in the finally block whether mapping
 * succeeds or throws. The body must convert to a non-null value, while the legal text and the
 * image may stay null.
 */
package com.bellavia

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.bellavia.DateConverter
import com.bellavia.data.database.entity.AnnouncementEntity
import com.bellavia.data.network.model.announcements.Announcement

/**
 * Every stored announcement of one country (DispatchLambda's opKind 8, the announcement DAO's
 * select-all-by-country): the rows of announcement_v2, an empty list when the country has none.
 */
class AnnouncementsByCountryQuery(val value: String) : (SQLiteConnection) -> List<AnnouncementEntity> {
    override fun invoke(connection: SQLiteConnection): List<AnnouncementEntity> {
      val statement = connection.prepare("SELECT * FROM announcement_v2 WHERE country = ?")
      return try { statement.bindText(1, value)
                // Looking columns up by name keeps the mapping correct whatever order SELECT *
                // returns them in. A missing column throws here, before any row is read.
                val keyIndex = getColumnIndexOrThrow(statement, "key")
                val countryIndex = getColumnIndexOrThrow(statement, "country")
                val isSeenIndex = getColumnIndexOrThrow(statement, "isSeen")
                val markForRemovalIndex = getColumnIndexOrThrow(statement, "markForRemoval")
                val canForceShowIndex = getColumnIndexOrThrow(statement, "canForceShow")
                val titleIndex = getColumnIndexOrThrow(statement, "title")
                val bodyIndex = getColumnIndexOrThrow(statement, "body")
                val legalIndex = getColumnIndexOrThrow(statement, "legalText")
                val themeIndex = getColumnIndexOrThrow(statement, "theme")
                val imageIndex = getColumnIndexOrThrow(statement, "image")
                val ctaIndex = getColumnIndexOrThrow(statement, "cta")
                val ctaDestinationIndex = getColumnIndexOrThrow(statement, "ctaDestination")
                val result = ArrayList<AnnouncementEntity>()
                // step() returns false after the last row, so a country with no rows gives an
                // empty list rather than null.
                while (statement.step()) {
                    val keyValue = statement.getLong(keyIndex).toInt()
                    val countryValue = statement.getText(countryIndex)
                    // Flags are stored as integers and any non-zero value counts as true, e.g. 1
                    // gives true and 0 gives false.
                    val seenValue = statement.getLong(isSeenIndex).toInt() != 0
                    val markValue = statement.getLong(markForRemovalIndex).toInt() != 0
                    val forceValue = statement.getLong(canForceShowIndex).toInt() != 0
                    val titleValue = statement.getText(titleIndex)
                    // A NULL body column, or a converter that returns null, throws and aborts the
                    // whole query. The finally block still closes the statement.
                    val bodyValue = DateConverter.toAnnouncementHtml(if (statement.isNull(bodyIndex)) null else statement.getText(bodyIndex))
                        ?: throw IllegalStateException("Expected NON-NULL 'com.bellavia.`data`.network.model.announcements.AnnouncementHtml', but it was NULL.")
                    val legalValue = DateConverter.toAnnouncementHtml(if (statement.isNull(legalIndex)) null else statement.getText(legalIndex))
                    val themeValue = statement.getText(themeIndex)
                    val imageValue = DateConverter.toAnnouncementImage(if (statement.isNull(imageIndex)) null else statement.getText(imageIndex))
                    val ctaValue = statement.getText(ctaIndex)
                    val ctaDestinationValue = statement.getText(ctaDestinationIndex)
                    // Key, country and the three flags go on the entity, and the text fields go
                    // inside the wrapped Announcement.
                    result.add(AnnouncementEntity(Announcement(titleValue, bodyValue, legalValue, themeValue, imageValue, ctaValue, ctaDestinationValue), keyValue, countryValue, seenValue, markValue, forceValue))
                }
                result
            } finally { statement.close() }
    }
}
