package com.bellavia.ordering.util;

import android.content.Context;
import android.location.Location;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.restaurant.Address;
import com.bellavia.ordering.model.restaurant.Chipotlane;
import com.bellavia.ordering.model.restaurant.Phone;
import com.bellavia.ordering.model.restaurant.Restaurant;
import com.bellavia.ordering.model.restaurant.StoreDirections;
import com.bellavia.ordering.model.restaurant.StoreHours;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Utility methods for restaurant (store) details such as hours, address, phone and distance
 */

public final class StoreUtil {

    /**
     * TAG to uniquely identify this class
     */
    private static final String TAG = StoreUtil.class.getSimpleName();

    /**
     * Indentifies main phone
     */
    private static final String MAIN_PHONE = "MAIN PHONE";

    /**
     * To return if the distance is invalid
     */
    private static final int INVALID_DISTANCE = 0;

    /**
     * Default Private constructor.
     */
    private StoreUtil() {
    }

    /**
     * Extract and format hours, grouping consecutive days with the same hours
     *
     * @param restaurant The restaurant
     * @param hours      StoreHours to parse
     * @param context    Context to work with
     * @return Hours grouped by day ranges
     * @throws IllegalStateException When unable to parse hours
     */
    public static List<ParsedStoreHours> parseHours(Restaurant restaurant, List<StoreHours> hours, Context context)
            throws IllegalStateException {
        // Don't attempt to parse if information is insufficient.
        if (context == null || restaurant == null || CollectionUtils.isEmpty(hours)) {
            // An empty list, not null, is returned for missing input, so callers can iterate
            // safely.
            return new ArrayList<>();
        }

        List<ParsedStoreHours> parsedHours = new ArrayList<>();
        for (StoreHours storeHours : hours) {
            // Each entry keeps the full day name for now; groupTimings sorts on it and
            // abbreviateDays shortens it afterwards, so this order matters.
            ParsedStoreHours day = new ParsedStoreHours(storeHours.realmGet$dayOfWeek(),
                    getReadableHours(storeHours, context));
            parsedHours.add(day);
        }
        return groupTimings(restaurant, parsedHours);
    }

    /**
     * Function to check whether a restaurant is open right now
     *
     * @param restaurant The restaurant whose open status is required
     * @return Whether restaurant is open
     */
    public static boolean isRestaurantOpen(Restaurant restaurant) {
        if (restaurant == null) {
            return false;
        }
        final List<StoreHours> realHours = restaurant.realHours;
        if (CollectionUtils.isEmpty(realHours)) {
            return false;
        }
        // Only the first entry of realHours is checked, on the assumption that it describes the
        // current day.
        final StoreHours storeHours = realHours.get(0);
        if (storeHours == null || StringUtils.isEmpty(storeHours.realmGet$closeDateTime()) || StringUtils.isEmpty(storeHours.realmGet$openDateTime())) {
            return false;
        }
        return (DateUtil.isCurrentDateBetween(storeHours.realmGet$openDateTime(),
                storeHours.realmGet$closeDateTime(), "yyyy-MM-dd'T'HH:mm:ss"));
    }

    /**
     * Calculate {@link Restaurant} distance from user current user location
     *
     * @param restaurant   The {@link Restaurant} to calculate distance of.
     * @param userLocation User Current location.
     * @return The distance in meters form user current location.
     */
    private static int calculateDistance(Restaurant restaurant, Location userLocation) {
        if (restaurant == null || userLocation == null) {
            return INVALID_DISTANCE;
        }

        // The first address represents the real location of the store
        Address addresses = !CollectionUtils.isEmpty(restaurant.addresses)
                ? restaurant.addresses.get(0)
                : null;

        if (addresses != null && addresses.latitude != null && addresses.longitude != null) {
            // The provider name is just a label; only latitude and longitude feed distanceTo.
            Location restaurantLocation = new Location(restaurant.restaurantName);
            restaurantLocation.setLongitude(addresses.longitude);
            restaurantLocation.setLatitude(addresses.latitude);
            // Distance is truncated to whole meters. 0 doubles as INVALID_DISTANCE, so a user
            // standing at the store looks the same as having no coordinates.
            return (int) restaurantLocation.distanceTo(userLocation);
        }

        return INVALID_DISTANCE;
    }

