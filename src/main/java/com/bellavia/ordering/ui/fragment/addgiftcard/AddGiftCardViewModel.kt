/*
 * Runs the add-gift-card form. formState holds the form, and each exposed LiveData maps one field
 * through FormReducers with distinctUntilChanged, so observers hear only real changes.
 * Construction resets the form, then loads the fulfilment and payment provider in the background
 * to fill paymentProviderId, and pops the screen on most lookup failures. addGiftCard submits the
 * card and turns the result into a success event or form errors, while validateCardNumber checks
 * the length before sending its events.
 */
package com.bellavia.ordering.ui.fragment.addgiftcard

import com.bellavia.FetchConfigUseCase
import com.bellavia.AddGiftCardFormState
import androidx.core.os.bundleOf
import kotlin.Pair as BundlePair
import com.bellavia.CardNumberError
import com.bellavia.Quota
import com.bellavia.UnknownErrorState
import com.bellavia.AppError
import com.bellavia.EventChannel
import com.bellavia.FormReducers
import com.bellavia.CheckoutOwner
import com.bellavia.BrandRepository
import com.bellavia.ErrorCode
import com.bellavia.OpenLegalLinkAction
import com.bellavia.ValidationErrorBody
import com.bellavia.ErrorMapper
import com.bellavia.Failure as ResultFailure
import com.bellavia.ApiSuccess
import com.bellavia.ApiResult
import com.bellavia.StateHolder
import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.payments.PaymentProvider
import com.bellavia.domain.enums.CardType
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.BaseViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import kotlinx.coroutines.launch

