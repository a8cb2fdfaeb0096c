/*
 * Contract for scheduling: report pending work, enqueue WorkSpecs, and cancel work by its ID.
 */
package com.bellavia;

import androidx.work.impl.model.WorkSpec;

public interface WorkScheduler {
   boolean hasPendingWork();

   void enqueue(WorkSpec... workSpecs);

   void cancelWork(String workSpecId);
}
