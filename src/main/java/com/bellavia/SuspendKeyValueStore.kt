/*
 * Declares two suspending operations, each keyed by a string and returning an untyped result.
 */
package com.bellavia

interface SuspendKeyValueStore {

    suspend fun loadByKey(key: String): Any?

    suspend fun runTask(key: String): Any?
}
