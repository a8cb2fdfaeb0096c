/*
 * Value pair of a plan and a session precondition. equals compares each field with ==, and
 * hashCode combines the same two fields, so equal pairs hash alike.
 */
package com.bellavia;

public final class DdSession4 {

    public final PlanType plan;

    public final SessionPrecondition sessionPrecondition;

    public DdSession4(PlanType plan, SessionPrecondition sessionPrecondition) {
        this.plan = plan;
        this.sessionPrecondition = sessionPrecondition;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DdSession4)) {
            return false;
        }
        DdSession4 ddSession4 = (DdSession4) obj;
        return this.plan == ddSession4.plan && this.sessionPrecondition == ddSession4.sessionPrecondition;
    }

    public final int hashCode() {
        PlanType plan = this.plan;
        // With field hashes p and s the result is 31*p + s, and a null field counts as 0; for
        // example p=2 and s=5 give 67.
        int hash = (plan == null ? 0 : plan.hashCode()) * 31;
        SessionPrecondition precondition = this.sessionPrecondition;
        return hash + (precondition != null ? precondition.hashCode() : 0);
    }

    public final String toString() {
        return "DdSession(plan=" + this.plan + ", sessionPrecondition=" + this.sessionPrecondition + ")";
    }

}
