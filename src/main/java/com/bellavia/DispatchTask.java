/*
 * Packages one dispatch call as a Runnable so it can run later or elsewhere. run casts the relay
 * host's listener to EventDispatcher and passes the route pair's Integer and PeriodId, plus the
 * session and request, to dispatchFirst or dispatchSecond, chosen by kind.
 */
package com.bellavia;

import android.util.Pair;

public final class DispatchTask implements Runnable {
    // 0 dispatches through dispatchFirst, anything else through dispatchSecond
    public final int kind;
    public final ListenerRelay relay;
    public final Pair route;
    public final SessionInfo session;
    public final RequestData request;

    public DispatchTask(ListenerRelay relay, Pair pair, SessionInfo sessionInfo, RequestData requestData, int kind) {
        this.kind = kind;
        this.relay = relay;
        this.route = pair;
        this.session = sessionInfo;
        this.request = requestData;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    // The listener and the pair's elements are cast at run time, so a pair built
                    // with other types fails here with ClassCastException, not when the task is
                    // created.
                    EventDispatcher dispatcher = (EventDispatcher) this.relay.host.listener;
                    Pair route = this.route;
                    dispatcher.dispatchFirst((Integer) route.first, (PeriodId) route.second, this.session, this.request);
                    return;
                }
            default:
                {
                    EventDispatcher dispatcher = (EventDispatcher) this.relay.host.listener;
                    Pair route = this.route;
                    dispatcher.dispatchSecond((Integer) route.first, (PeriodId) route.second, this.session, this.request);
                    return;
                }
        }
    }
}