    /**
     * return store address line 1
     *
     * @param restaurant Restaurant with valid Address
     * @return Address
     */
    public static String getAddressLineOne(Restaurant restaurant) {
        if (restaurant == null) {
            return null;
        }

        Address address = !CollectionUtils.isEmpty(restaurant.addresses)
                ? restaurant.addresses.first()
                : null;

        if (address != null) {
            return address.addressLine1;
        }

        return null;
    }

    /**
     * Return store city, state and postal code
     *
     * @param restaurant Restaurant with valid Address
     * @return Address
     */
    public static String getAddressLineTwo(Restaurant restaurant) {
        if (restaurant == null) {
            return null;
        }

        Address address = !CollectionUtils.isEmpty(restaurant.addresses)
                ? restaurant.addresses.first()
                : null;

        if (address != null) {
            // Null parts are concatenated as the text "null".
            return address.locality + ", " + address.administrativeArea + " " +
                    address.postalCode;
        }

        return null;
    }

    /**
     * Retrieve main phone number to be used for dialing and display
     *
     * @param restaurant Restaurant with valid phone number list
     * @return Phone number or null
     */
    public static String getPhoneNumber(Restaurant restaurant) {
        String number = null;
        if (restaurant != null) {
            // Prefers a phone typed MAIN PHONE, ignoring case; otherwise it falls back to the
            // first public phone. A number that is empty gives null.
            Phone phone = CollectionUtils.filterFirst(restaurant.publicPhones,
                    p -> MAIN_PHONE.equalsIgnoreCase(p.phoneType));
            if (phone == null) {
                phone = CollectionUtils.firstElement(restaurant.publicPhones);
            }
            if (phone != null && !StringUtils.isEmpty(phone.phoneNumber)) {
                number = phone.phoneNumber;
            }
        }

        return number;
    }

    /**
     * Get readable distance from user current location if set. Please make sure that distanceFromUser is set properly
     * before calling this method.
     *
     * @param context    Application context to get string form resource
     * @param restaurant The {@link Restaurant} to get distance from
     * @return The readable distance
     */
    public static String getDistance(Context context, Restaurant restaurant) {
        // A distance of 0 is treated as unset, matching INVALID_DISTANCE from calculateDistance.
        if (context != null && restaurant != null && restaurant.distanceFromUser > 0) {
            return LocationUtil.getReadableDistance(context, restaurant.distanceFromUser);
        }

        return null;
    }

    /**
     * Get store direction
     *
     * @param context    Application context to get string form resource
     * @param restaurant The {@link Restaurant} to get Direction of
     * @return The direction
     */
    public static String getDirection(Context context, Restaurant restaurant) {
        if (context == null || restaurant == null) {
            return null;
        }

        StoreDirections direction = restaurant.directions;
        if (direction != null) {
            StringBuilder directionsString = new StringBuilder();

            if (!StringUtils.isEmpty(direction.realmGet$landmark())) {
                directionsString.append(direction.realmGet$landmark());
                directionsString.append(". ");
            }

            // Cross streets are shown only when both are present; one alone is left out.
            if (!StringUtils.isEmpty(direction.realmGet$crossStreet1()) &&
                    !StringUtils.isEmpty(direction.realmGet$crossStreet2())) {
                directionsString.append(context.getString(R.string.near));
                directionsString.append(" ");

                directionsString.append(direction.realmGet$crossStreet1());
                directionsString.append(" ");

                directionsString.append(context.getString(R.string.ampersand));
                directionsString.append(" ");

                directionsString.append(direction.realmGet$crossStreet2());
                directionsString.append(". ");
            }

            // With a direction present but no parts filled in, this returns an empty string rather
            // than null.
            return directionsString.toString();
        }

        return null;
    }

