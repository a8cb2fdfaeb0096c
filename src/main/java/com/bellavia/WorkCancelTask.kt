/*
 * Looks up work spec ids with a blocking query through the work database's dao. It then cancels
 * each one through Processing2, passing the given callback.
 */
package com.bellavia

import androidx.work.impl.WorkDatabase
import androidx.room.util.performBlocking

/**
 * Cancels the work found by name (mode 0) or by tag (any other mode).
 */
class WorkCancelTask(
    private val database: WorkDatabase,
    private val name: String,
    private val callback: WorkCallback,
    private val mode: Int,
) : Runnable {
    override fun run() {
        val dao = database.g()
        val workSpecIds = when (mode) {
            0 -> performBlocking(dao.db, true, false, NameQuery(name, 23))
            else -> performBlocking(dao.db, true, false, NameQuery(name, 25))
        } as List<String>
        // An empty result cancels nothing. Ids are cancelled one at a time, in the order the query
        // returns them.
        workSpecIds.forEach { id ->
            Processing2.cancelWork(callback, id)
        }
    }
}
