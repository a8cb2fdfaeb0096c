/*
 * Base step whose default execute ignores its arguments and returns the step itself.
 */
package com.bellavia;

import kotlin.coroutines.Continuation;

public abstract class SuspendStep {
    public Object execute(AppStateLambda state, Continuation continuation) {
        return this;
    }
}
