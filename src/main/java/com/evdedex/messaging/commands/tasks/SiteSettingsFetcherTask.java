/*
 * Loads the brand's site settings from the CDN domain as one step of the account connection, then
 * writes the selected values to app-level preferences and checks the server's minimum SDK version.
 * execute sends a SiteSettingsRequest with the brand's pinning keys, and its callback clears the
 * stored minimum version before parsing the body through parseConfigurationData. The parsed flags
 * live in instance fields, so the preferences reflect what this task's last parse produced. The
 * task ends in exactly one mCallback outcome: success, a VERSION error when the SDK is too old, or
 * a certificate error when pinning fails.
 */
package com.evdedex.messaging.commands.tasks;

import android.text.TextUtils;

import com.evdedex.infra.ICallback;
import com.evdedex.infra.Infra;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.managers.PreferenceManager;
import com.evdedex.infra.network.http.requests.SiteSettingsRequest;
import com.evdedex.infra.utils.VersionUtils;
import com.evdedex.messaging.LpError;
import com.evdedex.messaging.TaskType;
import com.evdedex.messaging.controller.AccountsController;
import com.evdedex.messaging.controller.connection.IConnectionParamsCache;
import com.evdedex.messaging.model.AmsConnectionAnalytics;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the account's site settings, stores them in the app level preferences
 * and checks the current SDK version against the minimum version from the server.
 */
public class SiteSettingsFetcherTask extends BaseAmsAccountConnectionTask {

    private static final String TAG = "SiteSettingsFetcherTask";

    private final AccountsController mAccountsController;

    /**
     * These defaults apply only to keys absent from the response, since parseConfigurationData
     * mostly changes a flag in one direction, e.g. analytics can only be switched off here.
     */
    private boolean mPhotoSharingEnabled = true; // enabled by default
    private boolean mVoiceSharingEnabled = true; // enabled by default
    private boolean mSDKAnalyticsEnabled = true; // enabled by default
    private boolean enableTranscendentMessages = true;
    /**
     * Stays null when the response has no minimum-version key, and a null value makes the callback
     * skip the version check entirely.
     */
    private String mMinSdkVersionFromServer;
    private String mEventManagerDomain;
    private boolean enableThumbnailBlur = false;
    /**
     * Compared case-insensitively against each setting id, and its value is stored as an int, not
     * a boolean.
     */
    public final String SITE_SETTINGS_DATA_MASKING_WINDOW_TIME = "messaging.consumer.unmasked.conversation.after.closed.minutes";
    private boolean blockTextInputEnabled = false;
    private boolean blockSCEnabled = false;

    /**
     * Static accessors like this one take the task explicitly and are what the anonymous request
     * callback uses to reach private state.
     */
    public static String getMinSdkVersionFromServer(final SiteSettingsFetcherTask siteSettingsFetcherTask) {
        return siteSettingsFetcherTask.mMinSdkVersionFromServer;
    }

    public static boolean parseSettingsFor(final SiteSettingsFetcherTask siteSettingsFetcherTask, final String result) {
        return siteSettingsFetcherTask.parseConfigurationData(result);
    }

