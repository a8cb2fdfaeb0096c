package com.bellavia.ordering.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.bellavia.ordering.R;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

/**
 * Permission utility class to work with different permissions on the device
 */

public class PermissionUtil {

    /**
     * Request code used to check permission status after user accept or denies location access
     */
    public static final int MY_PERMISSIONS_REQUEST_FINE_LOCATION = 0;

    /**
     * Request code to check location permission setting has user enabled or not
     */
    public static final int REQUEST_CHECK_SETTINGS = 1;

    /**
     * Following constant set high interval of Location Request
     */
    private static final long REQUEST_INTERVAL = 30000;

    /**
     * Following constant set fast interval of Location Request
     */
    private static final long REQUEST_INTERVAL_FAST = 5000;

    /**
     * Context used for permission and settings checks
     */
    private Context context;

    /**
     * Default Class Constructor
     */
    public PermissionUtil(Context context){
        this.context = context;
    }

    /**
     * Check user has permission to use location services
     */
    public boolean hasLocationPermission() {
        return checkPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Called to determine if the given permission has been granted to the
     * package associated with the calling context.
     */
    public boolean checkPermission(String permission) {
        return PermissionChecker.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Request access/permission of user location
     */
    public void requestLocationPermission() {
        // Runtime permission requests only exist from API 23 (M); below that the permission is
        // granted at install time, so nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The result arrives in the activity's onRequestPermissionsResult with
            // MY_PERMISSIONS_REQUEST_FINE_LOCATION as the request code, so that value must stay
            // distinct from other request codes the activity handles.
            ActivityCompat.requestPermissions(
                    ActivityUtils.getActivity(context),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    MY_PERMISSIONS_REQUEST_FINE_LOCATION);
        }
    }

    /**
     * Checks the location provider. If the position of the location provider is not enabled, The system displays a
     * dialog asking the user to enable location services
     */
    @Deprecated
    public void checkLocationSetting(LocationSettingStatusListener listener) {

        // High accuracy with a 30 s interval and 5 s fastest interval is what the settings check
        // is measured against; a lower priority could pass on devices where GPS is off.
        LocationRequest locationReq = LocationRequest.create();
        locationReq.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationReq.setInterval(REQUEST_INTERVAL);
        locationReq.setFastestInterval(REQUEST_INTERVAL_FAST);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest
                .Builder()
                .addLocationRequest(locationReq);

        SettingsClient client = LocationServices.getSettingsClient(context);
        Task<LocationSettingsResponse> task =
                client.checkLocationSettings(builder.build());

        // Listeners are bound to the activity so they are removed when it stops, which means the
        // listener may never be called if the activity goes away first.
        task.addOnSuccessListener(ActivityUtils.getActivity(context), new OnSuccessListener<LocationSettingsResponse> () {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                // All location settings are satisfied.
                listener.locationSettingStatus(true);
            }
        });

        task.addOnFailureListener(ActivityUtils.getActivity(context), new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // The cast assumes the settings task only fails with an ApiException; any other
                // exception type would throw ClassCastException here.
                int statusCode = ((ApiException) e).getStatusCode();
                // Status codes other than the two handled cases never call the listener, so
                // callers must not wait on a reply in every case.
                switch (statusCode) {
                    case CommonStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied, but this can be fixed
                        // by showing the user a dialog.
                        try {
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in onActivityResult().
                            ResolvableApiException resolvable = (ResolvableApiException) e;
                            // The user's choice comes back through onActivityResult with
                            // REQUEST_CHECK_SETTINGS, not through the listener, so the caller must
                            // handle that path itself.
                            resolvable.startResolutionForResult(ActivityUtils.getActivity(context),
                                    REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException sendEx) {
                            // If the resolution dialog cannot be launched, the settings are
                            // reported as not satisfied.
                            listener.locationSettingStatus(false);
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have no way
                        // to fix the settings so we won't show the dialog.
                        listener.locationSettingStatus(false);
                        break;
                }
            }
        });
    }

    /**
     * {@code {@link LocationSettingStatusListener}} delivers the location setting to the caller via this interface
     */
    @Deprecated
    public interface LocationSettingStatusListener {

        /**
         * is location setting enabled by user? To share the status of Location setting enabled by user we use  this
         * method.
         *
         * @param status : True, if the location setting is enabled, false otherwise.
         */
        void locationSettingStatus(boolean status);

    }

    /**
     * Check if location setting is enabled in user device or not?
     *
     * @return True, if it is, false otherwise
     */
    public boolean isLocationSettingsEnabled() {
        try {
            // Any mode other than LOCATION_MODE_OFF, including battery-saving or sensors-only,
            // counts as enabled.
            return !(Settings.Secure.getInt(context.getContentResolver(),
                    Settings.Secure.LOCATION_MODE) == Settings.Secure.LOCATION_MODE_OFF);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        // Reached only when the setting cannot be read; that is treated as location disabled.
        return false;
    }

    /**
     * Shows a snackbar with a Settings action that opens the app settings page so the user can
     * grant a permission that can no longer be requested in-app. Does nothing for a null context
     * or when no activity can be resolved from it.
     */
    public static void showLocationPermissionDeniedMessage(Context context) {
        if (context == null) {
            return;
        }

        // When Permission denied, open the application settings to let user modify permission.
        Activity activity = ActivityUtils.getActivity(context);
        if (activity != null) {

            ToastUtil.showSnackbar(context.getString(R.string.permission_denied_explanation),
                    context.getString(R.string.settings),
                    activity.findViewById(android.R.id.content),
                    v -> ActivityUtils.openApplicationSetting(context)
            );
        }
    }

}
