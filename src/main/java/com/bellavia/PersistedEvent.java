/*
 * Value object that pairs a stored event's numeric id with its transport context and payload, and
 * bases equality and hashing on all three.
 */
package com.bellavia;

import com.google.android.datatransport.runtime.TransportContext;

public final class PersistedEvent {
    public final EventPayload event;
    public final long eventId;
    public final TransportContext transportContext;

    public PersistedEvent(long id, TransportContext transportContext, EventPayload event) {
        this.eventId = id;
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PersistedEvent) {
            PersistedEvent that = (PersistedEvent) o;
            // The id is compared by value, and the context and payload are compared with equals.
            if (this.eventId != that.eventId || !this.transportContext.equals(that.transportContext) || !this.event.equals(that.event)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The 64-bit id is folded into an int by XORing its high and low halves, so id 1 gives 1.
        // That result is XORed with 1000003 and multiplied by it, then each remaining field's hash
        // is XORed in, in declaration order, with another multiply between them.
        long id = this.eventId;
        return ((((int) ((id >>> 32) ^ id) ^ 1000003) * 1000003 ^ this.transportContext.hashCode()) * 1000003) ^ this.event.hashCode();
    }

    @Override
    public final String toString() {
        return "PersistedEvent{id=" + this.eventId + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
    }
}
