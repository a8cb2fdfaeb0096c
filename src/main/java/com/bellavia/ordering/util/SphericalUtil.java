package com.bellavia.ordering.util;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class SphericalUtil {

    /** Earth's Radius, in meters. */
    private static final double EARTH_RADIUS = 6371009;

    /**
     * Returns the LatLngBounds of a 4 sided square centered on latLngCenter that has edges radius meters away from
     * latLngCenter.
     *
     * @param latLngCenter The center of the square.
     * @param radius       The radius to each of the 4 points of the square. Since the 4 points are equidistant from center,
     *                     the square is not perfect.
     * @return LatLngBounds of the square.
     */
    public static LatLngBounds calculateBoundsFromCenterToRadius(LatLng latLngCenter, double radius) {
        // A null center gives null bounds rather than an exception, so callers must check for
        // null.
        if (latLngCenter == null) {
            return null;
        }
        // Offsets at 0, 90, 180 and 270 degrees give the north, east, south and west edge points;
        // the bounds enclose those four points, so corners lie farther than radius from the
        // center.
        return new LatLngBounds.Builder()
                .include(computeOffset(latLngCenter, radius, 0))
                .include(computeOffset(latLngCenter, radius, 90))
                .include(computeOffset(latLngCenter, radius, 180))
                .include(computeOffset(latLngCenter, radius, 270))
                .build();
    }

    /**
     * Returns the LatLng which lies the given distanceMeters away from from, along a great-circle
     * path starting at from, with initial bearingDegrees.
     *
     * @param from            The center of the square.
     * @param distanceMeters  The distance to one direction.
     * @param bearingDegrees  The initial bearing.
     *
     * @return                Result of the offset.
     */
    private static LatLng computeOffset(LatLng from, double distanceMeters, double bearingDegrees) {
        // Angular distance on the sphere, for example 1000 m / 6371009 m ≈ 0.000157 rad.
        double distRadians = distanceMeters / EARTH_RADIUS;
        double headingRadians = Math.toRadians(bearingDegrees);
        double fromLatRadians = Math.toRadians(from.latitude);
        double fromLngRadians = Math.toRadians(from.longitude);
        double cosDistRadians = Math.cos(distRadians);
        double sinDistRadians = Math.sin(distRadians);
        double sinFromLatRadians = Math.sin(fromLatRadians);
        double cosFromLatRadians = Math.cos(fromLatRadians);
        // Spherical law of cosines for the destination latitude along a great circle.
        double sinLatRadians = cosDistRadians * sinFromLatRadians
                + sinDistRadians * cosFromLatRadians * Math.cos(headingRadians);
        // atan2 keeps the longitude change in the right quadrant; the resulting longitude is not
        // normalized to ±180 and relies on LatLng to wrap it.
        double dLngRadians = Math.atan2(
                sinDistRadians * cosFromLatRadians * Math.sin(headingRadians),
                cosDistRadians - sinFromLatRadians * sinLatRadians);
        return new LatLng(
                Math.toDegrees(Math.asin(sinLatRadians)), Math.toDegrees(fromLngRadians + dLngRadians));
    }

    /** Stops instantiation. */
    private SphericalUtil() {
    }

}