    /**
     * Walks a JSON array of objects shaped like {"id":..., "propertyValue":{"value":...}} and
     * matches ids case-insensitively. It returns false on the first JSONException, for example a
     * missing "id" or a non-numeric masking value, and then nothing is persisted. Any field
     * already changed in that loop, including the minimum version, still keeps its new value.
     */
    private boolean parseConfigurationData(String result) {

        // -1 is what gets stored when the masking key is absent.
        int dataMaskingTime = -1;

        try {
            // Only photo sharing is reset per parse; the other flags keep values from an earlier
            // parse on the same instance.
            mPhotoSharingEnabled = true;

            JSONArray json = new JSONArray(result);
            for (int j = 0; j < json.length(); j++) {
                JSONObject o = json.getJSONObject(j);
                String id = o.getString("id");
                if (id.equalsIgnoreCase("messaging.file.sharing.enabled")) {
                    JSONObject obj2 = o.getJSONObject("propertyValue");
                    String value = obj2.getString("value");
                    // Any value other than "false" (case-insensitive) leaves photo sharing on, so
                    // "no" or "0" count as enabled.
                    if (value.equalsIgnoreCase("false")) {
                        mPhotoSharingEnabled = false;
                        LPLog.INSTANCE.d(TAG, "parseConfigurationData: photo sharing is disabled in SiteSettings");
                    }
                } else if (id.equalsIgnoreCase("messaging.audio.sharing.enabled")){
                    JSONObject obj = o.getJSONObject("propertyValue");
                    String value = obj.getString("value");
                    // Unlike the other flags, audio sharing follows both "true" and "false" and
                    // ignores any other value.
                    if (value.equalsIgnoreCase("false")){
                        mVoiceSharingEnabled = false;
                    } else if (value.equalsIgnoreCase("true")) {
                        mVoiceSharingEnabled = true;
                    }
                    LPLog.INSTANCE.d(TAG, "parseConfigurationData: audio sharing is enabled in SiteSettings = " + mVoiceSharingEnabled);
                } else if (id.equalsIgnoreCase("messaging.android.sdk.min.version")) {
                    JSONObject obj2 = o.getJSONObject("propertyValue");
                    mMinSdkVersionFromServer = obj2.getString("value");
                    LPLog.INSTANCE.d(TAG, "onSuccess: minSdkVersion from site-settings: " + mMinSdkVersionFromServer);
                } else if (id.equalsIgnoreCase("messaging.android.sdk.analytics.enabled")) {
                    JSONObject obj2 = o.getJSONObject("propertyValue");
                    String value = obj2.getString("value");
                    if (value.equalsIgnoreCase("false")) {
                        mSDKAnalyticsEnabled = false;
                        LPLog.INSTANCE.d(TAG, "parseConfigurationData: sdk analytics is disabled in SiteSettings");
                    }
                } else if (id.equalsIgnoreCase("messaging.sdk.event.manager.domain")) {
                    JSONObject obj2 = o.getJSONObject("propertyValue");
                    mEventManagerDomain = obj2.getString("value");
                } else if (id.equalsIgnoreCase("le.site.cobrowse.controllerBotPreferredForSystemMessages")) {
                    JSONObject obj2 = o.getJSONObject("propertyValue");
                    String value = obj2.getString("value");
                    // The flag is true only when the value is "false", e.g. "true" yields false,
                    // so the stored preference is the opposite of the site value.
                    enableTranscendentMessages = value.equalsIgnoreCase("false");
                    LPLog.INSTANCE.d(TAG, "enableTranscendentMessages: " + enableTranscendentMessages);
                } else if (id.equalsIgnoreCase("messaging.file.sharing.blurThumbnails")) {
                    JSONObject obj2 = o.getJSONObject("propertyValue");
                    String value = obj2.getString("value");
                    if (value.equalsIgnoreCase("true")) {
                        enableThumbnailBlur = true;
                        LPLog.INSTANCE.d(TAG, "parseConfigurationData: File sharing thumbnail blur is enabled in SiteSettings");
                    }
                } else if (id.equalsIgnoreCase(SITE_SETTINGS_DATA_MASKING_WINDOW_TIME)) {
                    JSONObject obj2 = o.getJSONObject("propertyValue");
                    // getInt accepts a number or a numeric string such as "30"; anything else
                    // throws and aborts the whole parse.
                    dataMaskingTime = obj2.getInt("value");
                } else if (id.equalsIgnoreCase("messaging.web.blockTextInputDefault")) {
                    JSONObject obj = o.getJSONObject("propertyValue");
                    String textInputEnabledString = obj.getString("value");
                    // Boolean.parseBoolean is true only for "true" in any case; every other
                    // string, including "yes", gives false.
                    blockTextInputEnabled = Boolean.parseBoolean(textInputEnabledString);
                    LPLog.INSTANCE.d(TAG, "parseConfigurationData: BlockTextInput is " + textInputEnabledString + " in SiteSettings");
                } else if (id.equalsIgnoreCase("messaging.web.blockSCWhenNotLastMsgDefault")) {
                    JSONObject obj = o.getJSONObject("propertyValue");
                    String blockSCValueString = obj.getString("value");
                    blockSCEnabled = Boolean.parseBoolean(blockSCValueString);
                    LPLog.INSTANCE.d(TAG, "parseConfigurationData: BLock SC when not last message is " + blockSCValueString + " in SiteSettings");
                }
            }

            LPLog.INSTANCE.d(TAG, "onSuccess: site settings enablePhotoSharing is: " + mPhotoSharingEnabled);
        } catch (JSONException e) {
            LPLog.INSTANCE.w(TAG, "parseConfigurationData: error fetching photo sharing enabled from site settings. Use default (true)", e);
            return false;
        }

        // Writes happen only after the whole array parsed, so a failed parse leaves earlier stored
        // preferences untouched.
        PreferenceManager.getInstance().setBooleanValue("site_settings_photo_sharing_enabled_preference_key", "appLevelPreferences", mPhotoSharingEnabled);
        PreferenceManager.getInstance().setBooleanValue("site_settings_voice_sharing_enabled_preference_key", "appLevelPreferences", mVoiceSharingEnabled);
        PreferenceManager.getInstance().setBooleanValue("site_settings_sdk_analytics_enabled_preference_key", "appLevelPreferences", mSDKAnalyticsEnabled);
        PreferenceManager.getInstance().setBooleanValue("enable_transcendent_messages_preference_key", "appLevelPreferences", enableTranscendentMessages);
        // The domain is still null here if the key was missing.
        PreferenceManager.getInstance().setStringValue("site_settings_event_manager_domain_preference_key", "appLevelPreferences", mEventManagerDomain);
        PreferenceManager.getInstance().setBooleanValue("site_settings_thumbnail_blur_enabled_preference_key", "appLevelPreferences", enableThumbnailBlur);
        PreferenceManager.getInstance().setIntValue("SITE_SETTING_DATA_MASKING_PREFERENCE_KEY", "appLevelPreferences", dataMaskingTime);
        PreferenceManager.getInstance().setBooleanValue("site_settings_block_text_input_value_preference_key", "appLevelPreferences", blockTextInputEnabled);
        PreferenceManager.getInstance().setBooleanValue("site_settings_block_sc_when_not_last_message_preference_key", "appLevelPreferences", blockSCEnabled);
        // Pushes the analytics flag to the analytics service as well as storing it.
        Infra.instance.getAnalyticsService().setIsAnalyticsEnabled(mSDKAnalyticsEnabled);
        return true;
    }

