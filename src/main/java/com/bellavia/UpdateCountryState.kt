package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder
// The countries the app takes orders in (ResourceProvider2 gives each one's texts); com.bellavia.Country
// is a country's name texts.
import com.bellavia.AppCountry

data class UpdateCountryState @JvmOverloads constructor(
    val progress: Boolean,
    val currentCountry: AppCountry?,
    val selectedCountry: AppCountry?,
    val isRewardsMember: Boolean,
    val countryOptions: List<AppCountry>,
    val groupOrderParticipantInfoState: GroupOrderParticipantInfoState,
    // The radio options' labels by country code (each country's name and flag), set by the screen.
    val countryLabels: Map<String, CharSequence> = emptyMap()
) : AchievementState {
    /**
     * These derived values are fixed at construction, a copy with other countries recomputes them.
     */
    val isCountryChanged: Boolean
    val currentCountryLabel: StringResourceHolder
    val selectedCountryLabel: StringResourceHolder

    init {
        val currentCountryConfig = ResourceProvider2.forCountry(currentCountry)
        val selectedCountryConfig = ResourceProvider2.forCountry(selectedCountry)

        // True whenever the selection differs from the current country, including when exactly one
        // of them is null.
        isCountryChanged = currentCountry != selectedCountry

        // Rewards members and guests see different messages for their current country.
        currentCountryLabel = if (isRewardsMember) {
            currentCountryConfig.borderShopper.rewardsMemberMessage
        } else {
            currentCountryConfig.borderShopper.guestMessage
        }

        selectedCountryLabel = selectedCountryConfig.borderShopper.selectedMessage
    }
}
