package com.bellavia

import com.bellavia.CardRepository as FindAppContextHolder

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
import com.bellavia.IsEnrolledInLoyaltyUseCase as CartStore2

class ProfileEditViewModel(
    appContext: AppContext,
    private val navigator: FindAppContextHolder,
    private val analyticsTracker: Cache2,
    private val profileRepository: ProfileFlowMapper,
    private val preferencesStore: CartStore2,
    private val sessionManager: PickupPreferenceLoader,
    private val localeProvider: PickupPreferenceUseCase,
    private val featureFlags: DietaryTagsLoader,
    private val resourceProvider: PreferencesStore,
    private val achievementManager: AnalyticsTracker4
) : BaseViewModel(), AddressItemListener {

    /**
     * Every exposed flow and LiveData below is derived from this single state, starting logged out
     * and with an empty trailing string.
     */
    private val stateHolder = EventChannel2(
        PersonalAndPreferencesState(appContext, false, null, false, false, false, false, false, false, "")
    )
    private val stateFlowHolder: StateFlowHolder2<PersonalAndPreferencesState> = stateHolder.state
    /**
     * Each observable wraps a projection of the state in distinctUntilChanged, so observers are
     * notified only when that projection changes; the integer picks the projection.
     */
    val profileItems = ObservableFactory(stateFlowHolder, stateFlowHolder, 16).distinctUntilChanged()
    val preferenceItems = ObservableFactory(stateFlowHolder, stateFlowHolder, 17).distinctUntilChanged()
    private val allTags = preferenceItems.asLiveData()
    val locationPermissionStatus = StatusFlowMapper(stateFlowHolder, stateFlowHolder, this, 0).distinctUntilChanged()
    val notificationPermissionStatus = StatusFlowMapper(stateFlowHolder, stateFlowHolder, this, 1).distinctUntilChanged()
    val bannerData = ObservableFactory(stateFlowHolder, stateFlowHolder, 18).distinctUntilChanged()
    val profileLiveData = (ObservableFactory(stateFlowHolder, stateFlowHolder, 19).distinctUntilChanged()).asLiveData()
    val preferencesLiveData = (ObservableFactory(stateFlowHolder, stateFlowHolder, 20).distinctUntilChanged()).asLiveData()
    val loadingLiveData = (ObservableFactory(stateFlowHolder, stateFlowHolder, 21).distinctUntilChanged()).asLiveData()
    private val recommendationRequest = (ObservableFactory(stateFlowHolder, stateFlowHolder, 10).distinctUntilChanged()).asLiveData()
    private val onSendFeedback = (ObservableFactory(stateFlowHolder, stateFlowHolder, 11).distinctUntilChanged()).asLiveData()
    private val toolbarTitle = (ObservableFactory(stateFlowHolder, stateFlowHolder, 12).distinctUntilChanged()).asLiveData()
    private val disableTitle = ObservableFactory(stateFlowHolder, stateFlowHolder, 13).distinctUntilChanged()
    private val verificationAction = listOf(Pair("verify", ObservableFactory4(this, 17)))
    val verifySubtitle = StringResourceHolder(R.string.verify_subtitle)
    private val disableFirstName = (ObservableFactory(stateFlowHolder, stateFlowHolder, 14).distinctUntilChanged()).asLiveData()
    val titleLiveData = (ObservableFactory(stateFlowHolder, stateFlowHolder, 15).distinctUntilChanged()).asLiveData()

    /**
     * Starts the initial loading jobs
     */
    init {
        // Three independent load jobs start in the ViewModel scope and are cancelled with it.
        this.viewModelScope.launch(block = ProfileLoadAction(0, this, null))
        this.viewModelScope.launch(block = ProfileLoadAction(1, this, null))
        this.viewModelScope.launch(block = ProfileLoadAction(2, this, null))
    }

    /**
     * The casts here fail fast if an adapter binds something other than PersonalInfoModel or null.
     */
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
        // A non-null PersonalInfoModel is required; a null or other item throws here.
        val data = item as PersonalInfoModel
        val profileField: ProfileField2 = data.profileField
        // Every profile field opens its own edit destination with a transparent toolbar with an up
        // button.
        when (profileField) {
            ProfileField2.PROFILE_NAME -> {
                val navController = navigationController()
                val type = ToolbarType.TRANSPARENT_UP
                navController.navigate(ToolbarTypeNavAction(type))
            }

            ProfileField2.PROFILE_EMAIL -> {
                val navController = navigationController()
                val type = ToolbarType.TRANSPARENT_UP
                navController.navigate(ActionToEmailArgs(type))
            }

            ProfileField2.PROFILE_PHONE -> {
                val navController = navigationController()
                val type = ToolbarType.TRANSPARENT_UP
                navController.navigate(ActionToPhoneDirections(type))
            }

            ProfileField2.PROFILE_PASSWORD -> {
                val navController = navigationController()
                val type = ToolbarType.TRANSPARENT_UP
                navController.navigate(ActionToPasswordDirections(type))
            }

            ProfileField2.PROFILE_COUNTRY -> {
                val navController = navigationController()
                val type = ToolbarType.TRANSPARENT_UP
                navController.navigate(ActionToCountryDirections(type))
            }
        }
    }

    /**
     * Opens the given URL with a view intent
     */
    fun openUrl2(str: String) {
        // A malformed string still yields a Uri; whether any activity can handle it is left to
        // intentLauncher.
        val intent = Intent("android.intent.action.VIEW", Uri.parse(str))
        intentLauncher.start(intent)
    }

    override fun w(owner: jl8) {
        this.viewModelScope.launch(block = ProfileLoadAction(4, this, null))

        // The logged-in check reads the current state value at the time this runs, so job 5 starts
        // only if the user is already logged in.
        val isLoggedIn = stateHolder.state.flow.value.isLoggedIn
        if (isLoggedIn) {
            this.viewModelScope.launch(block = ProfileLoadAction(5, this, null))
        }
        // State is updated before job 3 launches, so that job starts after the update.
        stateHolder.update(SwitchLambda2(this, 12))
        this.viewModelScope.launch(block = ProfileLoadAction(3, this, null))
    }

    /**
     * Tracks a tap on the location or notification rows and opens the app's system settings
     */
    fun onSettingsRowClick(view: View) {
        // Only the location and notification rows are tracked; other views still open settings but
        // record no event.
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
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        // Points the settings screen at this app's own package; the fragment is null.
        intent.setData(Uri.fromParts("package", "com.bellavia.ordering", null as String?))
        intentLauncher.start(intent)
    }
}
