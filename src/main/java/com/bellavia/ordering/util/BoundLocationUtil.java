/*
 * Ties the fused location and settings clients to an activity lifecycle and reports results
 * through BoundLocationUtilListener. ON_CREATE builds the callback, the high-accuracy request and
 * the settings request, then delivers the last known location when permission and device location
 * settings allow it. ON_RESUME, while updates are enabled and permission is held, checks location
 * settings and requests updates; the callback stops updates after the first non-null fix, so each
 * start yields one location. ON_PAUSE removes updates and ON_DESTROY drops every reference.
 * requestLocationUpdate starts the same flow on demand and marks the resulting fix as forced.
 */
package com.bellavia.ordering.util;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.Location;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import timber.log.Timber;

public class BoundLocationUtil implements LifecycleObserver {

    private static final int REQUEST_CHECK_SETTINGS = 1;

    private BoundLocationUtilListener listener;
    private FusedLocationProviderClient fusedLocationClient;
    private SettingsClient settingsClient;
    private LocationRequest locationRequest;
    private LocationSettingsRequest locationSettingsRequest;
    private LocationCallback locationCallback;
    private Context context;
    private Lifecycle lifecycle;
    private PermissionUtil permissionUtil;
    /**
     * Gates the ON_RESUME start; it is switched off once a fix arrives and on destroy, and
     * switched on by requestLocationUpdate.
     */
    private boolean enableLocationUpdates;
    /**
     * True only between requestLocationUpdate and the next callback result, which passes it to
     * updatedLocation and resets it; a resume-driven start clears it.
     */
    private boolean forcedLocationUpdate;

    /**
     * The constructor does not register itself with lifecycle; the annotated callbacks run only
     * once the caller adds this observer.
     */
    public BoundLocationUtil(Context context, Lifecycle lifecycle,
            BoundLocationUtilListener listener, boolean enableLocationUpdates) {
        this.context = context;
        this.listener = listener;
        this.lifecycle = lifecycle;
        this.permissionUtil = new PermissionUtil(context);
        this.enableLocationUpdates = enableLocationUpdates;
    }

    /**
     * If ActivityUtils.getActivity returns null, every client stays null and later update starts
     * are skipped by their own activity check.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void initLocationManager() {
        final Activity activity = ActivityUtils.getActivity(context);
        if (activity != null) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);
            settingsClient = LocationServices.getSettingsClient(activity);

            createLocationCallback();
            createLocationRequest();
            // Must follow createLocationRequest, because the settings request is built from
            // locationRequest.
            buildLocationSettingsRequest();

            boolean hasPermission = permissionUtil.hasLocationPermission();
            boolean locationSettingsEnabled = permissionUtil.isLocationSettingsEnabled();
            // With permission but device location switched off, nothing is reported here; only
            // missing permission sends a false settings status.
            if(hasPermission) {
                if (locationSettingsEnabled) {
                    getLastKnownLocation(activity);
                }
            } else {
                if(listener != null) {
                    listener.locationSettingStatus(false);
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void addLocationListener() {
        if (enableLocationUpdates) {
            // hasLocationPermission also asks for the permission when it is missing, so a resume
            // without permission both reports false and prompts the user.
            if (hasLocationPermission()) {
                forcedLocationUpdate = false;
                startLocationUpdates();
            } else {
                if (listener != null) {
                    listener.locationSettingStatus(false);
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void removeLocationListener() {
        // Removing updates on pause pairs with the resume start, so no updates keep arriving while
        // the screen is not resumed.
        stopLocationUpdates();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void clearLocationManager() {
        // Every reference is nulled so the context and listener can be released after destroy.
        enableLocationUpdates = false;
        context = null;
        listener = null;
        fusedLocationClient = null;
        settingsClient = null;
        locationRequest = null;
        locationSettingsRequest = null;
        locationCallback = null;
        permissionUtil = null;
        lifecycle = null;
    }

    public void setEnableLocationUpdates(boolean updates) {
        enableLocationUpdates = updates;
    }

    /**
     * Enabling the flag before the permission check means that, if permission is missing and gets
     * requested, the next ON_RESUME retries the update.
     */
    public void requestLocationUpdate() {
        setEnableLocationUpdates(true);
        if (hasLocationPermission()) {
            forcedLocationUpdate = true;
            startLocationUpdates();
        }
    }

