/*
 * Forwards each int it receives to the audio session as command 1, 19 with that value, and skips
 * sessions already marked released.
 */
package com.bellavia;

import java.util.function.IntConsumer;

public final class ValueListener implements IntConsumer {
    public final SessionOwner sessionOwner;

    public ValueListener(SessionOwner sessionOwner) {
        this.sessionOwner = sessionOwner;
    }

    @Override // java.util.function.IntConsumer
    public final void accept(int value) {
        CartState2 session = this.sessionOwner.audioSession;
        if (session.released) {
            return;
        }
        session.sendCommand(1, 19, value);
    }
}
