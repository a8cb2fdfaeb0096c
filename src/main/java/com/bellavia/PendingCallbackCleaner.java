/*
 * Reacts to connectivity changes by restarting image requests that had not finished, holding the
 * request manager's lock while it walks the tracker's requests.
 */
package com.bellavia;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class PendingCallbackCleaner implements ConnectivityListener {
   public final ImageRequestManager lock;
   public final ImageRequestTracker tracker;

   public PendingCallbackCleaner(ImageRequestManager lock, ImageRequestTracker tracker) {
      this.lock = lock;
      this.tracker = tracker;
   }

   // Restarts unfinished requests; while the tracker is paused they are queued as pending instead.
   @Override
   public final void onStateChanged(boolean connected) {
      // A lost connection does nothing; only regaining it restarts requests.
      if (connected) {
         synchronized (this.lock) {
            ImageRequestTracker tracker = this.tracker;
            for (ImageRequest request : (ArrayList<ImageRequest>) ObjectsUtils.snapshot((Set) tracker.requests)) {
               // Complete and cleared requests are left alone; every other one is cleared first so
               // that begin starts it from scratch.
               if (!request.isComplete() && !request.isCleared()) {
                  request.clear();
                  if (!tracker.paused) {
                     request.begin();
                     continue;
                  }
                  ((HashSet) tracker.pendingRequests).add(request);
               }
            }
            return;
         }
      }
   }
}
