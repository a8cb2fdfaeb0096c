/*
 * Holds an app's package, version and process details, with hand-written equality, hashing and
 * text output that also use the device-wide Build.MANUFACTURER rather than a stored field.
 */
package com.bellavia

import android.os.Build

class AndroidApplicationInfo(
  val packageName: String,
  val versionName: String,
  val appBuildVersion: String,
  val currentProcessDetails: ProcessDetails,
  val appProcessDetails: ArrayList<ProcessDetails>,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AndroidApplicationInfo) return false

    // Process lists are compared in order, so the same processes listed in a different order make
    // two instances unequal.
    return packageName == other.packageName && versionName == other.versionName && appBuildVersion == other.appBuildVersion && Build.MANUFACTURER == Build.MANUFACTURER && currentProcessDetails == other.currentProcessDetails && appProcessDetails == other.appProcessDetails
  }

  override fun hashCode(): Int {
    var result = packageName.hashCode()
    result = 31 * result + versionName.hashCode()
    result = 31 * result + appBuildVersion.hashCode()
    // Build.MANUFACTURER is the same for every instance on one device, so it changes all hashes
    // alike and never tells instances apart.
    result = 31 * result + Build.MANUFACTURER.hashCode()
    result = 31 * result + currentProcessDetails.hashCode()
    result = 31 * result + appProcessDetails.hashCode()
    return result
  }

  override fun toString(): String {
    return "AndroidApplicationInfo(packageName=$packageName, versionName=$versionName, appBuildVersion=$appBuildVersion, deviceManufacturer=${Build.MANUFACTURER}, currentProcessDetails=$currentProcessDetails, appProcessDetails=$appProcessDetails)"
  }
}
