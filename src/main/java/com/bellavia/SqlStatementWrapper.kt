/*
 * Adapts three kinds of statement objects to `BaseStatement`, choosing the behaviour of each call
 * from `wrappedType`, which the constructor fixes. Type 0 forwards every override to a
 * `NativeStatement`. Type 1 compiles the SQL through the connection and forwards binds,
 * `clearBindings`, close and execute to the compiled `Statement`; its row reads throw code 21 "no
 * row". Type 2 holds a `TransactionType`, and `executeStep` begins, ends or marks a transaction on
 * the connection. Types 1 and 2 never produce rows: `executeStep` returns false for them and
 * `getColumnCount` returns 0. Most non-native paths call `ensureOpen` first.
 */
package com.bellavia

internal class SqlStatementWrapper : BaseStatement {
    /**
     * Holds a `NativeStatement`, `Statement` or `TransactionType` that matches `wrappedType`.
     * Methods cast it blindly by type, so only the constructors may set the pair.
     */
    private val wrappedObject: Any

    // 0: wraps a NativeStatement, 1: a compiled Statement, 2: a transaction command
    private val wrappedType: Int

    /**
     * Only native statements answer directly; the other types use the base class's answer.
     */
    public override fun hasRow(): Boolean {
        if (this.wrappedType != 0) {
            return super.hasRow()
        }
        return (this.wrappedObject as NativeStatement).hasRow()
    }

    /**
     * A transaction command takes no parameters, so any bind on it throws code 25 after
     * `ensureOpen`. A compiled statement forwards the bind.
     */
    public override fun bindDouble(index: Int, value: Double) {
        val i = this.wrappedType
        if (i == 0) {
            (this.wrappedObject as NativeStatement).bindDouble(index, value)
        } else if (i != 1) {
            ensureOpen()
            LifecycleFlowUtils.throwSqlError(25, "column index out of range")
        } else {
            ensureOpen()
            (this.wrappedObject as Statement).bindDouble(index, value)
        }
    }

    /**
     * Both non-native branches end in `throwSqlError` with no return after it. Since this function
     * must return `ByteArray`, that call can only end by throwing. The same holds for the other
     * getters.
     */
    public override fun getBlob(index: Int): ByteArray {
        val i = this.wrappedType
        if (i == 0) {
            return (this.wrappedObject as NativeStatement).getBlob(index)
        }
        if (i != 1) {
            ensureOpen()
            LifecycleFlowUtils.throwSqlError(21, "no row")
        }
        ensureOpen()
        LifecycleFlowUtils.throwSqlError(21, "no row")
    }

    public override fun bindLong(index: Int, value: Long) {
        val i = this.wrappedType
        if (i == 0) {
            (this.wrappedObject as NativeStatement).bindLong(index, value)
        } else if (i != 1) {
            ensureOpen()
            LifecycleFlowUtils.throwSqlError(25, "column index out of range")
        } else {
            ensureOpen()
            (this.wrappedObject as Statement).bindLong(index, value)
        }
    }

    public override fun bindBlob(index: Int, value: ByteArray) {
        val i = this.wrappedType
        if (i == 0) {
            (this.wrappedObject as NativeStatement).bindBlob(index, value)
        } else if (i != 1) {
            ensureOpen()
            LifecycleFlowUtils.throwSqlError(25, "column index out of range")
        } else {
            ensureOpen()
            (this.wrappedObject as Statement).bindBlob(index, value)
        }
    }

    /**
     * The native path reads column 0 as a Long and truncates it. For example, 4294967297 becomes
     * 1.
     */
    public override fun getInt(): Int {
        if (this.wrappedType != 0) {
            return super.getInt()
        }
        return (this.wrappedObject as NativeStatement).getLong(0).toInt()
    }

    /**
     * Only the transaction and compiled paths set `closed` here; the native path leaves closing to
     * the native statement.
     */
    public override fun close() {
        val i = this.wrappedType
        if (i == 0) {
            (this.wrappedObject as NativeStatement).close()
        } else if (i != 1) {
            this.closed = true
        } else {
            (this.wrappedObject as Statement).close()
            this.closed = true
        }
    }

    /**
     * Non-native statements never expose result columns, so the count is 0 once `ensureOpen`
     * passes.
     */
    public override fun getColumnCount(): Int {
        val i = this.wrappedType
        if (i == 0) {
            return (this.wrappedObject as NativeStatement).getColumnCount()
        }
        if (i != 1) {
            ensureOpen()
            return 0
        }
        ensureOpen()
        return 0
    }

    public override fun getColumnName(index: Int): String {
        val i = this.wrappedType
        if (i == 0) {
            return (this.wrappedObject as NativeStatement).getColumnName(index)
        }
        if (i != 1) {
            ensureOpen()
            LifecycleFlowUtils.throwSqlError(21, "no row")
        }
        ensureOpen()
        LifecycleFlowUtils.throwSqlError(21, "no row")
    }

    public override fun getDouble(index: Int): Double {
        val i = this.wrappedType
        if (i == 0) {
            return (this.wrappedObject as NativeStatement).getDouble(index)
        }
        if (i != 1) {
            ensureOpen()
            LifecycleFlowUtils.throwSqlError(21, "no row")
        }
        ensureOpen()
        LifecycleFlowUtils.throwSqlError(21, "no row")
    }