    /**
     * Injects {@link Location} to each restaurant in the list to calculate the distance
     * from user's current location.
     *
     * @param restaurants  The list of all Restaurants.
     * @param userLocation The current location of user.
     */
    public static void injectUserLocationDistance(List<Restaurant> restaurants, Location userLocation) {
        if (CollectionUtils.isEmpty(restaurants) || userLocation == null) {
            return;
        }

        for (Restaurant currentRestaurant : restaurants) {
            currentRestaurant.distanceFromUser = calculateDistance(currentRestaurant, userLocation);
        }
    }

    /**
     * Sort the list of {@link Restaurant} according to user distance from them.
     *
     * @param nearbyRestaurants the list of all nearby Restaurants based on user current location.
     */
    public static void sortRestaurantsByUserLocation(List<Restaurant> nearbyRestaurants) {
        if (CollectionUtils.isEmpty(nearbyRestaurants)) {
            return;
        }

        // Sorts in place, so the caller's list order changes.
        Collections.sort(nearbyRestaurants, Restaurant.USER_DISTANCE_COMPARATOR);
    }

    /**
     * Sort the list of {@link Restaurant} according to search term.
     *
     * @param searchRestaurants the list of all nearby Restaurants based on search term.
     */
    public static void sortRestaurantsBySearchTerm(List<Restaurant> searchRestaurants) {
        if (CollectionUtils.isEmpty(searchRestaurants)) {
            return;
        }

        Collections.sort(searchRestaurants, Restaurant.DEFAULT_DISTANCE_COMPARATOR);
    }

    /**
     * Whether a restaurant is a Chipotlane
     *
     * @param context    Context to work with
     * @param restaurant Input store
     * @return True if a restaurant is a Chipotlane
     */
    public static Boolean isChipotlaneRestaurant(Context context, Restaurant restaurant) {
        if (context == null || restaurant == null) {
            return false;
        }

        Chipotlane chipotlane = restaurant.chipotlane;
        if (chipotlane != null) {
            return chipotlane.chipotlanePickupEnabled;
        }

        return false;
    }

    /**
     * Classify hours by same time intervals.
     *
     * @param hours List of ParsedStoreHour
     * @return Grouped ParsedStoreHour
     */
    private static List<ParsedStoreHours> groupTimings(Restaurant restaurant, List<ParsedStoreHours> hours) {
        // Sorts the caller's list in place; a day name that cannot be parsed throws
        // IllegalStateException out of parseHours.
        Collections.sort(hours, getDayComparator(restaurant));

        List<ParsedStoreHours> groupedHours = new ArrayList<>();

        for (ParsedStoreHours day : hours) {
            // The first day is added and then also compared with itself below; the equal hours and
            // same day leave it unchanged.
            if (CollectionUtils.isEmpty(groupedHours)) {
                groupedHours.add(day);
            }

            // Only neighboring days are merged, for example Mon–Fri 10:45AM-10:00PM and then Sat
            // separately when its hours differ. A later non-adjacent match starts a new group.
            if (groupedHours.get(groupedHours.size() - 1).hours.equals(day.hours)) {
                if (!groupedHours.get(groupedHours.size() - 1).dayOfWeek.equalsIgnoreCase(day.dayOfWeek)) {
                    groupedHours.get(groupedHours.size() - 1).endDayOfWeek = day.dayOfWeek;
                }
            } else {
                groupedHours.add(day);
            }
        }

        return abbreviateDays(groupedHours);
    }

