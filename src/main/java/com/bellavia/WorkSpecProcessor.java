/*
 * Interface for checking a WorkSpec for work and for preparing observations from criteria.
 */
package com.bellavia;

import androidx.work.impl.model.WorkSpec;

public interface WorkSpecProcessor {
    boolean hasWork(WorkSpec workSpec);

    WorkObservation prepareWork(WorkCriteria criteria);
}
