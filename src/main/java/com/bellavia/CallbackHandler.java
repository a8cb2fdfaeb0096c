/*
 * Handler whose behaviour is chosen by type: 0 forwards dialog button clicks and dismiss requests,
 * 1 runs MediaCodec input work on the looper thread, and any other type flushes pending local
 * broadcasts. Callers post a Message whose what selects the action and whose obj carries its data,
 * while target holds the object the action runs against. For type 1, codec failures are not thrown
 * but stored in the enqueuer's pendingException, keeping only the first. Parameter objects go back
 * to a shared pool after use.
 */
package com.bellavia;

import android.content.DialogInterface;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

public final class CallbackHandler extends Handler {
    public final int type;
    /**
     * Receiver for the chosen type: a WeakReference to the dialog, a CodecInputEnqueuer, or a
     * LocalBroadcastManager; the no-argument constructor leaves it null.
     */
    public Object target;

    public CallbackHandler() {
        super();
        this.type = 0;
    }

    public CallbackHandler(Object target, Looper looper, int type) {
        super(looper);
        this.type = type;
        this.target = target;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (this.type) {
            case 0: {
                // Dialog button clicks (-3..-1) and dismissal (1)
                int what = message.what;
                // Any what value other than the three button codes and 1 is ignored; the dialog
                // passed to the listener may be null once the weak reference is cleared.
                if (what != -3 && what != -2 && what != -1) {
                    if (what == 1) {
                        ((DialogInterface) message.obj).dismiss();
                    }
                } else {
                    ((DialogInterface.OnClickListener) message.obj)
                            .onClick((DialogInterface) ((WeakReference) this.target).get(), message.what);
                }
                return;
            }
            case 1: {
                // Codec work queued from another thread; failures are kept for the caller
                CodecInputEnqueuer enqueuer = (CodecInputEnqueuer) this.target;
                int what = message.what;
                InputBufferParams params = null;
                if (what == 1) {
                    params = (InputBufferParams) message.obj;
                    int index = params.index;
                    int size = params.size;
                    long presentationTimeUs = params.presentationTimeUs;
                    int flags = params.flags;
                    try {
                        enqueuer.codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
                    } catch (RuntimeException e) {
                        AtomicReference pending = enqueuer.pendingException;
                        // Stores e only if no exception is pending. The loop repeats only while
                        // the swap fails yet the slot still reads null, so the earliest failure
                        // wins and later ones are dropped.
                        while (!pending.compareAndSet(null, e) && pending.get() == null) {
                        }
                    }
                } else if (what == 2) {
                    params = (InputBufferParams) message.obj;
                    int index = params.index;
                    MediaCodec.CryptoInfo cryptoInfo = params.cryptoInfo;
                    long presentationTimeUs = params.presentationTimeUs;
                    int flags = params.flags;
                    try {
                        // QUEUE_LOCK is static, so secure submissions from every enqueuer are
                        // serialised against each other.
                        synchronized (CodecInputEnqueuer.QUEUE_LOCK) {
                            enqueuer.codec.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
                        }
                    } catch (RuntimeException e) {
                        AtomicReference pending = enqueuer.pendingException;
                        while (!pending.compareAndSet(null, e) && pending.get() == null) {
                        }
                    }
                } else if (what == 3) {
                    // Messages on one looper run in order, so once this opens, every request
                    // posted before it has been handled.
                    enqueuer.condition.open();
                } else if (what == 4) {
                    Bundle parameters = (Bundle) message.obj;
                    try {
                        enqueuer.codec.setParameters(parameters);
                    } catch (RuntimeException e) {
                        AtomicReference pending = enqueuer.pendingException;
                        while (!pending.compareAndSet(null, e) && pending.get() == null) {
                        }
                    }
                } else {
                    AtomicReference pending = enqueuer.pendingException;
                    // An unknown what is recorded as a failure whose message is that number, for
                    // example "7".
                    IllegalStateException e = new IllegalStateException(String.valueOf(message.what));
                    while (!pending.compareAndSet(null, e) && pending.get() == null) {
                    }
                }
                // Only what 1 and 2 carry pooled parameter objects; the pool is shared static
                // state, so it is locked while the object is added back.
                if (params != null) {
                    ArrayDeque pool = CodecInputEnqueuer.PARAMS_POOL;
                    synchronized (pool) {
                        pool.add(params);
                    }
                }
                return;
            }
            default:
                // A what of 1 delivers queued broadcasts on this looper; every other message gets
                // the base Handler behaviour.
                if (message.what != 1) {
                    super.handleMessage(message);
                } else {
                    ((LocalBroadcastManager) this.target).executePendingBroadcasts();
                }
                return;
        }
    }
}
