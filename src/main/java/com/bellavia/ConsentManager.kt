/*
 * Keeps per-user advertising consent flags in a DataStore of AccountsData and switches
 * non-essential SDKs on or off to match them. refreshUserId picks a user id and hands it to
 * updateAdvertisingConsent. For an authenticated user that id is the session id; otherwise it is
 * the value awaited from consentRepository. updateAdvertisingConsent launches
 * FetchUserEventCoroutine in scope, then reads the user's first stored Toggles through
 * observeAdvertisingConsent. It then turns Crashlytics collection, Airship privacy features,
 * trackers, lifecycle callbacks and telemetry on or off. The isInitialized flag on the
 * ConsentInitializer means enabling runs only from the off state and disabling only from the on
 * state. requestConsentIfMissing writes an entry only for users who have none stored.
 */
package com.bellavia

import com.bellavia.FeatureFlagManager
import kotlinx.coroutines.flow.first
import com.bellavia.core.logevent.LogEvent
import com.bellavia.core.logevent.event.FeatureEvent
import com.bellavia.data.network.model.customer.Profile
import com.urbanairship.Airship
import com.urbanairship.PrivacyManager.Feature as FeatureSet
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import androidx.datastore.core.DataStore as ConfigStore2
import kotlinx.coroutines.Deferred as BaseDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.catch
import java.io.IOException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.map
import com.bellavia.ConsentInitializer

class ConsentManager(
    val dataSource: ConfigStore2<AccountsData>,
    val sessionProvider: TokenProvider,
    val userIdProvider: LocationRepository2,
    val profileRepository: FeatureFlagManager,
    val eventLogger: ErrorReporter,
    val consentRepository: BaseDeferred<*>,
    val advertisingFeature: ConsentHandler,
    val scope: CoroutineScope,
) : ConsentSource {

    /**
     * An authenticated user without a current session id returns early, leaving consent untouched.
     * The unauthenticated path suspends until consentRepository completes.
     */
    suspend fun refreshUserId(isAuthenticated: Boolean) {
        LogEvent.d("Ketch", "Refreshing, isAuthenticated:$isAuthenticated")
        if (isAuthenticated) {
            val userId = eventLogger.currentSessionId() ?: return
            updateAdvertisingConsent(userId)
            return
        }
        // Not authenticated: fall back to the id provided by the consent repository
        val userId = consentRepository.await() as String
        updateAdvertisingConsent(userId)
    }

    /**
     * Returns true only when a profile exists, it is not a guest, and the token is non-null and
     * non-empty. A guest profile with a non-empty token gives false, and so does no profile at
     * all.
     */
    suspend fun hasValidProfile(): Boolean {
        val profile: Profile? = userIdProvider.getProfile()
        var valid = false
        if (profile != null) {
            val token = sessionProvider.getToken()
            valid = !(token == null || token.length == 0 || profile.isGuest)
        }
        return valid
    }

    /**
     * An existing entry for userId is never overwritten. Only a user with none gets one with both
     * flags true, read back by observeAdvertisingConsent as optOut and optIn.
     */
    suspend fun requestConsentIfMissing(userId: String) {
        if (hasConsentFor(userId)) {
            return
        }
        val consent = Toggles(Toggle(true), Toggle(true))
        dataSource.updateData { it.updateUserAccount(userId, consent) }
    }

    /**
     * Only the store's first emission is checked. A missing or empty user list gives false, and
     * the loop stops at the first entry whose id equals userId.
     */
    suspend fun hasConsentFor(userId: String): Boolean {
        val data = dataSource.data
        val entries = data.map { it.getUsersList() }.firstOrNull()
        if (entries == null || entries.isEmpty()) {
            return false
        }
        for (entry in entries) {
            if (entry.getUserId() == userId) {
                return true
            }
        }
        return false
    }

    /**
     * Emits only while the store holds an entry for userId, because filterNotNull drops the null
     * from a missing user. Each entry is mapped as Toggles(optOut, optIn).
     */
    fun observeAdvertisingConsent(userId: String): Flow<Toggles> {
        val data = dataSource.data
        // A read error of the store counts as the empty default (DataStore's usual catch).
        val transformed = data.catch { if (it is IOException) emit(AccountsData.getDefaultInstance()) else throw it }
        val dataFlow = transformed.map { it.getUsersList() }
        // Narrows the stored consent flags down to the given user
        val userFlow = dataFlow.map { users -> users.firstOrNull { it.getUserId() == userId } }
        return userFlow.filterNotNull().map { Toggles(Toggle(it.getOptOut()), Toggle(it.getOptIn())) }
    }

    /**
     * The launched fetch is not awaited and runs alongside this method. first() below suspends
     * until the user has a stored entry.
     */
    suspend fun updateAdvertisingConsent(userId: String) {
        scope.launch { FetchUserEventCoroutine(userId, this@ConsentManager)() }
        val consent = observeAdvertisingConsent(userId).first()
        // Only the opt-in flag decides which branch runs; the opt-out flag is not read here.
        val enabled = consent.optIn.enabled
        if (enabled) {
            LogEvent.d("Ketch", FeatureEvent.Enabled("Advertising SDK"))
            val handler = advertisingFeature as ConsentInitializer
            // Repeated calls with consent still granted do nothing once isInitialized is true.
            if (!handler.isInitialized) {
                LogEvent.d("Non essential enabled")
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
                if (Airship.h()) {
                    val privacy = Airship.k().privacyManager
                    val current = privacy.enabledFeatures
                    val features = listOf(FeatureSet.ALL)
                    // The consent-gated features (all of Airship's, Feature.ALL) are added to the
                    // features already enabled, so existing ones stay on.
                    privacy.enabledFeatures = current.combining(features)
                    Airship.f().setUserNotificationsEnabled(true)
                }
                for (listener in handler.featureRegistry.trackers) {
                    listener.onReset()
                }
                handler.application.registerActivityLifecycleCallbacks(handler.eventBatch)
                // The pickup-arrival SDK's location managers (FlyBuy pickup and notify) start only
                // with consent; its core was configured at the app's start.
                handler.configProvider.reset()
                // isInitialized is set last, so a later refusal of consent reverses these steps in
                // the disable branch.
                handler.applyConsent(true)
                handler.telemetryConfig.setEnabled(true)
                handler.isInitialized = true
            }
        } else {
            LogEvent.d("Ketch", FeatureEvent.Disabled("Advertising SDK"))
            val handler = advertisingFeature as ConsentInitializer
            // Mirrors the enable branch and runs only when the SDKs were switched on earlier.
            if (handler.isInitialized) {
                LogEvent.d("Non essential disabled")
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false)
                if (Airship.h()) {
                    // Feature.ALL is disabled outright rather than restoring the feature set that
                    // was enabled before consent.
                    Airship.k().privacyManager.disable(FeatureSet.ALL)
                    Airship.f().setUserNotificationsEnabled(false)
                } else {
                    LogEvent.d("Ketch", FeatureEvent.Disabled("Airship"))
                }
                for (listener in handler.featureRegistry.trackers) {
                    listener.onResume()
                }
                handler.application.unregisterActivityLifecycleCallbacks(handler.eventBatch)
                handler.applyConsent(false)
                handler.telemetryConfig.setEnabled(false)
                handler.isInitialized = false
            }
        }
    }
}
