package com.bellavia

import androidx.sqlite.SQLiteStatement as DbStatement

/**
 * Decorator for [DbStatement] that rejects every call once the owning
 * connection has recycled the statement, or when it is made from a thread
 * other than the one that created this wrapper.
 */
class ThreadGuardedStatement(

    /** Pool connection that owns this statement. */
    val owner: PooledConnection,

    /** The underlying statement that receives the calls. */
    val delegate: DbStatement,
) : DbStatement {

    /** Thread that created this wrapper; every call must come from it. */
    val threadId: Long = ThreadIds.current()

    // ---------------------------------------------------------------------------
    // Pre-flight checks, run by every method before it reaches the delegate.
    // ---------------------------------------------------------------------------

    /** Fails with SQLITE_MISUSE (21) if the owning connection recycled this statement. */
    private fun checkRecycled() {
        // The owner's flag is read on every call, so recycling the statement affects all later
        // calls without touching this wrapper.
        if (owner.isRecycled) {
            SafeStatement.throwSqlError(
                21,
                "Statement is recycled",
            )
        }
    }

    /** Fails with SQLITE_MISUSE (21) if called from a thread other than the creating one. */
    private fun checkThread() {
        // Compares with the id captured when this wrapper was built, so the wrapper stays bound to
        // its creating thread for its whole life.
        if (threadId != ThreadIds.current()) {
            SafeStatement.throwSqlError(
                21,
                "Attempted to use statement on a different thread",
            )
        }
    }

    /**
     * Close is guarded as well. Closing a recycled statement, or closing it from another thread,
     * throws and leaves the delegate unclosed.
     */
    override fun close() {
        // The recycled check runs first, so a call that fails both checks reports "Statement is
        // recycled". A rejected call never reaches the delegate.
        checkRecycled()
        checkThread()
        delegate.close()
    }

    // ---------------------------------------------------------------------------
    // bind* methods
    // ---------------------------------------------------------------------------

    override fun bindBlob(index: Int, value: ByteArray) {
        // Every bind, accessor and iteration method repeats the same two checks in the same order
        // before it delegates.
        checkRecycled()
        checkThread()
        delegate.bindBlob(index, value)
    }

    override fun bindDouble(index: Int, value: Double) {
        checkRecycled()
        checkThread()
        delegate.bindDouble(index, value)
    }

    override fun bindLong(index: Int, value: Long) {
        checkRecycled()
        checkThread()
        delegate.bindLong(index, value)
    }

    override fun bindNull(index: Int) {
        checkRecycled()
        checkThread()
        delegate.bindNull(index)
    }

    override fun bindString(index: Int, value: String) {
        checkRecycled()
        checkThread()
        delegate.bindString(index, value)
    }

    // ---------------------------------------------------------------------------
    // Column accessor methods
    // ---------------------------------------------------------------------------

    override fun getBlob(column: Int): ByteArray? {
        checkRecycled()
        checkThread()
        return delegate.getBlob(column)
    }

    override fun getColumnCount(): Int {
        checkRecycled()
        checkThread()
        return delegate.getColumnCount()
    }

    override fun getColumnName(column: Int): String? {
        checkRecycled()
        checkThread()
        return delegate.getColumnName(column)
    }

    override fun getDouble(column: Int): Double {
        checkRecycled()
        checkThread()
        return delegate.getDouble(column)
    }

    override fun getLong(column: Int): Long {
        checkRecycled()
        checkThread()
        return delegate.getLong(column)
    }

    override fun getString(column: Int): String? {
        checkRecycled()
        checkThread()
        return delegate.getString(column)
    }

    override fun isNull(index: Int): Boolean {
        checkRecycled()
        checkThread()
        return delegate.isNull(index)
    }

    // ---------------------------------------------------------------------------
    // Iteration methods
    // ---------------------------------------------------------------------------

    override fun reset() {
        checkRecycled()
        checkThread()
        delegate.reset()
    }

    override fun stepQuery(): Boolean {
        checkRecycled()
        checkThread()
        return delegate.stepQuery()
    }

    override fun clearBind() {
        checkRecycled()
        checkThread()
        delegate.clearBind()
    }
}
