/*
 * Writes one profile entity on a given SQLite connection. Kind 0 inserts it through the DAO's
 * insert adapter, and any other kind passes it to the update adapter.
 */
package com.bellavia

import com.bellavia.data.database.entity.ProfileEntity
import androidx.sqlite.SQLiteConnection

class ProfileInsertBlock(
    val dao: ProfileDao,
    val entity: ProfileEntity,
    val kind: Int
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        when (kind) {
            0 -> dao.insertAdapter.insert(connection, entity)
            else -> dao.updateAdapter.handle(connection, entity)
        }
    }
}
