/*
 * Runs the personal and preferences screen from one state holder. Its many text and setting fields
 * are each derived with a selector and drop repeated values. Construction launches the profile,
 * auth status and app context jobs. Each resume relaunches the state and toggles jobs, runs the
 * loyalty job when the state asks for a refresh, and attaches a setting listener once. Toolbar
 * events become navigation actions that all use the transparent up toolbar. Taps that open system
 * settings or a URL are sent as Intents on intentEvents for the view to start.
 */
package com.bellavia.ordering.ui.fragment.personal

import android.content.Intent
import android.net.Uri
import android.view.View
import com.bellavia.AnalyticsEvent
import com.bellavia.AnalyticsTracker4 as AnalyticsManager
import com.bellavia.AppContext
import com.bellavia.AppContextFlowUseCase
import com.bellavia.AuthStatusFlowUseCase
import kotlin.Pair as BundlePair
import com.bellavia.EpopCallback
import com.bellavia.FetchAndSaveProfileUseCase
import com.bellavia.IsEnrolledInLoyaltyUseCase
import androidx.lifecycle.LifecycleOwner
import com.bellavia.LocationSettingsEvents
import com.bellavia.NotificationSettingsEvents
import com.bellavia.PersonalAppContextJob
import com.bellavia.PersonalAuthStatusJob
import com.bellavia.PersonalEvent
import com.bellavia.PersonalEventKind
import com.bellavia.PersonalInitialState
import com.bellavia.PersonalLoyaltyJob
import com.bellavia.PersonalProfileJob
import com.bellavia.PersonalSelectors
import com.bellavia.PersonalStateJob
import com.bellavia.PersonalTogglesJob
import com.bellavia.PreferencesStore as PreferenceManager
import com.bellavia.ProfileFlowUseCase
import com.bellavia.SelectedDietaryFiltersUseCase
import com.bellavia.SettingSelector
import com.bellavia.StateHolder
import com.bellavia.ToolbarNavigation
import com.bellavia.UpdateProfileBottomShelfUseCase
import com.bellavia.ViewModelEventListener
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.base.BaseViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

