package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import com.bellavia.EmailFormViewModel
import com.bellavia.LoginType

/**
 * Coroutine bodies launched by [EmailFormViewModel] (the e-mail form's view model); [variant] selects which one runs.
 */
internal class ProfileFetchLambda(
  private val viewModel: EmailFormViewModel,
  private val completion: Any?,
  private val variant: Int,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // Variant 0 observes profile updates, 1 loads the profile once, and any other value sets the
    // update mode to AUTOMATIC (the fragment's locked-out result: the customer is signed out).
    when (variant) {
      0 -> {
        viewModel.profileLoader.observe(Unit)
          .collectLatest { result -> (ResponseUtils.dataOrNull(result) as AppContext?)?.let { context -> viewModel.state.update { it.copy(appContext = context, country = context.baseCountry) } } }
      }
      1 -> {
        val result = viewModel.preferenceStore.invoke(Unit)
        if (result is ApiSuccess<*>) {
          val profile = result.data as Profile
          val uiState = viewModel.state
          // Each copy reads the latest value, so these assignments run in sequence; a missing
          // email or phone becomes an empty string.
          uiState.update { it.copy(email = profile.email ?: "") }
          uiState.update { it.copy(phone = profile.phoneNumber ?: "") }
          // previousEmail starts equal to the profile's email, giving a baseline for later edits.
          uiState.update { it.copy(previousEmail = profile.email ?: "") }
        }
      }
      else -> {
        viewModel.logoutUseCase.execute(LoginType.AUTOMATIC)
      }
    }
  }
}
