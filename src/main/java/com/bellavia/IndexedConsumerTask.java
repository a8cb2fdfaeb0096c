/*
 * Deferred call that reads the element at a fixed index of a list when invoked, passes it to a
 * consumer and returns Unit. The list is read at invoke time, so changes made after construction
 * are seen, and an index outside the list then throws IndexOutOfBoundsException.
 */
package com.bellavia;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Passes the item at a fixed index of a list to a consumer.
 */
public final class IndexedConsumerTask implements Function0 {
    public final int variant;
    public final Function1 consumer;
    public final ArrayList items;
    public final int index;

    /**
     * Nothing is checked here; a null consumer or list fails only when invoke runs.
     */
    public IndexedConsumerTask(Function1 consumer, ArrayList items, int index, int variant) {
        this.variant = variant;
        this.consumer = consumer;
        this.items = items;
        this.index = index;
    }

    @Override
    public Object invoke() {
        // Every variant does the same work.
        switch (variant) {
            case 0:
                {
                    Object object = items.get(index);
                    // The consumer's result is discarded.
                    consumer.invoke(object);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Object object = items.get(index);
                    consumer.invoke(object);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Object object = items.get(index);
                    consumer.invoke(object);
                    return Unit.INSTANCE;
                }
            // Any variant other than 0, 1 or 2, including negatives, lands here.
            default:
                {
                    Object object = items.get(index);
                    consumer.invoke(object);
                    return Unit.INSTANCE;
                }
        }
    }
}
