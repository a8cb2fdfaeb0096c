// Stand-in for the messaging SDK infrastructure's callback (com.evdedex.infra.ICallback; no
// registry here serves the SDK, and the tree holds parts of it without this interface): the
// outcome of an asynchronous call, a value or an error.
package com.evdedex.infra

interface ICallback<T, E> {
    fun onSuccess(value: T)

    fun onError(exception: E)
}
