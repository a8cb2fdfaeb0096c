/*
 * Immutable latitude and longitude pair in float degrees. It rejects out-of-range values at
 * construction and compares two points by their exact coordinate values.
 */
package com.bellavia;

public final class LatLngPoint implements Coordinates {
   public final float latitude;
   public final float longitude;

   public LatLngPoint(float latitude, float longitude) {
      super();
      // The bounds are inclusive, so 90 and -180 pass while 90.5 fails. NaN fails every comparison
      // and is therefore rejected.
      ArgumentChecks.checkArgument("Invalid latitude or longitude", latitude >= -90.0F && latitude <= 90.0F && longitude >= -180.0F && longitude <= 180.0F);
      this.latitude = latitude;
      this.longitude = longitude;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && LatLngPoint.class == other.getClass()) {
         LatLngPoint point = (LatLngPoint) other;
         return this.latitude == point.latitude && this.longitude == point.longitude;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Follows the 17/31 pattern: 17 * 31 = 527 is added to the latitude hash, that sum is
      // multiplied by 31, and the longitude hash is added.
      return (Float.valueOf(this.latitude).hashCode() + 527) * 31 + Float.valueOf(this.longitude).hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("xyz: latitude=");
      builder.append(this.latitude);
      builder.append(", longitude=");
      builder.append(this.longitude);
      return builder.toString();
   }
}
