package com.bellavia

import com.bellavia.AuthApiClient as ApiClient
import com.bellavia.LocationRepository2 as LocationProvider
import com.bellavia.SuspendTaskLambda as LocationTask
import com.bellavia.ProfileRepository as ProfileRepository2
import com.bellavia.UseCase as FunctionSuspend
import com.bellavia.ResponseUtils as SharedHelpers
import com.bellavia.IdentityUnlinkedEvent as CustomerIdChange
import com.bellavia.DietaryFiltersEvent as PrimaryListUpdate
import com.bellavia.DietaryTagsEvent as SecondaryListUpdate
import com.bellavia.Under18Event as SelectionUpdate

import com.bellavia.data.network.model.customer.Profile
import kotlinx.coroutines.Dispatchers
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
) : FunctionSuspend<LoginType, Any>() {
    override suspend fun execute(a: LoginType): Any {
        val dispatcher = stateStore.accountState
        val profile: Profile? = profileSource.getProfile()
        // The customer id hash is read before the session is cleared, so the change event still
        // carries the old id; without a profile it is empty.
        val customerIdHash = profile?.customerIdHash.orEmpty()
        sessionStore.executeSuspend(SessionUpdateTask(sessionStore))
        val editor = preferences.prefs.edit()
        // All stored preferences are removed; apply writes them asynchronously.
        editor.clear()
        editor.apply()
        profileSource.clear()
        sessionScope.coroutineScope.launch { UpdatePropositionsCoroutine(sessionScope, null, false).invoke() }
        // Status is set to signed out before the logout events are tracked and the reset state is
        // posted to listeners.
        stateStore.updateSession(LoggedOutState)
        stateStore.track(CustomerIdChange(customerIdHash))
        stateStore.track(LogoutEvent(a))
        dispatcher.onEvent(LoginStatusEvent(false))
        dispatcher.onEvent(UserIdKey(null))
        // Lists are posted as empty, and the user id, selection and opt-out as null, so observers
        // drop the previous account's data.
        dispatcher.onEvent(PrimaryListUpdate(emptyList()))
        dispatcher.onEvent(SecondaryListUpdate(emptyList()))
        dispatcher.onEvent(SelectionUpdate(null))
        dispatcher.onEvent(OptOutPreference(null))
        // The repository's database is cleared (every table) off the main thread.
        withContext(Dispatchers.IO) { LocationTask(cleanup, 11).invoke() }
        scope.coroutineScope.launch { scope.orderRepository.loadCart() }
        return SharedHelpers.success(Unit)
    }
}
