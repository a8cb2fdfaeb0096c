package com.bellavia

import androidx.room.RoomDatabase
import androidx.room.withTransaction
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Room's withTransaction in the continuation form the Java and decompiled callers use: runs
 * [block] (a suspend block) in one transaction of [database]; answers the block's result or
 * COROUTINE_SUSPENDED. [combine] pairs two results' values.
 */
object CoroutineUtils {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun runInTransaction(database: RoomDatabase, continuation: Continuation<*>, block: Function1<*, *>): Any? {
        val body = block as suspend () -> Any?
        val transaction: suspend () -> Any? = { database.withTransaction { body() } }
        return transaction.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }

    /**
     * Both results' values as a pair when both succeeded; otherwise the first failure.
     */
    @JvmStatic
    fun combine(first: BaseResource, second: BaseResource): ApiResult<Pair<Any?, Any?>> = when {
        first is Failure -> first
        second is Failure -> second
        else -> ApiSuccess(Pair((first as ApiSuccess<*>).data, (second as ApiSuccess<*>).data))
    }
}