    public SiteSettingsFetcherTask(AccountsController accountsController) {
        mAccountsController = accountsController;
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void execute() {

        LPLog.INSTANCE.d(TAG, "Running site settings check task...");
        AmsConnectionAnalytics.siteSettingsFetcherTaskStart();

        // The request goes to the brand's "acCdnDomain" service URL and pins against the brand's
        // current certificate keys.
        final String domain = mAccountsController.getServiceUrl(mBrandId, "acCdnDomain");
        List<String> currentKeys = mAccountsController.getCertificatePinningKeys(mBrandId);
        new SiteSettingsRequest(domain,
                mBrandId,
                currentKeys,
                new ICallback<String, Exception>() {

            @Override
            public void onSuccess(String result) {
                // An empty body skips parsing and the task continues as it does on a request
                // error.
                if (!TextUtils.isEmpty(result)) {
                    // erase previous value
                    clearMinSdkVersionFromServer(SiteSettingsFetcherTask.this);
                    
                    // A parse failure is logged but does not fail the task; the version check
                    // below still runs on whatever was read.
                    if (parseSettingsFor(SiteSettingsFetcherTask.this, result)) {
                        LPLog.INSTANCE.d(TAG, "onSuccess: Got photo sharing enable value from site settings: " + isPhotoSharingEnabled(SiteSettingsFetcherTask.this));
                    } else {
                        LPLog.INSTANCE.w(TAG, "onSuccess: Cannot get photo sharing enable value from site settings. Use default (true)");
                    }

                    if (getMinSdkVersionFromServer(SiteSettingsFetcherTask.this) != null) {
                        LPLog.INSTANCE.d(TAG, "onSuccess: Checking SDK version against version from site-settings");
                        IConnectionParamsCache connectionCacheParams = getAccountsController(SiteSettingsFetcherTask.this).getConnectionParamsCache(mBrandId);
                        if (connectionCacheParams != null) {
                            // The cache gets the minimum version before the validity check, so it
                            // is recorded even when the connection is then rejected.
                            connectionCacheParams.updateAcCdnVersion(getMinSdkVersionFromServer(SiteSettingsFetcherTask.this));
                        } else {
                            LPLog.INSTANCE.w(TAG, "onSuccess: did not get connection cache params for brand with id: " + mBrandId);
                        }
                        // When the running SDK is below the server minimum, the task reports a
                        // VERSION error and returns, skipping the end analytics event and
                        // onTaskSuccess.
                        if (!VersionUtils.isValidSdkVersion(getMinSdkVersionFromServer(SiteSettingsFetcherTask.this))) {
                            final String sdkVersionErrorMsg = "Current SDK version is smaller than the one " +
                                "from the server (" + getMinSdkVersionFromServer(SiteSettingsFetcherTask.this) + "). " +
                                "SDK will not connect. Please upgrade SDK. ";
                            mCallback.onTaskError(TaskType.VERSION, LpError.INVALID_SDK_VERSION, new Exception(sdkVersionErrorMsg));
                            return;
                        }
                    } else {
                        LPLog.INSTANCE.w(TAG, "onSuccess: did not get min SDK version from site-settings. Ignore and continue as usual");
                    }

                    // Reached only for a non-empty body that passed the version check, so the
                    // empty-body and error paths never emit this end event.
                    AmsConnectionAnalytics.siteSettingsFetcherTaskEnd();

                    mCallback.onTaskSuccess();
                } else {
                    mCallback.onTaskSuccess();
                }
            }

            @Override
            public void onError(Exception e) {
                // Only a pinning failure stops the connection; any other request error still lets
                // the connection proceed.
                if(e instanceof SSLPeerUnverifiedException) {
                    mCallback.onTaskError(
                            TaskType.INVALID_CERTIFICATE,
                            LpError.INVALID_CERTIFICATE,
                            e);
                } else {
                    // continue on error
                    mCallback.onTaskSuccess();
                }
            }
        }).execute();
    }

    public static void clearMinSdkVersionFromServer(SiteSettingsFetcherTask siteSettingsFetcherTask) {
        siteSettingsFetcherTask.mMinSdkVersionFromServer = null;
    }

    public static AccountsController getAccountsController(SiteSettingsFetcherTask siteSettingsFetcherTask) {
        return siteSettingsFetcherTask.mAccountsController;
    }

    public static boolean isPhotoSharingEnabled(SiteSettingsFetcherTask siteSettingsFetcherTask) {
        return siteSettingsFetcherTask.mPhotoSharingEnabled;
    }
}
