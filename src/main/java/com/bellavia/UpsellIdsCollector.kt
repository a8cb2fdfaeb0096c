package com.bellavia

import kotlin.jvm.internal.Ref

/**
 * UpsellLoader's variant ids: the proposition of the Adobe order (cart) decision scope, whose offer
 * content is a JSON object holding the upsell item ids as a list (its first list value, as the
 * tracker's profile scope is read). Leaves [variantIds] null when Adobe is off or gives no list.
 */
class UpsellIdsCollector(
    val variantIds: Ref.ObjectRef<List<String>?>,
    val owner: UpsellLoader
) {
    suspend operator fun invoke() {
        val content = owner.analytics.fetchCart() as? Map<*, *>
        val ids = content?.values?.firstOrNull { it is List<*> } as? List<*>
        variantIds.element = ids?.filterIsInstance<String>()
    }
}
