/*
 * Runs one of four fixed SQL statements on a given SQLite connection, chosen by queryKind and
 * bound to the single text argument. Kind 0 deletes a workspec row, 1 lists the ids and states of
 * the work specs filed under a work name, 2 lists the distinct tags of a work spec, and any other
 * value deletes that work spec's tags. Each statement is closed in a finally block, even when
 * binding or stepping throws.
 */
package com.bellavia

import androidx.sqlite.SQLiteConnection
import androidx.work.impl.model.WorkSpec.IdAndState
import androidx.work.impl.model.WorkTypeConverters

class WorkDatabaseQuery(
    @JvmField val argument: String,
    @JvmField val queryKind: Int
) : Function1<SQLiteConnection, Any> {

    override fun invoke(connection: SQLiteConnection): Any {
        when (queryKind) {
            0 -> { // delete the work spec with this id
                val statement = connection.prepare("DELETE FROM workspec WHERE id=?")
                try {
                    statement.bindText(1, argument)
                    // A single step runs the DELETE; the method returns Unit whether or not a row
                    // matched.
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            1 -> { // ids and states of the work specs with this name
                // The subquery maps the name to work_spec_id values in workname, so a name with no
                // entries gives an empty list.
                val statement = connection.prepare("SELECT id, state FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)")
                val result: ArrayList<IdAndState>
                try {
                    statement.bindText(1, argument)
                    result = ArrayList()
                    // step returns false once no rows remain, and each row becomes one IdAndState.
                    while (statement.step()) {
                        val id = statement.getText(0)
                        // The state column is read as a long, narrowed to Int and converted by
                        // WorkTypeConverters.intToState.
                        val state = WorkTypeConverters.intToState(statement.getLong(1).toInt())
                        val entry = IdAndState(id, state)
                        result.add(entry)
                    }
                } finally {
                    statement.close()
                }
                return result
            }
            2 -> { // tags of this work spec
                // DISTINCT drops repeated tags, and an id with no tags gives an empty list.
                val statement = connection.prepare("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
                val result: ArrayList<String>
                try {
                    statement.bindText(1, argument)
                    result = ArrayList()
                    while (statement.step()) {
                        result.add(statement.getText(0))
                    }
                } finally {
                    statement.close()
                }
                return result
            }
            else -> { // delete the tags of this work spec
                // Any queryKind other than 0, 1 or 2 ends up here, negative values included.
                val statement = connection.prepare("DELETE FROM worktag WHERE work_spec_id=?")
                try {
                    statement.bindText(1, argument)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
        }
    }
}
