/*
 * A function reference object that wraps a ListItemInfo in a new ItemInfoWrapper on every call,
 * shared through INSTANCE.
 */
package com.bellavia

import kotlin.jvm.internal.FunctionReferenceImpl

class LazyItemInfoFunctionRef(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<ListItemInfo, ItemInfoWrapper> {

    override fun invoke(p0: ListItemInfo): ItemInfoWrapper {
        return ItemInfoWrapper(p0)
    }

    companion object {
        /**
         * Arity 1, with the wrapper's constructor as the referenced function.
         */
        @JvmField
        val INSTANCE: LazyItemInfoFunctionRef = LazyItemInfoFunctionRef(1, ItemInfoWrapper::class.java, "<init>",
            "<init>(Landroidx/compose/foundation/lazy/LazyListItemInfo;)V", 0)
    }
}
