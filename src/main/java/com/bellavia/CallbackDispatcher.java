/*
 * Hands a RequestResult to one of two destinations, chosen by the integer kind fixed at
 * construction. Kind 0 passes the result to a CrossProcessLockHolder target. Any other kind treats
 * the target as a String key into PendingRequests.callbacks. It takes that key's callback list
 * under PendingRequests.lock, then calls each listed LayoutConsumer with the result.
 */
package com.bellavia;

import java.util.ArrayList;

public final class CallbackDispatcher implements LayoutConsumer {
    public final int kind;
    public final Object target;

    public CallbackDispatcher(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                RequestResult result = (RequestResult) obj;
                // A null result is replaced by a RequestResult built with -3, so the holder never
                // receives null.
                RequestResult delivered = result == null ? new RequestResult(-3) : result;
                ((CrossProcessLockHolder) this.target).deliver(delivered);
                return;
            }
            default: {
                RequestResult result = (RequestResult) obj;
                Object lock = PendingRequests.lock;
                ArrayList callbacks;
                int index;
                // Take the callbacks waiting on this key under the lock, then notify them outside it
                synchronized (lock) {
                    KeyedMap pending = PendingRequests.callbacks;
                    callbacks = (ArrayList) pending.get((String) this.target);
                    if (callbacks == null) {
                        return;
                    }
                    // The key is removed while the lock is held, so a later result for the same
                    // key finds no list and returns early.
                    pending.remove((String) this.target);
                    index = 0;
                }
                for (; index < callbacks.size(); index++) {
                    ((LayoutConsumer) callbacks.get(index)).accept(result);
                }
                return;
            }
        }
    }
}
