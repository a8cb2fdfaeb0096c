// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase as SuspendingRoom

/**
 * Runs [block] inside an immediate transaction of the given handler. When no transaction is
 * open yet, the invalidation tracker is synced before and notified after the transaction.
 */
class ObserveTablesLambda(
    @JvmField val variant: Int,
    @JvmField val database: SuspendingRoom,
    continuation: Continuation<Any?>?,
    @JvmField val block: Function1<Any?, Any?>
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
  /**
   * Mode carried across the `isReady` and `awaitSync` suspensions until `execute` is called; it is
   * cleared to null at that point because no later step reads it.
   */
  @JvmField var transactionMode: TransactionMode? = null

  /**
   * Resume point of the state machine: 0 means not started, 1 to 4 mean paused after the first
   * `isReady`, `awaitSync`, `execute` and the second `isReady`; any value other than 0 to 5
   * throws.
   */
  @JvmField var label: Int = 0

  /**
   * Holds the argument given to `create` (the handler) until `execute` returns, then holds the
   * `execute` result so it can be returned after the final `isReady` call.
   */
  @JvmField var savedValue: Any? = null

  /**
   * Each call builds a new instance with the same database and block and stores `value` in
   * `savedValue`; the two branches differ only in the variant they pass on.
   */
  public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    when (variant) {
      0 -> {
        val block = this.block
        val lambda = ObserveTablesLambda(0, database, completion as Continuation<Any?>, block)
        lambda.savedValue = value
        return lambda as Continuation<Unit>
      }
      else -> {
        val block = this.block
        val lambda = ObserveTablesLambda(1, database, completion as Continuation<Any?>, block)
        lambda.savedValue = value
        return lambda as Continuation<Unit>
      }
    }
  }

  /**
   * The first argument must be a `SuspendingActionHandler` or null; a fresh instance is created
   * and started with a Unit result, so repeated calls never share state.
   */
  public override fun invoke(p1: Any?, p2: Any?): Any? {
    val variant = this.variant
    val handler = p1 as SuspendingActionHandler?
    val continuation = p2 as Continuation<*>
    when (variant) {
      0 -> return (create(handler, continuation) as ObserveTablesLambda).invokeSuspend(Result.success(Unit))
      else -> return (create(handler, continuation) as ObserveTablesLambda).invokeSuspend(Result.success(Unit))
    }
  }

  /**
   * Both variants run the same steps and differ only in the variant given to `TablesBlock`; the
   * nested labelled `run` blocks let a resumed call jump past steps it has already done.
   */
  public override fun invokeSuspend(result: Result<Any?>): Any? {
    when (variant) {
      0 -> {
        var suspended: Any? = COROUTINE_SUSPENDED
        val label = this.label
        val database = this.database
        var value: Any? = null
        run afterTransaction@{
          lateinit var handler: SuspendingActionHandler
          run afterBlock@{
            var mode: TransactionMode? = null
            run afterSync@{
              // On resume, each label restores the locals saved before the matching suspension;
              // for example, label 3 restores the handler and treats the resumed result as the
              // value returned by `execute`.
              if (label != 0) {
                if (label != 1) {
                  if (label != 2) {
                    if (label != 3) {
                      if (label != 4) {
                        if (label != 5) {
                          throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        return result.getOrThrow()
                      }
                      // Resuming after the second `isReady`: `savedValue` holds the `execute`
                      // result to return, and the resumed result is the Boolean from `isReady`.
                      suspended = savedValue
                      value = result.getOrThrow()
                      return@afterTransaction
                    }
                    handler = savedValue as SuspendingActionHandler
                    value = result.getOrThrow()
                    return@afterBlock
                  }
                  // The result of `awaitSync` is discarded; only its completion (or its exception,
                  // via `getOrThrow`) matters.
                  mode = transactionMode
                  handler = savedValue as SuspendingActionHandler
                  result.getOrThrow()
                  return@afterSync
                }
                mode = transactionMode
                handler = savedValue as SuspendingActionHandler
                value = result.getOrThrow()
              } else {
                // A failed start result is rethrown here before any handler call is made.
                result.getOrThrow()
                handler = savedValue as SuspendingActionHandler
                mode = TransactionMode.IMMEDIATE
                // The handler and mode are saved to fields before each suspending call, so a later
                // resume can restore them.
                savedValue = handler
                transactionMode = mode
                this.label = 1
                val ready: Any? = handler.isReady(this@ObserveTablesLambda)
                if (ready === suspended) {
                  return suspended
                }
                value = ready
              }
              // When `isReady` answers false, the invalidation tracker is synced before the block
              // runs; when it answers true, the sync is skipped.
              if (!(value as Boolean)) {
                val tracker: InvalidationTracker = database.invalidationTracker
                savedValue = handler
                transactionMode = mode
                this.label = 2
                if (tracker.awaitSync(this@ObserveTablesLambda) === suspended) {
                  return suspended
                }
              }
            }
            val tablesBlock: TablesBlock = TablesBlock(0, null, block)
            savedValue = handler
            // The mode is cleared here because, once `execute` is called, no later step reads it.
            transactionMode = null
            this.label = 3
            value = handler.execute(mode, tablesBlock, this@ObserveTablesLambda)
            if (value === suspended) {
              return suspended
            }
          }
          // The `execute` result is parked in `savedValue` so it survives the second `isReady`
          // suspension.
          savedValue = value
          this.label = 4
          val able: Any? = handler.isReady(this@ObserveTablesLambda)
          if (able === suspended) {
            return suspended
          }
          // From here on, `suspended` holds the `execute` result to return, while `value` holds
          // the second `isReady` answer.
          suspended = value
          value = able
        }
        // Observers are notified only when `isReady` answers false, the same condition that
        // triggered the sync before the block. The tracker's `tableNames` and `tableIds` are
        // passed to them.
        if (!(value as Boolean)) {
          val tracker: InvalidationTracker = database.invalidationTracker
          tracker.observerClient.notifyObserver(tracker.tableNames, tracker.tableIds)
        }
        return suspended
      }
      else -> {
        // Same steps as variant 0. The only difference is that `TablesBlock` receives variant 1.
        var suspended: Any? = COROUTINE_SUSPENDED
        val label = this.label
        val database = this.database
        var value: Any? = null
        run afterTransaction@{
          lateinit var handler: SuspendingActionHandler
          run afterBlock@{
            var mode: TransactionMode? = null
            run afterSync@{
              if (label != 0) {
                if (label != 1) {
                  if (label != 2) {
                    if (label != 3) {
                      if (label != 4) {
                        if (label != 5) {
                          throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        return result.getOrThrow()
                      }
                      suspended = savedValue
                      value = result.getOrThrow()
                      return@afterTransaction
                    }
                    handler = savedValue as SuspendingActionHandler
                    value = result.getOrThrow()
                    return@afterBlock
                  }
                  mode = transactionMode
                  handler = savedValue as SuspendingActionHandler
                  result.getOrThrow()
                  return@afterSync
                }
                mode = transactionMode
                handler = savedValue as SuspendingActionHandler
                value = result.getOrThrow()
              } else {
                result.getOrThrow()
                handler = savedValue as SuspendingActionHandler
                mode = TransactionMode.IMMEDIATE
                savedValue = handler
                transactionMode = mode
                this.label = 1
                val ready: Any? = handler.isReady(this@ObserveTablesLambda)
                if (ready === suspended) {
                  return suspended
                }
                value = ready
              }
              if (!(value as Boolean)) {
                val tracker: InvalidationTracker = database.invalidationTracker
                savedValue = handler
                transactionMode = mode
                this.label = 2
                if (tracker.awaitSync(this@ObserveTablesLambda) === suspended) {
                  return suspended
                }
              }
            }
            // Variant 1 is the only point where this branch differs from the branch above.
            val tablesBlock: TablesBlock = TablesBlock(1, null, block)
            savedValue = handler
            transactionMode = null
            this.label = 3
            value = handler.execute(mode, tablesBlock, this@ObserveTablesLambda)
            if (value === suspended) {
              return suspended
            }
          }
          savedValue = value
          this.label = 4
          val able: Any? = handler.isReady(this@ObserveTablesLambda)
          if (able === suspended) {
            return suspended
          }
          suspended = value
          value = able
        }
        if (!(value as Boolean)) {
          val tracker: InvalidationTracker = database.invalidationTracker
          tracker.observerClient.notifyObserver(tracker.tableNames, tracker.tableIds)
        }
        return suspended
      }
    }
  }
}
