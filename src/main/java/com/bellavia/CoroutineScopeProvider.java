/*
 * Callback pair: accept receives a value, and onError receives a failure object.
 */
package com.bellavia;

public interface CoroutineScopeProvider {
    void accept(Object value);

    void onError(Object error);
}
