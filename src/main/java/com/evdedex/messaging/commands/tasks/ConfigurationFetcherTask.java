/*
 * Downloads the client configuration JSON from the brand's CDN service URL, stores the photo
 * sharing flag and hands the minimum SDK version to the connection parameter cache. It fails the
 * task chain when VersionUtils rejects that version. An SSLPeerUnverifiedException also stops the
 * chain with an error. An empty body, unparseable JSON, a missing version key and any other
 * request error all count as success.
 */
package com.evdedex.messaging.commands.tasks;

import android.text.TextUtils;

import com.evdedex.infra.ICallback;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.managers.PreferenceManager;
import com.evdedex.infra.network.http.requests.ConfigurationRequest;
import com.evdedex.infra.utils.VersionUtils;
import com.evdedex.messaging.LpError;
import com.evdedex.messaging.TaskType;
import com.evdedex.messaging.controller.AccountsController;
import com.evdedex.messaging.controller.connection.IConnectionParamsCache;
import com.evdedex.messaging.model.AmsConnectionAnalytics;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * A Task that fetches the client side configuration JSON file and validates that the SDK version is
 * not smaller than the configured one from LE. If yes, then there will be a error callback to the task chain.
 *
 */

public class ConfigurationFetcherTask extends BaseAmsAccountConnectionTask {

    private static final String TAG = "ConfigurationFetcherTask";
    /**
     * These JSON keys are read from the configuration, except KEY_LE_CDN, which is the service
     * name used to look up the request URL.
     */
    private static final String ENABLE_PHOTO_SHARING_JSON_PARAM_KEY = "enablePhotoSharing";
    private static final String KEY_LE_CDN = "leCdnDomain";
    private static final String MIN_SDK_VERSION_JSON_KEY = "android_SDK_min_version";

    private final AccountsController mAccountsController;

    public ConfigurationFetcherTask(AccountsController accountsController) {

        mAccountsController = accountsController;
    }


    /**
     * A missing or non-boolean key leaves the default true, so photo sharing stays enabled unless
     * the JSON disables it. The result is written to the app-level kill switch preference in both
     * cases.
     */
    private void getPhotoSharingEnabledConfiguration(JSONObject configuration) {
        boolean enablePhotoSharing = true; //make 'true' as default value
        try {
            enablePhotoSharing = configuration.getBoolean(ENABLE_PHOTO_SHARING_JSON_PARAM_KEY);
            LPLog.INSTANCE.d(TAG, "onSuccess: configuration enablePhotoSharing is: " + enablePhotoSharing);
        } catch (JSONException e) {
            LPLog.INSTANCE.w(TAG, "getPhotoSharingEnabledConfiguration: photo sharing enabled parameter does not exist in configuration json", e);
        }

        PreferenceManager.getInstance().setBooleanValue("kill_switch_photo_sharing_enabled_preference_key",
                "appLevelPreferences",
                enablePhotoSharing);
    }

    @Override
    public void execute() {

        LPLog.INSTANCE.d(TAG, "Running configuration check task...");
        AmsConnectionAnalytics.configurationFetcherTaskStart();

        String brandID = mBrandId;

        // The brand's pinning keys are passed to the request, and onError handles
        // SSLPeerUnverifiedException separately.
        List<String> certificatePinningKeys = mAccountsController.getCertificatePinningKeys(brandID);

        String configurationUrl = mAccountsController.getServiceUrl(mBrandId, KEY_LE_CDN);

        new ConfigurationRequest(configurationUrl, certificatePinningKeys, new ICallback<String, Exception>() {
            @Override
            public void onSuccess(String strResult) {

                try {
                    // An empty response is treated as a success, so the task chain always gets
                    // a callback.
                    if (!TextUtils.isEmpty(strResult)) {

                        JSONObject jsonResult = new JSONObject(strResult);

                        // Runs before the version is read, so the photo sharing flag is stored
                        // even when the version key is missing.
                        getPhotoSharingEnabledConfiguration(jsonResult);

                        // getString throws JSONException when the key is absent, and the catch
                        // below turns that into success.
                        String freewheelServerConfigurationVersion = jsonResult.getString(MIN_SDK_VERSION_JSON_KEY);

                        LPLog.INSTANCE.d(TAG, "onSuccess: Checking SDK version against version from lp-cdn");

                        IConnectionParamsCache ConnectionParamsCache = mAccountsController.getConnectionParamsCache(mBrandId);

                        // The cache is updated before validation, so it holds the server version
                        // even when the task then fails.
                        if (ConnectionParamsCache != null)
                            ConnectionParamsCache.updateLeCdnVersion(freewheelServerConfigurationVersion);

                        // When this is false the chain gets a VERSION error, and
                        // configurationFetcherTaskEnd is not recorded.
                        boolean isVersionValid = VersionUtils.isValidSdkVersion(freewheelServerConfigurationVersion);

                        if (!isVersionValid) {
                            String exceptionString = "Current SDK version is smaller than the one from the server ("
                                    + freewheelServerConfigurationVersion + "). SDK will not connect. Please upgrade SDK. ";
                            mCallback.onTaskError(TaskType.VERSION, LpError.INVALID_SDK_VERSION, new Exception(exceptionString));

                        } else {
                            LPLog.INSTANCE.d(TAG, "Build version is OK");
                            AmsConnectionAnalytics.configurationFetcherTaskEnd();
                            mCallback.onTaskSuccess();
                        }
                    } else {
                        mCallback.onTaskSuccess();
                    }

                } catch (NullPointerException | JSONException e) {
                    // A parse failure is not fatal: the task reports success without any version
                    // check.
                    mCallback.onTaskSuccess();
                }
            }

            @Override
            public void onError(Exception error) {

                // Only a certificate failure stops the chain; other request errors let the
                // connection go on without the configuration.
                if (error instanceof SSLPeerUnverifiedException) {
                    mCallback.onTaskError(TaskType.INVALID_CERTIFICATE, LpError.INVALID_CERTIFICATE, error);
                } else {
                    mCallback.onTaskSuccess();
                }
            }

        }).execute();
    }

    @Override
    public String getName() {
        return TAG;
    }
}
