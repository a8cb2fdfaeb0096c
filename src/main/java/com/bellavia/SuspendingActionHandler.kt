/*
 * Adds two suspend members, invoke and isReady, to CallbackRequester.
 */
package com.bellavia

interface SuspendingActionHandler : CallbackRequester {
    suspend fun invoke(mode: TransactionMode?, action: Function2<Any?, Any?, Any?>): Any?
    suspend fun isReady(): Boolean
}
