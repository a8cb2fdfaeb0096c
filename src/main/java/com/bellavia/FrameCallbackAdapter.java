/*
 * Serves as both the Choreographer frame callback and the handler Runnable of a FrameScheduler,
 * and flushes its pending work on either path. On a frame it dispatches pending tasks, swaps the
 * frame-callback list with the spare list under the scheduler lock, and runs the swapped list
 * outside the lock with the frame time. As a Runnable it dispatches pending tasks and, if no frame
 * callbacks wait, cancels the frame request and clears frameScheduled.
 */
package com.bellavia;

import android.view.Choreographer;

import java.util.ArrayList;

import kotlin.Unit;

public final class FrameCallbackAdapter implements Choreographer.FrameCallback, Runnable {
    public final FrameScheduler scheduler;

    public FrameCallbackAdapter(FrameScheduler frameScheduler) {
        this.scheduler = frameScheduler;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long j) {
        FrameScheduler frameScheduler = this.scheduler;
        // The frame has arrived, so this object's posted Runnable is removed before dispatching.
        frameScheduler.handler.removeCallbacks(this);
        FrameScheduler.dispatchPending(frameScheduler);
        FrameScheduler frameScheduler2 = this.scheduler;
        int i = 0;
        ArrayList arrayList;
        synchronized (frameScheduler2.lock) {
            // If no frame was marked scheduled, nothing runs beyond the pending tasks already
            // dispatched.
            if (frameScheduler2.frameScheduled) {
                frameScheduler2.frameScheduled = false;
                arrayList = frameScheduler2.frameCallbacks;
                // Swapping lists means callbacks added while this batch runs land in the other
                // list for the next frame, with no copying.
                frameScheduler2.frameCallbacks = frameScheduler2.spareFrameCallbacks;
                frameScheduler2.spareFrameCallbacks = arrayList;
            } else {
                return;
            }
        }
        // size is read once, so only the callbacks present at the swap run on this frame.
        int size = arrayList.size();
        while (i < size) {
            ((Choreographer.FrameCallback) arrayList.get(i)).doFrame(j);
            i++;
        }
        // Clearing the list readies it to serve as the spare list at the next swap.
        arrayList.clear();
    }

    @Override // java.lang.Runnable
    public final void run() {
        FrameScheduler.dispatchPending(this.scheduler);
        FrameScheduler frameScheduler = this.scheduler;
        synchronized (frameScheduler.lock) {
            // The frame request is cancelled only when no frame callbacks are waiting; otherwise
            // the frame still fires and runs them.
            if (frameScheduler.frameCallbacks.isEmpty()) {
                frameScheduler.choreographer.removeFrameCallback(this);
                frameScheduler.frameScheduled = false;
            }
            Unit unit = Unit.INSTANCE;
        }
    }
}