class PersonalAndPreferencesViewModel(
    defaultAppContext: AppContext,
    val appContextFlowUseCase: AppContextFlowUseCase,
    val authStatusFlowUseCase: AuthStatusFlowUseCase,
    val profileFlowUseCase: ProfileFlowUseCase,
    val isEnrolledInLoyaltyUseCase: IsEnrolledInLoyaltyUseCase,
    val fetchAndSaveProfileUseCase: FetchAndSaveProfileUseCase,
    val updateProfileBottomShelfUseCase: UpdateProfileBottomShelfUseCase,
    val selectedDietaryFiltersUseCase: SelectedDietaryFiltersUseCase,
    val preferenceManager: PreferenceManager,
    val analyticsManager: AnalyticsManager
) : BaseViewModel(), ViewModelEventListener<PersonalEvent> {

    /**
     * The initial state has the default app context, false for every flag, null for the nullable
     * field and an empty string last. Jobs launched later replace these values.
     */
    val preferencesState = StateHolder(
        PersonalInitialState(defaultAppContext, false, null, false, false, false, false, false, false, "")
    )

    val fullNameText = preferencesState.map(PersonalSelectors.fullName).distinctUntilChanged()

    val emailText = preferencesState.map(PersonalSelectors.email).distinctUntilChanged()

    val profileSummaryText =
        preferencesState.map(PersonalSelectors.profileSummary).distinctUntilChanged()

    /**
     * The location and notification rows share SettingSelector and differ only in the Int passed
     * with this ViewModel.
     */
    val locationSettingState =
        preferencesState.map(SettingSelector(this, 0)).distinctUntilChanged()

    val notificationSettingState =
        preferencesState.map(SettingSelector(this, 2)).distinctUntilChanged()

    val phoneNumberText =
        preferencesState.map(PersonalSelectors.phoneNumber).distinctUntilChanged()

    val birthdayText = preferencesState.map(PersonalSelectors.birthday).distinctUntilChanged()

    val genderText = preferencesState.map(PersonalSelectors.gender).distinctUntilChanged()

    val dietaryText = preferencesState.map(PersonalSelectors.dietary).distinctUntilChanged()

    val allergyText = preferencesState.map(PersonalSelectors.allergy).distinctUntilChanged()

    val addressText = preferencesState.map(PersonalSelectors.address).distinctUntilChanged()

    val loyaltyText = preferencesState.map(PersonalSelectors.loyalty).distinctUntilChanged()

    val marketingOptInText =
        preferencesState.map(PersonalSelectors.marketingOptIn).distinctUntilChanged()

    /**
     * A one-entry list pairing the verify key with an EpopCallback bound to this ViewModel.
     */
    val verifyItems = listOf(BundlePair("verify", EpopCallback(this, 8)))

    val verifySubtitle: StringResourceHolder = StringResourceHolder(com.bellavia.ordering.R.string.verify_subtitle)

    val deleteAccountText =
        preferencesState.map(PersonalSelectors.deleteAccount).distinctUntilChanged()

    val logoutText = preferencesState.map(PersonalSelectors.logout).distinctUntilChanged()

    /**
     * These three jobs start once per ViewModel. The jobs in onResume start again on every resume.
     */
    init {
        this.viewModelScope.launch(block = PersonalProfileJob(this, null))
        this.viewModelScope.launch(block = PersonalAuthStatusJob(this, null))
        this.viewModelScope.launch(block = PersonalAppContextJob(this, null))
    }

    /**
     * This flag lives as long as the ViewModel, which can outlive several resumes of its view. It
     * is what keeps the listener from being added twice.
     */
    private var settingListenerAdded = false

    override fun onResume(owner: LifecycleOwner) {
        this.viewModelScope.launch(block = PersonalStateJob(this, null))
        // The cast needs the current value to be a PersonalInitialState. Any other type, or null,
        // throws ClassCastException here.
        val state = preferencesState.value as PersonalInitialState
        // When refreshOnResume is false, loyalty data is not refetched on this resume.
        if (state.refreshOnResume) {
            this.viewModelScope.launch(block = PersonalLoyaltyJob(this, null))
        }
        // Adds a listener on the first resume only; it stays registered for later resumes.
        if (!settingListenerAdded) {
            // Uses the same SettingSelector as the two setting fields above, with a different Int.
            preferencesState.addListener(SettingSelector(this, 1))
            settingListenerAdded = true
        }
        // Launched on every resume after the listener check, so the listener is already attached
        // the first time this job runs.
        this.viewModelScope.launch(block = PersonalTogglesJob(this, null))
    }

    /**
     * Each of the five handled kinds maps to its own ToolbarNavigation action, always with
     * TRANSPARENT_UP. Any other kind is ignored.
     */
    override fun onToolbarEvent(data: PersonalEvent) {
        when (data.kind) {
            PersonalEventKind.PROFILE_BACK -> getNavController().navigate(
                ToolbarNavigation.actionProfileBack(ToolbarType.TRANSPARENT_UP)
            )
            PersonalEventKind.PROFILE_CLOSE -> getNavController().navigate(
                ToolbarNavigation.actionProfileClose(ToolbarType.TRANSPARENT_UP)
            )
            PersonalEventKind.PROFILE_EDIT -> getNavController().navigate(
                ToolbarNavigation.actionProfileEdit(ToolbarType.TRANSPARENT_UP)
            )
            PersonalEventKind.PROFILE_TOOLBAR -> getNavController().navigate(
                ToolbarNavigation.actionProfileToolbar(ToolbarType.TRANSPARENT_UP)
            )
            PersonalEventKind.PROFILE_UP -> getNavController().navigate(
                ToolbarNavigation.actionProfileUp(ToolbarType.TRANSPARENT_UP)
            )
            else -> {}
        }
    }

    /**
     * Item events, item clicks and retries do nothing on this screen.
     */
    override fun onItemEvent(pos: Int, event: PersonalEvent?) {}

    override fun onItemClick(pos: Int, item: PersonalEvent) {}

    override fun onRetry() {}

    // Logs which permission row was tapped, then opens this app's system settings page.
    fun openAppSettings(view: View) {
        // Only the location or notification label and state views produce an analytics event. Any
        // other view id gives null, and nothing is tracked.
        val event: AnalyticsEvent? = when (view.id) {
            R.id.tv_location_label, R.id.tv_location_selection_state -> {
                LocationSettingsEvents
            }
            R.id.tv_notification_label, R.id.tv_notification_selection_state -> {
                NotificationSettingsEvents
            }
            else -> null
        }
        if (event != null) {
            analyticsManager.track(event)
        }
        // The Intent is built and sent whatever view was tapped. It opens the app details settings
        // page for the fixed package name, not one read from the running context.
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", "com.bellavia.ordering", null)
        }
        // The ViewModel holds no Context, so it hands the Intent to its observers to start.
        intentEvents.send(intent)
    }

    companion object {
        @JvmStatic
        fun openUrl(viewModel: PersonalAndPreferencesViewModel, url: String) {
            // Uri.parse does not validate the string, so a malformed url only fails when the view
            // tries to start the Intent.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            viewModel.intentEvents.send(intent)
        }
    }
}
