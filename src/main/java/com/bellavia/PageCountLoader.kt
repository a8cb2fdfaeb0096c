package com.bellavia

import kotlin.jvm.internal.Ref

/**
 * Učitava vrijednost iz DataStoreWrapper-a i broj koji joj pripada.
 * - Učitana vrijednost sprema se u pageRef
 * - Broj se sprema u countRef
 * - U slučaju CorruptionException-a broj se dobiva ponovno iz učitane vrijednosti
 */
internal suspend fun loadPageCount(
    pageRef: Ref.ObjectRef<Any?>,
    source: DataStoreWrapper,
    countRef: Ref.IntRef
) {
    // The page is stored before the count is awaited, so a CorruptionException from the count
    // still leaves the read page for recovery.
    try {
        pageRef.element = source.read()

        val data = source.countSource().awaitResult()
        countRef.element = (data as Number).toInt()
    } catch (e: CorruptionException) {
        val page = pageRef.element
        val fallback = source.recover(page, true)

        // The recovered value must be a Number, or this cast throws ClassCastException.
        countRef.element = (fallback as Number).toInt()
    }
}
