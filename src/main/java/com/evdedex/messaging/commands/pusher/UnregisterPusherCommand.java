/*
 * Unregisters this device from the push service for one brand, unless preferences show there is
 * nothing to unregister. execute builds a PusherHelper and resolves the auth type, app ID,
 * consumer ID and endpoint URL. It then hands off to runUnregisterPush, which sends an
 * UnregisterPushRequest at once on full logout, or otherwise once a connection is available.
 * requestCallback is shared by every attempt: success clears the brand's registration flag and its
 * stored consumer ID, and a failure during full logout re-enters runUnregisterPush. execute must
 * run before runUnregisterPush, because it creates pusherHelper and sets pusherURL.
 */
package com.evdedex.messaging.commands.pusher;

import android.text.TextUtils;

import com.evdedex.infra.Command;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.InternetConnectionService;
import com.evdedex.infra.PushUnregisterType;
import com.evdedex.infra.auth.LPAuthenticationType;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.managers.PreferenceManager;
import com.evdedex.infra.network.http.requests.UnregisterPushRequest;
import com.evdedex.infra.preferences.PushMessagePreferences;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.AmsAccount;
import com.evdedex.messaging.model.SynchronizedInternetConnectionCallback;

import java.util.List;
import java.util.Objects;

public class UnregisterPusherCommand implements Command {

    private static final String TAG = "UnregisterPusherCommand";
    /**
     * The preference keys below are read and written per brand, with mBrandId passed as the second
     * argument to PreferenceManager.
     */
    private static final String IS_PUSHER_REGISTERED_PREFERENCE_KEY = "IS_PUSHER_REGISTERED_PREFERENCE_KEY";
    private static final String CONSUMER_UNREGISTER_PUSHER_PREFERENCE_KEY = "CONSUMER_UNREGISTER_PUSHER_PREFERENCE_KEY";
    private static final String APP_ID_PREFERENCE_KEY = "APP_ID_PREFERENCE_KEY";

    // The controller for executing the request
    private final Messaging mMessagingController;
    private String mBrandId;
    private String mAppId;
    private String pusherURL;
    private boolean isFullLogout;
    private PushUnregisterType unregisterType;
    /**
     * Counts resends after failed requests during full logout. Only the constructor resets it, so
     * one instance retries at most three times in total.
     */
    private int logoutRetry;
    /**
     * Set by the three-argument constructor, or filled in execute from PusherHelper when it is
     * empty.
     */
    private String consumerId;
    /**
     * Holds the LPAuthenticationType name as a string so execute can compare it with
     * LPAuthenticationType.AUTH.name(); it stays null until resolved.
     */
    private String mAuthType;
    private ICallback<Void, Exception> listener;
    private PusherHelper pusherHelper;
    /**
     * Used by the immediate request, the deferred request and every retry, so success and failure
     * are handled in one place.
     */
    private ICallback<Void, Exception> requestCallback = new ICallback<Void, Exception>() {
        @Override
        public void onSuccess(Void aVoid) {
            // Marks the brand as not registered, so a later execute exits early, and drops the
            // consumer ID that execute saved for this unregistration.
            PreferenceManager.getInstance().setBooleanValue(
                    IS_PUSHER_REGISTERED_PREFERENCE_KEY,
                    mBrandId,
                    false
            );
            PreferenceManager.getInstance().remove(CONSUMER_UNREGISTER_PUSHER_PREFERENCE_KEY, mBrandId);

            if (listener != null) {
                listener.onSuccess(aVoid);
            }
        }

        @Override
        public void onError(Exception e) {
            // Only full logout retries. The first failure moves logoutRetry from 0 to 1 and
            // resends. After the fourth failed request logoutRetry is 3, so the error is logged
            // and passed to the listener. A retry that finds no network reports to the listener
            // directly without counting.
            if (isFullLogout && logoutRetry < 3) {
                logoutRetry++;
                LPLog.INSTANCE.w(TAG, "Unregister pusher retry #: " + logoutRetry, e);
                runUnregisterPush();
            } else {
                LPLog.INSTANCE.e(TAG, ErrorCode.ERR_00000148, "Failed to unregister pusher", e);
                if (listener != null) {
                    listener.onError(e);
                }
            }
        }
    };


    // Constructor
    public UnregisterPusherCommand(Messaging messagingController, String brandId, String consumerId) {
        // The empty appId sends execute into the stored-app-ID branch when consumerId is
        // non-empty. With a null listener the outcome is not reported. A null type never equals
        // NONE, so the AUTH shortcut in execute does not apply.
        this(messagingController, brandId, "", null, null, null, false);
        this.consumerId = consumerId;
    }


    public UnregisterPusherCommand(Messaging messagingController,
                                   String brandId,
                                   String appId,
                                   PushUnregisterType type,
                                   LPAuthenticationType authType,
                                   ICallback<Void, Exception> listener,
                                   boolean isFullLogout) {

        mMessagingController = messagingController;
        mBrandId = brandId;
        mAppId = appId;
        this.listener = listener;
        this.isFullLogout = isFullLogout;
        unregisterType = type;
        logoutRetry = 0;

        // Stays null when no type is given; execute then asks PusherHelper for it.
        mAuthType = authType != null ? authType.name() : null;
    }

