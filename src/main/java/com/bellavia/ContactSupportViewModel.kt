/*
 * Seeds one form state from the account verification info and the launch flags, then exposes
 * several projections of that state, each of which emits only when its selected value changes.
 * Errors are read through the `GigyaErrorHandler` held in `errorHolder`, and a coroutine is
 * launched in `viewModelScope` during construction.
 */
package com.bellavia

import android.os.Bundle
import com.bellavia.ordering.enums.ErrorType
import com.bellavia.ordering.ui.fragment.verify.AccountVerificationInfo
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

internal class ContactSupportViewModel(
    accountInfo: AccountVerificationInfo,
    navigateHomeOnLogin: Boolean,
    launchedForGroupOrder: Boolean,
    fromAction: String,
    bundle: Bundle?,
    accountRepository: AccountRepository?,
    private val repository: VerificationRepository?,
    private val tokenStore: ProfileFlowMapper?,
    private val analytics: SuspendRequestRunner?,
    sessionManager: SessionManager?,
    configRepository: ConfigRepository?,
    private val paymentService: PaymentService?
) : BaseViewModel(), ErrorHandler2 {

    /**
     * Holds the error state; `errorType` below reads from it on every access instead of keeping
     * its own copy.
     */
    val errorHolder = GigyaErrorHandler()

    /**
     * The state is copied field by field from `accountInfo` and the flags. The values after
     * `fromAction` are fixed starting values that do not come from any constructor argument.
     */
    private val stateHolder = FormStateHolder(
        UpdateVerificationPhoneNumberState(
            accountInfo.country,
            accountInfo.email,
            accountInfo.phone,
            accountInfo.password,
            accountInfo.birthday,
            accountInfo.isSignUp,
            accountInfo.isUpgrade,
            accountInfo.enableTextPromotions,
            accountInfo.enableEmailPromotions,
            accountInfo.clearWallet,
            accountInfo.enableLoyalty,
            navigateHomeOnLogin,
            launchedForGroupOrder,
            bundle,
            fromAction,
            "",
            false, "existing", InitialVerificationStep, null
        )
    )

    /**
     * Each projection picks one part of the state by index. `distinctUntilChanged` stops observers
     * from re-firing when an update leaves that part equal to its previous value.
     */
    val headerState = stateHolder.map(FieldSelector2(29)).distinctUntilChanged()
    val primaryState = stateHolder.map(MappingFunction(0)).distinctUntilChanged()
    val secondaryState = stateHolder.map(MappingFunction(1)).distinctUntilChanged()

    init {
        // built but never kept
        stateHolder.map(MappingFunction(2)).distinctUntilChanged()
    }

    val tertiaryState = stateHolder.map(MappingFunction(3)).distinctUntilChanged()
    val quaternaryState = stateHolder.map(MappingFunction(4)).distinctUntilChanged()
    val footerState = stateHolder.map(MappingFunction(5)).distinctUntilChanged()
    val bannerState = stateHolder.map(MappingFunction(6)).distinctUntilChanged()

    init {
        // Launched in `viewModelScope`, so the job is cancelled when the view model is cleared. It
        // starts once the properties declared above it are initialized.
        this.viewModelScope.launch(block = MultiSuspendLambda(this, null, 15))
    }

    private val retryAction = MultiRoleHandler(this, 13)

    /**
     * This is computed on each read, so it always reflects the handler's current `errorType`.
     */
    override val errorType: ErrorType get() = errorHolder.errorType
}
