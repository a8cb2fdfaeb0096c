/*
 * Singleton CardColumn value: any instance equals any other, with a fixed hash and a fixed name
 * string.
 */
package com.bellavia;

public final class ReadyToActivateExpiration extends CardColumn {
    public static final ReadyToActivateExpiration INSTANCE = new ReadyToActivateExpiration();
    public boolean equals(Object other) { return this == other || other instanceof ReadyToActivateExpiration; }
    public int hashCode() { return -1466356748; }
    public String toString() { return "ReadyToActivateExpiration"; }
}
