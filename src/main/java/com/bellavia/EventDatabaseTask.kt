/*
 * Runs one of two event-table jobs on a SQLite connection, chosen by which constructor built the
 * task. Variant 0 reads up to limit rows in ascending id order and returns them as a list of
 * EventPayload. Variant 1 works through DbRunner on the store's database and returns Unit. It
 * repeatedly deletes by session id while the count from its first query exceeds limit.
 */
package com.bellavia

import com.urbanairship.UALog
import com.urbanairship.json.JsonValue
import androidx.sqlite.SQLiteConnection as DbConnection
import com.bellavia.ConfigException as JsonParseException

class EventDatabaseTask : Function1<DbConnection, Any> {
    /**
     * 0 selects the read query and 1 the trimming loop; the two constructors differ only in
     * argument order.
     */
    val variant: Int
    val limit: Int
    val store: EventsDao

    /**
     * Putting limit first builds the reading task (variant 0).
     */
    constructor(limit: Int, store: EventsDao) {
        this.variant = 0
        this.limit = limit
        this.store = store
    }

    /**
     * Putting store first builds the trimming task (variant 1).
     */
    constructor(store: EventsDao, limit: Int) {
        this.variant = 1
        this.store = store
        this.limit = limit
    }

    override fun invoke(connection: DbConnection): Any {
        when (variant) {
            0 -> {
                val statement = connection.prepare("SELECT id, eventId, data FROM events ORDER BY id ASC LIMIT ?")
                val result = mutableListOf<EventPayload>()
                try {
                    // The limit binds to the single ? placeholder; SQLite parameter indices start
                    // at 1.
                    statement.bindLong(1, this.limit.toLong())
                    while (statement.step()) {
                        // The id column is read and discarded; it only orders the rows.
                        statement.getLong(0)
                        val eventId = statement.getText(1)
                        // A NULL data column becomes null here, and the elvis below turns that
                        // into an IllegalStateException. Text that fails to parse is instead
                        // logged and kept as JsonValue.NULL.
                        val json = if (statement.isNull(2)) null else statement.getText(2)
                        val jsonValue = json?.let {
                            try {
                                JsonValue.parseString(it)
                            } catch (e: JsonParseException) {
                                UALog.e(e, "Unable to parse json value: $it")
                                JsonValue.NULL
                            }
                        } ?: throw IllegalStateException("Expected NON-NULL 'com.urbanairship.json.JsonValue', but it was NULL.")

                        result.add(EventPayload(eventId, jsonValue))
                    }
                    return result
                } finally {
                    // Closing in finally releases the statement both on return and on any thrown
                    // exception.
                    statement.close()
                }
            }

            else -> {
                // Drops the oldest sessions until the event count is within the limit.
                while (true) {
                    val database = store.database
                    // The count is taken again on every pass, so each deletion is measured before
                    // deciding whether to delete again.
                    if ((DbRunner.perform(database, true, false, ConnectionBlock(20)) as Number).toInt() > this.limit) {
                        val sessionId = DbRunner.perform(database, true, false, ConnectionBlock(21)) as String?
                        if (sessionId != null && !TextChecks.isBlank(sessionId)) {
                            UALog.d("Event database size exceeded. Deleting oldest session: $sessionId")
                            val deleted = (DbRunner.perform(database, false, true, ValueConnectionBlock(sessionId, 23)) as Number).toInt()
                            UALog.d("Deleted $deleted rows with session ID $sessionId")
                            // Stopping when nothing was deleted keeps the loop from spinning while
                            // the count stays over the limit.
                            if (deleted != 0) {
                                continue
                            }
                        }
                    }
                    return Unit
                }
            }
        }
    }
}
