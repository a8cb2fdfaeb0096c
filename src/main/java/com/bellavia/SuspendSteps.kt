/*
 * Runs one of many suspend steps chosen by an integer index, treating the two untyped arguments as
 * whatever each case needs. Each case casts firstArg and secondArg to its own types, so a caller
 * must pair an index with arguments of exactly those types or the cast throws ClassCastException.
 * Several checkout and bag cases share one pattern: set a progress flag in a state holder, call a
 * use case, raise an error state on a failure whose error is not a SilentError, then clear the
 * flag. Other cases register tracker listeners, collect flows, or forward to a handler or block.
 * Most cases yield Unit, while cases 1, 4 and 28 return what the step they call returns.
 */
package com.bellavia

import com.bellavia.FlowSink as ValueCollector
import com.bellavia.ProfileRepository as ProfileRepository2

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import kotlinx.coroutines.flow.collectLatest
import android.content.BroadcastReceiver
import android.view.View
import androidx.compose.ui.geometry.Rect
import com.bellavia.data.model.ChipotleCardToken
import com.bellavia.data.network.model.charity.CharitableCampaign
import com.bellavia.data.network.model.restaurant.Restaurant
import com.bellavia.domain.model.wallet.Card
import com.bellavia.ordering.ui.view.ChipotleButtonV2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector as FlowCollector2
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow as DataFlow
import androidx.work.Logger as LogTags
import com.bellavia.ErrorCode as ErrorReason
import com.bellavia.CancellationError as SilentError

/**
 * The when expression's value is the function's result, and any index outside 0 to 28, negative
 * ones included, falls to the else branch.
 */
