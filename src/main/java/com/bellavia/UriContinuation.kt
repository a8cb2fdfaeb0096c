/*
 * Keeps the key, uri, result and label of a suspended resolveUri call; on resume it sets the
 * label's top bit and re-enters resolveUri with null arguments and itself.
 */
package com.bellavia

import android.net.Uri
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class UriContinuation(val owner: ContinuationOwner, completion: ContinuationImpl?) :
    ContinuationImpl(completion) {
    var key: String? = null
    var uri: Uri? = null
    var result: Any? = null
    var label = 0


    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value

        label = label or Int.MIN_VALUE
        return owner.resolveUri(null, null, this)
    }
}
