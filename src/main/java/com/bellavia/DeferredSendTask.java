/*
 * Runnable that hands a playback event to the renderer's callbacks. It builds the event from the
 * first window in the callbacks' window queue, or from null when that queue is empty. It then
 * dispatches the event with code 1006 and a SendEventTask carrying the stored event id, output
 * position and end time.
 */
package com.bellavia;

public final class DeferredSendTask implements Runnable {
    public final long endTime;
    public final int event;
    public final long outputPosition;
    public final HandlerHolder renderer;

    public DeferredSendTask(HandlerHolder renderer, int event, long outputPosition, long endTime) {
        this.renderer = renderer;
        this.event = event;
        this.outputPosition = outputPosition;
        this.endTime = endTime;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean isEmpty = ((WindowList) this.renderer.callbacks.windowQueue.windows).isEmpty();
        Object window = null;
        if (!isEmpty) {
            window = NavigationHelper.getFirst((WindowList) this.renderer.callbacks.windowQueue.windows);
        }
        PlaybackEvent playbackEvent = this.renderer.callbacks.createEvent((PlaybackWindow) window);
        this.renderer.callbacks.dispatchEvent(playbackEvent, 1006, new SendEventTask(playbackEvent, this.event, this.outputPosition, this.endTime));
    }
}
