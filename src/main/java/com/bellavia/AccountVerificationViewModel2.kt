/*
 * Holds the state of an account verification form in a FormStateHolder seeded from the account
 * info and the constructor flags, and derives three LiveData values from it for the view. A
 * coroutine in viewModelScope keeps the profile field in step with the pickup repository for as
 * long as the view model lives. errorType is read through errorHolder.
 */
package com.bellavia

import android.os.Bundle
import com.bellavia.ordering.enums.ErrorType
import com.bellavia.ErrorTypeProvider
import com.bellavia.ordering.ui.fragment.verify.AccountVerificationInfo
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.LiveData
import com.bellavia.FormStateHolder
import com.bellavia.AccountApiService
import com.bellavia.data.network.model.customer.Profile

class AccountVerificationViewModel2(
  accountInfo: AccountVerificationInfo,
  overrideNeedsUpdate: Boolean,
  needToGetGiftCards: Boolean,
  fromAction: String,
  bundle: Bundle?,
  @JvmField
  val pickupRepository: PickupRepository,
  @JvmField
  val accountService: AccountApiService,
) : BaseViewModel(),
  ErrorTypeProvider {
  @JvmField
  val errorHolder = GigyaErrorHandler()

  @JvmField
  val formState: FormStateHolder<VerifyPasswordState>

  @JvmField
  val validPassword: LiveData<Boolean>

  @JvmField
  val enableButton: LiveData<Boolean>

  @JvmField
  val employeeAccountState: LiveData<Boolean>

  init {
    val initialState = VerifyPasswordState(
      accountInfo.email,
      accountInfo.phone,
      accountInfo.password,
      accountInfo.country,
      "",
      true,
      false,
      overrideNeedsUpdate,
      needToGetGiftCards,
      bundle,
      accountInfo.clearWallet,
      fromAction,
      PasswordErrorState.NONE,
      null
    )

    formState = FormStateHolder(initialState)

    // Each derived value goes through distinctUntilChanged, so observers fire only when the mapped
    // value changes, not on every form update such as a new profile.
    this.validPassword = formState.map { !it.isPasswordViewState }.distinctUntilChanged()
    // The button is enabled only when some password is typed and no load is in progress; an empty
    // input or isLoading set to true disables it.
    this.enableButton = formState.map { it.passwordInput.isNotEmpty() && !it.isLoading }.distinctUntilChanged()
    this.employeeAccountState = formState.map { it.clearWallet }.distinctUntilChanged()

    this.viewModelScope.launch {
      // Keeps the profile in the form state current; each emission replaces only that field.
      pickupRepository.observe(Unit).collect { result ->
        val profile = ResponseUtils.dataOrNull(result) as Profile?
        formState.update { it.copy(profile = profile) }
      }
    }
  }

  override val errorType: ErrorType
    get() = errorHolder.errorType
}
