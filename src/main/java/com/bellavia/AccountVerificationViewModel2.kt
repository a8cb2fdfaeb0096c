package com.bellavia

import android.os.Bundle
import com.bellavia.ordering.enums.ErrorType
import com.bellavia.ErrorTypeProvider as GigyaErrorHandler2
import com.bellavia.ordering.ui.fragment.verify.AccountVerificationInfo
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

/**
 * Builds the password form state from the account info and derives view states from it.
 */
class AccountVerificationViewModel2(
  accountInfo: AccountVerificationInfo,
  overrideNeedsUpdate: Boolean,
  needToGetGiftCards: Boolean,
  fromAction: String,
  bundle: Bundle?,
  @JvmField
  val pickupRepository: PickupRepository,
  @JvmField
  val accountService: AccountService,
) : BaseViewModel(),
  GigyaErrorHandler2 {
  @JvmField
  val errorHolder = GigyaErrorHandler()

  @JvmField
  val formState: FormStateHolder2

  @JvmField
  val validPassword: CallbackWorkerBase

  @JvmField
  val enableButton: CallbackWorkerBase

  @JvmField
  val employeeAccountState: CallbackWorkerBase

  init {
    // The entered password starts empty and the error state starts at NONE.
    val initialState = VerifyPasswordState(
      accountInfo.email,
      accountInfo.cachedPassword,
      accountInfo.userName,
      accountInfo.firstName,
      "",
      false,
      overrideNeedsUpdate,
      needToGetGiftCards,
      bundle,
      accountInfo.isEmployee,
      fromAction,
      PasswordErrorState.NONE,
      null
    )

    formState = FormStateHolder2(initialState)

    // The three derived states are mapped from the single form state, so they never disagree with
    // it.
    this.validPassword = formState.map(MappingFunction(27)).distinctUntilChanged()
    this.enableButton = formState.map(MappingFunction(28)).distinctUntilChanged()
    this.employeeAccountState = formState.map(MappingFunction(29)).distinctUntilChanged()

    // Starts the initial async setup right after the state is built.
    this.viewModelScope.launch(block = ReadyDelayCoroutine(this, null, 16))
  }

  override val errorType: ErrorType
    get() = errorHolder.errorType
}
