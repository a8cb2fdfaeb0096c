/*
 * Runs one UPDATE on the workspec table using a connection the caller supplies, binding
 * requestedAt first and then workSpecId.
 */
package com.bellavia

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

// Kind 0 sets schedule_requested_at and returns the changed row count; any other kind sets last_enqueue_time.
class WorkSpecTimestampUpdate(val workSpecId: String, val kind: Int, val requestedAt: Long) : (SQLiteConnection) -> Any {
    override fun invoke(connection: SQLiteConnection): Any {
        when (kind) {
            0 -> {
                val s = connection.prepare("UPDATE workspec SET schedule_requested_at=? WHERE id=?")
                try {
                    s.bindLong(1, requestedAt)
                    s.bindText(2, workSpecId)
                    s.step()
                    // Counts the rows changed by the last statement, so an id that matches no row
                    // gives 0.
                    return getTotalChangedRows(connection)
                } finally {
                    // Closing in finally frees the statement even when binding or stepping throws.
                    s.close()
                }
            }
            else -> {
                val s = connection.prepare("UPDATE workspec SET last_enqueue_time=? WHERE id=?")
                try {
                    s.bindLong(1, requestedAt)
                    s.bindText(2, workSpecId)
                    s.step()
                } finally {
                    s.close()
                }
                // Kinds other than 0 return Unit, so callers get no row count.
                return Unit
            }
        }
    }
}
