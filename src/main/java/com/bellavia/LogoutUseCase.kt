/*
 * Logs a user out. It reads the profile hash, runs a session update task, and wipes the
 * preferences and the profile. It then publishes logged-out state and analytics events. The
 * session task and the database cleanup are awaited before execute returns. The proposition
 * refresh and the cart reload are launched in other scopes and are not awaited.
 */
package com.bellavia

import com.bellavia.AuthApiClient
import com.bellavia.LocationRepository2
import com.bellavia.SuspendTaskLambda
import com.bellavia.ProfileRepository
import com.bellavia.UseCase
import com.bellavia.ResponseUtils
import com.bellavia.IdentityUnlinkedEvent
import com.bellavia.DietaryFiltersEvent
import com.bellavia.DietaryTagsEvent
import com.bellavia.Under18Event

import com.bellavia.data.network.model.customer.Profile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Signs the user out, clears the stored preferences and resets the published account state. */
class LogoutUseCase(
    private val sessionStore: AuthApiClient,
    private val profileSource: ProfileRepository,
    private val stateStore: AnalyticsTracker4,
    private val preferences: PreferencesStore,
    private val cleanup: LocationRepository2,
    private val scope: ConfigFetcher,
    private val sessionScope: AdobeAnalyticsTracker,
) : UseCase<LoginType, Any>() {
    override suspend fun execute(a: LoginType): Any {
        val dispatcher = stateStore.accountState
        val profile: Profile? = profileSource.getProfile()
        // This is read before profileSource.clear() runs, so the unlink event can still carry the
        // hash. It falls back to empty when no profile or hash is stored.
        val customerIdHash = profile?.customerIdHash.orEmpty()
        sessionStore.executeSuspend(SessionUpdateTask(sessionStore))
        val editor = preferences.prefs.edit()
        // clear() removes every key. apply() then writes in the background, so the wipe may not
        // yet be on disk when the later steps run.
        editor.clear()
        editor.apply()
        profileSource.clear()
        // This is launched in the tracker's own scope, so logout does not wait for the refresh or
        // see its failures.
        sessionScope.coroutineScope.launch { UpdatePropositionsCoroutine(sessionScope, null, false).invoke() }
        stateStore.updateSession(LoggedOutState)
        stateStore.track(IdentityUnlinkedEvent(customerIdHash))
        stateStore.track(LogoutEvent(a))
        // Each event resets one piece of published account state to logged out, null or an empty
        // list.
        dispatcher.onEvent(LoginStatusEvent(false))
        dispatcher.onEvent(UserIdKey(null))
        dispatcher.onEvent(DietaryFiltersEvent(emptyList()))
        dispatcher.onEvent(DietaryTagsEvent(emptyList()))
        dispatcher.onEvent(Under18Event(null))
        dispatcher.onEvent(OptOutPreference(null))
        // The repository's database is cleared (every table) off the main thread.
        withContext(Dispatchers.IO) { SuspendTaskLambda(cleanup, 11).invoke() }
        // This is started without waiting. Success is returned once the database cleanup above has
        // finished.
        scope.coroutineScope.launch { scope.orderRepository.loadCart() }
        return ResponseUtils.success(Unit)
    }
}
