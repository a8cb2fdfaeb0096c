/*
 * Turns a callback-style permission status result into a suspended coroutine: accept resumes the
 * continuation with the status it receives. It resumes only while the owning scope is active, and
 * the shared AtomicBoolean lets just one call through.
 */
package com.bellavia

import com.urbanairship.permission.PermissionStatus
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import androidx.core.util.Consumer as LayoutConsumer

class PermissionStatusConsumer(
    private val owner: CoroutineScope,
    private val resumed: AtomicBoolean,
    private val continuation: CancellableContinuation<PermissionStatus>
) :
    LayoutConsumer<PermissionStatus> {
    override fun accept(permissionStatus: PermissionStatus) {
        // the continuation may be resumed only once, however often this is called
        if (owner.isActive && resumed.compareAndSet(
                false,
                true
            )
        ) {
            // Later calls, or calls made after the scope is cancelled, are dropped without effect.
            continuation.resumeWith(Result.success(permissionStatus))
        }
    }
}
