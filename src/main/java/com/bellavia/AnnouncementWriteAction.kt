/*
 * Runs one write on a home-screen announcement entity: kind 0 deletes it, 1 updates it, and any
 * other value inserts it, using the owner's matching adapter on the given connection.
 */
package com.bellavia

import com.bellavia.data.database.entity.HomeScreenAnnouncementEntity
import kotlin.Unit
import androidx.sqlite.SQLiteConnection

class AnnouncementWriteAction(val owner: AnnouncementDaoImpl, val entity: HomeScreenAnnouncementEntity, val kind: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        when (kind) {
            0 -> owner.deleteAdapter.handle(connection, entity)
            1 -> owner.updateAdapter.handle(connection, entity)
            else -> owner.insertAdapter.insert(connection, entity)
        }
    }
}
