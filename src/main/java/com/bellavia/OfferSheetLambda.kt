/*
 * Runs one of two suspend actions, chosen by the constructor used: with a home view model, offer
 * and position it runs HomeOfferSheetTracker for that offer; with an email form view model it
 * submits that form's email change. The email path brackets its work with the form state's
 * isLoading flag. It passes each API result through the view model's resultHandler and turns
 * success and specific service errors into dialogs on dialogChannel, navigation or tracking.
 */
package com.bellavia

import com.bellavia.domain.analytics.model.HomeCardOfferData
import com.bellavia.domain.analytics.model.InteractionCount
import com.bellavia.domain.analytics.model.RewardStore
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.verify.AccountVerificationInfo

/**
 * Exactly one mode is filled: emailForm is non-null only in the email mode, and itemList and
 * homeOffer only in the offer mode.
 */
class OfferSheetLambda private constructor(
    private val itemList: HomeViewModel?,
    private val homeOffer: OfferCard2?,
    private val position: Int,
    private val emailForm: EmailFormViewModel?,
) {
  constructor(
      itemList: HomeViewModel,
      homeOffer: OfferCard2,
      position: Int,
  ) : this(itemList, homeOffer, position, emailForm = null)

  constructor(emailForm: EmailFormViewModel) : this(null, null, 0, emailForm)

  /**
   * The !! on itemList and homeOffer hold because the offer constructor takes both as non-null.
   */
  suspend operator fun invoke() {
    if (emailForm != null) {
      submitEmailUpdate(emailForm)
    } else {
      HomeOfferSheetTracker(itemList!!, homeOffer!!, position)()
    }
  }

  private suspend fun submitEmailUpdate(viewModel: EmailFormViewModel) {
    val okay = R.string.okay
    val dialogUpdateChannel = viewModel.dialogChannel
    val formState = viewModel.formState
    val emailInput = formState.getValue().emailInput
    // isLoading goes true before the request, and each return below sets it back to false.
    formState.setValue(formState.getValue().copy(isLoading = true))
    val updateResult = viewModel.updateEmailUseCase.execute(emailInput)
    // The handler's mapped result, not the raw one, drives every branch below.
    val result = viewModel.resultHandler.handle(updateResult as ApiResult<*>, viewModel)
    // Success also falls through to the non-Failure check below, which clears isLoading after
    // navigating back.
    if (result is ApiSuccess<*>) {
      if (formState.getValue().paymentInfo.wallet().hasCards()) {
        dialogUpdateChannel.postValue(
            DialogState(
                title = StringResourceHolder(R.string.clear_wallet_title),
                message = StringResourceHolder(R.string.clear_wallet_message),
                positiveButton = StringResourceHolder(okay)))
      }
      viewModel.screenTracker.track(ProfileEvent.EMAIL_UPDATED)
      viewModel.navigator().back()
    }
    if (result !is Failure) {
      formState.setValue(formState.getValue().copy(isLoading = false))
      return
    }
    val error = result.error
    // HandledError means resultHandler already reacted, so only the loading flag is reset.
    if (error is HandledError) {
      formState.setValue(formState.getValue().copy(isLoading = false))
      return
    }
    if (error is ServiceError && error.code == ServiceErrorCode.EMAIL_ALREADY_IN_USE) {
      dialogUpdateChannel.postValue(
          DialogState(
              title = StringResourceHolder(R.string.hmmm___),
              message = StringResourceHolder(R.string.email_already_in_use_info),
              positiveButton = StringResourceHolder(okay)))
      formState.setValue(formState.getValue().copy(isLoading = false))
      return
    }
    // Only the verification-required code goes on; any other error goes to handleFailure(false).
    if (error !is ServiceError ||
        error.code != ServiceErrorCode.CUSTOMER_UPDATE_EMAIL_VERIFICATION) {
      viewModel.handleFailure(false)
      formState.setValue(formState.getValue().copy(isLoading = false))
      return
    }
    val verificationService = viewModel.verificationService
    val email = formState.getValue().email
    val phoneNumber = formState.getValue().phoneNumber
    // The form's current email and phone are used to request a code, and that result goes through
    // the same handler.
    val codeResult = verificationService.requestVerificationCode(email, phoneNumber)
    val verifyResult = viewModel.resultHandler.handle(codeResult as ApiResult<*>, viewModel)
    if (verifyResult is Failure) {
      val failure = verifyResult.error
      if (failure !is HandledError) {
        if (isNetworkError(failure)) {
          viewModel.handleFailure(false)
        } else {
          viewModel.handleFailure(false)
        }
      }
    }
    if (verifyResult is ApiSuccess<*>) {
      val navigator = viewModel.navigator()
      val state = viewModel.formState
      // A null email or phone becomes an empty string in the verification arguments.
      val verifyEmail = state.getValue().email ?: ""
      val verifyPhone = state.getValue().phoneNumber ?: ""
      navigator.navigate(
          accountVerificationDirections(
              AccountVerificationInfo(
                  verifyEmail,
                  null,
                  verifyPhone,
                  null,
                  null,
                  false,
                  false,
                  false,
                  false,
                  false),
              false,
              "arg_from_update_email",
              false,
              null))
    }
    // Reached whether the code request failed or succeeded, so loading is cleared either way.
    formState.setValue(formState.getValue().copy(isLoading = false))
  }
}
