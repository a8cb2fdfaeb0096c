package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import kotlinx.coroutines.CoroutineScope

/**
 * The phone-number screen's coroutines on its view model's scope: kind 0 follows the app context
 * into the form, kind 1 loads the stored profile into it, kind 2 (the fragment, when the
 * verification comes back locked out) signs the customer out.
 */
class PhoneLockoutCollector(
    val viewModel: PhoneNumberViewModel,
    val completion: kotlin.coroutines.Continuation<Unit>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val formState = viewModel.formState
        when (kind) {
            0 -> viewModel.authRepository.observe(Unit).collect { result ->
                // The repository emits the app context wrapped in its result.
                val context = ResponseUtils.dataOrNull(result)
                if (context is AppContext) {
                    formState.update { it.copy(appContext = context) }
                }
            }
            1 -> {
                val result = viewModel.authStorage(Unit)
                if (result is ApiSuccess<*>) {
                    val profile = result.data as? Profile
                    formState.update { it.copy(profile = profile) }
                }
            }
            2 -> viewModel.localization.execute(LoginType.AUTOMATIC)
        }
    }
}