    /**
     * Comparator to be used to sort list of ParsedStoreHours according to day of week.
     *
     * @param restaurant Store to which Hours belong to
     * @return A new {@link Comparator} to be used as default comparator to sort ParsedStoreHours list
     */
    private static Comparator<ParsedStoreHours> getDayComparator(Restaurant restaurant) {
        return new Comparator<ParsedStoreHours>() {
            @Override
            public int compare(ParsedStoreHours hour1, ParsedStoreHours hour2) {
                Calendar calendar1 = null;
                Calendar calendar2 = null;
                try {
                    // Parsing with Locale.US means day names must be English full names.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE", Locale.US);
                    Date date1 = simpleDateFormat.parse(hour1.dayOfWeek);
                    Date date2 = simpleDateFormat.parse(hour2.dayOfWeek);

                    calendar1 = Calendar.getInstance();
                    calendar2 = Calendar.getInstance();
                    calendar1.setTime(date1);
                    calendar2.setTime(date2);
                } catch (ParseException e) {
                    FirebaseCrashlytics.getInstance().recordException(new Exception(TAG + "-" + e.getLocalizedMessage() + " for Restaurant ID: " + restaurant.restaurantNumber + " Restaurant Name: " + restaurant.restaurantName));
                    throw new IllegalStateException(e);
                }

                // Sunday is moved after Saturday so the week starts on Monday
                int day1 = calendar1.get(Calendar.DAY_OF_WEEK);
                // Calendar.DAY_OF_WEEK is 1 for Sunday; turning it into 8 places Sunday last so
                // the week runs Monday to Sunday.
                if (day1 == 1) {
                    day1 = 8;
                }

                int day2 = calendar2.get(Calendar.DAY_OF_WEEK);
                if (day2 == 1) {
                    day2 = 8;
                }

                return (day1 - day2);
            }
        };
    }

    /**
     * Convert full length days to 3 letter day names. Ex: Thursday to Thu
     *
     * @param hours List of ParsedStoreHours
     * @return List of ParsedStoreHours with abbreviated days
     */
    private static List<ParsedStoreHours> abbreviateDays(List<ParsedStoreHours> hours) {
        for (ParsedStoreHours hour : hours) {
            // Assumes every day name has at least 3 characters; a shorter one throws
            // StringIndexOutOfBoundsException.
            hour.dayOfWeek = hour.dayOfWeek.substring(0, 3);
            if (hour.endDayOfWeek != null) {
                hour.endDayOfWeek = hour.endDayOfWeek.substring(0, 3);
            }
        }

        return hours;
    }

    /**
     * Get readable hours from store hours object
     *
     * @param storeHours StoreHours object to parse and build hours from
     * @param context    Context to work with
     * @return Open and close time as "hh:mma-hh:mma", or the closed text when unavailable
     */
    private static String getReadableHours(StoreHours storeHours, Context context) {
        if (storeHours.realmGet$closeDateTime() == null || storeHours.realmGet$openDateTime() == null) {
            return context.getString(R.string.restaurant_closed);
        }

        // Parsed and formatted in the default locale and time zone, so AM/PM markers follow the
        // device locale.
        DateFormat iso8601Format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        DateFormat readableFormat = new SimpleDateFormat("hh:mma", Locale.getDefault());

        try {
            Date openTime = iso8601Format.parse(storeHours.realmGet$openDateTime());
            Date closeTime = iso8601Format.parse(storeHours.realmGet$closeDateTime());

            String parsedHours = "";
            if (openTime != null) {
                parsedHours += readableFormat.format(openTime);
            }

            if (closeTime != null) {
                parsedHours += "-";
                parsedHours += readableFormat.format(closeTime);
            }

            return parsedHours;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A parse failure is shown the same way as missing times, as the closed text.
        return context.getString(R.string.restaurant_closed);
    }

    /**
     * Holds day hours
     */
    public static class ParsedStoreHours {
        public String dayOfWeek;
        public String hours;
        public String endDayOfWeek;

        ParsedStoreHours(String dayOfWeek, String hours) {
            this.dayOfWeek = dayOfWeek;
            this.hours = hours;
        }

        @Override
        public String toString() {
            return "ParsedStoreHours{" +
                    "dayOfWeek='" + dayOfWeek + '\'' +
                    ", endDayOfWeek='" + endDayOfWeek + '\'' +
                    ", hours='" + hours + '\'' +
                    '}';
        }
    }
}
