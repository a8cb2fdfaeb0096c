package com.bellavia

import com.bellavia.data.network.model.charity.CharitableCampaign
import kotlin.coroutines.jvm.internal.ContinuationImpl

public class CharityCampaignContinuation(owner: CharitableCampaignProcessor,continuation: ContinuationImpl?):ContinuationImpl(continuation) {
    public var campaign: CharitableCampaign? = null
    public var state: Success? = null
    public var result: Any? = null
    public var label: Int = 0
    public val owner: CharitableCampaignProcessor


    init {
        this.owner = owner
    }

    /**
     * Sets the top bit of label and keeps the result. processCampaign then gets null as its first
     * argument and resumes from the fields held here.
     */
    override fun invokeSuspend(result: Any?): Any? = this.label.or(Int.MIN_VALUE).also { label = it }
        .let {
            this.result = result
            this.owner.processCampaign(null, this)
        }
}
