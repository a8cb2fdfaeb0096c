package com.bellavia;

/**
 * A binding's run callback (an animation's end, a retry): runs its listener's onCallback with the
 * callback's id, which tells the binding's callbacks apart.
 */
public final class CallbackListener implements Runnable {
    public interface Listener {
        void onCallback(int sourceId);
    }

    public final Listener listener;
    public final int sourceId;

    public CallbackListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void run() {
        this.listener.onCallback(this.sourceId);
    }
}
