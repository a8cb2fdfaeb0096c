@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import com.bellavia.data.network.model.charity.CharitableCampaign
import kotlin.coroutines.jvm.internal.ContinuationImpl

public class CharityCampaignContinuation(owner: CharitableCampaignProcessor,continuation: ContinuationImpl?):ContinuationImpl(continuation) {
    public var campaign: CharitableCampaign? = null
    public var state: ApiResult.Success<*>? = null
    public var result: Any? = null
    public var label: Int = 0
    public val owner: CharitableCampaignProcessor


    init {
        this.owner = owner
    }

    /**
     * Sets the top bit of label and keeps the result of the finished sync, handing it on to the
     * caller; a resumption starts no new sync.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? = this.label.or(Int.MIN_VALUE).also { label = it }
        .let {
            this.result = result
            result.getOrThrow()
        }
}
