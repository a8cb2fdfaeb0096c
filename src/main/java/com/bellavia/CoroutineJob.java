/*
 * DisposableHandle that can also be cancelled with a Throwable cause and that reports its parent
 * Job.
 */
package com.bellavia;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

public interface CoroutineJob extends DisposableHandle {
    boolean cancelWithCause(Throwable cause);

    Job getParent();
}
