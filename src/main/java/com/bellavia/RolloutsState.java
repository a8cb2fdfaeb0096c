/*
 * Value object that wraps a list of rollout assignments. Equality, hash and string form all come
 * from that list.
 */
package com.bellavia;

import java.util.List;

public final class RolloutsState extends Marker21 {
    public final List rolloutAssignments;

    public RolloutsState(List rolloutAssignments) {
        // The list is stored by reference, so later changes to it change this object's equality
        // and hash.
        this.rolloutAssignments = rolloutAssignments;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof RolloutsState) {
            List rolloutAssignments = ((RolloutsState) ((Marker21) other)).rolloutAssignments;
            return this.rolloutAssignments.equals(rolloutAssignments);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XOR with a constant mixes the list's hash; a null list throws here and in equals.
        return rolloutAssignments.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RolloutsState{rolloutAssignments=");
        return StringUtils.append(sb, this.rolloutAssignments, "}");
    }
}