    public override fun getLong(index: Int): Long {
        val i = this.wrappedType
        if (i == 0) {
            return (this.wrappedObject as NativeStatement).getLong(index)
        }
        if (i != 1) {
            ensureOpen()
            LifecycleFlowUtils.throwSqlError(21, "no row")
        }
        ensureOpen()
        LifecycleFlowUtils.throwSqlError(21, "no row")
    }

    public override fun bindNull(index: Int) {
        val i = this.wrappedType
        if (i == 0) {
            (this.wrappedObject as NativeStatement).bindNull(index)
        } else if (i != 1) {
            ensureOpen()
            LifecycleFlowUtils.throwSqlError(25, "column index out of range")
        } else {
            ensureOpen()
            (this.wrappedObject as Statement).bindNull(index)
        }
    }

    public override fun isNull(index: Int): Boolean {
        val i = this.wrappedType
        if (i == 0) {
            return (this.wrappedObject as NativeStatement).isNull(index)
        }
        if (i != 1) {
            ensureOpen()
            LifecycleFlowUtils.throwSqlError(21, "no row")
        }
        ensureOpen()
        LifecycleFlowUtils.throwSqlError(21, "no row")
    }

    /**
     * A transaction command has no bindings of its own and defers to the base class. A compiled
     * statement checks it is open before clearing.
     */
    public override fun clearBindings() {
        val i = this.wrappedType
        if (i == 0) {
            (this.wrappedObject as NativeStatement).clearBindings()
            return
        }
        if (i != 1) {
            super.clearBindings()
            return
        }
        ensureOpen()
        (this.wrappedObject as Statement).clearBindings()
    }

    public override fun getText(index: Int): String {
        val i = this.wrappedType
        if (i == 0) {
            return (this.wrappedObject as NativeStatement).getText(index)
        }
        if (i != 1) {
            ensureOpen()
            LifecycleFlowUtils.throwSqlError(21, "no row")
        }
        ensureOpen()
        LifecycleFlowUtils.throwSqlError(21, "no row")
    }

    /**
     * Native path: it steps once, then touches the connection before returning the step result.
     */
    public override fun executeStep(): Boolean {
        val i = this.wrappedType
        if (i == 0) {
            val statement = this.wrappedObject as NativeStatement
            val executeStep = statement.executeStep()
            // When a row is returned and column 0 reads "wal" in any case, the connection is
            // queried. Otherwise it yields if contended.
            if (executeStep && statement.getText(0).equals("wal", ignoreCase = true)) {
                connection.isDbLockedByCurrentThread()
            } else {
                connection.yieldIfContended()
            }
            return executeStep
        }
        if (i != 1) {
            val transactionType = this.wrappedObject as TransactionType
            // Dispatch is by enum position: 0 yields then ends, 1 ends, 2 begins non-exclusively,
            // 3 begins, 4 marks successful. Reordering `TransactionType` silently changes which
            // action runs.
            when (transactionType.ordinal) {
                0 -> {
                    connection.yieldIfContendedSafely()
                    connection.endTransaction()
                    return false
                }
                1 -> {
                    connection.endTransaction()
                    return false
                }
                2 -> {
                    connection.beginTransactionNonExclusive()
                    return false
                }
                3 -> {
                    connection.beginTransaction()
                    return false
                }
                4 -> {
                    connection.setTransactionSuccessful()
                    return false
                }
                else -> {
                    // Reached only if `TransactionType` gains a constant beyond position 4.
                    throw NoWhenBranchMatchedException()
                }
            }
        }
        // A compiled statement is executed for its side effects and never yields a row, hence
        // false.
        ensureOpen()
        (this.wrappedObject as Statement).execute()
        return false
    }

    /**
     * Only native statements hold a cursor of their own to reset.
     */
    public override fun reset() {
        if (this.wrappedType != 0) {
            super.reset()
        } else {
            (this.wrappedObject as NativeStatement).reset()
        }
    }

    public override fun bindText(index: Int, value: String) {
        val i = this.wrappedType
        if (i == 0) {
            (this.wrappedObject as NativeStatement).bindText(index, value)
        } else if (i != 1) {
            ensureOpen()
            LifecycleFlowUtils.throwSqlError(25, "column index out of range")
        } else {
            ensureOpen()
            (this.wrappedObject as Statement).bindText(index, value)
        }
    }

    /**
     * Wraps a native statement already prepared by the caller. The SQL is kept only for the base
     * class.
     */
    constructor(db: DatabaseConnection, sql: String, statement: NativeStatement) : super(db, sql) {
        this.wrappedType = 0
        this.wrappedObject = statement
    }

    /**
     * No statement is compiled; the transaction action runs on `executeStep`.
     */
    constructor(db: DatabaseConnection, sql: String, transactionType: TransactionType) : super(db, sql) {
        this.wrappedType = 2
        this.wrappedObject = transactionType
    }

    /**
     * Compiles eagerly, so any exception from `compileStatement` propagates out of this
     * constructor.
     */
    constructor(db: DatabaseConnection, sql: String) : super(db, sql) {
        this.wrappedType = 1
        val compileStatement = db.compileStatement(sql)
        this.wrappedObject = compileStatement
    }
}
