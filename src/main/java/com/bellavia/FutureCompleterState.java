/*
 * Links a completer to its future: the trySet methods forward a result to completer.delegate and,
 * once it is accepted, drop tag, completer and future. finalize, run when the object is collected,
 * fails a still-pending delegate with a TaggedException naming the tag and, if no trySet call was
 * made, calls future.j(null).
 */
package com.bellavia;

public final class FutureCompleterState {
    public boolean completed;

    public WeakListenableFuture completer;

    public PendingFuture future;
    public Object tag;

    /**
     * completed is set even when there is no completer or the delegate rejects the value; the
     * return reports only whether delegate.j accepted it.
     */
    public final boolean trySetValue(Object value) {
        completed = true;
        WeakListenableFuture completer = this.completer;
        boolean wasCompleted = completer != null && completer.delegate.j(value);
        if (wasCompleted) {
            // Drop references once the outer future has been set
            tag = null;
            this.completer = null;
            future = null;
        }
        return wasCompleted;
    }

    public final void trySetException(Throwable t) {
        completed = true;
        WeakListenableFuture completer = this.completer;
        boolean wasCompleted = completer != null && completer.delegate.l(t);
        if (wasCompleted) {
            // Drop references once the outer future has been set
            tag = null;
            this.completer = null;
            future = null;
        }
    }

    @Override
    public final void finalize() {
        WeakListenableFuture completer = this.completer;
        if (completer != null) {
            FutureResultExtractor delegate = completer.delegate;
            if (!delegate.isDone()) {
                delegate.l(
                    new TaggedException("The completer object was garbage collected - this future would"
                            + " otherwise never complete. The tag was: " + tag, 2));
            }
        }

        // completed stays false only if neither trySet method was ever called.
        if (!completed) {
            // Never completed: cancel the outer future so its listeners are released
            FutureResultExtractor future = this.future;
            if (future != null) {
                future.j(null);
            }
        }
    }
}
