/*
 * Hands out a compiled Room statement. One lazily compiled instance is reused for whoever holds
 * it, and concurrent callers get freshly compiled ones. Only releasing the cached instance makes
 * it available again.
 */
package com.bellavia

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement as Statement
import java.util.concurrent.atomic.AtomicBoolean

abstract class SharedStatement(private val database: RoomDatabase) {

    private val stmt: Statement by lazy { createNewStatement() }
    private val lock = AtomicBoolean(false)

    open fun acquire(): Statement {
        assertNotMainThread()
        return if (lock.compareAndSet(false, true)) stmt else createNewStatement()
    }

    abstract fun createQuery(): String

    open fun assertNotMainThread() = database.assertNotMainThread()

    open fun release(statement: Statement) {
        // Fresh statements are ignored here.
        if (statement === stmt) lock.set(false)
    }

    fun createNewStatement(): Statement = database.compileStatement(createQuery())
}
