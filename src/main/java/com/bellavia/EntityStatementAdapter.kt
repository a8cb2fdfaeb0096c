/*
 * A base for Room shared statements that bind one entity at a time and run an update or delete.
 * Subclasses supply the SQL through SharedSQLiteStatement and the bindings through bind. Each
 * handle method acquires the shared statement and binds and executes per entity. It then returns
 * the total affected row count and releases the statement in finally.
 */
package com.bellavia

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

abstract class EntityStatementAdapter(
    database: RoomDatabase
) : SharedSQLiteStatement(database) {

    /**
     * marker is accepted but not used.
     */
    constructor(database: RoomDatabase, marker: Int) : this(database)

    abstract fun bind(statement: SupportSQLiteStatement, entity: Any?)

    fun handle(entity: Any?): Int {
        val statement = acquire()
        try {
            bind(statement, entity)
            return statement.executeUpdateDelete()
        } finally {
            // Releasing in finally returns the statement even if bind or execute throws.
            release(statement)
        }
    }

    fun handleMultiple(entities: Iterable<Any?>): Int {
        val statement = acquire()
        try {
            var total = 0
            for (entity in entities) {
                bind(statement, entity)
                // The single statement is rebound for each entity and the row counts are summed.
                // Empty input executes nothing and returns 0.
                total += statement.executeUpdateDelete()
            }
            return total
        } finally {
            release(statement)
        }
    }

    fun handleMultiple(entities: Array<Any?>): Int {
        val statement = acquire()
        try {
            var total = 0
            for (entity in entities) {
                bind(statement, entity)
                total += statement.executeUpdateDelete()
            }
            return total
        } finally {
            release(statement)
        }
    }
}
