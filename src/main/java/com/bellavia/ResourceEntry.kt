/*
 * Records a resource id with its stop time in nanoseconds, as a value whose equality and hash use
 * both fields.
 */
package com.bellavia

class ResourceEntry(
    val resourceId: String,
    val stopTimestampInNanos: Long,
) : zt7() {

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is ResourceEntry -> return false
            resourceId != other.resourceId -> return false
            stopTimestampInNanos != other.stopTimestampInNanos -> return false
            else -> return true
        }
    }

    override fun hashCode(): Int {
        var result = resourceId.hashCode()
        result = 31 * result + stopTimestampInNanos.hashCode()
        return result
    }

    override fun toString(): String {
        // The text labels the fields Resource, resourceId and resourceStopTimestampInNanos rather
        // than the class and property names.
        return "Resource(resourceId=$resourceId, resourceStopTimestampInNanos=$stopTimestampInNanos)"
    }

}
