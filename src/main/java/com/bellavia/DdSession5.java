/*
 * Wraps one SessionPrecondition, and equality is the reference identity of that precondition. The
 * hash comes from the precondition's own hashCode, or 0 when it is null.
 */
package com.bellavia;

public final class DdSession5 {
    public final SessionPrecondition sessionPrecondition;

    public DdSession5(SessionPrecondition sessionPrecondition) {
        this.sessionPrecondition = sessionPrecondition;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // Uses == on the precondition, so two holders match only when they share one instance
            // or both hold null.
            return (other instanceof DdSession5) && this.sessionPrecondition == ((DdSession5) other).sessionPrecondition;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        SessionPrecondition precondition = this.sessionPrecondition;
        return precondition == null ? 0 : precondition.hashCode();
    }

    @Override
    public final String toString() {
        // The text always reads plan=null; only the precondition part varies.
        return "DdSession(plan=null, sessionPrecondition=" + this.sessionPrecondition + ")";
    }
}
