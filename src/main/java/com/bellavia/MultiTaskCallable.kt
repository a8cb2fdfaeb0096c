/*
 * Runs one of three tasks chosen by type, casting its three untyped constructor values to what
 * that task needs. Type 0 submits the callable, wrapped with a listener, to an executor and
 * returns the resulting future. Type 1 removes response listeners through a predicate built from
 * the id, then reports FAILED status. Any other type appends a work-database query's rows to the
 * caller's list and returns a second database lookup.
 */
package com.bellavia

import java.util.ArrayList
import java.util.concurrent.Callable

class MultiTaskCallable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val type: Int
) : Callable<Any?> {

    override fun call(): Any? {
        // Each branch casts first, second and third unchecked, so values that don't fit the type
        // throw ClassCastException.
        when (type) {
            0 -> {
                val executorHolder = first as ExecutorHolder
                val task = second as Callable<*>
                val listener = third as KetchListenerImpl
                return executorHolder.executor.submit(TaskDispatcher(14, task, listener))
            }

            1 -> {
                val registry = first as ExtensionRegistry
                val applier = second as Applier2
                val id = third as String
                val responseListeners = registry.responseListeners
                val matcher = IdPredicate(id, 0)
                val matched = ArrayList<Any?>()
                val filter = CollectingPredicate(matched, matcher)
                // matched is filled by the collecting predicate as listeners are removed.
                responseListeners.removeAll(filter)
                // An exception from notifyStatus is logged rather than thrown, and the branch
                // still returns Unit.
                try {
                    applier.notifyStatus(ResponseStatus.FAILED)
                } catch (e: Exception) {
                    CoreLogger.log("MobileCore", "EventHub", "Exception thrown from ResponseListener - $e")
                }
                return Unit
            }

            else -> {
                val databaseOwner = first as DatabaseOwner
                val arrayList = second as ArrayList<Any?>
                val str = third as String
                val workDatabase = databaseOwner.workDatabase
                val dao = workDatabase.h()
                // The caller's list is mutated in place; rows are added to what it already holds.
                arrayList.addAll(
                    AndroidSupportStrictModeCompat.runBlockingQuery(
                        dao.database,
                        true,
                        false,
                        WorkDatabaseQuery(str, 2)
                    ) as List<Any?>
                )
                return workDatabase.g().e(str)
            }
        }
    }
}
