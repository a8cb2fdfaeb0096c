/*
 * Backs the personal-info and preferences screen with one PersonalAndPreferencesState held in
 * stateHolder, which every loader changes through update transforms. The exposed flows and
 * LiveData each map one slice of that state and drop repeats with distinctUntilChanged, so
 * observers fire only when their slice changes. The init block starts three loads. onResume reruns
 * the profile refresh, the ADA preference read and the dietary-filter load, and for logged-in
 * users the loyalty check. Clicks either navigate through navController with a transparent toolbar
 * or post intents to intentEvents for the view layer to launch.
 */
package com.bellavia

import com.bellavia.CardRepository
import com.bellavia.IsEnrolledInLoyaltyUseCase
import com.bellavia.data.network.model.customer.Profile
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flow

import kotlinx.coroutines.flow.StateFlow as StateFlowHolder2
import android.content.Intent
import android.net.Uri
import android.view.View
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.model.StringResourceHolder
import kotlin.Pair
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.lifecycle.asLiveData

class ProfileEditViewModel(
    appContext: AppContext,
    private val navigator: CardRepository,
    private val analyticsTracker: Cache2,
    private val profileRepository: ProfileFlowMapper,
    private val preferencesStore: IsEnrolledInLoyaltyUseCase,
    private val sessionManager: PickupPreferenceLoader,
    private val localeProvider: PickupPreferenceUseCase,
    private val featureFlags: DietaryTagsLoader,
    private val resourceProvider: PreferencesStore,
    private val achievementManager: AnalyticsTracker4
) : BaseViewModel(), AddressItemListener {

    /**
     * Seeded with the constructor's app context; every later change in this class goes through
     * stateHolder.update, and stateFlowHolder below is its read side.
     */
    val stateHolder = EventChannel2(
        PersonalAndPreferencesState(appContext, false, null, false, false, false, false, false, false, "")
    )
    private val stateFlowHolder: StateFlowHolder2<PersonalAndPreferencesState> = stateHolder.state
    /**
     * Each derived stream maps a single state field, so an update that only changes, say, progress
     * does not wake this collector.
     */
    val profileItems = stateFlowHolder.map { it.hasProfileName }.distinctUntilChanged()
    /**
     * A missing profile counts as guest, since a null isGuest maps to true.
     */
    val preferenceItems = stateFlowHolder.map { it.userProfile?.isGuest ?: true }.distinctUntilChanged()
    val allTags = preferenceItems.asLiveData()
    val locationPermissionStatus = stateFlowHolder.map { it.locationPermissionIsSet }.distinctUntilChanged()
    val notificationPermissionStatus = stateFlowHolder.map { it.notificationPermissionIsSet }.distinctUntilChanged()
    /**
     * Emits a new pair whenever either the profile or the consent options change, compared by Pair
     * equality.
     */
    val bannerData = stateFlowHolder.map { it.userProfile to it.consentOptions }.distinctUntilChanged()
    val consentItems = stateFlowHolder.map { it.consentOptions }.distinctUntilChanged()
    /**
     * Cold flows: each collector starts its own collection of the state with a
     * ProfileSectionsCollector, and the two differ only in the final argument 0 or 1.
     */
    val personalInfoItems = flow<Any?> { stateFlowHolder.collect(ProfileSectionsCollector(this, stateFlowHolder, this@ProfileEditViewModel, 0)) }
    val subscriptionItems = flow<Any?> { stateFlowHolder.collect(ProfileSectionsCollector(this, stateFlowHolder, this@ProfileEditViewModel, 1)) }
    val profileLiveData = (stateFlowHolder.map { it.isAdaEnabled }.distinctUntilChanged()).asLiveData()
    val preferencesLiveData = (stateFlowHolder.map { it.adaPickupVisible }.distinctUntilChanged()).asLiveData()
    val loadingLiveData = (stateFlowHolder.map { it.locationPermissionIsSet }.distinctUntilChanged()).asLiveData()
    val recommendationRequest = (stateFlowHolder.map { it.progress }.distinctUntilChanged()).asLiveData()
    val onSendFeedback = (stateFlowHolder.map { it.notificationPermissionIsSet }.distinctUntilChanged()).asLiveData()
    val toolbarTitle = (stateFlowHolder.map { it.hasDietaryFilters }.distinctUntilChanged()).asLiveData()
    val disableTitle = (stateFlowHolder.map { it.stringResources }.distinctUntilChanged()).asLiveData()
    /**
     * A single labelled action that opens the phone screen, the same destination as the
     * PROFILE_PHONE row.
     */
    val verificationAction = listOf(Pair<String, () -> Unit>("verify") { navController.navigate(ActionToPhoneDirections(ToolbarType.TRANSPARENT_UP)) })
    val verifySubtitle = StringResourceHolder(R.string.verify_subtitle)
    private val disableFirstName = (stateFlowHolder.map { it.consentOptions }.distinctUntilChanged()).asLiveData()
    val titleLiveData = (stateFlowHolder.map { it.birthday }.distinctUntilChanged()).asLiveData()

    /**
     * Starts the initial loading jobs
     */
    init {
        // All three run concurrently in viewModelScope and are cancelled with it; observeProfile
        // and observeAppContext keep collecting until then, while loadLoginState runs once.
        this.viewModelScope.launch(block = { observeProfile() })
        this.viewModelScope.launch(block = { loadLoginState() })
        this.viewModelScope.launch(block = { observeAppContext() })
    }

    override fun onItemClick(position: Int, item: Any?) {
        val data = item as PersonalInfoModel?
    }

    override fun onItemClick(item: Any?, position: Int) {
        val data = item as PersonalInfoModel?
    }

    /**
     * Navigates to the edit screen of the clicked profile field
     */
    override fun onItemClick(item: Any?) {
        // Non-null cast: a null or differently typed item throws here before any navigation.
        val data = item as PersonalInfoModel
        val profileField: ProfileField2 = data.profileField
        // Every branch uses ToolbarType.TRANSPARENT_UP and differs only in the destination.
        when (profileField) {
            ProfileField2.PROFILE_NAME -> {
                val navController = navController
                val type = ToolbarType.TRANSPARENT_UP
                navController.navigate(ToolbarTypeNavAction(type))
            }

            ProfileField2.PROFILE_EMAIL -> {
                val navController = navController
                val type = ToolbarType.TRANSPARENT_UP
                navController.navigate(ActionToEmailArgs(type))
            }

            ProfileField2.PROFILE_PHONE -> {
                val navController = navController
                val type = ToolbarType.TRANSPARENT_UP
                navController.navigate(ActionToPhoneDirections(type))
            }

            ProfileField2.PROFILE_PASSWORD -> {
                val navController = navController
                val type = ToolbarType.TRANSPARENT_UP
                navController.navigate(ActionToPasswordDirections(type))
            }

            ProfileField2.PROFILE_COUNTRY -> {
                val navController = navController
                val type = ToolbarType.TRANSPARENT_UP
                navController.navigate(ActionToCountryDirections(type))
            }
        }
    }

    /**
     * Opens the given URL with a view intent
     */
    fun openUrl2(str: String) {
        // The intent is only posted; starting it is left to whoever observes intentEvents.
        val intent = Intent("android.intent.action.VIEW", Uri.parse(str))
        intentEvents.post(intent)
    }

    override fun onResume(owner: LifecycleOwner) {
        this.viewModelScope.launch(block = { refreshProfile() })

        // Read from the state value at this moment, so loyalty enrollment loads only if
        // loadLoginState has already stored a logged-in result.
        val isLoggedIn = stateHolder.state.value.isLoggedIn
        if (isLoggedIn) {
            this.viewModelScope.launch(block = { loadLoyaltyEnrollment() })
        }
        // Runs synchronously, so the state picks up the stored preference each time the screen
        // resumes.
        stateHolder.update { readAdaPickupPreference(it) }
        this.viewModelScope.launch(block = { loadDietaryFilters() })
    }

    /** The stored profile, as it changes. */
    private suspend fun observeProfile() {
        // Each emitted profile replaces userProfile in the state; collect suspends for as long as
        // the scope lives.
        profileRepository.observe(Unit).collect { profile -> stateHolder.update { it.copy(userProfile = profile as Profile?) } }
    }

    private suspend fun loadLoginState() {
        // Asked once at start; onResume later reads the stored flag instead of asking again.
        val loggedIn = analyticsTracker.isLoggedIn()
        stateHolder.update { it.copy(isLoggedIn = loggedIn) }
    }

    /** The app context (profile and restaurant countries), as it changes. */
    private suspend fun observeAppContext() {
        navigator.observe(Unit).collect { result ->
            val context = ResponseUtils.dataOrNull(result as ApiResult<*>) as AppContext?
            if (context != null) stateHolder.update { it.copy(appContext = context) }
        }
    }

    /** Fetches and stores the profile again (the stored-profile flow then updates the state), with progress shown. */
    private suspend fun refreshProfile() {
        // Progress brackets the load, so observers of progress see true while it runs.
        stateHolder.update { it.withProgress(true) }
        sessionManager.loadProfile(Unit)
        stateHolder.update { it.withProgress(false) }
    }

    private suspend fun loadLoyaltyEnrollment() {
        // A result without data counts as not enrolled.
        val enrolled = ResponseUtils.dataOrDefault(preferencesStore(Unit), false) as Boolean
        stateHolder.update { it.copy(loyaltyIsEnrolled = enrolled) }
    }

    /** The locally stored ADA pickup preference. */
    fun readAdaPickupPreference(state: PersonalAndPreferencesState): PersonalAndPreferencesState =
        state.copy(isGuestAdaPickupEnabled = resourceProvider.prefs.getBoolean("ada_pickup_pref_key", false))

    private suspend fun loadDietaryFilters() {
        val tags = ResponseUtils.dataOrNull(featureFlags(Unit)) as List<*>?
        stateHolder.update { it.copy(hasDietaryFilters = !tags.isNullOrEmpty()) }
    }

    /** The screen's state now (fragment_personal_and_preferences' binding reads it on clicks). */
    val currentState: PersonalAndPreferencesState get() = stateFlowHolder.value

    /**
     * The ADA pickup switch: a signed-in non-guest saves it to the profile (the stored-profile flow
     * then updates the state); a guest keeps it on the device only.
     */
    suspend fun saveAdaPickupPreference(enabled: Boolean) {
        val state = stateFlowHolder.value
        // localOnly is true when the user is signed out or the profile reports a guest.
        val localOnly = BooleanUtils.orTrue(state.userProfile?.isGuest) || !state.isLoggedIn
        localeProvider.savePickupPreference(PickupPreferenceRequest(localOnly, enabled))
        // Re-reads the device preference after the save so the state shows the stored value.
        stateHolder.update { readAdaPickupPreference(it) }
    }

    /**
     * Tracks a tap on the location or notification rows and opens the app's system settings
     */
    fun onSettingsRowClick(view: View) {
        // Only the location and notification rows map to an analytics event; any other view gets
        // none.
        val event: PermissionSettingsEvent? = when (view.id) {
            R.id.tv_location_label, R.id.tv_location_selection_state -> {
                LocationPermissionSettingsEvent
            }
            R.id.tv_notification_label, R.id.tv_notification_selection_state -> {
                NotificationPermissionSettingsEvent
            }
            else -> {
                null
            }
        }
        if (event != null) {
            achievementManager.track(event)
        }
        // Opened for every view, tracked or not, pointing at this app's package details page in
        // system settings.
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        intent.setData(Uri.fromParts("package", "com.bellavia.ordering", null as String?))
        intentEvents.post(intent)
    }
}