    /**
     * Used for every exit where there is nothing to unregister, so callers see those cases as
     * success.
     */
    private void notifySuccess() {
        if (listener != null) {
            listener.onSuccess(null);
        }
    }

    private void runUnregisterPush() {

        // pusherHelper is created in execute; this method is reached only from execute or from a
        // retry in requestCallback.
        List<String> certificatePinningKeys = pusherHelper.getCertificatePinningKeys();
        String pushPlatform = PushMessagePreferences.INSTANCE.getPushPlatform();

        // The request is executed immediately on full logout, otherwise once a connection is available
        if (isFullLogout) {
            LPLog.INSTANCE.d(TAG, "run: Unregister push immediately");
            // With no network the request is not sent and the listener gets an error, without
            // touching the retry counter.
            if (InternetConnectionService.isNetworkAvailable()) {
                new UnregisterPushRequest(pusherURL, consumerId, mAppId, pushPlatform, mAuthType, certificatePinningKeys)
                        .setUnregisterType(unregisterType)
                        .setCallback(requestCallback)
                        .execute();
            } else if (listener != null) {
                listener.onError(new Exception("No network available"));
            }
        } else {
            // Wait for an internet connection before unregistering
            new SynchronizedInternetConnectionCallback(() -> {
                LPLog.INSTANCE.d(TAG, "run: Unregister push for consumerId: " + LPLog.INSTANCE.mask(consumerId));
                new UnregisterPushRequest(pusherURL, consumerId, mAppId, pushPlatform, mAuthType, certificatePinningKeys)
                        .setUnregisterType(unregisterType)
                        .setCallback(requestCallback)
                        .execute();
            }).execute();
        }
    }

    @Override
    public void execute() {
        pusherHelper = new PusherHelper(mBrandId, mMessagingController);

        // Filled only when the constructor received no auth type.
        if (mAuthType == null) {
            mAuthType = pusherHelper.getAuthType();
        }

        // Ends as success when the brand is not flagged as registered, when no push platform is
        // stored, or when the unregister type is NONE for an AUTH account.
        if (!PreferenceManager.getInstance().getBooleanValue(IS_PUSHER_REGISTERED_PREFERENCE_KEY, mBrandId, false)
                || TextUtils.isEmpty(PushMessagePreferences.INSTANCE.getPushPlatform())
                || (unregisterType == PushUnregisterType.NONE && Objects.equals(mAuthType, LPAuthenticationType.AUTH.name()))) {

            notifySuccess();
            return;
        }

        LPLog.INSTANCE.i(TAG, "execute unregister for brandId " + mBrandId);

        String pusherDomain = pusherHelper.getPusherDomain();

        // No URL can be built without a pusher domain, so the command ends as success.
        if (TextUtils.isEmpty(pusherDomain)) {
            LPLog.INSTANCE.w(TAG, "pusherDomain does not exists. Quit unregister push");
            notifySuccess();
            return;
        }

        // Only a caller that gave a consumer ID but no app ID reads the stored app ID. Any other
        // call writes the given app ID, even an empty one, over the stored value for later calls.
        if (TextUtils.isEmpty(mAppId) && !TextUtils.isEmpty(consumerId)) {
            // use the appId stored for this account (can be empty if it was not set)
            mAppId = PreferenceManager.getInstance().getStringValue(APP_ID_PREFERENCE_KEY, mBrandId, "");

            // store the given consumerId for this account
            PreferenceManager.getInstance().setStringValue(CONSUMER_UNREGISTER_PUSHER_PREFERENCE_KEY, mBrandId, consumerId);
        } else {
            // store the received appId for this account (can be null)
            PreferenceManager.getInstance().setStringValue(APP_ID_PREFERENCE_KEY, mBrandId, mAppId);
        }

        // During full logout, an account that exists but is not authenticated gets the URL without
        // the version query. Every other case, including a missing account, appends v=2.0.
        AmsAccount account = mMessagingController.mAccountsController.getAccount(mBrandId);

        if (isFullLogout && account != null && !account.isAuthenticated()) {// unauthenticated full logout uses the unversioned endpoint
            pusherURL = "https://" + pusherDomain + "/api/account/" + mBrandId + "/device/unregister";
        } else {
            pusherURL = "https://" + pusherDomain + "/api/account/" + mBrandId + "/device/unregister?v=2.0";
        }

        // A consumer ID from the constructor takes priority over the one PusherHelper reports.
        if (TextUtils.isEmpty(consumerId)) {
            consumerId = pusherHelper.getConsumerId();
        }

        // A missing consumer ID ends a full logout as success so logout can continue, while other
        // callers get an IllegalStateException.
        if (TextUtils.isEmpty(consumerId)) {
            LPLog.INSTANCE.w(TAG, "onResult: Cannot get consumerId. Quit unregister push");
            if (listener != null) {
                if (isFullLogout) {
                    listener.onSuccess(null);
                } else {
                    listener.onError(new IllegalStateException("Failed to register pusher. Missing consumer id."));
                }
            }
            return;
        }

        runUnregisterPush();

    }


}
