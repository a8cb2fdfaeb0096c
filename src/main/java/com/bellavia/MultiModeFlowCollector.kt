/*
 * Handles each value from a flow in one of many ways, chosen by an integer mode fixed at
 * construction. The three untyped captures are cast to different types in each branch, so a mode
 * must be paired with captures of exactly the types its branch expects. Otherwise emit throws
 * ClassCastException, and only when a value arrives, not at construction. Most branches treat
 * firstCapture as a downstream collector and emit a value built from the incoming item or the
 * other captures; others write state objects, keep an event list, or forward through a coroutine
 * context. The collector holds no state of its own beyond what the captures hold.
 */
package com.bellavia

import androidx.compose.foundation.interaction.FocusInteraction.Focus as EventEnteredState
import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import com.bellavia.data.enums.CardImagePosition
import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.homescreenannouncement.HomeScreenAnnouncement
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra
import com.bellavia.data.network.model.rewardsexchange.RewardsExtras
import com.bellavia.domain.enums.CardType

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.flow.FlowCollector as FlowCollector2
import kotlinx.coroutines.launch

/**
 * Flow collector whose behaviour on each emitted value is selected by [mode];
 * the three captured objects are interpreted differently per mode.
 */
class MultiModeFlowCollector<T>(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val mode: Int,
) : FlowCollector2<T> {

    /**
     * Reorders the arguments so the flag becomes firstCapture, the progress state secondCapture
     * and the list thirdCapture, which is the order branch 6 casts them in.
     */
    constructor(
        listState: MutableState<*>,
        flagState: MutableState<*>,
        progressState: AbstractMutableFloatState,
    ) : this(flagState, progressState, listState, 6)

    // Forwards values to the downstream collector inside the given context.
    constructor(downstream: FlowCollector2<T>, emitContext: CoroutineContext) : this(
        emitContext,
        ThreadContextUtils.threadContextElements(emitContext),
        MultiBodySuspendLambda(downstream, null, 16),
        12,
    )

    /**
     * Branches that ignore value (2, 7, 8, 9, 10, 11) still run once per emission, reading the
     * captures' current contents each time.
     */
    override suspend fun emit(value: T) {
        // Any mode outside 0 to 11 falls into the else branch, including the 12 set by the
        // forwarding constructor.
        when (mode) {
            0 -> {
                // The predicate is read from the state holder on every true value, so replacing it
                // takes effect at the next emission. A false value stores false without calling
                // it.
                val host = secondCapture as ComposeContentHost
                (firstCapture as WritableState<Boolean>).value =
                    if (value as Boolean) {
                        ((thirdCapture as MutableState<*>).value as Function2<Any?, Any?, Boolean>)
                            .invoke(
                                host.scope.key(),
                                (host.state as ReadableState<*>).value,
                            )
                    } else {
                        false
                    }
            }

            1 -> {
                // Keeps the list as a stack of active events: started, entered and extended events
                // add the event itself, while stopped, exited, removed and cancelled events remove
                // the paired object they reference through .event. A stop whose start never
                // arrived removes nothing, and a value of any other type leaves the list unchanged
                // but still launches.
                val mutableList = firstCapture as MutableList<LoadEvent>
                // Each emission then launches a new coroutine with the most recent remaining
                // event, or null when the list is empty. For example, after Start A, Start B, Stop
                // B the launch receives A.
                when (value) {
                    is EventStarted -> mutableList.add(value)
                    is EventStopped -> mutableList.remove(value.event)
                    is EventEnteredState -> mutableList.add(value)
                    is EventExitedState -> mutableList.remove(value.event)
                    is ExtendedEvent -> mutableList.add(value)
                    is EventRemoved -> mutableList.remove(value.event)
                    is EventCancelled -> mutableList.remove(value.event)
                }
                (secondCapture as CoroutineScope2).launch(block = EventLambda(
                        9,
                        thirdCapture as ScreenUpdater,
                        mutableList.lastOrNull(),
                        null,
                    ))
            }

            // The incoming value is ignored. Each emission sends downstream the result of
            // QueryRunner.observe built from the source, the flags true and false, and the
            // callback.
            2 -> {
                (firstCapture as FlowCollector2<Any?>).emit(
                    QueryRunner.observe(
                        secondCapture as QuerySource,
                        true,
                        false,
                        thirdCapture as Function1<Set<String>, Unit>,
                    ),
                )
            }

            3 -> {
                // A null fulfilment emits EmptyResult and tracks nothing. A non-null one is
                // tracked by restaurant id, updates the retrieval type, and is emitted wrapped in
                // ApiSuccess.
                val fulfilmentOption = value as Fulfilment?
                (firstCapture as FlowCollector2<Any?>).emit(
                    if (fulfilmentOption != null) {
                        (secondCapture as AnalyticsTracker4).events.track(
                            RestaurantChanged(
                                fulfilmentOption.restaurant.id.toString(),
                            ),
                        )
                        // A missing delivery address means pickup; any address at all means
                        // delivery.
                        val retrievalType =
                            if (fulfilmentOption.deliveryAddress == null) {
                                RetrievalType.PICKUP
                            } else {
                                RetrievalType.DELIVERY
                            }
                        val stateStore = (thirdCapture as AdobeAnalyticsTracker).accountState
                        // The comparison reads currentRetrievalType before RetrievalTypeEvent is
                        // sent, and InteractionCountEvent goes ahead of it. RetrievalTypeEvent is
                        // sent on every non-null emission, even when the type is unchanged.
                        if (retrievalType != stateStore.currentRetrievalType) {
                            stateStore.onEvent(InteractionCountEvent(null))
                        }
                        stateStore.onEvent(RetrievalTypeEvent(retrievalType))
                        ApiSuccess(fulfilmentOption)
                    } else {
                        EmptyResult
                    },
                )
            }

            // A new mapper is built from the factory and the optional string on each emission, and
            // the mapped result goes downstream.
            4 -> {
                (firstCapture as FlowCollector2<Any?>).emit(
                    AnnouncementCardMapper(secondCapture as RewardsCardFactory, thirdCapture as String?)
                        .map(value as BaseResource)
                )
            }

            // Same pattern as branch 4; a null RewardsExtras is passed straight to map.
            5 -> {
                (firstCapture as FlowCollector2<Any?>).emit(
                    SummerExtrasCardMapper(secondCapture as RewardsCardFactory, thirdCapture as CacheEntry2)
                        .map(value as RewardsExtras?)
                )
            }

            6 -> {
                val backEventCompat = value as BackEventCompat
                // Back events are acted on only while the list holds more than one entry. With one
                // entry, neither the flag nor the progress changes. This branch only sets the flag
                // true and never resets it.
                if ((thirdCapture as MutableState<List<Any>>).value.size > 1) {
                    (firstCapture as MutableState<Boolean>).value = true
                    (secondCapture as AbstractMutableFloatState).updateValue(backEventCompat.progress)
                }
            }

            7 -> {
                // The cart summary is read from the holder at emission time, and the incoming
                // value is ignored. The filter is read again for every card.
                val cartSummary = (secondCapture as ValueHolder<*>).value as CartSummary
                (firstCapture as FlowCollector2<Any?>).emit(
                    (thirdCapture as CheckoutViewModel2).applyCardFilter(
                        cartSummary.paymentCards.filter { card ->
                            when ((thirdCapture as CheckoutViewModel2).filter) {
                                // Keeps every card unchanged.
                                SavedPaymentFilter.ALL -> {
                                    true
                                }

                                // For cards [GIFT_CARD, ADD_PAYMENT, X], this keeps the first two.
                                SavedPaymentFilter.GIFT_CARD -> {
                                    card.cardType == CardType.GIFT_CARD ||
                                        card.cardType == CardType.ADD_PAYMENT
                                }

                                // For the same cards this keeps ADD_PAYMENT and X, so ADD_PAYMENT
                                // entries appear under both narrowed filters.
                                SavedPaymentFilter.CREDIT_CARD -> {
                                    card.cardType != CardType.GIFT_CARD
                                }
                            }
                        },
                        cartSummary.isGooglePayReady,
                    ),
                )
            }

            // Ignores the value and emits whatever fetch returns for the captured list of
            // callbacks.
            8 -> {
                (firstCapture as FlowCollector2<Any?>).emit(
                    (secondCapture as ProfileViewModel2).fetch(
                        thirdCapture as List<Function0<Unit>>,
                    ),
                )
            }

            // Builds a fresh map on each emission, from link keys to actions bound to the view
            // model and the state read now. Each action's index, 0 to 6, follows the key order
            // written here, so adding or reordering keys means renumbering them.
            9 -> {
                val rewardsExplainerState =
                    (secondCapture as ValueHolder<*>).value as RewardsExplainerState
                (firstCapture as FlowCollector2<Any?>).emit(
                    mapOf(
                        Pair(
                            "privacy",
                            ExplainerAction(
                                thirdCapture as ExplainerViewModel,
                                rewardsExplainerState,
                                0,
                            ),
                        ),
                        Pair(
                            "subscription_contact",
                            ExplainerAction(
                                thirdCapture as ExplainerViewModel,
                                rewardsExplainerState,
                                1,
                            ),
                        ),
                        Pair(
                            "contact",
                            ExplainerAction(
                                thirdCapture as ExplainerViewModel,
                                rewardsExplainerState,
                                2,
                            ),
                        ),
                        Pair(
                            "terms",
                            ExplainerAction(
                                thirdCapture as ExplainerViewModel,
                                rewardsExplainerState,
                                3,
                            ),
                        ),
                        Pair(
                            "rewards_terms",
                            ExplainerAction(
                                thirdCapture as ExplainerViewModel,
                                rewardsExplainerState,
                                4,
                            ),
                        ),
                        Pair(
                            "home",
                            ExplainerAction(
                                thirdCapture as ExplainerViewModel,
                                rewardsExplainerState,
                                5,
                            ),
                        ),
                        Pair(
                            "financialIncentives",
                            ExplainerAction(
                                thirdCapture as ExplainerViewModel,
                                rewardsExplainerState,
                                6,
                            ),
                        ),
                    ),
                )
            }

            10 -> {
                // Like branch 9, except that "preferences" maps to a FragmentProviderLambda with
                // no state. The other indices skip over it, so "terms" gets 3 although it is the
                // fifth entry.
                val rewardsOnBoardingState =
                    (secondCapture as ValueHolder<*>).value as RewardsOnBoardingState
                (firstCapture as FlowCollector2<Any?>).emit(
                    mapOf(
                        Pair(
                            "privacy",
                            OnBoardingAction(thirdCapture as ProfileViewModel3, rewardsOnBoardingState, 0),
                        ),
                        Pair(
                            "subscription_contact",
                            OnBoardingAction(thirdCapture as ProfileViewModel3, rewardsOnBoardingState, 1),
                        ),
                        Pair(
                            "contact",
                            OnBoardingAction(thirdCapture as ProfileViewModel3, rewardsOnBoardingState, 2),
                        ),
                        Pair(
                            "preferences",
                            FragmentProviderLambda(thirdCapture as ProfileViewModel3, 26),
                        ),
                        Pair(
                            "terms",
                            OnBoardingAction(thirdCapture as ProfileViewModel3, rewardsOnBoardingState, 3),
                        ),
                        Pair(
                            "rewards_terms",
                            OnBoardingAction(thirdCapture as ProfileViewModel3, rewardsOnBoardingState, 4),
                        ),
                        Pair(
                            "financialIncentives",
                            OnBoardingAction(thirdCapture as ProfileViewModel3, rewardsOnBoardingState, 5),
                        ),
                        Pair(
                            "home",
                            OnBoardingAction(thirdCapture as ProfileViewModel3, rewardsOnBoardingState, 6),
                        ),
                    ),
                )
            }

            // Emits true only when scan FAB data exists, its card type is MEMBER_CARD and the cart
            // options currently equal Default. Null data yields false.
            11 -> {
                (firstCapture as FlowCollector2<Any?>).emit(
                    ((secondCapture as ValueHolder<*>).value as ScanFabState)
                        .scanFabData
                        ?.let { scanFabData ->
                            scanFabData.scanFabCardType == CardType2.MEMBER_CARD &&
                                (thirdCapture as ScanViewModel).cartOptions.state.value == CartOptions.Default
                        } ?: false,
                )
            }

            else -> {
                // For the forwarding constructor, the captures are the emit context, its thread
                // context elements and the lambda wrapping the downstream collector; the value is
                // handed to CoroutineContext2.emit with them.
                CoroutineContext2.emit(
                    firstCapture as CoroutineContext,
                    value,
                    secondCapture,
                    thirdCapture as MultiBodySuspendLambda,
                )
            }
        }
    }
}
