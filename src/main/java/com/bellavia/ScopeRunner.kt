/*
 * Declares operations to resolve a key, run suspend blocks that return any type, await a result
 * and expose a flow.
 */
package com.bellavia

import kotlinx.coroutines.flow.Flow as DataFlow

interface ScopeRunner {

    fun resolve(p0: ResolveKey): Any

    suspend fun runBlock(p0: Function2<Any?, Any?, Any?>): Any

    fun scope(): DataFlow<*>

    suspend fun awaitResult(): Any

    suspend fun runWith(p0: Function1<Any?, Any?>): Any
}
