package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Coroutine bodies launched by [ProfileViewModel]; [variant] selects which one runs.
 */
internal class ProfileFetchLambda(
  private val viewModel: ProfileViewModel,
  private val variant: Int,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // Variant 0 observes profile updates, 1 loads the profile once, and any other value sets the
    // update mode to AUTOMATIC.
    when (variant) {
      0 -> {
        viewModel.profileUpdatesUseCase.observe(Unit)
          .collectLatest(ScopedSuspendAction(null, viewModel, 23) as suspend (Any?) -> Unit)
      }
      1 -> {
        val result = viewModel.getProfileUseCase.execute(Unit)
        if (result is ApiSuccess<*>) {
          val profile = result.data as Profile
          val uiState = viewModel.uiState
          // Each copy reads the latest value, so these assignments run in sequence; a missing
          // email or phone becomes an empty string.
          uiState.value = uiState.value.copy(formattedName = NameFormatter.format(profile.firstName))
          uiState.value = uiState.value.copy(email = profile.email ?: "")
          uiState.value = uiState.value.copy(phoneNumber = profile.phoneNumber ?: "")
          // originalEmail starts equal to email, giving a baseline for later edits.
          uiState.value = uiState.value.copy(originalEmail = profile.email ?: "")
        }
      }
      else -> {
        viewModel.updateModeUseCase.execute(UpdateMode.AUTOMATIC)
      }
    }
  }
}
