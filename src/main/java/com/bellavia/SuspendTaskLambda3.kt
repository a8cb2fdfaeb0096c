/*
 * Runs one of several small tasks chosen by kind, each reading two bound arguments and returning
 * its value directly from invokeSuspend. invoke casts its third argument to the continuation,
 * binds the arguments to a fresh instance and runs it at once. Kinds 0 to 4 take both values from
 * invoke; the secondary constructor makes kind 5, whose view model lives in secondArg.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import com.bellavia.data.network.model.loyalty.PointsResponse
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import androidx.datastore.preferences.core.MutablePreferences as FlagStore

class SuspendTaskLambda3(
    sourceArity: Int,
    val kind: Int,
    completion: Continuation<Any?>?,
) : SuspendLambda(sourceArity, completion), Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set by invoke on the fresh instance before invokeSuspend runs; each branch casts them to the
     * types it expects.
     */
    var firstArg: Any? = null
    var secondArg: Any? = null

    /**
     * Fixes arity 3 and kind 5, so invokeSuspend takes the else branch.
     */
    constructor(detailViewModel: MenuItemDetailViewModel, completion: Continuation<Any?>?) :
        this(3, 5, completion) {
        secondArg = detailViewModel
    }

    // Binds the arguments to a fresh instance and runs it; kind 5 keeps its view model and ignores the second argument
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val completion = p3 as Continuation<Any?>
        val lambda = if (kind in 0..4) {
            SuspendTaskLambda3(3, kind, completion).also { it.secondArg = p2 }
        } else {
            SuspendTaskLambda3(secondArg as MenuItemDetailViewModel, completion)
        }
        lambda.firstArg = p1
        // The Unit result is never read; every branch works from firstArg and secondArg.
        return lambda.invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        return when (kind) {
            0 -> {
                val state = firstArg as AppContext
                val options = secondArg as CartOptions
                AppState(state, options)
            }
            1 -> Pair(firstArg as String, secondArg as UUID)
            // The rewardsDefault points card (its body stands in LoyaltyState.kt, pointsCardFor).
            2 -> pointsCardFor(firstArg as LoyaltyState?, secondArg as PointsResponse?)
            3 -> Pair(firstArg as BaseResource, secondArg as List<*>)
            4 -> {
                // Copies the allowed preference entries whose keys are not yet in the flag store into a frozen copy of it
                val prefs = firstArg as PreferenceStore
                val local = secondArg as FlagStore
                val dynamicKeys = local.asMap().keys.map { it.name }
                val allPrefs = LinkedHashMap(prefs.preferences.getAll())
                val filtered = LinkedHashMap<String, Any?>()
                for ((key, value) in allPrefs) {
                    // A null allowedKeys admits every key; with allowedKeys {a} and preferences a
                    // and b, only a is kept.
                    val allowed = prefs.allowedKeys == null || prefs.allowedKeys!!.contains(key)
                    if (allowed) filtered[key] = value
                }
                val normalized = filtered.mapValues { entry ->
                    val value = entry.value
                    // Set values are copied before merging, so the Set branch below receives
                    // a fresh set for these entries.
                    if (value is Set<*>) value.toSet() else value
                }
                // Keys already in the flag store win: if both hold theme and only the preferences
                // hold lang, only lang is copied.
                val staticOnly = normalized.filterKeys { it !in dynamicKeys }
                // Built from a new map copied from local, so the sets below leave local's own map
                // untouched.
                val merged = FlagStore(LinkedHashMap(local.asMap()), false)
                for ((key, value) in staticOnly) {
                    // Values of any other type match no branch and are dropped.
                    when (value) {
                        is Boolean -> merged.set(UnparsedFlagsKt.booleanKey(key), value)
                        is Float -> merged.set(NameHolder(key), value)
                        is Int -> merged.set(NameHolder(key), value)
                        is Long -> merged.set(NameHolder(key), value)
                        is String -> merged.set(NameHolder(key), value)
                        is Set<*> -> merged.set(UnparsedFlagsKt.stringSetKey(key), value)
                    }
                }
                FlagStore(LinkedHashMap(merged.asMap()), true)
            }
            else -> {
                val resource = firstArg as BaseResource
                val detailViewModel = secondArg as MenuItemDetailViewModel
                // The menu state is updated first, then both pair elements are derived from the
                // same resource.
                detailViewModel.menuState.update(MenuStateUpdater(resource, 5))
                val fulfilment = ResponseUtils.fulfilmentOf(resource)
                // Null when the resource has no fulfilment, otherwise the result of the
                // deliverability check.
                val isOutsideDA = if (fulfilment != null) FulfilmentUtils.isDeliverable(fulfilment) else null
                val fulfilment2 = ResponseUtils.fulfilmentOf(resource)
                // The second element is false when there is no fulfilment or it has no delivery
                // address.
                Pair(isOutsideDA, fulfilment2?.deliveryAddress != null)
            }
        }
    }
}
