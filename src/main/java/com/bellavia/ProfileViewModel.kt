package com.bellavia

import androidx.lifecycle.viewModelScope
import com.bellavia.data.network.model.customer.Profile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The profile view model that ViewModelInitializer2's case 5 builds from the profile repository;
 * the compose routes read [uiState], the stored profile (null when signed out).
 */
class ProfileViewModel(
    val profileRepository: ProfileRepository,
) : BaseViewModel() {

    val uiState = MutableStateFlow<Profile?>(null)

    init {
        viewModelScope.launch { uiState.value = profileRepository.getProfile() }
    }
}
