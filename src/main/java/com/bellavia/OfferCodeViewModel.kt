/*
 * Drives an offer-code form whose single state object feeds three derived values: button enabled,
 * error flag and error type. applyOfferCode submits the typed code. addReward first looks the code
 * up as a reward and only calls applyOfferCode when the reward is valid and not reusable. Both
 * methods set the loading flag before their call and clear it at the end. handleError turns known
 * failures into form errors.
 */
package com.bellavia

import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import kotlinx.coroutines.launch
import com.bellavia.ErrorCode
import com.bellavia.AppError
import com.bellavia.Failure
import com.bellavia.ErrorCause
import com.bellavia.UnknownErrorState

class OfferCodeViewModel(
    private val showSuccessDialog: Boolean,
    private val offerRepository: ReceiptUseCase,
    private val rewardRepository: RestaurantRepository,
    private val tracker: PromoOrderFetcher,
    promoteCSS: AnalyticsTracker4,
) : BaseViewModel() {

    val stateHolder = FormStateHolder(PromoState(false, false, "", null))
    /**
     * The button is enabled only while the entered code is non-empty.
     */
    val buttonState = stateHolder.map {
        it.code.isNotEmpty()
    }.asNotNull()

    val errorState = stateHolder.map {
        it.isError
    }.asNotNull()

    /**
     * Carries the current error type, which is null whenever no error is set.
     */
    val dialogState = stateHolder.map {
        it.errorType
    }.asNotNull()

    suspend fun applyOfferCode() {
        stateHolder.value = stateHolder.value.withLoading(true)
        val result = offerRepository.addOfferCode(stateHolder.value.code)
        if (result is ApiSuccess<*>) {
            if (showSuccessDialog) {
                // The dialog is posted from a separately launched coroutine, so it may appear
                // after this method has already cleared the loading flag.
                viewModelScope.launch {
                    dialogEvents.post(
                        DialogState(
                            title = StringResourceHolder(R.string.add_promo_code),
                            message = StringResourceHolder(R.string.offer_code_add_success),
                            negativeButton = StringResourceHolder(R.string.done)
                        )
                    )
                }
            } else {
                // Without the success dialog, the screen confirms with a snackbar, navigates back
                // and publishes the OfferCodeAdded route name.
                showStandardSnackBar(
                    title = R.string.offer_code_added
                )
                TabNavigation.navigateBack(this)
                EventBus.publish(this) {
                    ExternalRoutes.OfferCodeAdded.routeName
                }
            }
        }

        (result as? Failure)?.error?.let { error ->
            if (error !is UnknownErrorState) {
                // Failures of type UnknownErrorState are dropped without changing the form or
                // showing a message.
                handleError(error)
            }
        }

        // There is no early return, so loading is cleared on success, failure and unhandled
        // results alike.
        stateHolder.value = stateHolder.value.withLoading(false)
    }

    suspend fun addReward() {
        stateHolder.value = stateHolder.value.withLoading(true)

        val result = rewardRepository.lookupReward(stateHolder.value.code)
        if (result is ApiSuccess) {
            val reward = result.value
            // A reusable reward only shows a dialog, and the code is not applied.
            if (reward.isReusable) {
                dialogEvents.post(
                    DialogState(
                        title = StringResourceHolder(R.string.add_reward_promo_dialog_title),
                        positiveButton = StringResourceHolder(R.string.okay)
                    )
                )
            } else if (reward.isValid.not()) {
                // For example, invalidReason "EXPIRED" gives EXPIRED and "REDEEMED" gives
                // ALREADY_USED; any other reason, including null, gives INVALID.
                stateHolder.value = stateHolder.value.copy(
                    isError = true,
                    errorType = when (reward.invalidReason) {
                        "REDEEMED" -> PromoErrorType.ALREADY_USED
                        "EXPIRED" -> PromoErrorType.EXPIRED
                        else -> PromoErrorType.INVALID
                    }
                )
            } else {
                stateHolder.value = stateHolder.value.copy(isError = false, errorType = null)
                applyOfferCode()
            }
        }

        (result as? Failure)?.error?.let { error ->
            if (error !is UnknownErrorState) {
                handleError(error)
            }
        }

        stateHolder.value = stateHolder.value.withLoading(false)
    }

    private fun handleError(error: ErrorCause) {
        // An INVALID_PROMO_CODE app error and a ConflictError become form errors; every other
        // error shows the generic error.
        if (error is AppError && error.errorCode == ErrorCode.INVALID_PROMO_CODE) {
            stateHolder.value = stateHolder.value.copy(isError = true, errorType = PromoErrorType.INVALID)
            return
        }

        if (error is ConflictError) {
            stateHolder.value = stateHolder.value.copy(isError = true, errorType = PromoErrorType.ALREADY_USED)
            return
        }

        showGenericError(false)
    }
}