class AddGiftCardViewModel(
  private val fulfilmentUseCase: CheckoutOwner,
  private val gatewayProvidersUseCase: BrandRepository,
  private val addCardToWalletUseCase: FetchConfigUseCase,
  private val defaultGatewayProviderUseCase: Quota
) : BaseViewModel() {

  /**
   * In init, FormReducers.initial applied to these starting values replaces them.
   */
  val formState = StateHolder(AddGiftCardFormState(false, "", "", false, null))

  val isCardNumberValid = formState.map(FormReducers.cardNumberValid).distinctUntilChanged()
  val isLoading = formState.map(FormReducers.isLoading).distinctUntilChanged()
  val cardNumberError = formState.map(FormReducers.cardNumberError).distinctUntilChanged()

  val successEvents = EventChannel<Unit>()

  val recaptchaDisclaimer = StringResourceHolder(R.string.gift_card_recaptcha_disclaimer)

  /**
   * Indices 0 and 1 tell OpenLegalLinkAction which legal link each label opens.
   */
  val disclaimers = listOf(
    BundlePair("googlePrivacyPolicy", OpenLegalLinkAction(this, 0)),
    BundlePair("googleTermsOfService", OpenLegalLinkAction(this, 1))
  )

  init {
    formState.value = FormReducers.initial.invoke(formState.value)
    // The job runs in viewModelScope, so it is cancelled when the view model is cleared, and its
    // returned result is discarded.
    this.viewModelScope.launch {
      loadInitialData()
    }
  }

  /**
   * An UnknownErrorState failure returns at once, with no provider lookup and no providersLoaded update.
   * Any other failure falls back to the default provider.
   */
  private suspend fun loadInitialData(): ApiResult<*> {
    val fulfilmentResult = fulfilmentUseCase(Unit)
    when (fulfilmentResult) {
      is ApiSuccess -> {
        // No stored fulfilment (the wallet opens this screen outside an order) asks for restaurant 0,
        // as AddPaymentViewModel does.
        val fulfilment = fulfilmentResult.data as Fulfilment?
        val paymentProvidersResult = gatewayProvidersUseCase(fulfilment?.restaurant?.restaurantNumber ?: 0)
        handleProviderResult(paymentProvidersResult)
      }
      is ResultFailure -> {
        if (fulfilmentResult.error is UnknownErrorState) return fulfilmentResult
        // Any failure other than UnknownErrorState still tries the default provider, so a failed
        // fulfilment lookup does not stop the provider lookup.
        val placeholderProviderResult = defaultGatewayProviderUseCase(Unit)
        handleProviderResult(placeholderProviderResult)
      }
    }
    return fulfilmentResult
  }

  private fun handleProviderResult(result: ApiResult<*>) {
    // A provider without a value is treated as a failed lookup
    val updatedResult = if (result is ApiSuccess && (result.data as PaymentProvider).paymentProviderId.isNullOrEmpty()) {
      // For example, an ApiSuccess whose paymentProviderId is "" becomes this failure, so the
      // generic error shows and the screen pops.
      ResultFailure(ErrorMapper.toDomainError(ValidationErrorBody("Predicate not met for filter.", -1)))
    } else {
      result
    }

    if (updatedResult is ApiSuccess) {
      // Only non-empty ids reach this point, so orEmpty only satisfies the nullable type.
      formState.update { it.copy(paymentProviderId = (updatedResult.data as PaymentProvider).paymentProviderId.orEmpty()) }
    }

    // UnknownErrorState failures neither show the generic error nor leave the screen.
    if (updatedResult is ResultFailure && updatedResult.error !is UnknownErrorState) {
      showGenericError(false)
      // The screen is left on any such failure, including a failure of the default provider after
      // the fulfilment lookup failed.
      navController.popBackStack()
    }

    // This is applied on every path, failures included, so the providers-loaded state is reached
    // once the lookup ends.
    formState.update(FormReducers.providersLoaded)
  }

  /**
   * The card number is sent as the account token, and takeLast(4) returns the whole string when it
   * is shorter than four characters.
   */
  suspend fun addGiftCard(paymentToken: String, cardNumber: String, paymentProviderId: String): ApiResult<*> {
    // The use case sends the platform ("android") as the reCAPTCHA account itself.
    val result = addCardToWalletUseCase.fetchConfig(
      accountToken = cardNumber,
      cardHolderName = CardType.GIFT_CARD.toString(),
      lastFourAccountNumbers = cardNumber.takeLast(4),
      paymentMethod = "Valuelink",
      paymentProviderId = paymentProviderId,
      recaptchaToken = paymentToken
    )

    if (result is ApiSuccess) {
      // The token is passed on under the result_gift_card_added_token key through loadingEvents.
      loadingEvents.send(
        bundleOf(
          BundlePair("result_gift_card_added_token", paymentToken)
        )
      )
      showStandardSnackBar(R.string.add_gift_card_success)
      navController.popBackStack()
    }

    if (result is ResultFailure) {
      // The error is mapped again. An invalid gift card number marks the field invalid and sets
      // its error, any other AppError or other kind shows the generic snack bar, and
      // UnknownErrorState shows nothing.
      when (val cause = ErrorMapper.toDomainError(result.error)) {
        is UnknownErrorState -> Unit
        is AppError -> {
          if (cause.errorCode == ErrorCode.INVALID_GIFT_CARD_NUMBER) {
            formState.update(FormReducers.invalidCardNumber)
            formState.update(FormReducers.invalidCardNumberError)
          } else {
            showGenericError(false)
          }
        }
        else -> showGenericError(false)
      }
    }

    // Runs after success and failure alike, so the submission is marked finished whatever the
    // outcome.
    formState.update(FormReducers.addCardFinished)
    return result
  }

  fun validateCardNumber() {
    // For example, a 15-character number gives isValid false and error INCOMPLETE, while exactly
    // 16 characters give true and a null error.
    val isValid = formState.value.cardNumber.length == 16
    val error = CardNumberError.INCOMPLETE.takeIf { !isValid }
    formState.update { it.copy(isCardNumberValid = isValid) }
    formState.update { it.copy(cardNumberError = error) }

    if (!isValid) return

    navigationEvents.tryEmit(true)
    errorEvents.send(Unit)
    successEvents.send(Unit)
  }
}
