package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import kotlinx.coroutines.CoroutineScope

/**
 * EmailFormViewModel's two startup tasks. 0: follows the app context (the country) into the form
 * state; 1: loads the stored profile and keeps its email as the previous one, with its phone.
 */
class EmailFormInitTask(
    val viewModel: EmailFormViewModel,
    val completion: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> viewModel.profileLoader.observe(Unit).collect { result ->
                (ResponseUtils.dataOrNull(result) as AppContext?)?.let { context ->
                    viewModel.state.update { it.copy(appContext = context, country = context.baseCountry) }
                }
            }
            else -> {
                val profile = ResponseUtils.dataOrNull(viewModel.preferenceStore.invoke(Unit)) as Profile?
                if (profile != null) {
                    viewModel.state.update { it.copy(previousEmail = profile.email, phone = profile.phoneNumber) }
                }
            }
        }
    }
}
