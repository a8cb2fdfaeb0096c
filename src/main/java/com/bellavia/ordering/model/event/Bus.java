package com.bellavia.ordering.model.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the feature buses: posts events on the default EventBus and registers subscribers on it.
 */
public class Bus {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * The event stays on the bus for subscribers that register later, until removed with
     * removeStickyEvent.
     */
    public static void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    public static boolean removeStickyEvent(Object event) {
        return EventBus.getDefault().removeStickyEvent(event);
    }
}
