package com.bellavia

import com.bellavia.ProfileRepository as ProfileRepository2

import com.bellavia.data.network.model.customer.Profile
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Signs the user out, clears the stored preferences and resets the published account state. */
class LogoutUseCase(
    private val sessionStore: ApiClient,
    private val profileSource: ProfileRepository2,
    private val stateStore: AnalyticsTracker4,
    private val preferences: PreferencesStore,
    private val cleanup: LocationProvider,
    private val scope: ConfigFetcher,
    private val sessionScope: AdobeAnalyticsTracker,
) : FunctionSuspend<LoginType, Unit>() {
    override suspend fun execute(a: LoginType): Any {
        val dispatcher = stateStore.events
        val profile: Profile? = profileSource.loadProfile()
        // The customer id hash is read before the session is cleared, so the change event still
        // carries the old id; without a profile it is empty.
        val customerIdHash = profile?.customerIdHash.orEmpty()
        sessionStore.update(SessionUpdateTask(sessionStore, null, 1))
        val editor = preferences.sharedPreferences.edit()
        // All stored preferences are removed; apply writes them asynchronously.
        editor.clear()
        editor.apply()
        withContext(profileSource.dispatcher, ProfileSourceTask(profileSource, null, 1))
        sessionScope.coroutineScope.launch(block = AnalyticsResetTask(sessionScope, null, false, null))
        // Status is set to signed out before the logout events are tracked and the reset state is
        // posted to listeners.
        stateStore.setStatus(AuthStatus.SIGNED_OUT)
        stateStore.track(CustomerIdChange(customerIdHash))
        stateStore.track(LogoutEvent(a))
        dispatcher.post(LoginStatusEvent(false))
        dispatcher.post(UserIdKey(null))
        // Lists are posted as empty, and the user id, selection and opt-out as null, so observers
        // drop the previous account's data.
        dispatcher.post(PrimaryListUpdate(emptyList()))
        dispatcher.post(SecondaryListUpdate(emptyList()))
        dispatcher.post(SelectionUpdate(null))
        dispatcher.post(OptOutPreference(null))
        withContext(cleanup.dispatcher, LocationTask(cleanup, null, 11))
        scope.coroutineScope.launch(block = ConfigTask(scope, null, 15))
        return SharedHelpers.success(Unit)
    }
}
