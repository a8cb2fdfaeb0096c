/*
 * Merged operation of type IDENTIFY that carries the identifier wrapped as a JSON value. Equality,
 * hashing and string form use the identifier alone.
 */
package com.bellavia

import com.urbanairship.json.JsonValue

/**
 * An identify event.
 */
public class IdentifyEvent(public val identifier: String) : MergedOperation(
    RegistrationType.IDENTIFY,
    JsonValue.wrap(identifier)
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This is an is-check, so a subclass instance with the same identifier also compares
        // equal.
        if (other !is IdentifyEvent) return false

        if (identifier != other.identifier) return false

        return true
    }

    override fun hashCode(): Int {
        return identifier.hashCode()
    }

    override fun toString(): String {
        return "Identify(identifier=$identifier)"
    }
}
