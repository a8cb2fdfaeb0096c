/*
 * A deferred job that attaches to a given parent and, once at construction, decides whether it is
 * sealed from the ancestors reachable through JobList states. isSealed returns that cached answer,
 * and completesOnCancel always returns true.
 */
package com.bellavia;

import kotlinx.coroutines.Job;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class ChildJobHandle extends SuspendDeferred {
    public final boolean noActiveChildren;

    public ChildJobHandle(Job job) {
        super(true);
        attachToParent(job);

        // Walks up the parent chain; the flag is set when any ancestor reports it.
        AtomicReferenceFieldUpdater updater = SuspendDeferred.stateUpdater;
        // Only a JobList state leads to a parent. Any other state leaves the flag false without
        // walking.
        ParentHandle state = (ParentHandle) updater.get(this);
        JobNode list = state instanceof JobList ? (JobList) state : null;
        boolean inherited = false;
        if (list != null) {
            SuspendDeferred parent = list.getJob();
            // The walk ends at the first sealed ancestor or at the first non-JobList state, and
            // later changes up the chain are not seen.
            while (true) {
                if (parent.isSealed()) {
                    inherited = true;
                    break;
                }
                ParentHandle childState = (ParentHandle) updater.get(parent);
                JobNode list2 = childState instanceof JobList ? (JobList) childState : null;
                if (list2 == null) {
                    break;
                }
                parent = list2.getJob();
            }
        }
        noActiveChildren = inherited;
    }

    @Override
    public final boolean isSealed() {
        return noActiveChildren;
    }

    @Override
    public final boolean completesOnCancel() {
        return true;
    }
}
