/*
 * Clears this handle's slot in a BufferedFlow buffer when cancel runs. Every check and write
 * happens under the flow's monitor, so none of them interleaves with other code synchronized on
 * that flow.
 */
package com.bellavia;

import kotlinx.coroutines.CancellableContinuation;
import kotlin.jvm.internal.Intrinsics;

public final class SlotCancellation implements CancelHandle {
    public final BufferedFlow flow;
    public final long index;
    public final Object value;
    public final CancellableContinuation continuation;

    public SlotCancellation(BufferedFlow flow, long index, Object value, CancellableContinuation continuation) {
        this.flow = flow;
        this.index = index;
        this.value = value;
        this.continuation = continuation;
    }

    @Override
    public final void cancel() {
        BufferedFlow flow = this.flow;
        synchronized (flow) {
            // An index below headIndex has already left the buffer, so nothing is changed.
            if (this.index >= flow.headIndex()) {
                Object[] buffer = flow.buffer;
                Intrinsics.checkNotNull(buffer);
                long index = this.index;
                // the slot may already hold another entry
                if (buffer[(int) index & buffer.length - 1] != this) {
                    return;
                }
                BufferSlots.setAt(buffer, index, BufferSlots.EMPTY);
                flow.cleanupTail();
                return;
            }
        }
    }
}