internal suspend fun runSuspendStep(lambdaIndex: Int, firstArg: Any?, secondArg: Any?): Any? {
    return when (lambdaIndex) {
        // case 0
        0 -> {
            val menuItem = secondArg as NonFoodMenuItem
            val viewModel = firstArg as PromoViewModel
            val uiHolder = viewModel.uiStateHolder
            // Each read casts uiHolder.value afresh instead of keeping one BagState, so the final
            // copy starts from whatever value the holder has after the use case returns.
            uiHolder.value = (uiHolder.value as BagState).withProgressShown()

            val order = (uiHolder.value as BagState).orderState.order
            // Matching compares menuItemId with the menu item's id; a null order or a null
            // nonFoodItems list gives null, and the item is then treated as not yet in the order.
            val nonFoodItem = order?.nonFoodItems?.find { it.menuItemId == menuItem.id }

            // Add the item when it is not in the order yet, otherwise remove it
            val result = if (nonFoodItem == null) {
                viewModel.loyalty.execute(menuItem)
            } else {
                viewModel.changeListener.execute(nonFoodItem.nonFoodItemId ?: "")
            }

            // A failure whose error is a SilentError leaves the error state untouched, and any
            // non-Failure result skips this check as well.
            if (result is Failure && result.error !is SilentError) {
                viewModel.setErrorState(false)
            }

            // Both flags are cleared whatever the result, including after an error state has just
            // been set.
            uiHolder.value = (uiHolder.value as BagState).copy(
                showProgress = false,
                showAlertDialog = false,
            )
            Unit
        }
        // case 1
        1 -> {
            @Suppress("UNCHECKED_CAST")
            val useCase = firstArg as UseCase<Any?, Any?>
            val value = secondArg
            // Whatever perform gives back is the value of this case, so its result passes through
            // to the caller.
            useCase.perform(value)
        }
        // case 2
        2 -> {
            // The remove-card dialog's removal: BaseCheckoutViewModel.removeCard holds this case.
            (firstArg as BaseCheckoutViewModel).removeCard(secondArg as Card)
            Unit
        }
        // case 3
        3 -> {
            val scope = firstArg as ChannelProducer<Any?>
            val controller = secondArg as TrackerConstraintController
            val listener = ConditionalEmitter(controller, scope)
            val tracker = controller.tracker
            // Adding the listener, starting the tracker for the first listener and the initial
            // emit all happen under the tracker's lock, so the listener set and cachedValue change
            // together.
            synchronized(tracker.lock) {
                // add returns false for a listener already in the set, and that listener then gets
                // neither a start nor an initial value.
                if (tracker.listeners.add(listener)) {
                    // The first listener starts the tracker
                    if (tracker.listeners.size == 1) {
                        // Only when the set grows from empty to one entry is the value fetched and
                        // onActive called; later listeners get the already cached value instead.
                        tracker.cachedValue = tracker.fetchValue()
                        LogTags.get().debug(TrackerTags.TAG, "${tracker.javaClass.simpleName}: initial state = ${tracker.cachedValue}")
                        tracker.onActive()
                    }
                    // Each newly added listener receives the current cached value at once, without
                    // waiting for a change.
                    listener.emit(tracker.cachedValue)
                }
            }
            // The scope is handed to awaitClose together with an ActionRunner4 that holds this
            // controller and listener.
            ProducerUtils.awaitClose(scope, ActionRunner4(12, controller, listener))
            Unit
        }
        // case 4
        4 -> {
            val handler = firstArg as SuspendHandler
            // Returning here gives the handler's result straight to the caller rather than Unit.
            return handler.handle(secondArg)
        }
        // case 5
        5 -> {
            val focus = firstArg as FocusChangedListener
            val target = secondArg as FlowTarget
            // Gaining focus acquires the target with PreventUserInput, while release is called
            // only on a target that is still active and not focused.
            if (focus.isFocused) {
                target.acquire(KeyboardInputMode.PreventUserInput)
            }
            if (target.isActive() && !focus.isFocused) {
                target.release()
            }
            Unit
        }
        // case 6
        6 -> {
            val options = secondArg as MessagingOptions
            val coroutineScope = firstArg as CoroutineScope2
            val scheduler = options.scheduler as AllergyCallback
            // The block runs in a BlockScope built from the scheduler and the caller's coroutine
            // context; onComplete is invoked only after the block returns, so a throwing block
            // skips it.
            val scope = BlockScope(scheduler, coroutineScope.coroutineContext)
            val block = options.block as SuspendBlock
            block.invoke(scope)
            val onComplete = options.onComplete as DeferredValueProvider
            onComplete.invoke()
            Unit
        }
        // case 7
        7 -> {
            val requester = firstArg as RectRequester
            val rect = secondArg as Rect
            // The rect is wrapped in a ValueLambda, so bringIntoView receives a provider rather
            // than a bare Rect.
            val provider = ValueLambda(rect, 8)
            Campus.bringIntoView(requester, provider)
            Unit
        }
        // case 8
        8 -> {
            val owner = firstArg as LayoutOwner
            val state = secondArg as LayoutState2
            Campus.bringIntoView(owner, state)
            Unit
        }
        // case 9
        9 -> {
            // The pending result may be null and is finished in the finally block, so it is
            // finished even when the request throws.
            val pendingResult = secondArg as BroadcastReceiver.PendingResult?
            try {
                val request = firstArg as SubmitRequest
                request.invoke()
            } finally {
                pendingResult?.finish()
            }
            Unit
        }
        // case 10
        10 -> {
            showButtonLoading(secondArg as View)
            Unit
        }
        // case 11
        11 -> {
            val flow = firstArg as DataFlow<Any?>
            val context = secondArg as CoroutineContext2
            val collector = SwitchingCollector(context, 4)
            // IntRef starts at zero and is shared with the IndexingCollector, which also wraps the
            // SwitchingCollector.
            val index = Ref.IntRef()
            flow.collect(IndexingCollector(collector, index))
            Unit
        }
        // case 12
        12 -> {
            val scope = firstArg as ChannelProducer<Any?>
            val flow = secondArg as ProducerFlow<Any?>
            flow.collectTo(scope)
            Unit
        }
        // case 13
        13 -> {
            val collector = firstArg as FlowCollector2<Any>
            val producer = secondArg as ChannelFlowProducer<Any>
            producer.emitTo(collector)
            Unit
        }
        // case 14
        14 -> {
            val flow = firstArg as DataFlow<Any?>
            val collector = secondArg as ValueCollector
            // collect suspends until the flow completes, so this case returns only after every
            // value has been collected.
            flow.collect(collector)
            Unit
        }
        // case 15
        15 -> {
            val viewModel = firstArg as CheckoutViewModel
            val event = secondArg as SelectionEvent
            // The event is not handled here; it is packed into MultiCaseSuspendLambda with index
            // 14 and handed to withLoading.
            viewModel.withLoading(MultiCaseSuspendLambda(14, viewModel, event, null))
            Unit
        }
        // case 16
        16 -> {
            val viewModel = firstArg as CheckoutViewModel
            val amount = NumberFormatUtils.orZero((secondArg as AmountSelection).amount)
            CheckoutViewModel.applyAmount(viewModel, amount, false)
            Unit
        }
        // case 17
        17 -> {
            val viewModel = firstArg as CheckoutViewModel4
            val event = secondArg as SelectionEvent
            // Same hand-off as case 15 but for CheckoutViewModel4, using index 15.
            viewModel.withLoading(MultiCaseSuspendLambda(15, viewModel, event, null))
            Unit
        }
        // case 18
        18 -> {
            // The switch of a delivery order to pickup: CheckoutViewModel4.switchToPickup holds this case.
            (secondArg as CheckoutViewModel4).switchToPickup()
            Unit
        }
        // case 19
        19 -> {
            val viewModel = firstArg as CheckoutViewModel4
            val amount = NumberFormatUtils.orZero((secondArg as AmountSelection).amount)
            CheckoutViewModel4.applyAmount(viewModel, amount, false)
            Unit
        }
        // case 20
        20 -> {
            val viewModel = secondArg as CheckoutViewModel3
            // The search centre is the current fulfilment restaurant; a missing fulfilment or
            // restaurant gives a null latLng, and both coordinates then pass through orZero.
            val latLng = getLatLng((viewModel.checkoutState.value as CheckoutState2).fulfilment?.restaurant)
            val result = viewModel.nearbyRestaurants.execute(
                LocationQuery(NumberFormatUtils.orZero(latLng?.latitude), NumberFormatUtils.orZero(latLng?.longitude))
            )
            if (result is ApiSuccess<*>) {
                @Suppress("UNCHECKED_CAST")
                val restaurants = result.value as List<Restaurant>
                val location = RecyclerViewUtils.toLocation(latLng)
                // First restaurant that is not at the current location
                val restaurant = restaurants.firstOrNull {
                    AddressUtils.toLatLng(it.addresses.firstOrNull()) != latLng
                }
                val address = restaurant?.addresses?.firstOrNull()
                // The distance runs from the current restaurant to the first address of the first
                // other restaurant found; with no other restaurant the address is null.
                val distance = LocationUtils.distanceBetween(location, RecyclerViewUtils.toLocation(AddressUtils.toLatLng(address)))
                // metres to miles
                val miles = NumberFormatUtils.orZero(distance?.toDouble()) * 0.000621371192

                // For example, 1,200 metres times 0.000621371192 is about 0.746 miles and sends
                // the event, while 2,000 metres is about 1.24 miles and does not; exactly zero is
                // excluded, which also covers a null distance.
                if (miles != 0.0 && miles < 1.0) {
                    viewModel.nearbyRestaurantEvent.send(Unit)
                }
            }
            Unit
        }
        // case 21
        21 -> {
            val viewModel = firstArg as CheckoutViewModel3
            // Progress is shown before the charity call, and the state is re-read afterwards, so
            // the flag is cleared on the newest value.
            viewModel.checkoutState.value = (viewModel.checkoutState.value as CheckoutState2).withProgress(true)

            val campaign = secondArg as CharitableCampaign
            val result = viewModel.charityUseCase.execute(campaign)

            if (result is Failure && result.error !is SilentError) {
                viewModel.setErrorState(false)
            }

            // Progress is turned off after the error check, whatever the outcome.
            viewModel.checkoutState.value = (viewModel.checkoutState.value as CheckoutState2).withProgress(false)
            Unit
        }
        // case 22
        22 -> {
            val token = secondArg as ChipotleCardToken
            val viewModel = firstArg as CheckoutViewModel3
            val result = viewModel.cardTokenUseCase.execute(token)
            // Only a success stores the token and sends 0 on both the card and payment index
            // events; any other result leaves the state unchanged and sends nothing.
            if (result is ApiSuccess<*>) {
                viewModel.checkoutState.value = (viewModel.checkoutState.value as CheckoutState2).withCardToken(token)
                viewModel.cardIndexEvent.send(0)
                viewModel.paymentIndexEvent.send(0)
            }
            Unit
        }
        // case 23
        23 -> {
            val viewModel = secondArg as CheckoutViewModel3
            // With no restaurant the step reports it and returns early, before any progress is
            // shown.
            val restaurant = viewModel.restaurant ?: run {
                viewModel.onRestaurantMissing()
                return Unit
            }

            viewModel.checkoutState.value = (viewModel.checkoutState.value as CheckoutState2).withProgress(true)

            val result = viewModel.pickupUseCase.execute(RestaurantRequest(restaurant, null))

            // A success sends 0 on pickupEvent, and a failure sets the error state unless its
            // error is a SilentError.
            if (result is ApiSuccess<*>) {
                viewModel.pickupEvent.send(0)
            }

            if (result is Failure && result.error !is SilentError) {
                viewModel.setErrorState(false)
            }

            viewModel.checkoutState.value = (viewModel.checkoutState.value as CheckoutState2).withProgress(false)
            // A null result is reported as a missing restaurant only after progress is cleared, so
            // the flag does not stay on.
            if (result == null) {
                viewModel.onRestaurantMissing()
            }
            Unit
        }
        // case 24
        24 -> {
            val repository = firstArg as PromoRepository
            // Cases 24 and 26 build the same flow from repository updates on the repository's
            // dispatcher and differ only in the target and the collector index; collectLatest
            // cancels the block still running for an earlier value when a new one arrives.
            val flow = FlowWrapper(repository.dataSource.updates, 27).flowOn(repository.dispatcher)
            val target = secondArg as PromoScreenModel
            flow.collectLatest(CollectorLambda(target, null, 14))
            Unit
        }
        // case 25
        25 -> {
            val repository = firstArg as ProfileRepository2
            // Same pattern as case 24, but built from the profile repository's changes with
            // mapping index 6 and collector index 15.
            val flow = MappedFlow2(repository.dataSource.changes, 6).flowOn(repository.dispatcher)
            val target = secondArg as ProfileViewModel
            flow.collectLatest(CollectorLambda(target, null, 15))
            Unit
        }
        // case 26
        26 -> {
            val repository = firstArg as PromoRepository
            val flow = FlowWrapper(repository.dataSource.updates, 27).flowOn(repository.dispatcher)
            val target = secondArg as RewardsViewModel
            flow.collectLatest(CollectorLambda(target, null, 16))
            Unit
        }
        // case 27
        27 -> {
            val motionState = firstArg as MotionState
            // Animate the offset back to zero
            motionState.animation.invoke(0.0f - motionState.animation.offset)
            (motionState.holder.visible as ComposeState).value = false
            // The visibility flag is cleared only after the animation call returns, and the
            // callback runs last; its run result is the value of this case.
            val callback = secondArg as Runnable
            callback.run()
        }
        // case 28
        28 -> {
            @Suppress("UNCHECKED_CAST")
            val block = firstArg as suspend (SuspendScope) -> Any?
            val scope = secondArg as SuspendScope
            // The block's result is returned directly to the caller.
            return block(scope)
        }
        else -> {
            val holder = secondArg as CallbackHolder2
            val iterator = SecondState(holder.channelOwner.channel)
            // Drain the channel until it is closed
            while (iterator.hasNext()) {
                // Each event is cast to ChannelEvent and then discarded, so a value of any other
                // type throws ClassCastException and stops the loop.
                iterator.next() as ChannelEvent
            }
            Unit
        }
    }
}
