package com.bellavia

import com.bellavia.FeatureFlagManager as ErrorReporter
import com.bellavia.CheckoutInput as CreateAccountStatus
import com.bellavia.CheckoutOwner as FulfilmentUseCase
import com.bellavia.IsEnrolledInLoyaltyUseCase as CartStore2
import com.bellavia.AnalyticsTracker4 as AchievementManager
import android.os.Bundle
import com.bellavia.data.model.Fulfilment
import com.bellavia.ordering.enums.ErrorType
import com.bellavia.ordering.enums.UserType
import com.bellavia.ordering.ui.fragment.verify.AccountVerificationInfo
import kotlin.Pair
import kotlin.Unit
import kotlinx.coroutines.flow.firstOrNull

class ScrollableOwner(
    accountInfo: AccountVerificationInfo,
    isRegistered: Boolean,
    canOptOut: Boolean,
    fromScreen: String,
    storedData: Bundle?,
    val sessionRepository: TokenRequestHandler,
    val accountRepository: VerifyAndContinueUseCase,
    val createAccountUseCase: CartStore2,
    val signInUseCase: UseCase<CreateAccountStatus, *>,
    val fulfilmentUseCase: FulfilmentUseCase,
    val verificationStatusUseCase: ConfigRepository,
    val navigator: ErrorReporter,
    val analytics: AchievementManager
) : BaseViewModel(), ErrorHandler2 {

    val errorState = GigyaErrorHandler()
    val formState = FormStateHolder(
        VerifyPhoneNumberState(
            type = accountInfo.type,
            appName = accountInfo.appName,
            email = accountInfo.email,
            firstName = accountInfo.firstName,
            lastName = accountInfo.lastName,
            address1 = accountInfo.address1,
            address2 = accountInfo.address2,
            address3 = accountInfo.address3,
            address4 = accountInfo.address4,
            zipCode = accountInfo.zipCode,
            isUserRegistered = isRegistered,
            isGuest = canOptOut,
            storedData = storedData,
            defaultFormFields = accountInfo.defaultFormFields,
            fromScreen = fromScreen,
            "",
            true,
            false,
            VerificationStage.DEFAULT,
            false
        )
    )

    val emailFlow: CallbackWorkerBase
    val passwordFlow: CallbackWorkerBase
    val nameFlow: CallbackWorkerBase
    val termsFlow: CallbackWorkerBase
    val marketingFlow: CallbackWorkerBase

    init {
        emailFlow = MappedFlow2.flatten(MappedFlow2.map(formState, StateSelectorFunction(0)))
        passwordFlow = MappedFlow2.flatten(MappedFlow2.map(formState, StateSelectorFunction(2)))
        nameFlow = MappedFlow2.flatten(MappedFlow2.map(formState, StateSelectorFunction(3)))
        termsFlow = MappedFlow2.flatten(MappedFlow2.map(formState, StateSelectorFunction(4)))
        marketingFlow = MappedFlow2.flatten(MappedFlow2.map(formState, StateSelectorFunction(5)))
        MappedFlow2.flatten(MappedFlow2.map(formState, StateSelectorFunction(6)))
    }

    override val errorType: ErrorType get() {
        return errorState.errorType
    }

    /**
     * The authenticated result is emitted before account creation runs, so its value does not
     * depend on createResult.
     */
    suspend fun processAccountCreation() {
        signInUseCase.invoke(CreateAccountStatus.SIGN_IN_CREATE_ACCOUNT)
        resultEmitter.emit(BundleUtils.bundleOf(Pair("result_key_authenticated", true)))

        val createResult = createAccountUseCase.invoke(Unit)
        // A failed creation counts as not authenticated.
        val isAuthenticated = createResult.getOrDefault(false)

        // If the verification status flow gives no value, the user counts as unverified.
        val verified = verificationStatusUseCase.observe().firstOrNull() as Boolean?
        val isVerified = verified ?: false
        val isNewUserFlow = (formState.getState() as VerifyPhoneNumberState).isNewUserFlow
        val closeOnSuccess = (formState.getState() as VerifyPhoneNumberState).closeOnSuccess

        // The welcome check runs before any navigation is dispatched.
        showWelcomeDialog(isAuthenticated, isVerified)

        ActionDispatcher.dispatch(this, ViewModelCallback(this, 23))
        // Branches are checked in priority order and only the first match runs. New-user handling
        // happens only when no earlier state applies and the user is authenticated, unverified and
        // in the new-user flow.
        if ((formState.getState() as VerifyPhoneNumberState).address1 && closeOnSuccess) {
            ActionDispatcher.dispatch(this, StateSelectorFunction(7))
        } else if ((formState.getState() as VerifyPhoneNumberState).storedData != null) {
            val homeData = (formState.getState() as VerifyPhoneNumberState).storedData
            // The stored bundle is forwarded as the home request before the navigation action is
            // dispatched.
            requestEmitter.emit(Pair("request_key_top_level_home", homeData))
            ActionDispatcher.dispatch(this, StateSelectorFunction(8))
        } else if ((formState.getState() as VerifyPhoneNumberState).isUserRegistered) {
            ActionDispatcher.dispatch(this, StateSelectorFunction(9))
        } else if (isAuthenticated && !isVerified && isNewUserFlow) {
            UserTypeHandler.handle(this, navigator, UserType.NEW)
        }
    }

    suspend fun showWelcomeDialog(isFirstTimeUser: Boolean, hasMobileAccount: Boolean) {
        // A failed fulfilment lookup, or one without a restaurant, counts as having no valid
        // address.
        val fulfilment = fulfilmentUseCase.invoke(Unit).getOrNull() as Fulfilment?
        val hasValidAddress = fulfilment?.restaurant != null

        // The snackbar shows only when all three flags are false.
        if (!isFirstTimeUser && !hasMobileAccount && !hasValidAddress) {
            showSnackBarWithDefaults(
                this,
                com.bellavia.ordering.R.string.create_account_welcome,
                com.bellavia.ordering.R.string.create_account_to_chipotle,
                null,
                12
            )
        }
    }
}
