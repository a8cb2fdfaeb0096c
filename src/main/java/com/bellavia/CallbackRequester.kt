/*
 * Declares a suspending fetch by uid that also reports through a callback.
 */
package com.bellavia

interface CallbackRequester {
    suspend fun fetchWithCallback(uid: String, priority: (Any?) -> Unit): Any?;
}
