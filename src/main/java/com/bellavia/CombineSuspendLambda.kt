/*
 * Implements a six-argument suspend lambda that combines five section values. invoke builds a
 * fresh instance bound to the continuation passed as p6, stores p1 through p5 in the fields, and
 * runs invokeSuspend at once. invokeSuspend rethrows a failed result and otherwise returns the
 * five sections as one list, in an order that differs from the argument order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Combines the five latest section values into one list.
 */
class CombineSuspendLambda(completion: Continuation<Any?>?) : SuspendLambda(6, completion),
    Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?> {
    @JvmField
    var favoritesKeys: FavoritesKeysSection? = null

    @JvmField
    var offerSources: FavoritesSection? = null

    @JvmField
    var offersMetaData: OffersMetaDataSection? = null

    @JvmField
    var favoriteOffers: FavoriteOffersSection? = null

    @JvmField
    var smartOffers: SmartOffersSection? = null

    /**
     * The output order is favoritesKeys, offerSources, smartOffers, favoriteOffers,
     * offersMetaData; for arguments a, b, c, d, e the list is [a, b, e, d, c]. Null sections stay
     * in the list as null entries.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val favoritesKeys = this.favoritesKeys
        val offerSources = this.offerSources
        val offersMetaData = this.offersMetaData
        val favoriteOffers = this.favoriteOffers
        val smartOffers = this.smartOffers
        // The fields are read into locals first; if the result is a failure it throws here and no
        // list is built.
        result.throwOnFailure()
        return listOf<FavoritesSection?>(favoritesKeys, offerSources, smartOffers, favoriteOffers, offersMetaData)
    }

    /**
     * Each call creates a new instance, so separate combinations never share field slots.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val lambda = CombineSuspendLambda(p6 as Continuation<Any?>)
        lambda.favoritesKeys = p1 as FavoritesKeysSection?
        lambda.offerSources = p2 as FavoritesSection?
        lambda.offersMetaData = p3 as OffersMetaDataSection?
        lambda.favoriteOffers = p4 as FavoriteOffersSection?
        lambda.smartOffers = p5 as SmartOffersSection?
        return lambda.invokeSuspend(Result.success(Unit))
    }
}
