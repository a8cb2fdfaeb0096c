/*
 * Works on one ManifestMediaSource. resetDeadline copies the shared elapsed-realtime offset into
 * it, or -9223372036854775807 while the offset is unresolved, and then processes its manifest.
 * drainAndRethrow surfaces the loader's error first and then the source's stored pendingError.
 */
package com.bellavia;

import java.io.IOException;

/**
 * Hands the resolved time offset to a {@link ManifestMediaSource} and rethrows its pending errors.
 */
public final class SyncedTimeoutTask implements DeadlineTask {
    public final ManifestMediaSource call;

    @Override
    public void drainAndRethrow() {
        try {
            ManifestMediaSource call = this.call;
            call.loader.maybeThrowError();
            IOException e = call.pendingError;
            if (e != null) {
                throw e;
            }
        } catch (Throwable thrown) {
            // sneakyThrow throws by itself, so this throw only ends the flow; a checked
            // IOException passes out although the method declares none.
            throw sneakyThrow(thrown);
        }
    }

    public void resetDeadline() {
        ManifestMediaSource requestState = this.call;
        long offset;
        synchronized (ViewModelScopes.offsetLock) {
            // Reading the flag and the offset under the same lock keeps the pair consistent.
            offset = ViewModelScopes.offsetResolved ? ViewModelScopes.elapsedRealtimeOffsetMs : -9223372036854775807L;
        }
        requestState.elapsedRealtimeOffsetMs = offset;
        requestState.processManifest(true);
    }

    public SyncedTimeoutTask(ManifestMediaSource call) {
        this.call = call;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
