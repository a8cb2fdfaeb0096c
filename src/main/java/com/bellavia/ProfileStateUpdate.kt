/*
 * Copies a Profile into the state type that caseIndex selects, as a function from old state to
 * new. Cases 0, 1 and 4 store the profile itself. Cases 2 and 3 store the country that
 * CountryConstants finds for profile.country, as the current or the selected country.
 */
package com.bellavia

import com.bellavia.data.network.model.customer.Profile

class ProfileStateUpdate(val profile: Profile, val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(s: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val s1 = s as ProfileUiState
                return s1.copy(userProfile = profile)
            }
            1 -> {
                val s1 = s as ProfileFormState
                return s1.copy(profile = profile)
            }
            2 -> {
                val s1 = s as CountrySelectionState
                val country = CountryConstants.countryFor(profile.country)
                return s1.copy(currentCountry = country)
            }
            3 -> {
                val s1 = s as CountrySelectionState
                val country = CountryConstants.countryFor(profile.country)
                return s1.copy(selectedCountry = country)
            }
            4 -> {
                val s1 = s as AccountProfileState
                return s1.copy(profile = profile)
            }
        }
        // A caseIndex outside 0 to 4 also updates AccountProfileState; a state of the wrong type
        // throws ClassCastException at the cast.
        val s1 = s as AccountProfileState
        return s1.copy(profile = profile)
    }
}
