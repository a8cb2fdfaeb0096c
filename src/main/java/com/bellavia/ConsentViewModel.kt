/*
 * Keeps consent screen state in a StateFlow and feeds consent updates into it. init starts a
 * collector on a private consent flow that copies its purposes into the UI state. handleAction
 * writes to that flow. When consent is already marked as set, it also launches a repository update
 * that first awaits the user session.
 */
package com.bellavia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bellavia.ordering.ui.activity.ketch.Consent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.Deferred

class ConsentViewModel(
  isLoading: Boolean,
  environment: ServiceEnvironment,
  private val repository: KetchRepository,
  private val consentUseCase: ProfileCheckAction,
  private val tokenProvider: ErrorReporter,
  private val userSession: Deferred<*>,
  isPolicyShown: Boolean,
) : ViewModel() {
  /**
   * The jurisdiction depends only on whether environment.variant equals 3. The isPolicyShown
   * argument seeds isConsentSet, while the state's own isPolicyShown always starts false.
   */
  private val _uiState =
    MutableStateFlow(
      KetchUiState(
        consent = emptyMap(),
        jurisdiction = if (environment.variant == 3) "chipotle" else "chipotle_test_amer",
        language = "android",
        region = "",
        isLoading = isLoading,
        isPolicyShown = false,
        isConsentSet = isPolicyShown,
      ),
    )
  val uiState = _uiState.asStateFlow()

  private val _consentState = MutableStateFlow<Consent?>(null)
  private val consentJob: Job

  init {
    viewModelScope.launch { checkUserId() }
    consentJob =
      viewModelScope.launch {
        // A null consent is skipped, and a consent whose purposes are null resets the map to
        // empty.
        _consentState.collectLatest {
          it?.let {
            _uiState.update { state -> state.copy(consent = it.purposes ?: emptyMap()) }
          }
        }
      }
  }

  /**
   * Returns the stored user id when the profile check succeeds, otherwise fetches it
   */
  private suspend fun checkUserId(): Any? {
    // If the profile check fails, the result counts as false, so the id comes from awaiting
    // userSession.
    val isProfileChecked = consentUseCase(Unit).valueOr(false)
    if (isProfileChecked) {
      return tokenProvider.currentSessionId() ?: userSession.await()
    }
    return userSession.await()
  }

  fun handleAction(g: KetchAction) {
    // The collector started in init keeps running, so later consent updates still reach the
    // UI state.
    when (g) {
      PolicyDismissed -> {
        _uiState.update { it.copy(isPolicyShown = false) }
      }
      is UpdateConsent -> {
        // The flow is updated before dispatching, so the coroutine launched for ConsentSetEvent
        // reads this new consent.
        _consentState.update { g.consent }
        if (_uiState.value.isConsentSet) {
          handleAction(ConsentSetEvent(forceAccept = true))
        }
      }

      is ConsentSetEvent -> {
        viewModelScope.launch {
          // The session result must be a String or the cast throws inside the coroutine; nothing
          // is sent until userSession completes.
          repository.updateConsent(g.forceAccept, userSession.await() as String, _consentState.value)
        }
      }
    }
  }

}
