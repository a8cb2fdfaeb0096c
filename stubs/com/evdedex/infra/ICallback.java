// Stand-in for the messaging SDK infrastructure's callback (com.evdedex.infra.ICallback; no
// registry here serves the SDK, and the tree holds parts of it without this interface): the
// outcome of an asynchronous call, a value or an error. A Java interface, as the SDK's Kotlin
// callers override it with nullable and non-null parameters alike.
package com.evdedex.infra;

public interface ICallback<T, E> {
    void onSuccess(T value);

    void onError(E exception);
}
