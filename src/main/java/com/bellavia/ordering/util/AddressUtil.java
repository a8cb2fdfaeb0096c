package com.bellavia.ordering.util;

import android.location.Address;

import com.bellavia.ordering.model.user.DeliveryAddress;

/**
 * The address lines and phone numbers as the screens show them, and the one temporary (unsaved)
 * delivery address, which is kept under the id "-1".
 */
public final class AddressUtil {

    /** The id of the temporary delivery address, the one the user searched for but did not save. */
    public static final String TEMPORARY_ADDRESS_ID = "-1";

    private AddressUtil() {
    }

    public static boolean isTemporaryDeliveryAddress(String addressId) {
        return TEMPORARY_ADDRESS_ID.equals(addressId);
    }

    public static boolean isTemporaryDeliveryAddress(DeliveryAddress deliveryAddress) {
        return deliveryAddress != null && isTemporaryDeliveryAddress(deliveryAddress.addressId);
    }

    /**
     * The street line: house number and street of a geocoded address, or its first address line
     * (where DeliveryAddress.toAddress puts the street).
     */
    public static String getAddressLineOne(Address address) {
        if (address == null) {
            return null;
        }
        if (!StringUtils.isEmpty(address.getThoroughfare())) {
            return StringUtils.isEmpty(address.getSubThoroughfare())
                    ? address.getThoroughfare()
                    : address.getSubThoroughfare() + " " + address.getThoroughfare();
        }
        return address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
    }

    /** The second line: city, state and zip code, e.g. "Denver, CO 80202". */
    public static String getAddressLineTwo(Address address) {
        if (address == null) {
            return null;
        }
        return getCityStateZip(address.getLocality(), address.getAdminArea(), address.getPostalCode());
    }

    public static String getCity(Address address) {
        return address == null ? null : address.getLocality();
    }

    public static String getState(Address address) {
        return address == null ? null : address.getAdminArea();
    }

    public static String getZipCode(Address address) {
        return address == null ? null : address.getPostalCode();
    }

    /** "City, ST 12345"; a missing part is left out with its separator. */
    public static String getCityStateZip(String city, String state, String zipCode) {
        StringBuilder stateZip = new StringBuilder();
        if (!StringUtils.isEmpty(state)) {
            stateZip.append(state);
        }
        if (!StringUtils.isEmpty(zipCode)) {
            if (stateZip.length() > 0) {
                stateZip.append(' ');
            }
            stateZip.append(zipCode);
        }
        if (StringUtils.isEmpty(city)) {
            return stateZip.toString();
        }
        return stateZip.length() == 0 ? city : city + ", " + stateZip;
    }

    /** A delivery address (not yet saved, so without an id) made from a searched address. */
    public static DeliveryAddress getDeliveryAddress(Address address) {
        if (address == null) {
            return null;
        }
        DeliveryAddress deliveryAddress = new DeliveryAddress();
        deliveryAddress.address1 = getAddressLineOne(address);
        deliveryAddress.city = address.getLocality();
        deliveryAddress.state = address.getAdminArea();
        deliveryAddress.zipCode = address.getPostalCode();
        deliveryAddress.countryCode = address.getCountryCode();
        if (address.hasLatitude() && address.hasLongitude()) {
            deliveryAddress.latitude = String.valueOf(address.getLatitude());
            deliveryAddress.longitude = String.valueOf(address.getLongitude());
        }
        return deliveryAddress;
    }

    /** The street line of a saved address, with its second street line (unit, suite) after it. */
    public static String getSavedDeliveryAddressLineOne(DeliveryAddress deliveryAddress) {
        if (deliveryAddress == null) {
            return null;
        }
        if (StringUtils.isEmpty(deliveryAddress.address2)) {
            return deliveryAddress.address1;
        }
        return StringUtils.isEmpty(deliveryAddress.address1)
                ? deliveryAddress.address2
                : deliveryAddress.address1 + ", " + deliveryAddress.address2;
    }

    public static String getSavedDeliveryAddressLineTwo(DeliveryAddress deliveryAddress) {
        if (deliveryAddress == null) {
            return null;
        }
        return getCityStateZip(deliveryAddress.city, deliveryAddress.state, deliveryAddress.zipCode);
    }

    /**
     * A ten-digit number (or eleven digits after a leading 1) as "(312) 555-0123", 14 characters
     * (StringUtils.MAX_PHONE_LENGTH); any other number is given back as it came, and null as "".
     */
    public static String getFormattedPhoneNumber(String phoneNumber) {
        if (phoneNumber == null) {
            return "";
        }
        String digits = phoneNumber.replaceAll("[^0-9]", "");
        if (digits.length() == 11 && digits.charAt(0) == '1') {
            digits = digits.substring(1);
        }
        if (digits.length() != 10) {
            return phoneNumber;
        }
        return "(" + digits.substring(0, 3) + ") " + digits.substring(3, 6) + "-" + digits.substring(6);
    }
}
