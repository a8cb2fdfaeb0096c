/*
 * Read-only iterator that fetches each element one step ahead through computeNext. The element
 * waits in nextValue until next hands it out.
 */
package com.bellavia;
import com.google.common.base.Preconditions;

import java.util.NoSuchElementException;

public abstract class LookaheadIterator extends ReadOnlyIterator2 {
    public ReadinessState state;
    public Object nextValue;

    public LookaheadIterator() {
        this.state = ReadinessState.NOT_READY;
    }

    public abstract Object computeNext();

    @Override
    public final boolean hasNext() {
        Preconditions.checkState(this.state != ReadinessState.FAILED);

        // These checks rely on ReadinessState's declaration order. Ordinal 0 answers true with no
        // work, ordinal 2 answers false, and any other ordinal computes a new element.
        int ordinal = this.state.ordinal();
        if (ordinal != 0) {
            if (ordinal != 2) {
                // State is set to FAILED before computeNext runs, so an exception from it leaves
                // the iterator failed and checkState rejects later calls. computeNext signals the
                // end by setting state to DONE.
                state = ReadinessState.FAILED;
                nextValue = computeNext();
                if (state != ReadinessState.DONE) {
                    state = ReadinessState.READY;
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Resetting to NOT_READY and clearing nextValue makes the next hasNext compute a fresh
        // element.
        state = ReadinessState.NOT_READY;
        Object value = nextValue;
        nextValue = null;
        return value;
    }

}
