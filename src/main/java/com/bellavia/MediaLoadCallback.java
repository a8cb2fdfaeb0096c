/*
 * Load callback serving two kinds of owner, chosen by kind. For kind 0 the owner is a
 * MediaPeriodHost and each loadable a LoadedChunk: completion reports the load, stores the offset
 * between the chunk's result and elapsed real time, and processes the manifest again, while an
 * error is reported and passed to onTimestampError. For any other kind the owner is a
 * SyncedTimeoutTask: an error fails its call, and completion either fails it or resets its
 * deadline, depending on ViewModelScopes.initialized. onLoadError returns DONT_RETRY in both
 * kinds.
 */
package com.bellavia;

import android.net.Uri;

import java.io.IOException;
import java.util.ConcurrentModificationException;
import java.util.Map;

public final class MediaLoadCallback implements LoadCallback {
   public final int kind;
   public final Object owner;

   public MediaLoadCallback(Object owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   private final void noop(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
   }

   public final void onLoadCanceled(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
      // Cancellation is forwarded only for kind 0; other kinds ignore it.
      switch (this.kind) {
         case 0:
            LoadedChunk chunk = (LoadedChunk)loadable;
            ((MediaPeriodHost)this.owner).onLoadCanceled(chunk, elapsedRealtimeMs);
            return;
         default:
            return;
      }
   }

   public final void onLoadCompleted(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs) {
      switch (this.kind) {
         case 0:
            LoadedChunk chunk = (LoadedChunk)loadable;
            MediaPeriodHost host = (MediaPeriodHost)this.owner;
            Object idSource = LoadEventInfo.idSource;
            long taskId = chunk.loadTaskId;
            MediaDataSpec dataSpec = chunk.dataSpec;
            TrackedDataSource source = chunk.dataSource;
            Uri uri = source.lastUri;
            Map headers = source.lastHeaders;
            long bytesRead = source.bytesRead;
            // The event info combines the chunk's data spec with the URI, headers and byte count
            // the data source recorded.
            LoadEventInfo info = new LoadEventInfo(dataSpec, uri, headers, elapsedRealtimeMs, bytesRead);
            // The policy is only null-checked here; it is not asked for a decision.
            host.loadErrorPolicy.getClass();
            host.eventDispatcher.loadCompleted(info, chunk.type, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
            // The chunk's result is unboxed as a Long. For example, a result of 5000 at
            // elapsedRealtimeMs 1200 stores 3800, and adding 3800 to 1200 gives back 5000.
            host.elapsedRealtimeOffsetMs = (Long)chunk.result - elapsedRealtimeMs;
            host.processManifest(true);
            return;
         default:
            SyncedTimeoutTask task = (SyncedTimeoutTask)this.owner;
            boolean initialized;
            // The flag is read under the shared lock, and the choice below is made after the lock
            // is released.
            synchronized(ViewModelScopes.lock){
                initialized = ViewModelScopes.initialized;
            }
            // When the scopes are not initialized, the call fails with an IOException wrapping a
            // ConcurrentModificationException. Otherwise the task's deadline is pushed back.
            if(!initialized) {
                ConcurrentModificationException cause = new ConcurrentModificationException();
                IOException error = new IOException(cause);
                task.call.onFailure(error);
            } else {
                task.resetDeadline();
            }
            return;
      }
   }

   public final LoadRetryAction onLoadError(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
      switch (this.kind) {
         case 0:
            LoadedChunk chunk = (LoadedChunk)loadable;
            MediaPeriodHost host = (MediaPeriodHost)this.owner;
            LoadEventDispatcher dispatcher = host.eventDispatcher;
            Object idSource = LoadEventInfo.idSource;
            long taskId = chunk.loadTaskId;
            MediaDataSpec dataSpec = chunk.dataSpec;
            TrackedDataSource source = chunk.dataSource;
            dispatcher.loadError(new LoadEventInfo(dataSpec, source.lastUri, source.lastHeaders, elapsedRealtimeMs, source.bytesRead), chunk.type, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L, error, true);
            host.loadErrorPolicy.getClass();
            host.onTimestampError(error);
            // DONT_RETRY is returned whatever errorCount is, so this callback never asks for a
            // chunk to be loaded again.
            return RequestScope.DONT_RETRY;
         default:
            // For the timeout task, every load error fails the call at once.
            SyncedTimeoutTask task = (SyncedTimeoutTask)this.owner;
            task.call.onFailure(error);
            return RequestScope.DONT_RETRY;
      }
   }
}
