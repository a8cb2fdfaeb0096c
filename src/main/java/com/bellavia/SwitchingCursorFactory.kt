/*
 * SQLite cursor factory that branches on kind. Kind 0 binds the query through a QueryListener
 * delegate and then builds a plain SQLiteCursor. Any other kind hands cursor creation, with all
 * four arguments, to a ReadyToActivateContent delegate.
 */
package com.bellavia

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery

internal class SwitchingCursorFactory(
    val delegate: Any,
    val kind: Int
) : SQLiteDatabase.CursorFactory {
    override fun newCursor(
        database: SQLiteDatabase?,
        driver: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?
    ): Cursor {
        when (this.kind) {
            0 -> {
                (delegate as QueryListener).bindTo(SQLiteProgramWrapper(query!!))
                return SQLiteCursor(driver, editTable, query)
            }

            else -> return (delegate as ReadyToActivateContent).createCursor(database, driver, editTable, query)
        }
    }
}
