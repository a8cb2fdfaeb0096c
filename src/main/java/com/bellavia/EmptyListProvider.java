/*
 * Layout source that reports no display features. Subscribing hands the consumer one layout info
 * with an empty list at once, on the calling thread, ignoring the executor; preparing does
 * nothing.
 */
package com.bellavia;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;

import kotlin.collections.EmptyList;

public class EmptyListProvider implements LayoutInfoSource {

    @Override
    public void subscribe(Context context, CallbackExecutor runnable, SwitchingConsumer consumer) {
        consumer.accept(new WindowLayoutInfo2(EmptyList.INSTANCE));
    }

    @Override
    public void prepare(SwitchingConsumer consumer) throws InvocationTargetException, IllegalAccessException {

    }
}
