package com.bellavia;

public final class EventCancelled implements EventSource {

    public final ExtendedEvent delegate;

    /**
     * @param delegate the wrapped event
     */
    public EventCancelled(ExtendedEvent delegate) {
        this.delegate = delegate;
    }

}
