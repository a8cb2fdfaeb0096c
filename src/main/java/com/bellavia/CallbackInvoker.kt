/*
 * Runs whatever function the shared ref holds at call time, so later reassignments take effect.
 */
package com.bellavia

import kotlin.jvm.internal.Ref

class CallbackInvoker(
    private val callbackRef: Ref.ObjectRef<() -> Unit>,
) : () -> Unit {
    override fun invoke() {
        callbackRef.element.invoke()
    }
}
