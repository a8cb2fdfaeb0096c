/*
 * Wraps ten behaviours in one suspend function of two arguments and picks the behaviour by a case
 * index fixed at construction. Most cases emit into a FlowCollector passed as the first argument.
 * The receiver holds each case's context, such as a view model, a resolver, a transform, a gate or
 * a fallback, and is cast to the type that case expects. The index and the receiver must therefore
 * be paired to match, or the call fails with a ClassCastException. The secondary constructor binds
 * a two-argument transform with index 5.
 */
package com.bellavia

import androidx.core.os.ConfigurationCompat
import com.bellavia.ConsentManager as UserSessionRepository
import com.bellavia.FeatureFlagManager as ErrorReporter
import android.icu.util.TimeZone
import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.customer.Profile
import com.bellavia.domain.model.order.OrderState
import com.fullstory.FS
import kotlinx.coroutines.flow.FlowCollector as FlowCollector4
import kotlinx.coroutines.flow.FlowCollector as FlowCollector5
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch

class AppSuspendLambda(private val caseIndex: Int, private val receiver: Any?) : suspend (Any?, Any?) -> Any? {

    /**
     * Calling the result with (collector, array) emits transform(array[0], array[1]).
     */
    constructor(transform: suspend (Any?, Any?) -> Any?) : this(5, transform)

    override suspend fun invoke(p1: Any?, p2: Any?): Any? {
        val caseIndex = this.caseIndex
        return when (caseIndex) {
            0 -> loadSessionData(p1 as FlowCollector4, p2 as String)
            1 -> resolveCountry(receiver as FulfilmentResolver, p1 as ApiResult<*>, p2 as Profile?)
            2 -> emitSessionEmit(p1 as FlowCollector4, p2 as FlowSource)
            3 -> emitErrorReport(p1 as FlowCollector4)
            4 -> {
                val collector = p1 as FlowCollector4
                // The single-argument function in the receiver is applied to p2, and its result is
                // emitted once.
                collector.emit((receiver as suspend (Any?) -> Any?).invoke(p2))
            }
            5 -> {
                // applies the transform to the first two combined values
                val collector = p1 as FlowCollector4
                // The array needs at least two elements: extra ones are ignored, and fewer throw
                // an index exception. For example, [a, b, c] emits transform(a, b).
                val values = p2 as Array<*>
                val firstValue = values[0]
                val secondValue = values[1]
                collector.emit((receiver as suspend (Any?, Any?) -> Any?).invoke(firstValue, secondValue))
            }
            // This case does not suspend and returns the built list directly instead of emitting
            // it.
            6 -> orderItems(p1 as List<OrderState>?, p2 as HomeOffers)
            // The loyalty state of the profile p2 (its body stands in ProfileFeatureGate.stateFor).
            7 -> (p1 as FlowCollector4<Any?>).emitAll((receiver as ProfileFeatureGate).stateFor(p2 as Profile?))
            // Both arguments go to the receiver unchanged, and its result is returned as this
            // call's result.
            8 -> (receiver as SuspendAction<Any?>).invoke(p1, p2)
            else -> emitFallbackSession(p1 as FlowCollector4, p2 as Throwable, receiver as SessionDataStoreFallback)
        }
    }

    /**
     * Collects the receiver's session store data flow into a wrapper built around p1 and the key
     * p0, and returns only once that data flow completes.
     */
    private suspend fun loadSessionData(
        p1: FlowCollector4,
        p0: String
    ): Unit {
        val flow = (receiver as AppViewModel).sessionStore as UserSessionRepository
        val data = flow.dataSource.data
        // a collector that has already failed rethrows its error instead of collecting
        if (p1 is AbortingCollector) {
            throw p1.error
        }
        data.collect(FlowCollector5(ConfigSource2(p1, p0, 3), 2))
    }

    private suspend fun resolveCountry(
        p0: FulfilmentResolver,
        p1: ApiResult<*>,
        p2: Profile?
    ): Any? {
        // The unwrapped value must be a Fulfilment, or the cast throws.
        val p3 = ResponseUtils.unwrap(p1) as Fulfilment
        // The device fallbacks below are consulted only when this lookup returns null.
        var s: String? = FulfilmentResolver.lookupCountryCode(p0, p3, p2)
        if (s == null) {
            // match the device time zone against the supported countries, else use the first configured locale
            val zoneId = TimeZone.getDefault().id
            // The first configured country, in list order, whose locale country lists the default
            // zone ID wins. For example, a default zone of "Europe/Rome" matches a country whose
            // locale country's available IDs include it.
            s = CountryConstants.countries.firstOrNull { rke1 ->
                TimeZone.getAvailableIDs(rke1.locale().country).asIterable().any { it == zoneId }
            }?.code()
                ?: ConfigurationCompat.getLocales(p0.resources.configuration).get(0)?.country
        }
        // The candidate code may still be null or unsupported here, for example a locale country
        // that no entry uses. In those cases it is replaced by the default country before being
        // wrapped back into a result.
        return ResponseUtils.wrap(if (CountryConstants.countries.map { rke1 ->
                rke1.code()
            }.contains(s)) CountryConstants.forCode(s) else CountryConstants.defaultCountry)
    }

    private suspend fun emitSessionEmit(
        p1: FlowCollector4,
        p0: FlowSource
    ): Unit {
        // Emits exactly one event that pairs the receiver's emitter with the given source.
        p1.emit(SessionEmitEvent((receiver as SessionEmitter), p0))
    }

    private suspend fun emitErrorReport(
        p1: FlowCollector4
    ): Unit {
        val errorReporter = (receiver as ErrorReporter)
        // launch does not wait, so Unit is emitted without waiting for the launched block to run
        // or finish.
        errorReporter.scope.launch(block = CoroutineBlock(
                (errorReporter), null, 2
            ))
        p1.emit(Unit)
    }

    private fun orderItems(p1: List<OrderState>?, item: HomeOffers): Any? {
            // Active orders replace the offers entirely; a null list or one with no active orders
            // shows the offers instead.
            val items = if (p1 != null && p1.any { !it.isComplete }) {
                val inOrderItems =
                    p1.filter { !it.isComplete }
                // At most two active orders are shown. For example, three incomplete orders yield
                // the first two in list order, with indexes 0 and 1.
                inOrderItems.take(2).mapIndexed { index, state ->
                    ActiveOrderOffer(state, index)
                }.map { HomeOfferItem(it) }
            } else {
                // Every offer item is kept, in its original order.
                item.items.map { offerData ->
                    HomeOfferItem(offerData)
                }
            }
            return items
    }

    private suspend fun emitFallbackSession(
        p1: FlowCollector4,
        p0: Throwable,
        fallback: SessionDataStoreFallback
    ): Unit {
        // The failure is absorbed: a freshly generated session is logged and emitted, so
        // collectors receive session data instead of the exception.
        val fallbackSession = fallback.sessionGenerator.generateNewSession(null)
        FS.log_d("FirebaseSessions", "Init session datastore failed with exception message: ${p0.message}. Emit fallback session ${fallbackSession.sessionId}")
        p1.emit(SessionData(fallbackSession, null, null))
    }


}
