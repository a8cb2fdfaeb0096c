/*
 * Supplies device location to a LocationUpdateListener and turns distances and restaurant
 * addresses into user-facing text and map intents. The two-argument constructor runs init, which
 * asks the fused location client for the last known location. Only when that comes back null does
 * it build a callback and start high-accuracy updates, and the callback then forwards each
 * location it receives. requestLocationUpdates and stopLocationUpdates share the client and
 * callback fields and keep requestingLocationUpdates in step. The static helpers convert meters to
 * miles or feet, format a short distance label and open a map for a restaurant's first address.
 */
package com.bellavia.ordering.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.restaurant.Address;
import com.bellavia.ordering.model.restaurant.Restaurant;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Locale;

import timber.log.Timber;

public class LocationUtil {
    public static final String TAG = LocationUtil.class.getSimpleName();

    private static final String LOCATION_FORMAT = "%.2f";
    private static final String LOCATION_ZERO_REPLACEMENT = "$2";
    /**
     * Group 2 holds the fraction to keep, so the $2 replacement trims trailing zeros: 1.50 becomes
     * 1.5 through the second alternative, while 0.25 has nothing to trim. An all-zero fraction
     * such as .00 matches the first alternative, where group 2 takes no part.
     */
    private static final String LOCATION_TRAILING_ZERO_REGEX = "()\\.0+$|(\\..+?)0+$";
    private static final String LOCATION_EXACT_MILES_NULL = "null";
    private static final String LOCATION_EXACT_MILES_NULL_REPLACEMENT = ".00";
    private static final int FEET_THRESHOLD = 527; // ~ .10 (~0.1) miles
    public static final int MAX_DIST_SHOWN_IN_FEET = 1000;

    /**
     * Milliseconds: updates are requested every 30 seconds but accepted as often as every 5
     * seconds.
     */
    private static final long REQUEST_INTERVAL = 30000;
    private static final long REQUEST_INTERVAL_FAST = 5000;

    private Context context;
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Built only when the last known location is null, and requestLocationUpdates returns early
     * while it is still null.
     */
    private LocationCallback mLocationCallback;
    private LocationUpdateListener listener;
    private boolean requestingLocationUpdates = false;

    /**
     * Sets only the context, so no lookup starts and the client and callback stay null.
     */
    public LocationUtil(Context context) {
        this.context = context;
    }

    public LocationUtil(Context context, LocationUpdateListener listener) {
        this.context = context;
        this.listener = listener;

        // init runs inside the constructor, and every result path in it calls listener, so a
        // non-null listener is required here.
        init();
    }

