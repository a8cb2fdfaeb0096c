/*
 * Resumes a continuation with the first permission result that arrives while its scope is active,
 * and the shared flag drops every later result.
 */
package com.bellavia

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import androidx.core.util.Consumer as LayoutConsumer

class ResumeOnceCallback(
    val coroutineScope: CoroutineScope,
    val resumed: Ref.ObjectRef<AtomicBoolean>,
    val continuation: Continuation<Any>
) : LayoutConsumer<PermissionRequestResult> {

    override fun accept(requestResult: PermissionRequestResult) {
        // isActive is checked first, so a result that arrives after cancellation leaves the flag
        // unset.
        if (coroutineScope.isActive && resumed.element.compareAndSet(false, true)) {
            continuation.resumeWith(Result.success(requestResult))
        }
    }

}
