/*
 * Runs one of six coroutine bodies from a single suspend function object, chosen by kind when
 * invoke is called. The constructors pack their arguments into the same generic fields.
 * capturedArg holds the view model, the counter or the block. subject holds the listener or the
 * adapter, and source holds the iteration mode. Each body casts these fields to the types it
 * expects, so kind must match the constructor that filled them. The view-model bodies (0, 1 and
 * any kind above 4) set a state before the use-case call and update it again afterwards.
 */
package com.bellavia

import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.data.network.model.sustainability.SustainabilityHistory
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay

// Several coroutine bodies in one class; kind selects which one runs.
class SuspendTaskLambda4 private constructor(
    private val kind: Int,
    private val source: Any?,
    private val flag: Int,
    private val step: Int,
    private val subject: Any?,
    private val capturedArg: Any?
) : suspend (Any?) -> Any {

    /**
     * kind passes straight through, and only capturedArg is filled. This suits kinds 0, 1, 2 and
     * any value above 4, each of which casts capturedArg to its own view-model type.
     */
    constructor(viewModel: BaseViewModel, kind: Int) :
        this(kind, null, 0, 0, null, viewModel)

    /**
     * Always selects the loop body (kind 3). The mode goes into source, the listener into subject
     * and the counter into capturedArg.
     */
    constructor(
        mode: IterationMode,
        listener: ResultListener,
        flag: Int,
        step: Int,
        counter: CounterSource
    ) : this(3, mode, flag, step, listener, counter)

    /**
     * Always selects the availability body (kind 4). step becomes the first argument of
     * ItemAvailabilityRequest, and block runs after that request returns.
     */
    constructor(adapter: ListAdapter, step: Int, block: suspend () -> Any?) :
        this(4, null, 0, step, adapter, block)

    override suspend fun invoke(scope: Any?): Any =
        when (kind) {
            0 -> runDelivery()
            1 -> runFoodprint()
            2 -> runLeaveRewards()
            3 -> runArgumentLoop()
            4 -> runItemAvailability()
            else -> runSubscription()
        }

    private suspend fun runDelivery(): Any {
        val viewModel = capturedArg as DeliveryFormViewModel
        val state = viewModel.stateHolder
        // Progress is switched on before the use case runs. Both return paths below switch it off
        // again.
        state.setValue((state.getValue() as DeliveryFormState).withProgress(true))

        val result = viewModel.clearBagUseCase.execute(Unit)
        if (result !is ApiSuccess<*>) {
            state.setValue((state.getValue() as DeliveryFormState).withProgress(false))
            return Unit
        }
        val address = result.data as DeliveryAddress
        viewModel.setCountry(CountryConstants.forCode(address.countryCode))
        val notes = address.notes
        // Null notes leave the address-line field untouched rather than clearing it.
        if (notes != null) {
            val addressLine = viewModel.addressLineState
            addressLine.updateState(null, notes)
        }

        state.setValue((state.getValue() as DeliveryFormState).withDeliveryAddress(address))
        val nickname = viewModel.nicknameState
        // An address with no contactless setting is treated as contactless (true).
        val contactless = address.contactlessDeliveryEnabled ?: true
        nickname.updateState(null, contactless)
        // Validation runs only after the address and both fields are written, and before progress
        // is cleared.
        DeliveryFormViewModel.validateCurrentAddress(viewModel)
        state.setValue((state.getValue() as DeliveryFormState).withProgress(false))
        return Unit
    }

    private suspend fun runFoodprint(): Any {
        val viewModel = capturedArg as FoodprintViewModel
        val state = viewModel.state
        state.update(SelectorFunction(23))
        val result = viewModel.historyUseCase.execute(Unit)
        if (result is ApiSuccess<*>) {
            val history = result.data as SustainabilityHistory
            // On success the history is applied first, then two timed steps follow: after 200 ms,
            // then after another 2000 ms, about 2.2 s in all.
            state.update(LambdaSwitchFunction(history, 28))
            delay(200L)
            state.update(SelectorFunction(24))
            delay(2000L)
            state.update(SelectorFunction(25))
        }
        // An ApiError whose cause is UnknownError, or any other result type, leaves the state as
        // it already is.
        if (result is ApiError && result.cause !is UnknownError) {
            state.update(SelectorFunction(26))
        }
        return Unit
    }

    // The body is LeaveRewardsTask's (the leave-rewards dialog's leave button).
    private suspend fun runLeaveRewards(): Any {
        LeaveRewardsTask(capturedArg as LeaveRewardsViewModel).run()
        return Unit
    }

    private suspend fun runArgumentLoop(): Any {
        do {
            // In OnIterationFinish mode, an active listener gives flag and an inactive one gives
            // step. For example, with an inactive listener and step 3, iteration is 3. Every other
            // mode uses flag.
            val iteration = when (source) {
                IterationMode.OnIterationFinish -> {
                    if ((subject as ResultListener).isActive()) flag else step
                }
                else -> flag
            }
            val counter = capturedArg as CounterSource
            // Int.MAX_VALUE goes to InfiniteFrames with tag 0. Any other value waits on the frame
            // clock of the current coroutine context with tag 1. The loop repeats while the
            // awaited result is true.
            val proceed = if (iteration == Int.MAX_VALUE) {
                InfiniteFrames.await(ArgumentForwardingLambda(counter, iteration, 0))
            } else {
                FrameClocks.of(coroutineContext).awaitFrame(ArgumentForwardingLambda(counter, iteration, 1))
            }
        } while (proceed as Boolean)
        return Unit
    }

    private suspend fun runItemAvailability(): Any {
        val adapter = subject as ListAdapter
        val response = adapter.availabilityUseCase.execute(ItemAvailabilityRequest(step, false))
        (capturedArg as suspend () -> Any?)()
        delay(300L)
        if (response is ApiSuccess<*>) {
            val items = response.data as List<*>
            // An empty list sends no event.
            if (items.isNotEmpty()) {
                EventBus.send(adapter, ItemsUpdatedEvent(items, 12))
            }
        }
        return Unit
    }

    private suspend fun runSubscription(): Any {
        val viewModel = capturedArg as SubscriptionViewModel
        // UnitAction(15) is applied before the submit call, and UnitAction(16) after it on every
        // path.
        viewModel.state.update(UnitAction(15))
        val result = viewModel.submitUseCase.execute(listOf(ConsentItem.instance))
        if (result is ApiSuccess<*>) {
            // Both flag use cases run, in this order, only after a successful submit.
            viewModel.primaryFlagUseCase.execute(false)
            viewModel.secondaryFlagUseCase.execute(false)
        }
        if (result is ApiError && result.cause !is UnknownError) {
            viewModel.handleError(false)
        }
        viewModel.state.update(UnitAction(16))
        return Unit
    }
}
