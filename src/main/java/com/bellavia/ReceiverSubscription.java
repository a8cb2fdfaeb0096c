/*
 * Analytics node that, on delivery, passes the event object to a handler along with its action
 * string and the node's payload.
 */
package com.bellavia;

public final class ReceiverSubscription extends AnalyticsEventNode {
    public final String action;
    public final ReceiverHandler handler;

    @Override
    public final void deliver(Object obj) {
        this.handler.handle(obj, this.action, this.payload);
    }

    public ReceiverSubscription(AnalyticsEventNode parent, Object obj, ReceiverHandler receiverHandler, String str) {
        super(parent, obj);
        this.handler = receiverHandler;
        this.action = str;
    }
}
