/*
 * Resumes FlowCollectorHolder.collectFlow after a suspension. invokeSuspend stores the resumed
 * value, sets label's sign bit and calls collectFlow again with this continuation. The fields keep
 * the paging data between suspensions: items, two load states, request, session, page index and
 * count, and the finished flag.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl
import androidx.paging.LoadStates as LoadState2

class FlowCollectorHolderContinuation(val outer: FlowCollectorHolder, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    var outerSource: FlowCollectorHolder? = null
    var items : List<*>? = null
    var first : LoadState2? = null
    var second : LoadState2? = null
    var request : ByteBuffer2? = null
    var session : com.bellavia.ArrayHistory? = null
    var pageIndex : Int = 0
    var pageCount : Int = 0
    var isFinished : Boolean = false
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        // Only outer and this are taken from this object; collectFlow gets the rest of its state
        // from the fields above.
        return FlowCollectorHolder.collectFlow(outer, null, 0, 0, false, null, null, null, this);
    }

}
