/*
 * Value-type marker carrying a navigation destination id. equals and hashCode use only that id, so
 * two actions with the same id are interchangeable as keys, and toString hands the id to a helper
 * with a GoToRoot prefix and a closing parenthesis.
 */
package com.bellavia;

public final class GoToRootAction extends BaseMarker {
    public final int destinationId;

    public GoToRootAction(int destinationId) {
        this.destinationId = destinationId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Other BaseMarker subclasses never equal this one, even when they carry the same id.
        if (other instanceof GoToRootAction) {
            return this.destinationId == ((GoToRootAction) other).destinationId;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.destinationId);
    }

    @Override
    public final String toString() {
        return ReflectionAndParcelHelpers.surround(this.destinationId, "GoToRoot(destId=", ")");
    }
}
