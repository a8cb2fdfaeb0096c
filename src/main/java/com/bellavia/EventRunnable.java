/*
 * Runnable that, when run, sends one event through the owner's forwarder target ProviderManager.
 * The event id and listener object are chosen by an integer type code. The typed constructors fix
 * that code by their parameter list, and only the owner and the code are kept. The event time is
 * taken when run executes, not when the runnable is built.
 */
package com.bellavia;

public final class EventRunnable implements Runnable {
    /**
     * Selects the case in run. Codes 0 to 8 have their own cases, and every other code, including
     * 9, falls to default.
     */
    public final int eventType;
    public final BagController owner;

    /**
     * Gives type 8, which sends event 1011 with ListenerAction(15).
     */
    public EventRunnable(BagController owner, int count, long first, long second) {
        this.eventType = 8;
        this.owner = owner;
    }

    /**
     * Gives type 9, which has no case of its own and so takes the default branch: event 1010 with
     * ListenerAction(16).
     */
    public EventRunnable(BagController owner, long time) {
        this.eventType = 9;
        this.owner = owner;
    }

    /**
     * Gives type 7, which sends event 1009 with ListenerAction(10).
     */
    public EventRunnable(BagController owner, androidx.media3.common.b format, EvaluationInfo evaluation) {
        this.eventType = 7;
        this.owner = owner;
    }

    /**
     * Used for codes without a dedicated constructor. The value argument is not stored.
     */
    public EventRunnable(BagController bagController, Object value, int eventType) {
        this.eventType = eventType;
        this.owner = bagController;
    }

    /**
     * Gives type 3, which sends event 1008 with ListenerEvent(14).
     */
    public EventRunnable(BagController owner, String name, long first, long second) {
        this.eventType = 3;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int eventType = this.eventType;
        BagController owner = this.owner;
        // Every branch reads owner.forwarder.target.providerManager again, so owner and its
        // forwarder must be non-null by the time run is called.
        switch (eventType) {
            case 0: {
                EventForwarder forwarder = owner.forwarder;
                String info = PlatformUtil.INFO;
                ProviderManager providerManager = forwarder.target.providerManager;
                // createEventTime is called right before sendEvent, so the timestamp reflects when
                // run executes.
                providerManager.sendEvent(providerManager.createEventTime(), 1007, new ListenerAction(0));
                return;
            }
            case 1: {
                EventForwarder forwarder = owner.forwarder;
                String info = PlatformUtil.INFO;
                ProviderManager providerManager = forwarder.target.providerManager;
                providerManager.sendEvent(providerManager.createEventTime(), 1032, new ListenerAction(18));
                return;
            }
            case 2: {
                EventForwarder forwarder = owner.forwarder;
                String info = PlatformUtil.INFO;
                ProviderManager providerManager = forwarder.target.providerManager;
                // Cases 2 and 3 pass a ListenerEvent, while every other branch passes a
                // ListenerAction.
                providerManager.sendEvent(providerManager.createEventTime(), 1029, new ListenerEvent(24));
                return;
            }
            case 3: {
                EventForwarder forwarder = owner.forwarder;
                String info = PlatformUtil.INFO;
                ProviderManager providerManager = forwarder.target.providerManager;
                providerManager.sendEvent(providerManager.createEventTime(), 1008, new ListenerEvent(14));
                return;
            }
            case 4: {
                EventForwarder forwarder = owner.forwarder;
                String info = PlatformUtil.INFO;
                ProviderManager providerManager = forwarder.target.providerManager;
                providerManager.sendEvent(providerManager.createEventTime(), 1012, new ListenerAction(19));
                return;
            }
            case 5: {
                EventForwarder forwarder = owner.forwarder;
                String info = PlatformUtil.INFO;
                ProviderManager providerManager = forwarder.target.providerManager;
                providerManager.sendEvent(providerManager.createEventTime(), 1031, new ListenerAction(8));
                return;
            }
            case 6: {
                EventForwarder forwarder = owner.forwarder;
                String info = PlatformUtil.INFO;
                ProviderManager providerManager = forwarder.target.providerManager;
                providerManager.sendEvent(providerManager.createEventTime(), 1014, new ListenerAction(12));
                return;
            }
            case 7: {
                EventForwarder forwarder = owner.forwarder;
                String info = PlatformUtil.INFO;
                ProviderManager providerManager = forwarder.target.providerManager;
                providerManager.sendEvent(providerManager.createEventTime(), 1009, new ListenerAction(10));
                return;
            }
            case 8: {
                EventForwarder forwarder = owner.forwarder;
                String info = PlatformUtil.INFO;
                ProviderManager providerManager = forwarder.target.providerManager;
                providerManager.sendEvent(providerManager.createEventTime(), 1011, new ListenerAction(15));
                return;
            }
            // Catches type 9 from the time-only constructor and any code above 8 or below 0.
            default: {
                EventForwarder forwarder = owner.forwarder;
                String info = PlatformUtil.INFO;
                ProviderManager providerManager = forwarder.target.providerManager;
                providerManager.sendEvent(providerManager.createEventTime(), 1010, new ListenerAction(16));
                return;
            }
        }
    }
}
