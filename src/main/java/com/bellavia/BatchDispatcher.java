/*
 * Holds a fixed set of collaborators taken at construction. On dispatch it puts a new et5 at the
 * front of the ArrayList returned by kk2.F1(input), passes that list to the context's processor,
 * and hands the resulting EventConsumer to the callback. In the shown code, dispatch uses only
 * context and callback.
 */
package com.bellavia;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BatchDispatcher {
    public final Function1 callback;
    public final EventConsumer adapter;
    public final kha resolver;
    public final ck8 context;
    public final ClipboardViewModel dispatcher;
    public final boolean enabled;
    public final yye scheduler;
    public final FontRequestConfig strategy;
    public final TextHistoryBuffer policy;
    public final int limit;
    public final o44 logger;

    public final boolean cached;

    public BatchDispatcher(ck8 context_,
                           ClipboardViewModel dispatcher_,
                           EventConsumer adapter_,
                           boolean enabled_,
                           boolean cached_,
                           yye scheduler_,
                           kha resolver_,
                           TextHistoryBuffer policy_,
                           o44 logger_,
                           Function1 callback_,
                           int limit_) {
        // strategy is not a constructor parameter: every instance takes the same shared
        // ViewModelScopes.i.
        this.strategy = ViewModelScopes.i;
        this.context = context_;
        this.dispatcher = dispatcher_;
        this.adapter = adapter_;
        this.enabled = enabled_;
        this.cached = cached_;
        this.scheduler = scheduler_;
        this.resolver = resolver_;
        this.policy = policy_;
        this.logger = logger_;
        this.callback = callback_;
        this.limit = limit_;
    }

    public final void dispatch(List input) {
        az4 view = this.context.processor;
        ArrayList arr = kk2.F1(input);

        // Index 0 places the et5 ahead of every element kk2.F1 returned, so a list of n items
        // becomes n+1 with the et5 first.
        arr.add(0, new et5());
        EventConsumer invocation = view.a(arr);
        // dispatch returns nothing; the processor's result reaches callers only through this
        // callback.
        this.callback.invoke(invocation);
    }
}
