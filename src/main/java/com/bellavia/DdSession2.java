/*
 * Immutable pair of a plan and a session precondition, compared by identity of both fields and
 * printed under the name DdSession.
 */
package com.bellavia;

public final class DdSession2 {
    public final SessionPrecondition sessionPrecondition;
    public final PlanType plan;

    public DdSession2(PlanType planType, SessionPrecondition sessionPrecondition) {
        this.plan = planType;
        this.sessionPrecondition = sessionPrecondition;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DdSession2)) {
            return false;
        }
        DdSession2 ddSession = (DdSession2) obj;
        if (this.plan != ddSession.plan) {
            return false;
        }
        // Both fields are compared with ==, so sessions holding equal but distinct objects are
        // unequal, and null matches only null.
        return this.sessionPrecondition == ddSession.sessionPrecondition;
    }

    @Override
    public final int hashCode() {
        PlanType planType = this.plan;
        // hash = 31 * hash(plan) + hash(precondition), with null giving 0; for example, field
        // hashes 2 and 5 give 67.
        int hash = (planType == null ? 0 : planType.hashCode()) * 31;
        SessionPrecondition precondition = this.sessionPrecondition;
        return hash + (precondition != null ? precondition.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "DdSession(plan=" + this.plan + ", sessionPrecondition=" + this.sessionPrecondition + ")";
    }
}
