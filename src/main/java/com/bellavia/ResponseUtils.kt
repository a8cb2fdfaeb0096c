/*
 * Builds and reads ApiResult values, runs work inside a Room transaction or another coroutine
 * context, and reaches Koin's application and instances. Many members are aliases: the builders
 * repeat the same one-line body, and the readers forward to getOrNull, getOrDefault or zip. Only
 * an ApiSuccess counts as data; any other value counts as absent.
 */
package com.bellavia

import android.app.Application
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext as withCoroutineContext
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope
import org.koin.java.KoinJavaComponent

/**
 * Helpers shared by the use cases and repositories: making and reading ApiResult values,
 * running work in a database transaction, and reaching Koin's application and instances.
 * Reading a result gives its data when it is an ApiSuccess, else null or the given default.
 */
object ResponseUtils {

    @JvmStatic
    fun <T> success(data: T): ApiSuccess<T> = ApiSuccess(data)

    @JvmStatic
    fun <T> wrap(data: T): ApiSuccess<T> = ApiSuccess(data)

    @JvmStatic
    fun <T> m(data: T): ApiSuccess<T> = ApiSuccess(data)

    @JvmStatic
    fun failure(error: ErrorCause): Failure = Failure(error)

    @JvmStatic
    fun toFailure(error: ErrorCause): Failure = Failure(error)

    /**
     * The safe cast yields null both for any non-success, Failure and null included, and for a
     * success whose data is null, so a null result cannot tell them apart.
     */
    @JvmStatic
    fun getOrNull(result: Any?): Any? = (result as? ApiSuccess<*>)?.data

    @JvmStatic
    fun dataOrNull(result: Any?): Any? = getOrNull(result)

    @JvmStatic
    fun valueOrNull(result: Any?): Any? = getOrNull(result)

    @JvmStatic
    fun unwrap(result: Any?): Any? = getOrNull(result)

    @JvmStatic
    fun unwrapOrNull(result: Any?): Any? = getOrNull(result)

    @JvmStatic
    fun extractData(result: Any?): Any? = getOrNull(result)

    @JvmStatic
    fun dataOf(result: Any?): Any? = getOrNull(result)

    @JvmStatic
    fun v(result: Any?): Any? = getOrNull(result)

    @JvmStatic
    fun fulfilmentOf(result: Any?): Any? = getOrNull(result)

    /**
     * The cast is unchecked: a success whose data has another type is returned as it is and fails
     * only where the caller uses it as T. A success holding null gives null, not the default.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> getOrDefault(result: Any?, default: T): T =
        if (result is ApiSuccess<*>) result.data as T else default

    @JvmStatic
    fun <T> valueOrDefault(result: Any?, default: T): T = getOrDefault(result, default)

    @JvmStatic
    fun <T> dataOrDefault(result: Any?, default: T): T = getOrDefault(result, default)

    @JvmStatic
    fun <T> unwrapOrDefault(result: Any?, default: T): T = getOrDefault(result, default)

    /**
     * Another alias of getOrDefault; it parses nothing.
     */
    @JvmStatic
    fun <T> deserialize(result: Any?, default: T): T = getOrDefault(result, default)

    /** Both successes give their data as a pair; otherwise the first result that failed. */
    @JvmStatic
    fun zip(first: Any?, second: Any?): ApiResult<Pair<Any?, Any?>> = when {
        // Any non-success must be a Failure, or this cast throws. Example: zip(success of 1,
        // success of "a") gives a success of Pair(1, "a"), and two failures give the first.
        first !is ApiSuccess<*> -> first as Failure
        second !is ApiSuccess<*> -> second as Failure
        else -> ApiSuccess(Pair(first.data, second.data))
    }

    @JvmStatic
    fun combine(first: Any?, second: Any?): ApiResult<Pair<Any?, Any?>> = zip(first, second)

    /** Every success gives the list of their data; otherwise the first result that failed. */
    @JvmStatic
    fun combine(results: List<*>): ApiResult<List<Any?>> =
        results.firstOrNull { it !is ApiSuccess<*> } as Failure? ?: ApiSuccess(results.map { (it as ApiSuccess<*>).data })

    /**
     * Room's withTransaction runs the block in one transaction that commits when it returns and
     * rolls back if it throws; the four aliases below do the same.
     */
    @JvmStatic
    suspend fun <R> withTransaction(database: RoomDatabase, block: suspend () -> R): R =
        database.withTransaction(block)

    @JvmStatic
    suspend fun <R> runInTransaction(database: RoomDatabase, block: suspend () -> R): R =
        database.withTransaction(block)

    @JvmStatic
    suspend fun <R> runIn(database: RoomDatabase, block: suspend () -> R): R =
        database.withTransaction(block)

    @JvmStatic
    suspend fun <R> withContext(database: RoomDatabase, block: suspend () -> R): R =
        database.withTransaction(block)

    @JvmStatic
    suspend fun <R> runWithContext(database: RoomDatabase, block: suspend () -> R): R =
        database.withTransaction(block)

    /**
     * This overload takes a CoroutineContext and opens no transaction; it only runs the block in
     * that context.
     */
    @JvmStatic
    suspend fun <R> runWithContext(context: CoroutineContext, block: suspend () -> R): R =
        withCoroutineContext(context) { block() }

    /**
     * androidApplication throws when Koin was started without an Android context.
     */
    @JvmStatic
    fun application(scope: Scope): Application = scope.androidApplication()

    @JvmStatic
    fun applicationOf(scope: Scope): Application = scope.androidApplication()

    /**
     * The returned Lazy looks the class up in the global Koin instance on its first value access,
     * not now.
     */
    @JvmStatic
    fun inject(clazz: Class<*>): Lazy<Any?> = KoinJavaComponent.inject(clazz)

    // The names below are the ones the callers that say ResultUtils use.

    @JvmStatic
    fun <T> valueOr(result: Any?, default: T): T = getOrDefault(result, default)

    @JvmStatic
    fun <T> successOf(data: T): ApiSuccess<T> = ApiSuccess(data)

    @JvmStatic
    fun error(error: ErrorCause): Failure = Failure(error)

    @JvmStatic
    fun failureOf(error: ErrorCause): Failure = Failure(error)

    @JvmStatic
    fun errorResult(error: ErrorCause): Failure = Failure(error)
}
