/*
 * A sharing-start policy that turns a flow of subscriber counts into a flow of start and stop
 * commands. It holds a stop timeout in milliseconds, which the constructor rejects if negative.
 */
package com.bellavia;

import kotlin.collections.CollectionsKt;

import kotlin.collections.builders.ListBuilder;
import kotlinx.coroutines.flow.FlowKt;

public final class SharingStartedWhileSubscribed implements SharingStarted {
    public final long stopTimeout;

    /**
     * A negative timeout throws IllegalArgumentException. For example, -5 gives the message
     * "stopTimeout(-5 ms) cannot be negative".
     */
    public SharingStartedWhileSubscribed(long j) {
        this.stopTimeout = j;
        if (j < 0) {
            throw new IllegalArgumentException(TextConcat.surround("stopTimeout(", " ms) cannot be negative", j).toString());
        }
    }

    @Override
    public final DataFlow command(CountStateFlow countStateFlow) {
        // transformLatest restarts the command logic on every count change and cancels the earlier
        // run. The result then passes through DropWhileFlow, and distinctUntilChanged drops
        // consecutive repeated commands.
        return FlowKt.distinctUntilChanged(new DropWhileFlow(FlowUtils.transformLatest(countStateFlow, new WhileSubscribedCommand(this, null)), 2, new AppStateLambda(2, 10, null)));
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof SharingStartedWhileSubscribed)) {
            return false;
        }
        SharingStartedWhileSubscribed sharingStartedWhileSubscribed = (SharingStartedWhileSubscribed) obj;
        return this.stopTimeout == sharingStartedWhileSubscribed.stopTimeout && Long.MAX_VALUE == Long.MAX_VALUE;
    }

    public final int hashCode() {
        return Long.hashCode(Long.MAX_VALUE) + (Long.hashCode(this.stopTimeout) * 31);
    }

    /**
     * The timeout is listed only when it is positive. A value of 0 gives
     * "SharingStarted.WhileSubscribed()", and 500 gives
     * "SharingStarted.WhileSubscribed(stopTimeout=500ms)".
     */
    public final String toString() {
        ListBuilder builder = new ListBuilder(2);
        long j = this.stopTimeout;
        if (j > 0) {
            builder.add("stopTimeout=" + j + "ms");
        }
        ListBuilder built = (ListBuilder) CollectionsKt.build(builder);
        return TextConcat.appendAndBuild(new StringBuilder("SharingStarted.WhileSubscribed("), CollectionsKt.joinToString$default(built, null, null, null, 0, null, null, 63, null), ')');
    }
}
