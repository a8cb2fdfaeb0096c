package com.bellavia;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/**
 * Scroll state whose count comes from a Function0 held in Compose state. getCount calls whichever
 * function is current at the time and converts its Number result to an int, so swapping the
 * function changes the count.
 */
public final class SpanCountState extends ScrollState3 {
    public static final SdkRegistryLock SAVER = OrderExtensions.wrapSuspendFunction(new KoinModuleLambda(14), new ComposeActionLambda(29));
    public final ComposeState countProvider;

    public SpanCountState(int i, float f, Function0 function0) {
        super(i, f);
        this.countProvider = androidx.compose.runtime.d.j(function0);
    }

    @Override
    public final int getCount() {
        return ((Number) ((Function0) ((MutableState) this.countProvider).getValue()).invoke()).intValue();
    }
}
