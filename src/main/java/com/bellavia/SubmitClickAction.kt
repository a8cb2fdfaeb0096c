package com.bellavia

import com.bellavia.data.network.model.customer.UpdateProfileBody
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The update country screen's submit (PersonalUpdateFragmentBinding's button, OrderViewModel2):
 * saves the picked country to the profile, reconciles the subscriptions with that country's
 * consent rules, refreshes the order for the new country and goes back; the form shows progress
 * meanwhile and a failed save shows the generic error.
 */
class SubmitClickAction(val viewModel: OrderViewModel2, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val country = viewModel.store.state.value.selectedCountry ?: return
        viewModel.store.update { it.copy(progress = true) }
        val profiles = viewModel.repository.profileRepository
        val response = profiles.executeSuspend {
            profiles.profileApi.value.updateProfile(UpdateProfileBody(country = country.countryCode), false)
        }
        if (response is ApiSuccess<*>) {
            profiles.getProfile()?.let { profiles.saveProfile(it.copy(country = country.countryCode)) }
            viewModel.service.execute(country)
            viewModel.session.execute(CheckoutInput.UPDATE_PROFILE_COUNTRY)
            viewModel.store.update { it.copy(progress = false, currentCountry = country) }
            viewModel.navController.navigateUp()
        } else {
            viewModel.store.update { it.copy(progress = false) }
            viewModel.showGenericError(false)
        }
    }
}
