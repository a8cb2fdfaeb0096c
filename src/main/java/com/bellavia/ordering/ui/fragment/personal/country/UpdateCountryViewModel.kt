/*
 * Keeps the state of a country selection screen and publishes it as derived streams for name,
 * code, flag, error, selection, visibility and header. All of them read from one StateHolder of
 * CountryState through the matching CountryStateMappers function, each filtered with
 * distinctUntilChanged. At construction it starts three independent coroutines, for profile
 * observation, a loyalty enrollment check and announcement loading, which can finish in any order.
 */
package com.bellavia.ordering.ui.fragment.personal.country

import com.bellavia.AnalyticsTracker4 as AnalyticsManager
import com.bellavia.CountryCatalog
import com.bellavia.CountryChangeListener
import com.bellavia.CountryState
import com.bellavia.CountryStateMappers
import com.bellavia.CurrentOrderFlowUseCase
import com.bellavia.DefaultCountryList
import com.bellavia.GetAnnouncementsUseCase
import com.bellavia.IsEnrolledInLoyaltyUseCase
import com.bellavia.ProfileFlowUseCase
import com.bellavia.SessionManager as ResetFulfilmentUseCase
import com.bellavia.StateHolder
import com.bellavia.UpdateProfileCountryUseCase
import androidx.lifecycle.distinctUntilChanged as asDerived
import com.bellavia.checkLoyaltyEnrollment
import kotlinx.coroutines.launch
import com.bellavia.loadAnnouncements
import androidx.lifecycle.map as mapState
import com.bellavia.observeProfile
import androidx.lifecycle.viewModelScope
import com.bellavia.ordering.ui.base.BaseViewModel

class UpdateCountryViewModel(
    private val profileFlowUseCase: ProfileFlowUseCase,
    private val updateProfileCountryUseCase: UpdateProfileCountryUseCase,
    private val isEnrolledInLoyaltyUseCase: IsEnrolledInLoyaltyUseCase,
    private val resetFulfilmentUseCase: ResetFulfilmentUseCase,
    private val currentOrderFlowUseCase: CurrentOrderFlowUseCase,
    private val getAnnouncementsUseCase: GetAnnouncementsUseCase,
    private val analyticsManager: AnalyticsManager,
) : BaseViewModel() {


    private val defaultCountry = CountryCatalog.DEFAULT

    /**
     * No country is selected at first, and loyalty enrollment counts as false until it is checked.
     * The default country and the default country list are fixed here.
     */
    private val state = StateHolder(
        CountryState(
            submitted = false,
            selectedCountryCode = null,
            error = null,
            isEnrolledInLoyalty = false,
            defaultCountry = defaultCountry,
            countryList = DefaultCountryList()
        )
    )

    val countryNameState =
        state.mapState(CountryStateMappers.countryNameState).asDerived()

    val countryCodeState =
        this.state.mapState(CountryStateMappers.countryCodeState).asDerived()

    val enrolledState =
        state.mapState(CountryStateMappers.enrolledState).asDerived()

    val countryFlagState =
        state.mapState(CountryStateMappers.countryFlagState).asDerived()

    val errorState =
        state.mapState(CountryStateMappers.errorState).asDerived()

    val selectedState =
        state.mapState(CountryStateMappers.selectedState).asDerived()


    val visibleState =
        state.mapState(CountryStateMappers.visibleState).asDerived()

    val headerState =
        state.mapState(CountryStateMappers.headerState).asDerived()

    /**
     * Created from this while fields are still being initialized, so the listener receives the
     * view model before the init block has launched any coroutine.
     */
    val countryChangeListener = CountryChangeListener(this, 1)

    /**
     * Each call gets its own coroutine so a slow one does not hold up the others. viewModelScope
     * cancels all three when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            observeProfile()
        }
        viewModelScope.launch {
            checkLoyaltyEnrollment()
        }
        viewModelScope.launch {
            loadAnnouncements()
        }
    }
}
