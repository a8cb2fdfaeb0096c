/*
 * Suspend extension functions drive ordering flows on several view models and on a record
 * container. Most flows turn a progress or loading flag on, call a suspend loader or service that
 * returns Success or Failure, and then map failure codes to dialogs, signals or a generic error.
 * The redemption and payment flows first load the current state. When that state is not
 * ActiveShow, they post its warning content as a dialog and still continue. emitOrderRecords
 * processes records concurrently when its gate is acquired, and otherwise emits an empty value for
 * each record.
 */
package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.urbanairship.UALog
import java.util.Locale
import kotlinx.coroutines.CoroutineScope as TaskScope
import kotlinx.coroutines.awaitAll
import com.bellavia.AppError as DeliveryUnavailableError

/**
 * Progress is cleared after both branches, and a failed fulfilment load is ignored without any
 * message.
 */
internal suspend fun CheckoutViewModel.loadFulfilment(orderId: String) {
    viewState.value = viewState.value.withProgress(true)

    when (val result = fulfilmentLoader(Unit)) {
        is Success -> {
            val fulfilment = result.body
            // The delivery address is re-stamped with the given orderId. With no delivery address,
            // every field below is null except addressId, which becomes an empty string.
            val deliveryAddress = fulfilment.deliveryAddress?.copy(orderId = orderId)
            val setAddressResult = addressSetter(RestaurantAddress(fulfilment.restaurant, deliveryAddress))
            
            if (setAddressResult is Success) {
                // The flattened update is sent only after the restaurant and address were stored
                // successfully.
                addressUpdater(
                    AddressUpdate(
                        addressId = deliveryAddress?.addressId ?: "",
                        city = deliveryAddress?.city,
                        companyName = deliveryAddress?.companyName,
                        countryCode = deliveryAddress?.countryCode,
                        customerName = deliveryAddress?.customerName,
                        name = deliveryAddress?.name,
                        notes = deliveryAddress?.notes,
                        orderId = orderId,
                        postalCode = deliveryAddress?.postalCode,
                        state = deliveryAddress?.state,
                        streetAddress1 = deliveryAddress?.streetAddress1,
                        streetAddress2 = deliveryAddress?.streetAddress2,
                        contactlessDeliveryEnabled = deliveryAddress?.contactlessDeliveryEnabled
                    )
                )
            }
        }
        is Failure -> {}
    }
    
    viewState.value = viewState.value.withProgress(false)
}
internal suspend fun FulfilmentViewModel.redeemAndRefresh(code: String) {
    val loadResult = networkMonitor(Unit)
    // A failed load returns before the loading flag or analytics are touched.
    if (loadResult !is Success) return
    if (loadResult.body !is ActiveShow) {
        dialogChannel.set((loadResult.body as InactiveShowWarning).fulfilment.content.toDialog(PayloadAction(this, 11)))
    }
    // reset here and finish at the end bracket the redemption on every path past the load check.
    analytics.reset()
    uiState.value = uiState.value.withLoading(true)
    val result = redeemer(RedemptionRequest(code = code, createOrder = true))
    if (result is Success) {
        refreshSignal.set(Unit)
    }

    if (result is Failure) {
        val errorBody = result.body
        if (errorBody !is UnknownError) {
            val showErrors = uiState.value.showErrorDialogs
            val deliveryError = errorBody as? DeliveryUnavailableError
            val apiError = errorBody as? ApiError
            // The closed, not-found and group-id flags need showErrorDialogs, but the entree-limit
            // flag does not. For example, NOT_FOUND with showErrorDialogs false falls to
            // showGenericError(true), while an entree-limit error still shows its dialog.
            val isClosed = showErrors &&
                (deliveryError?.errorCode == ErrorCode.ORDER_IS_CLOSED || apiError?.body == ErrorCode.ORDER_IS_CLOSED)
            val isNotFound = showErrors && deliveryError?.errorCode == ErrorCode.NOT_FOUND
            val isGroupIdRequired =
                showErrors && deliveryError?.errorCode == ErrorCode.GROUP_ORDER_ID_IS_REQUIRED
            val isEntreeLimitExceeded =
                deliveryError?.errorCode == ErrorCode.ORDER_ENTREE_LIMITATION_EXCEEDED

            // The first true flag wins. The AppError-based flags test different codes on the same
            // error, so at most one of them can hold.
            when {
                isClosed -> {
                    deliveryFeeSignal.set(Unit)
                }

                isNotFound -> {
                    discountSignal.set(Unit)
                }

                isGroupIdRequired -> {
                    resetFulfilment()
                }

                isEntreeLimitExceeded -> {
                    dialogChannel.set(
                        buildLimitDialog(
                            /* message = */ deliveryError?.message ?: "",
                            uiState.value.order.limitDetails()
                        ))
                }

                else -> {
                    showGenericError(true)
                }
            }
        }
    }
    // This runs after success and after every failure kind, UnknownError included.
    uiState.value = uiState.value.withLoading(false)
    analytics.finish()
}
internal suspend fun ParticipantOrderClosureViewModel.closeParticipantOrder(selectedMealId: String, newMealName: String) {
    uiState.value = uiState.value.withProgress(true)
    // A failed load clears progress and returns without calling mealUpdater.
    when (val result = loadOrderSignal(Unit)) {
        is Failure -> {
            uiState.value = uiState.value.withProgress(false)
            return
        }
        is Success -> {
            if (result.body !is ActiveShow) {
                dialogChannel.set((result.body as InactiveShowWarning).fulfilment.content.toDialog(ClickAction(this, 0)))
            }
        }
    }
    val errorBody = mealUpdater(AddOrUpdateMealInput(
        id = selectedMealId,
        newMealName = newMealName,
    ))
    // Progress is cleared before errors are handled, and also on the early return after a failed
    // load.
    uiState.value = uiState.value.withProgress(false)
    if (errorBody is Failure) {
        val errorCause = errorBody.body
        // UnknownError is silenced, and every other cause goes to handleOrderError.
        when (errorCause) {
            is UnknownError -> { }
            else -> handleOrderError(errorCause)
        }
    }
}
internal suspend fun ComponentContainer.emitOrderRecords(
    identifier: String,
    value: Int,
    input: Locale,
    scope: TaskScope,
): ResultStatus {
    // The result of tryAcquire(true) chooses between concurrent processing and skipping.
    if ((this.gate as CustomEventBuilder).tryAcquire(true)) {
        // One deferred per record is launched in the caller's scope, each given the identifier,
        // locale, value and this container.
        val deferreds =
            this.records.map { CoroutineLauncher.launch(scope, null, CheckoutSuspendLambda(it, identifier, input, value, this, null)) }
        // awaitAll suspends until every record finishes, and it throws if any of them fails.
        val results = deferreds.awaitAll()
        UALog.d { "Processed records: $results" }

        // For example, three results including one RetryResult give RETRY. An empty records list
        // gives no results, so the outcome is SUCCESS.
        return if (results.any { it is RetryResult }) {
            ResultStatus.RETRY
        } else {
            ResultStatus.SUCCESS
        }
    }

    UALog.d { "Record processing skipped" }
    // When the gate is not acquired, each record key is emitted with a fresh RecordValue, and the
    // result is still SUCCESS.
    records.forEach { snapshotKey ->
        this.channel.emit(snapshotKey.key to RecordValue())
    }
    return ResultStatus.SUCCESS
}
internal suspend fun PaymentViewModel.checkPaymentStatus(payload: String?) {
    val loadResult = fulfilmentStore(Unit)
    if (loadResult !is Success) return
    if (loadResult.body !is ActiveShow) {
        dialogChannel.set((loadResult.body as InactiveShowWarning).fulfilment.content.toDialog(PayloadAction(this, 22)))
    }
    // This select and the one at the end bracket the service call. The closing select also runs
    // after failures, but not when the initial load fails.
    state.select(StateSelectorFunction(17))
    // The payload may be null here, and false is passed as the request's second argument, unlike
    // the redemption flow.
    val result = orderService(RedemptionRequest(payload, false))
    if (result is Success) {
        // On success, messages are fetched for the index of the currently selected item.
        fetchAndDispatchEpopMessages(state.holder.flow.value.selection.toIndex(), NavAction(this, 14))
    }
    if (result is Failure) {
        when (val error = result.body) {
            is UnknownError -> {}
            else -> {
                val deliveryUnavailableError = error as? DeliveryUnavailableError
                // The entree-limit check comes first, so an error that also satisfies isLimitError
                // shows the entree-limit dialog.
                val isEntreeLimitExceeded = deliveryUnavailableError?.errorCode == ErrorCode.ORDER_ENTREE_LIMITATION_EXCEEDED
                val isByocLimitError = error.isLimitError()
                when {
                    isEntreeLimitExceeded -> {
                        dialogChannel.set(
                            buildLimitDialog(
                                /* message = */ deliveryUnavailableError?.message ?: "",
                                state.holder.flow.value.order.limitDetails()
                            ))
                    }

                    isByocLimitError -> {
                        // With a null payload the limit error produces no dialog, because the
                        // replace action needs the payload.
                        if (payload != null) {
                            val titleHolder = StringResourceHolder(R.string.dialog_order_byoc_limit_title, null, null)
                            val subtitleHolder = StringResourceHolder(R.string.dialog_order_byoc_limit_message, null, null)
                            val acceptTextHolder = StringResourceHolder(R.string.replace, null, null)
                            val dismissTextHolder = StringResourceHolder(R.string.cancel, null, null)
                            val invoke = ReplaceOrderAction(this, payload, 0)
                            // The title, message, replace and cancel texts and the replace action
                            // fill the dialog. The other positions are null, true or 0.
                            dialogChannel.set(DialogState(null, titleHolder, null, subtitleHolder,
                                null, null, null, acceptTextHolder, null, dismissTextHolder,
                                null, true, invoke, null,
                                0))
                        }
                    }

                    else -> {
                        showGenericError(true)
                    }
                }
            }
        }
    }
    state.select(StateSelectorFunction(18))
}
