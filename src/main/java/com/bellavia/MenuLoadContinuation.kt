/*
 * Holds the suspended state of MenuLoader.loadMenu: the request, menu, metadata, menu context,
 * order, a saved text and index, and the resumed result. Each resumption stores the result, sets
 * label's sign bit, and calls loadMenu again with a null request and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bellavia.data.database.entity.OrderEntity
import com.bellavia.data.network.model.menu.Menu
import com.bellavia.data.network.model.menu.metadata.Metadata
import kotlin.coroutines.jvm.internal.ContinuationImpl

class MenuLoadContinuation(
    @JvmField val owner: MenuLoader,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField var request: MenuRequest? = null
    @JvmField var menu: Menu? = null
    @JvmField var metadata: Metadata? = null
    @JvmField var menuContext: MenuContext? = null
    @JvmField var order: OrderEntity? = null
    @JvmField var savedText: String? = null
    @JvmField var savedIndex = 0
    @JvmField var result: Result<Any?>? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.loadMenu(null, this)
    }
}
