/*
 * Runs one realtime config fetch attempt. Under the client's lock it starts a realtime fetch and
 * the storage load together, then hands both tasks, the timeout and the decremented attempt count
 * to FetchResultHandler on the client's executor.
 */
package com.bellavia;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ScheduledExecutorService;

public final class TaskRetryRunnable implements Runnable {
   public final RealtimeConfigClient owner;
   public final int attempt;
   public final long timeoutMillis;

   public TaskRetryRunnable(RealtimeConfigClient owner, int attempt, long timeoutMillis) {
      this.owner = owner;
      this.attempt = attempt;
      this.timeoutMillis = timeoutMillis;
   }

   @Override
   public final void run() {
      RealtimeConfigClient client = this.owner;
      int remainingAttempts = this.attempt;
      long timeout = this.timeoutMillis;
      synchronized (client) {
         // For attempt 3, attemptIndex is 2, the fetch gets 3 - 2 = 1 as its second argument, and
         // the handler receives 2.
         int attemptIndex = remainingAttempts - 1;
         Task fetchTask = ((FetchHandler) client.fetchHandler).fetchNow(FetchMode.REALTIME, 3 - attemptIndex);
         Task storageTask = ((ConfigStorageLoader) client.configStorage).getOrStartLoad();
         Tasks.whenAllComplete(fetchTask, storageTask)
                 .continueWithTask((ScheduledExecutorService) client.executor, new FetchResultHandler(client, fetchTask, storageTask, timeout, attemptIndex));
      }
   }
}
