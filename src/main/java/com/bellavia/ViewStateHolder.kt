/*
 * Runs write statements on the announcement_v2 table through Room's performSuspending. clearAll
 * empties the table, delete removes the row with an entity's key, and update inserts or replaces a
 * full row. In update, body, legal text and image are converted to stored text through
 * DateConverter. Each statement is prepared, bound and stepped once inside a use block, which
 * closes it afterwards.
 */
package com.bellavia

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.bellavia.DateConverter
import com.bellavia.data.database.entity.AnnouncementEntity

/**
 * The database's announcement DAO (ChipotleDatabase.getAnnouncementDao, the announcement_v2 table).
 */
class ViewStateHolder(@JvmField val db: RoomDatabase) {
    /** Deletes every stored announcement (the announcement_v2 table's rows). */
    suspend fun clearAll() {
        // The false and true arguments request a writable connection inside a transaction.
        performSuspending(db, false, true) { connection: SQLiteConnection ->
            connection.prepare("DELETE FROM announcement_v2").use { it.step() }
        }
    }

    /** Deletes one stored announcement (by its key). */
    suspend fun delete(entity: AnnouncementEntity) {
        performSuspending(db, false, true) { connection: SQLiteConnection ->
            connection.prepare("DELETE FROM announcement_v2 WHERE `key` = ?").use {
                it.bindLong(1, entity.key.toLong())
                it.step()
            }
        }
    }

    /** Writes one announcement row; a row with the same key is replaced (insert and update). */
    suspend fun update(entity: AnnouncementEntity) {
        performSuspending(db, false, true) { connection: SQLiteConnection ->
            connection.prepare("INSERT OR REPLACE INTO announcement_v2 (`key`, country, isSeen, markForRemoval, canForceShow, title, body, legalText, theme, image, cta, ctaDestination) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)").use {
                val a = entity.announcement
                it.bindLong(1, entity.key.toLong())
                it.bindText(2, entity.country)
                // Booleans are stored as 1 or 0 because SQLite has no boolean column type.
                it.bindLong(3, if (entity.isSeen) 1L else 0L)
                it.bindLong(4, if (entity.markForRemoval) 1L else 0L)
                it.bindLong(5, if (entity.canForceShow) 1L else 0L)
                it.bindText(6, a.title)
                // The ?: branch runs only when the converter returns null, because the let block
                // yields bindText's Unit, which is never null.
                DateConverter.fromAnnouncementHtml(a.body)?.let { v -> it.bindText(7, v) } ?: it.bindNull(7)
                DateConverter.fromAnnouncementHtml(a.legalText)?.let { v -> it.bindText(8, v) } ?: it.bindNull(8)
                // These columns are bound with no null branch, since bindText takes a non-null
                // String.
                it.bindText(9, a.theme)
                DateConverter.fromAnnouncementImage(a.image)?.let { v -> it.bindText(10, v) } ?: it.bindNull(10)
                it.bindText(11, a.cta)
                it.bindText(12, a.ctaDestination)
                it.step()
            }
        }
    }
}
