/*
 * Holds a plan and a session precondition as a value pair, with equality, hashing and text form
 * all taken from both fields.
 */
package com.bellavia;

public final class DdSession3 {

    public final PlanType plan;

    public final SessionPrecondition sessionPrecondition;

    public DdSession3(PlanType plan, SessionPrecondition sessionPrecondition) {
        this.plan = plan;
        this.sessionPrecondition = sessionPrecondition;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DdSession3)) {
            return false;
        }
        DdSession3 ddSession3 = (DdSession3) other;
        // Both fields are compared by reference, while hashCode uses their hashCode with null
        // hashing to 0. For example, a null plan with a precondition of hash h gives 0 * 31 + h =
        // h.
        return this.plan == ddSession3.plan && this.sessionPrecondition == ddSession3.sessionPrecondition;
    }

    public final int hashCode() {
        PlanType plan = this.plan;
        int hash = (plan == null ? 0 : plan.hashCode()) * 31;
        SessionPrecondition sessionPrecondition = this.sessionPrecondition;
        return hash + (sessionPrecondition != null ? sessionPrecondition.hashCode() : 0);
    }

    public final String toString() {
        return "DdSession(plan=" + this.plan + ", sessionPrecondition=" + this.sessionPrecondition + ")";
    }
}
