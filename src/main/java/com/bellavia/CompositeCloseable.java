/*
 * Event sink that sends each dispatch and close to every listener in list order, while attachSink
 * goes only to the delegate source.
 */
package com.bellavia;

import java.util.List;

public final class CompositeCloseable implements EventSink, SinkSource {
    public final SinkSource delegate;
    public final List listeners;

    public CompositeCloseable(SinkSource sinkSource, List list) {
        this.delegate = sinkSource;
        this.listeners = list;
    }

    @Override
    public final void attachSink(EventBuilder eventBuilder) {
        this.delegate.attachSink(eventBuilder);
    }

    @Override
    public final void close() {
        // An exception thrown by one listener's close ends the loop, and the later listeners are
        // not closed.
        for (EventSink sink : (List<EventSink>) this.listeners) {
            sink.close();
        }
    }

    @Override
    public final void dispatch(DispatchEvent dispatchEvent) {
        for (EventSink sink : (List<EventSink>) this.listeners) {
            sink.dispatch(dispatchEvent);
        }
    }
}
