/*
 * Binds one item to a timeline adapter. Each handle call forwards that item, together with the
 * given cancellable and timeline, to dispatch.
 */
package com.bellavia;

public final class DispatchAdapter implements TimelineHandler {
    public final TimelineAdapter adapter;
    public final Object item;

    @Override
    public final void handle(Cancellable cancellable, Timeline timeline) {
        this.adapter.dispatch(this.item, cancellable, timeline);
    }

    public DispatchAdapter(TimelineAdapter adapter, Object item) {
        this.adapter = adapter;
        this.item = item;
    }
}
