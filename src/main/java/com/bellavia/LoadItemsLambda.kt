/*
 * A suspending callable that reads both Ref holders only when invoked and fetches items through
 * the owner. Any Exception, including a failed cast, is returned wrapped in a ResultWrapper
 * instead of being thrown.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import kotlin.jvm.internal.Ref

class LoadItemsLambda(
    val owner: ItemRepository2,
    val items: Ref.ObjectRef<*>,
    val newKey: Ref.ObjectRef<*>
) : suspend (CoroutineScope2) -> ResultWrapper {

    override suspend fun invoke(scope: CoroutineScope2): ResultWrapper {
        return try {
            owner.continuationOwner.fetchItems(items.element as List<*>, newKey.element as String)
        } catch (e: Exception) {
            ResultWrapper(e)
        }
    }
}
