/*
 * Keeps resume state for TopLevelMenuUseCase.loadMenu. Besides params, menu and metadata, which
 * are only declared here, it holds result and label. On resumption it stores the value, sets
 * label's sign bit by ORing in Int.MIN_VALUE, and calls loadMenu again with null and this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bellavia.data.network.model.menu.Menu
import com.bellavia.data.network.model.menu.metadata.Metadata
import kotlin.coroutines.jvm.internal.ContinuationImpl

class MenuContinuation(
    @JvmField val useCase: TopLevelMenuUseCase,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField var params: MenuParams? = null
    @JvmField var menu: Menu? = null
    @JvmField var metadata: Metadata? = null

    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE

        return this.useCase.loadMenu(null, this)
    }
}
