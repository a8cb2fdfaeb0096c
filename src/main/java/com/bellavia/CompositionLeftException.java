/*
 * Picks one of two fixed messages: argument 1 gives the generic wording, any other value the
 * rememberCoroutineScope wording.
 */
package com.bellavia;

public final class CompositionLeftException extends ScopeCancelledException {
    public CompositionLeftException(int i) {
        super(i != 1 ? "rememberCoroutineScope left the composition" : "The coroutine scope left the composition", 1);
    }
}
