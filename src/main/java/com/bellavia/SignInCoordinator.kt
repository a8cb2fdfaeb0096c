/*
 * A use case that finishes sign-in or sign-up once a session token exists. It stores the token and
 * its cache time, then runs a fixed sequence of follow-up actions, reports analytics, and returns
 * success. Each dependency is awaited in order on the caller's coroutine, with two exceptions: the
 * proposition refresh is launched on the tracker's scope, and credential saving is launched on the
 * current activity's lifecycle scope. Reset, consent and birthday steps are gated on isSignUp. No
 * step's result is inspected, so the only value returned is ApiSuccess; failures surface only as
 * thrown exceptions.
 */
package com.bellavia

import com.bellavia.ProfileRepository
import com.bellavia.ApiResult
import com.bellavia.LoyaltyManager
import com.bellavia.SessionManager
import com.bellavia.CredentialInfo as UserCredential
import com.bellavia.NotificationSender
import androidx.credentials.CreatePasswordRequest
import androidx.credentials.CredentialManager
import androidx.credentials.exceptions.CreateCredentialException
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.MobileCore

import androidx.appcompat.app.AppCompatActivity
import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.loyalty.PointsResponse
import com.urbanairship.Airship
import java.util.UUID
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class SignInCoordinator(
	val sessionHolder: TokenProvider,
	val tokenHandler: OrderTokenChecker,
	val accountSyncer: PointsRefreshCoroutine,
	val resetHandler: NotificationSender,
	val consentHandler: PSource,
	val trackingHandler: PickupPreferenceLoader,
	val referralHandler: StringSuspendAction,
	signInHelper: SignInHelper,
	val userLookup: SubmitOwner,
	val eventBus: AnalyticsTracker4,
	val prefs: PreferencesStore,
	val sessionRefresher: PickupPreferenceUseCase,
	val profileSync: SyncResultHandler,
	val walletSync: Locator,
	val pointsFetcher: LoyaltyManager,
	val profileFetcher: ProfileRepository,
	val loyaltyScope: OrderCheckUseCase,
	val finalizer: SessionManager,
	val analyticsReporter: AdobeAnalyticsTracker,
	val activityHolder: ActivityLifecycleTracker
) : UseCase<SessionCredentials, ApiResult<Unit>>() {

    /**
     * This is the UseCase entry point, and all the work happens in signIn.
     */
    override suspend fun execute(params: SessionCredentials): ApiResult<Unit> = signIn(params)

	suspend fun signIn(session: SessionCredentials): ApiResult<Unit> {
		this.tokenHandler.invoke(session.jwt)
		// An AmeliaSession marked Started is cleared to an empty value; any other value is left
		// unchanged.
		if (this.prefs.getValue("AmeliaSession") == "Started") {
            this.prefs.putString("AmeliaSession", "")
        }
        val jwt: String = session.jwt
        // The token and the time it was stored are written together, so the cache date reflects
        // this sign-in.
        this.sessionHolder.storage.putString("KEY_TOKEN", jwt)
        this.sessionHolder.storage.putLong("KEY_CACHE_DATE", System.currentTimeMillis())
        // Passes false along with the stored ada_pickup_pref_key flag, which defaults to false
        // when it was never saved.
        this.sessionRefresher.invoke(
			PickupPreferenceRequest(false, this.prefs.prefs.getBoolean("ada_pickup_pref_key", false))
		)
        val pushNotificationId: String? = Airship.c().id
        // The lookup runs only when this id is non-null; otherwise it is skipped.
        if (pushNotificationId != null) {
            this.userLookup.invoke(pushNotificationId)
        }
        // Reset, consents and birthday only apply to a new account
        if (session.isSignUp) {
            // Upgrades of an existing account skip the reset.
            if (!session.isUpgrade) {
                this.resetHandler.invoke(Unit)
            }
            // Each enabled promotion flag adds its consent type, and the handler is not called
            // when none is set. For example, only email enabled gives a list holding
            // EmailConsentType.
            val consents = ArrayList<ConsentType>()
            if (session.enableTextPromotions) {
                consents.add(SmsConsentType)
            }
            if (session.enableEmailPromotions) {
                consents.add(EmailConsentType)
            }
            if (session.enableLoyalty) {
                consents.add(LoyaltyConsentType)
            }
            if (!consents.isEmpty()) {
                this.consentHandler.invoke(consents)
            }
            val birthday: String? = session.birthday
            // A null or empty birthday is not sent.
            if (birthday != null) {
                if (birthday.length > 0) {
                    this.referralHandler.invoke(birthday)
                }
            }
        }
        this.trackingHandler.invoke(Unit)
        this.walletSync.invoke(Unit)
        this.accountSyncer.invoke(Unit)
        this.profileSync.invoke(Unit)
		val profile: Profile? = this.profileFetcher.getProfile()
        // A missing profile and a missing hash both leave an empty string for the analytics
        // events.
        var customerIdHash: String = ""
        if (profile != null) {
            customerIdHash = profile.customerIdHash ?: ""
        }
		val pointsResponse: PointsResponse? = this.pointsFetcher.fetch()
        // A null response or a null balance counts as 0 points.
        val pointsBalance: Int = ((if (pointsResponse != null) pointsResponse.currentPointsBalance else null) ?: 0)
        val tracker: AdobeAnalyticsTracker = this.analyticsReporter
        // Sign-in does not wait for this refresh to finish.
        tracker.coroutineScope.launch { UpdatePropositionsCoroutine(tracker, null, true).invoke() }
        // Sign-up records a conversion plus an account-creation event. Sign-in records a manual
        // login carrying the points balance.
        if (session.isSignUp) {
            this.eventBus.trackConversion(ConversionName.ONLINE_CREATE_ACCOUNT)
            this.eventBus.track(CreateAccountEvent(customerIdHash))
        } else {
            this.eventBus.track(LoginEvent(pointsBalance, customerIdHash, LoginType.MANUAL))
        }
        // Both receive the same checkout input.
        this.finalizer.invoke(CheckoutInput.SIGN_IN_CREATE_ACCOUNT)
        this.loyaltyScope.invoke(CheckoutInput.SIGN_IN_CREATE_ACCOUNT)
        // Adobe Optimize's clear-propositions request; the SDK's Event gives the random unique id
        // and the timestamp.
        val event = Event.Builder("Optimize Clear Propositions Request",
            "com.adobe.eventType.optimize", "com.adobe.eventSource.requestReset").build()
        MobileCore.dispatchEvent(event)
		val userCredential: UserCredential = session.credentialInfo
        val email: String = userCredential.email
        val password: String = userCredential.password
        // Saving is offered only when both the e-mail and the password are non-empty and an
        // activity is current.
        if (email.length != 0 && password.length != 0) {
            val activity: AppCompatActivity? = this.activityHolder.currentActivity
            if (activity != null) {
                // Offers the e-mail and password to the device's credential manager for saving.
                activity.lifecycleScope.launch {
                    try {
                        CredentialManager.create(activity).createCredential(activity, CreatePasswordRequest(email, password))
                    } catch (e: CreateCredentialException) {
                        // The user declined or the save could not complete; sign-in is unaffected.
                    }
                }
            }
        }
        // Reached whatever the calls above did, as long as none threw.
        return ApiSuccess(Unit)
    }
}
