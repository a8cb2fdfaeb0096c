/*
 * Keeps requestPermission's state across a suspension: the item, request context, request result,
 * a boolean and a flags word. invokeSuspend stores the result, sets the sign bit of flags, and
 * calls requestPermission again, passing null and false as arguments and itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResolveContinuation(
    val owner: PermissionManager,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {

    var item: PermissionItem? = null
    var requestContext: PermissionRequestContext? = null
    var requestResult: PermissionRequestResult? = null
    var flag: Boolean = false
    var result: Result<Any?> = Result.success(null)
    var flags: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        flags = flags or Int.MIN_VALUE
        return owner.requestPermission(null, false, null, this)
    }
}
