/*
 * Adapts an Android SQLiteProgram to gke: each override forwards unchanged to one delegate call,
 * binding a string, double, long, blob or null, clearing the bindings, or closing.
 */
package com.bellavia

import android.database.sqlite.SQLiteProgram

open class SQLiteProgramWrapper(
    @JvmField val delegate: SQLiteProgram,
): gke {

    /**
     * Positions are SQLite parameter indexes, which start at 1.
     */
    final override fun T(position: Int, value: String) {
        delegate.bindString(position, value)
    }

    final override fun c(position: Int, value: Double) {
        delegate.bindDouble(position, value)
    }

    final override fun f(position: Int, value: Long) {
        delegate.bindLong(position, value)
    }

    final override fun g(position: Int, value: ByteArray) {
        delegate.bindBlob(position, value)
    }

    final override fun h(position: Int) {
        delegate.bindNull(position)
    }

    final override fun j() {
        delegate.clearBindings()
    }

    final override fun close() {
        delegate.close()
    }
}
