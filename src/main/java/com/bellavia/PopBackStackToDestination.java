/*
 * A navigation command holding a destination id and an inclusive flag. equals, hashCode and
 * toString depend on those two values only.
 */
package com.bellavia;

public final class PopBackStackToDestination extends NavigationCommand {
    public final int destinationId;
    public final boolean inclusive;

    public PopBackStackToDestination(int destinationId, boolean inclusive) {
        this.destinationId = destinationId;
        this.inclusive = inclusive;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof PopBackStackToDestination) && this.destinationId == ((PopBackStackToDestination) obj).destinationId && this.inclusive == ((PopBackStackToDestination) obj).inclusive;
        }
        return true;
    }

    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. For example, id 5 with
        // inclusive false gives 5 * 31 + 1237 = 1392.
        return Boolean.hashCode(this.inclusive) + (Integer.hashCode(this.destinationId) * 31);
    }

    public final String toString() {
        return "PopBackStackToDestination(destinationId=" + this.destinationId + ", inclusive=" + this.inclusive + ")";
    }
}
