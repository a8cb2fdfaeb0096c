/*
 * Returns one of several values picked by kind: 0 reads the ad-tracking limit and advertising ID
 * from secure settings as a Pair, 1 asks the Play services advertising ID client, 2 queries three
 * install referrer providers for the configured app ID, and any other kind writes default flags
 * and config values to shared preferences. For kinds 0 to 2, any exception is logged and yields
 * null.
 */
package com.bellavia

import android.content.Context
import android.provider.Settings
import com.google.android.gms.ads.identifier.AdvertisingIdClient

class AdvertisingInfoLoader(
    val kind: Int,
    val context: Context,
) {
    suspend fun load(): Any? {
        when (kind) {
            0 -> {
                val repository = context
                return try {
                    val cr = repository.contentResolver
                    // getInt without a default throws when the setting is absent, and the catch
                    // turns that into null.
                    val lat = Settings.Secure.getInt(cr, "limit_ad_tracking")
                    val aifID = Settings.Secure.getString(cr, "advertising_id")
                    Pair(lat, aifID)
                } catch (ex: Exception) {
                    AppLogger.error("Caught getAmazonFireAdvertisingInfo exception: $ex")
                    null
                }
            }
            1 -> {
                return try {
                    AdvertisingIdClient.getAdvertisingIdInfo(context)
                } catch (ex: Exception) {
                    AppLogger.error("Caught getGoogleAdvertisingInfoObject exception: $ex")
                    null
                }
            }
            2 -> {
                val suspend = context
                return try {
                    val facebookAppId = ReferrerConfig.facebookAppId
                    // A null or empty app ID skips all queries and returns null after an info log.
                    if (facebookAppId != null && facebookAppId.isNotEmpty()) {
                        AppLogger.debug("Begin getMetaInstallReferrerDetails")
                        val contentProvider = "content://com.facebook.katana.provider.InstallReferrerProvider/$facebookAppId"
                        val contentProvider2 = "content://com.instagram.contentprovider.InstallReferrerProvider/$facebookAppId"
                        val contentProvider3 = "content://com.facebook.lite.provider.InstallReferrerProvider/$facebookAppId"
                        val referrer1 = queryInstallReferrer(suspend, contentProvider)
                        val referrer2 = queryInstallReferrer(suspend, contentProvider2)
                        val referrer3 = queryInstallReferrer(suspend, contentProvider3)
                        // The three results go to toReferrerDetails in the provider order above.
                        return listOf(referrer1, referrer2, referrer3).toReferrerDetails()
                    }

                    AppLogger.info("No Facebook App ID provided. Can't check for Meta Install Referrer")
                    null

                } catch (ex: Exception) {
                    AppLogger.warn("Exception in getMetaInstallReferrerDetails: $ex")
                    null
                }
            }
            else -> {
                val dispatchers = AppDispatchers.instance
                // Mode 0 is private mode, and this one preferences file holds the flags, the
                // configs and their hash.
                val prefs = context.getSharedPreferences("flagsAndConfigSP", 0)
                val edit = prefs.edit()
                // Each default overwrites any value already stored under its key, all within one
                // edit.
                for (flag in FeatureFlag2.values()) {
                    edit.putBoolean(flag.key, flag.defaultValue)
                }
                for (v23 in (ConfigRegistry.intConfigs.value as List<ConfigValue>)) {
                    edit.putInt(v23.key, v23.value)
                }
                for (v23 in (ConfigRegistry.stringConfigs.value as List<ConfigParam>)) {
                    edit.putString(v23.key, v23.value)
                }
                edit.putString("hashValue", ConfigHash.value)
                // apply writes asynchronously and returns Unit, so this kind yields Unit rather
                // than a loaded value.
                return edit.apply()
            }
        }
    }
}