    private void init() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);

        // The success and failure listeners are scoped to the Activity found behind the context,
        // so Play services removes them when that Activity stops.
        mFusedLocationClient.getLastLocation()
                .addOnSuccessListener(getActivity(context),
                        new OnSuccessListener<Location>() {
                            @Override
                            public void onSuccess(Location location) {
                                // Got last known location. In some rare situations this can be null.
                                if (location != null) {
                                    listener.locationReceived(location);
                                } else {
                                    Timber.d("Last saved location is null, so requesting current location..");
                                    mLocationCallback = new LocationCallback() {
                                        @Override
                                        public void onLocationResult(LocationResult locationResult) {
                                            // One result may carry several locations, and the
                                            // listener is called once per entry, in order.
                                            for (Location location : locationResult.getLocations()) {
                                                // Update UI with location data
                                                if (location != null) {
                                                    listener.locationReceived(location);
                                                } else {
                                                    listener.locationRequestError();
                                                }
                                            }
                                        }
                                    };

                                    // Continuous updates start only on this path; a non-null last
                                    // location is delivered once, with no updates requested.
                                    requestLocationUpdates();
                                }
                            }
                        })
                .addOnFailureListener(getActivity(context),
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                listener.locationRequestError();
                            }
                        });
    }

    public boolean isLocationEnabled() {
        int locationMode = 0;

        try {
            // A device without the LOCATION_MODE setting counts as location disabled.
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        // Any mode other than off counts as enabled, whatever its accuracy level.
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    /**
     * Walks down ContextWrapper base contexts until an Activity is found, so wrapped or themed
     * contexts still resolve. An application context or null ends in null.
     */
    public static Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper)context).getBaseContext());
        }

        return null;
    }

    public void requestLocationUpdates() {
        if (mLocationCallback == null) return;

        // The flag is set before the request is sent, so isRequestingLocationUpdates reports true
        // even if the request is never honoured.
        requestingLocationUpdates = true;

        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(REQUEST_INTERVAL);
        mLocationRequest.setFastestInterval(REQUEST_INTERVAL_FAST);

        mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                mLocationCallback,
                null /* Looper */);
    }

    public void stopLocationUpdates() {
        requestingLocationUpdates = false;
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
    }

    public boolean isRequestingLocationUpdates() {
        return requestingLocationUpdates;
    }

    public static String getReadableDistance(Context context, int distanceInMeters) {
        if (context == null) return null;

        // Example: 20000 m is about 12.43 miles, which is at least 10, so rint gives 12 and it is
        // shown with the miles string.
        double distanceInMiles = convertMetersToMiles(distanceInMeters);
        if (distanceInMiles >= 10) {
            return new StringBuilder().append(Integer.toString((int) Math.rint(distanceInMiles)))
                    .append(" ").append(context.getString(R.string.miles)).toString();
        }

        // Below 10 miles, feet choose the unit. 500 m is 1640 ft, above the 527 ft threshold, so
        // it is shown as 0.31 miles. 100 m is 328 ft, so it is shown as 328 with the feet string.
        int distanceInFeet = convertMetersToFeet(distanceInMeters);
        return distanceInFeet > LocationUtil.FEET_THRESHOLD
                ? new StringBuilder().append(getFormattedDistance(distanceInMiles)).append(" ")
                    .append(context.getString(R.string.miles)).toString()
                : new StringBuilder().append(distanceInFeet).append(" ")
                    .append(context.getString(R.string.feet)).toString();
    }

    /**
     * Converts location to a readable format.
     *
     * @param miles the distance
     * @return formatted string with distance value
     */
    private static String getFormattedDistance(double miles) {
        // %.2f in the default locale gives exactly two decimals before trimming, so 0.3107 becomes
        // 0.31.
        String formattedLocation = String.format(Locale.getDefault(), LOCATION_FORMAT,
                miles);

        if (!StringUtils.isEmpty(formattedLocation)) {
            formattedLocation = formattedLocation.replaceAll(LOCATION_TRAILING_ZERO_REGEX,
                    LOCATION_ZERO_REPLACEMENT);

            if (formattedLocation.contains(LOCATION_EXACT_MILES_NULL)) {
                formattedLocation = formattedLocation.replace(LOCATION_EXACT_MILES_NULL,
                        LOCATION_EXACT_MILES_NULL_REPLACEMENT);
            }
        }

        return formattedLocation;
    }

    public static double convertFeetToMiles(int feet) {
        return feet / 5280F;
    }

    private static int convertMetersToFeet(double meters) {
        // The cast truncates toward zero, so 100 m (328.08 ft) gives 328.
        return (int)(meters * 3.28084);
    }

    private static double convertMetersToMiles(double meters) {
        return meters * 0.000621371192;
    }

    public static void startMapIntent(Context context, Restaurant restaurant) {
        if (restaurant == null || restaurant.addresses.isEmpty()) return;

        Address address = restaurant.addresses.get(0);
        if (address == null || address.latitude == null
                || address.longitude == null || address.addressLine1 == null) return;

        String addressLabel = new StringBuilder().append(context.getString(R.string.brand_name))
                .append(", ").append(address.addressLine1).toString();
        // The URI has the form geo:0,0?q=<lat>,<lng>(<label>), which map apps read as a pin at
        // those coordinates labelled with the encoded brand name and street line.
        Uri locationUri = Uri.parse(new StringBuilder().append("geo:0,0?q=")
                .append(address.latitude).append(",")
                .append(address.longitude).append("(")
                .append(Uri.encode(addressLabel)).append(")").toString());
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, locationUri);

        // resolveActivity confirms an installed app can handle the geo URI, since startActivity
        // would otherwise throw ActivityNotFoundException. If none can, a toast is shown instead.
        if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(mapIntent);
        } else {
            ToastUtil.showToast(context, context.getString(R.string.error_no_map_app_available));
        }
    }

    public interface LocationUpdateListener {
        void locationReceived(Location location);
        void locationRequestError();
    }
}
