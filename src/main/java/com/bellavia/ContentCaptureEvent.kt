/*
 * Immutable value that holds an event's id, timestamp, type and optional wrapped structure, with
 * equality, hashing and text form over all four fields.
 */
package com.bellavia

class ContentCaptureEvent(id: Int,timestamp: Long,type: ContentCaptureEventType,structureCompat: WrappedDelegate?){
    public final val id: Int
    public final val timestamp: Long
    public final val type: ContentCaptureEventType
    public final val structureCompat: WrappedDelegate?

    init{
        this.id = id
        this.timestamp = timestamp
        this.type = type
        this.structureCompat = structureCompat
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentCaptureEvent) return false
        // Fields are compared cheapest first, and type is compared by reference, so two events
        // match only when they share the same type instance.
        if (this.id != other.id) { return false
        } else if (this.timestamp != other.timestamp || this.type !== other.type) { return false
        } else {
            return this.structureCompat == other.structureCompat
        }
    }

    override fun hashCode(): Int {
        val id1: Int = this.id.hashCode()
        val bx: Long = this.timestamp
        var idbx = (31 * id1 + bx.hashCode()) * 31 + this.type.hashCode()

        // A null structureCompat contributes 0, which keeps the hash consistent with equals; for
        // example, id 1, timestamp 0, type hash h and no structure give (961 + h) * 31.
        idbx = idbx * 31 + (if (this.structureCompat == null) 0 else this.structureCompat.hashCode())
        return idbx
    }

    override fun toString(): String {
        return "ContentCaptureEvent(id=${this.id}, timestamp=${this.timestamp}, type=${this.type}, structureCompat=${this.structureCompat})"
    }
}
