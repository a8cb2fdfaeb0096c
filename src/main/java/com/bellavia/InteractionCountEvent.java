/*
 * Event carrying an InteractionCount, created under the event name "retrievalTypeSet" given to
 * BaseEvent.
 */
package com.bellavia;

import com.bellavia.domain.analytics.model.InteractionCount;

public final class InteractionCountEvent extends BaseEvent {
    public final InteractionCount interactionCount;

    public InteractionCountEvent(InteractionCount interactionCount) {
        super("retrievalTypeSet");
        this.interactionCount = interactionCount;
    }
}
