/*
 * Routes one two-argument invoke call to one of several unrelated operations, chosen by
 * dispatchRequirement. The operations are mapping credential and creation type strings to error
 * objects, reacting to focus changes on two kinds of node, forwarding a state value, routing home
 * list clicks to navigation and analytics, forwarding to ResponseUtils.execute, and comparing
 * Kotlin types. Each branch casts first, second and the bound receiver inherited from
 * FunctionReferenceImpl to the types it expects, so a code paired with the wrong receiver or
 * arguments fails with ClassCastException. Side-effect branches return Unit; the others return the
 * built error, the delegate's result or a Boolean.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import androidx.compose.foundation.interaction.FocusInteraction.Focus as EventEnteredState
import androidx.compose.ui.node.NodeCoordinator
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.checker.NewKotlinTypeChecker
import kotlin.reflect.jvm.internal.impl.types.checker.NewKotlinTypeCheckerImpl
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * dispatchRequirement is the only property this class declares; it is read on every invoke and
 * never changed, so one instance always performs the same operation.
 */
class DispatchFunction4(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    val dispatchRequirement: Int
) :
    FunctionReferenceImpl(
        arity, flags,
        owner, boundReceiver, name, signature
    ), Function2<Any?, Any?, Any?>, SuspendFunction {
    /**
     * Codes without a branch of their own, such as 10 or any negative value, fall to the else
     * branch, which casts the receiver to NewKotlinTypeCheckerImpl.
     */
    override fun invoke(first: Any?, second: Any?): Any {
        when (dispatchRequirement) {
            0 -> {
                val type = first as String?
                val message = second as String?
                return if (type != null) {
                    // The hash switch is only a pre-filter; each case still compares the full
                    // string, so a different string with the same hash falls through to code 4.
                    // For example "GET_INTERRUPTED" gives CredentialError(2, message), while
                    // "OTHER" gives CredentialError(4, message).
                    when (type.hashCode()) {
                        -1567968963 -> {
                            if (type == "GET_CANCELED_TAG") {
                                return CredentialError(0, message)
                            }
                        }
                        -154594663 -> {
                            if (type == "GET_INTERRUPTED") {
                                return CredentialError(2, message)
                            }
                        }
                        1996705159 -> {
                            if (type == "GET_NO_CREDENTIALS") {
                                return CredentialError(6, message)
                            }
                        }
                    }
                    CredentialError(4, message)
                } else {
                    // A null type gets the same fallback code as an unknown one.
                    CredentialError(4, message)
                }
            }

            // Unlike the branch above, CreateError takes the message first and the code second. A
            // null or unrecognised type, such as "CREATE_FAILED", yields code 5.
            1 -> {
                val type = first as String?
                val message = second as String?
                return if (type == "CREATE_CANCELED") {
                    CreateError(message, 0)
                } else if (type == "CREATE_INTERRUPTED") {
                    CreateError(message, 2)
                } else {
                    CreateError(message, 5)
                }
            }

            // The error is built by the bound ValueHolder rather than by choosing a code here;
            // both strings may be null.
            2 -> return (receiver as ValueHolder).createError(first as String?, second as String?)

            // Both arguments must be non-null FocusState values because of the !! below. Nothing
            // happens unless v is true and isFocused differs between them; the value from second
            // decides whether focus was gained or lost, so a repeated event with the same focus is
            // ignored.
            3 -> {
                val focusState = first as FocusState?
                val focusState2 = second as FocusState?
                val focusTrackerElement = receiver as FocusViewModel
                if (focusTrackerElement.v) {
                    val focused = focusState2!!.isFocused
                    if (focused != focusState!!.isFocused) {
                        if (focused) {
                            // observeReads runs with a callback holding this Ref, and whatever
                            // ObserverHandle is in ref.element after it returns is acquired and
                            // stored. Losing focus releases the stored handle and clears it, so
                            // each gain followed by a loss acquires and releases one handle.
                            val ref = Ref.ObjectRef<Any?>()
                            ModifierNodeUtils.observeReads(focusTrackerElement, FocusCallback(ref, focusTrackerElement))
                            val handle = ref.element as ObserverHandle?
                            handle?.acquire()
                            focusTrackerElement.observerHandle = handle
                        } else {
                            focusTrackerElement.observerHandle?.release()
                            focusTrackerElement.observerHandle = null
                        }
                    }
                }
                return Unit
            }

            // Uses the same change test as the branch above, but first calls onFocusChange with
            // the new value, then starts a coroutine, tracks an ObserverHandle the same way,
            // updates focused bounds, invalidates the node and reports focus interactions.
            4 -> {
                val focusState3 = first as FocusState?
                val focusState4 = second as FocusState?
                val focusEventModifierNode = receiver as ChangeEvent
                if (focusEventModifierNode.v) {
                    val focused = focusState4!!.isFocused
                    if (focused != focusState3!!.isFocused) {
                        val onFocusEventNode = focusEventModifierNode.onFocusChange
                        onFocusEventNode?.invoke(focused)
                        if (focused) {
                            focusEventModifierNode.F0().launch(block = MultiLambdaCoroutine(focusEventModifierNode, null, 24))
                            val ref = Ref.ObjectRef<Any?>()
                            ModifierNodeUtils.observeReads(
                                focusEventModifierNode,
                                BooleanSupplier(7, ref, focusEventModifierNode)
                            )
                            val handle = ref.element as ObserverHandle?
                            handle?.acquire()
                            focusEventModifierNode.observerHandle = handle
                            // On gain, bounds are updated only when a coordinator exists and its
                            // Y0().v is true; on loss they are always updated, after the handle is
                            // released.
                            val coordinator: NodeCoordinator? = focusEventModifierNode.P
                            if (coordinator != null && coordinator.Y0().v) {
                                focusEventModifierNode.updateFocusedBounds()
                            }
                        } else {
                            focusEventModifierNode.observerHandle?.release()
                            focusEventModifierNode.observerHandle = null
                            focusEventModifierNode.updateFocusedBounds()
                        }
                        AppUtils.invalidate(focusEventModifierNode)
                        val interactionSource = focusEventModifierNode.interactionSource
                        // Interactions are reported only when an interaction source is present.
                        // Gaining focus first ends any stored Focus interaction with a
                        // CompositionExit, then emits a new one and stores it, so at most one
                        // stays open; losing focus only ends the stored one.
                        if (interactionSource != null) {
                            if (focused) {
                                val previous = focusEventModifierNode.focusInteraction
                                if (previous != null) {
                                    focusEventModifierNode.emitInteraction(interactionSource, CompositionExit(previous))
                                    focusEventModifierNode.focusInteraction = null
                                }
                                val enterInteraction = EventEnteredState()
                                focusEventModifierNode.emitInteraction(interactionSource, enterInteraction)
                                focusEventModifierNode.focusInteraction = enterInteraction
                            } else {
                                val previous = focusEventModifierNode.focusInteraction
                                if (previous != null) {
                                    focusEventModifierNode.emitInteraction(interactionSource, CompositionExit(previous))
                                    focusEventModifierNode.focusInteraction = null
                                }
                            }
                        }
                    }
                }
                return Unit
            }

            // The receiver must be a StateFlowHolderImpl, not just any StateFlowHolder, or the
            // cast throws.
            6 -> {
                ((receiver as StateFlowHolder) as StateFlowHolderImpl).update(first as StateValue?)
                return Unit
            }

            5 -> {
                val homeListItem = first as HomeListItem
                // second must be a Number; its Int value is passed to the analytics call, to every
                // destination built below and to recordOfferClick.
                val intValue = (second as Number).toInt()
                val homeScreenViewModel = receiver as HomeScreenViewModel
                val analyticsTracker = homeScreenViewModel.analyticsTracker
                // Every HomeOfferItem is tracked as a "card" before its offer type is checked, so
                // an offer matching no case below is still tracked but neither navigates nor
                // records a click. The checks run in order, so an offer of several of these types
                // takes the first match.
                if (homeListItem is HomeOfferItem) {
                    val homeOffer = homeListItem.offer
                    analyticsTracker.trackOffer(homeOffer, intValue, "card", null)
                    if (homeOffer is CommerceOffer) {
                        val commerceOffer = homeOffer
                        homeScreenViewModel.navigateTo(
                            AddItemDestination(
                                intValue,
                                commerceOffer.itemId,
                                commerceOffer.data.offerId
                            )
                        )
                        homeScreenViewModel.recordOfferClick(homeOffer, intValue)
                    } else if (homeOffer is GroupOrder) {
                        // GroupOrder, EventOffer and AlternateEventOffer only emit a ResetAction
                        // with their own code and, unlike the other cases, never call
                        // recordOfferClick.
                        EventBus.emit(homeScreenViewModel, ResetAction(16))
                    } else if (homeOffer is OrderKey) {
                        homeScreenViewModel.navigateTo(LoadingAction(intValue))
                        homeScreenViewModel.recordOfferClick(homeOffer, intValue)
                    } else if (homeOffer is PointsBalance) {
                        // A PointsBalance that is not a PointsBalanceValue opens the wallet with 0
                        // points.
                        val points = if (homeOffer is PointsBalanceValue) homeOffer.points else 0
                        homeScreenViewModel.navigateTo(
                            RewardsWalletDestination(
                                intValue,
                                points
                            )
                        )
                        homeScreenViewModel.recordOfferClick(homeOffer, intValue)
                    } else if (homeOffer is BottomSheetData) {
                        // The loading work runs in viewModelScope, so it is cancelled when the
                        // view model is cleared; the click is recorded right after launch returns,
                        // without waiting for that work.
                        homeScreenViewModel.viewModelScope.launch(block = LoadingAction2(
                                homeScreenViewModel,
                                intValue,
                                homeOffer.details.link,
                                null,
                                5
                            ))
                        homeScreenViewModel.recordOfferClick(homeOffer, intValue)
                    } else if (homeOffer is RewardsExchangeItem) {
                        homeScreenViewModel.navigateTo(
                            RewardsExchangeDestination(
                                intValue,
                                homeOffer.offerId
                            )
                        )
                        homeScreenViewModel.recordOfferClick(homeOffer, intValue)
                    } else if (homeOffer is ExtrasOffer) {
                        homeScreenViewModel.navigateTo(
                            ActivateExtra(
                                intValue,
                                homeOffer.extraId
                            )
                        )
                        homeScreenViewModel.recordOfferClick(homeOffer, intValue)
                    } else if (homeOffer is AddPceItem) {
                        val addPceItem = homeOffer
                        homeScreenViewModel.navigateTo(
                            AddPceItemDestination(
                                intValue,
                                addPceItem.itemId,
                                addPceItem.data.itemCode
                            )
                        )
                        homeScreenViewModel.recordOfferClick(homeOffer, intValue)
                    } else if (homeOffer is WalletOffer) {
                        homeScreenViewModel.navigateTo(
                            WalletOfferDestination(
                                intValue,
                                homeOffer.offerId
                            )
                        )
                        homeScreenViewModel.recordOfferClick(homeOffer, intValue)
                    } else if (homeOffer is EventOffer) {
                        EventBus.emit(homeScreenViewModel, ResetAction(17))
                    } else if (homeOffer is AlternateEventOffer) {
                        EventBus.emit(homeScreenViewModel, ResetAction(18))
                    } else if (homeOffer is LinkedOffer) {
                        // When handledByEvent is true an OfferEvent is emitted instead of
                        // navigating, so the destination below always receives false. The click is
                        // recorded in both cases.
                        val handledByEvent = homeOffer.handledByEvent
                        if (handledByEvent) {
                            EventBus.emit(homeScreenViewModel, OfferEvent(homeOffer, 6))
                        } else {
                            homeScreenViewModel.navigateTo(
                                LinkedOfferDestination(
                                    intValue,
                                    homeOffer.link,
                                    handledByEvent
                                )
                            )
                        }
                        homeScreenViewModel.recordOfferClick(homeOffer, intValue)
                    }
                } else {
                    // Any item that is neither a HomeOfferItem nor a RecentOrder throws
                    // NoWhenBranchMatchedException.
                    if (homeListItem !is RecentOrder) {
                        throw NoWhenBranchMatchedException()
                    }
                    // A RecentOrder is handled through its wrapped offer: tracked, sent to
                    // LoadingAction and recorded, the same steps as an OrderKey offer.
                    val homeOffer2 = homeListItem.homeOffer
                    analyticsTracker.trackOffer(homeOffer2, intValue, "card", null)
                    homeScreenViewModel.navigateTo(LoadingAction(intValue))
                    homeScreenViewModel.recordOfferClick(homeOffer2, intValue)
                }
                return Unit
            }

            // The receiver must be a Database, and second is passed before first: first must be
            // the function and second the continuation. Whatever execute returns is returned
            // unchanged.
            7 -> return ResponseUtils.execute(
                receiver as Database,
                second as Continuation<*>?,
                first as Function1<*, *>?
            )

            8 -> return ResponseUtils.execute(
                receiver as Database,
                second as Continuation<*>?,
                first as Function1<*, *>?
            )

            // Both arguments must be non-null KotlinType values, and this branch returns a Boolean
            // instead of Unit.
            9 -> {
                val type = first as KotlinType
                val type1 = second as KotlinType
                // Strict supertype check: subtype one way only.
                val checker = NewKotlinTypeChecker.Companion.b
                return checker.d(type, type1) && !checker.d(type1, type)
            }

            else -> return (receiver as NewKotlinTypeCheckerImpl).b(
                first as KotlinType,
                second as KotlinType
            )
        }
    }
}
