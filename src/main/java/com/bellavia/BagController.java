/*
 * Holds a Handler and a CartHolder listener and posts runnables carrying video size or decoder
 * statistics to that handler. Without a handler, neither dispatch method posts anything.
 */
package com.bellavia;

import android.os.Handler;

import java.util.Objects;

public final class BagController {
    public final Handler handler;
    public final CartHolder listener;

    public BagController(Handler handler, CartHolder listener, int mode) {
        // In mode 1 the handler is required only when a listener is present and is dropped when
        // there is none, so a null listener makes both dispatch methods no-ops. Any other mode
        // stores both arguments unchanged.
        switch (mode) {
            default: {
                this.handler = handler;
                this.listener = listener;
                return;
            }
            case 1: 
        }
        handler = listener != null ? Objects.requireNonNull(handler) : null;
        this.handler = handler;
        this.listener = listener;
    }

    public void dispatchCallback(VideoSizeInfo videoSize) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(new DispatchRunnable(2, this, videoSize));
        }
    }

    public void dispatchEvent(DecoderStats decoderStats) {
        synchronized (decoderStats) {}
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(new ListenerRunnable(10, this, decoderStats));
        }
    }
}
