/*
 * Wraps a session id string with value equality: two instances are equal exactly when their ids
 * are equal, hashCode follows the id, and toString prints Session(id=...).
 */
package com.bellavia

public final class SessionId2(val id: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SessionId2) {
            return false
        }
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    public override fun toString(): String {
        return "Session(id=" + this.id + ")"
    }
}
