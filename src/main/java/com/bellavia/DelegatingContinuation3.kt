/*
 * Suspension frame for owner.process. On resume it stores the Result object itself, sets label's
 * sign bit to mark a resumption, and calls process again with this frame.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class DelegatingContinuation3(val owner: FilePath, impl: ContinuationImpl?) :
    ContinuationImpl(impl) {
    var savedState: Any? = null
    var savedOwner: ContinuationOwner? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return owner.process(null, this)
    }
}
