/*
 * Reads one announcement row over a given SQLite connection. It prepares the statement, binds the
 * country, resolves every column index by name, then steps once and builds the entity, converting
 * the body, legal-text and image columns through DateConverter. The statement is closed in the
 * finally block whether the read returns a row, returns null or throws.
 */
package com.bellavia

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.bellavia.DateConverter
import com.bellavia.data.database.entity.AnnouncementEntity
import com.bellavia.data.network.model.announcements.Announcement

/**
 * The stored announcement of one country (DispatchLambda's opKind 6, the announcement DAO's
 * select-by-country): one row of announcement_v2, or null when the country has none.
 */
class AnnouncementByCountryQuery(val value: String) : (SQLiteConnection) -> AnnouncementEntity? {
    override fun invoke(connection: SQLiteConnection): AnnouncementEntity? {
      // LIMIT 1 keeps the result to one row; if several rows share the country, which one comes
      // back is left to SQLite.
      val statement = connection.prepare("SELECT * FROM announcement_v2 WHERE country = ? LIMIT 1")
      // SQLite parameters are 1-based, so index 1 fills the single placeholder.
      return try { statement.bindText(1, value)
                // Each lookup throws if its column is absent, so a table missing any of the twelve
                // columns fails before a row is read.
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
                if (statement.step()) {
                    // The integer key is narrowed to Int, so a stored value outside the Int range
                    // would wrap.
                    val keyValue = statement.getLong(keyIndex).toInt()
                    val countryValue = statement.getText(countryIndex)
                    // Flags are stored as integers: 0 is false and any other value is true, so 1
                    // and 2 both give true.
                    val seenValue = statement.getLong(isSeenIndex).toInt() != 0
                    val markValue = statement.getLong(markForRemovalIndex).toInt() != 0
                    val forceValue = statement.getLong(canForceShowIndex).toInt() != 0
                    val titleValue = statement.getText(titleIndex)
                    // The body is required: a NULL column, or a text the converter turns into
                    // null, throws. The legal text and image below may stay null.
                    val bodyValue = DateConverter.toAnnouncementHtml(if (statement.isNull(bodyIndex)) null else statement.getText(bodyIndex))
                        ?: throw IllegalStateException("Expected NON-NULL 'com.bellavia.`data`.network.model.announcements.AnnouncementHtml', but it was NULL.")
                    val legalValue = DateConverter.toAnnouncementHtml(if (statement.isNull(legalIndex)) null else statement.getText(legalIndex))
                    val themeValue = statement.getText(themeIndex)
                    val imageValue = DateConverter.toAnnouncementImage(if (statement.isNull(imageIndex)) null else statement.getText(imageIndex))
                    val ctaValue = statement.getText(ctaIndex)
                    val ctaDestinationValue = statement.getText(ctaDestinationIndex)
                    AnnouncementEntity(Announcement(titleValue, bodyValue, legalValue, themeValue, imageValue, ctaValue, ctaDestinationValue), keyValue, countryValue, seenValue, markValue, forceValue)
                } else {
                    null
                }
            } finally { statement.close() }
    }
}