    /**
     * getLastLocation can succeed with a null location when none is cached; that case is skipped
     * without reporting an error, and the listeners are tied to the activity's lifecycle.
     */
    private void getLastKnownLocation(Activity activity) {
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(activity, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (location != null && listener != null) {
                            listener.lastKnownLocation(location);
                            Timber.d("Last known location, Lat: " + location.getLatitude()
                                    + " Long: " + location.getLongitude());
                        }
                    }
                }).addOnFailureListener(activity, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.locationRequestError();
                    Timber.d("Last known location failed");
                }
            }
        });
    }

    /**
     * After the first non-null fix the callback disables the flag and removes updates, so each
     * start delivers one location; a null location reports an error but leaves updates running.
     */
    private void createLocationCallback() {
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                if (listener != null && locationResult != null) {
                    Location location = locationResult.getLastLocation();
                    if (location != null) {
                        listener.updatedLocation(location, forcedLocationUpdate);
                        forcedLocationUpdate = false;
                        Timber.d("Updated location, Lat: " + location.getLatitude() + " Long: " + location
                                .getLongitude());
                        setEnableLocationUpdates(false);
                        stopLocationUpdates();
                    } else {
                        listener.locationRequestError();
                        forcedLocationUpdate = false;
                        Timber.d("Update location failed");
                    }
                }
            }
        };
    }

    private void createLocationRequest() {
        // Only the priority is set here; interval and other values keep the library defaults.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder =
                new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        locationSettingsRequest = builder.build();
    }

    /**
     * Runs only with a listener, a resolved activity and a lifecycle at least RESUMED; the
     * settings check is asynchronous, so the success path checks RESUMED again before requesting
     * updates.
     */
    private void startLocationUpdates() {
        final Activity activity = ActivityUtils.getActivity(context);
        if (listener != null && activity != null && lifecycle.getCurrentState()
                .isAtLeast(Lifecycle.State.RESUMED)) {
            settingsClient.checkLocationSettings(locationSettingsRequest)
                    .addOnSuccessListener(activity,
                            new OnSuccessListener<LocationSettingsResponse>() {
                                @Override
                                public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                                    Timber.d("All location settings are satisfied.");
                                    listener.locationSettingStatus(true);
                                    // Without this second check, a success arriving after ON_PAUSE
                                    // had already removed updates would start them again while
                                    // paused.
                                    if (lifecycle.getCurrentState()
                                            .isAtLeast(Lifecycle.State.RESUMED)) {
                                        // Looper.myLooper is the looper of the thread running this
                                        // success listener, which for activity-bound task
                                        // listeners is the main thread, so location results arrive
                                        // there.
                                        fusedLocationClient.requestLocationUpdates(locationRequest,
                                                locationCallback, Looper.myLooper());
                                    }
                                }
                            }).addOnFailureListener(activity, new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // RESOLUTION_REQUIRED shows the system dialog, whose result goes back to the
                    // activity under REQUEST_CHECK_SETTINGS; SETTINGS_CHANGE_UNAVAILABLE reports
                    // false; any other status code is ignored.
                    int statusCode = ((ApiException) e).getStatusCode();
                    switch (statusCode) {
                        case CommonStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                ResolvableApiException resolvable = (ResolvableApiException) e;
                                resolvable.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
                            } catch (IntentSender.SendIntentException sendEx) {
                                listener.locationSettingStatus(false);
                            }
                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            listener.locationSettingStatus(false);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Besides answering, this asks for the permission when it is missing, so callers trigger the
     * prompt as a side effect.
     */
    private boolean hasLocationPermission() {
        if (!permissionUtil.hasLocationPermission()) {
            permissionUtil.requestLocationPermission();
            return false;
        }
        return true;
    }

    private void stopLocationUpdates() {
        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * requestLocationUpdate and getLocation are not called anywhere in this class.
     */
    public interface BoundLocationUtilListener {
        void lastKnownLocation(Location location);

        void updatedLocation(Location location, boolean forcedUpdate);

        void locationSettingStatus(boolean enabled);

        void locationRequestError();

        void requestLocationUpdate();

        Location getLocation();
    }


}
