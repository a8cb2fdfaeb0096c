/*
 * Immutable value holding a plan and a session precondition, either of which may be null, with
 * equals, hashCode and toString over both fields. The second constructor always leaves plan null.
 */
package com.bellavia;

public final class DdSession {
    public final PlanType plan;
    public final SessionPrecondition sessionPrecondition;

    public DdSession(PlanType plan, SessionPrecondition sessionPrecondition) {
        this.plan = plan;
        this.sessionPrecondition = sessionPrecondition;
    }

    // Default-arguments form: bit 2 of the mask leaves the precondition null.
    public DdSession(SessionPrecondition sessionPrecondition, int mask) {
        // Example: mask 3 has the 2 bit set, giving DdSession(null, null); mask 1 keeps the given
        // precondition.
        this(null, (mask & 2) != 0 ? null : sessionPrecondition);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DdSession)) {
            return false;
        }
        DdSession ddSession = (DdSession) obj;
        if (this.plan != ddSession.plan) {
            return false;
        }
        // Compared with ==, so equality is by identity; two null preconditions are equal.
        return this.sessionPrecondition == ddSession.sessionPrecondition;
    }

    public final int hashCode() {
        PlanType plan = this.plan;
        // Null fields hash as 0, so a session with both fields null hashes to 0.
        int hashCode = (plan == null ? 0 : plan.hashCode()) * 31;
        SessionPrecondition sessionPrecondition = this.sessionPrecondition;
        return hashCode + (sessionPrecondition != null ? sessionPrecondition.hashCode() : 0);
    }

    public final String toString() {
        return "DdSession(plan=" + this.plan + ", sessionPrecondition=" + this.sessionPrecondition + ")";
    }
}
