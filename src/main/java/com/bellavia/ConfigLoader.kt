/*
 * Casts the result of com.google.gson.a().d on the given string to RemoteConfigPayload, copies its
 * named booleans onto remote FeatureFlag entries and its named values onto ConfigValue entries,
 * and writes an error code to ConfigCache when no payload comes back or any step throws.
 * loadConfig drives this path and calls applyRemoteValues, and then it always hands
 * AdvertisingInfoLoader to CoroutineLauncher2.withContext. Every result lands in shared static
 * state (FeatureFlag, ConfigValue, ConfigCache). decodeBase64 and gunzip are standalone helpers
 * that swallow their own errors.
 */
package com.bellavia

import android.content.Context
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.nio.charset.Charset
import java.util.zip.GZIPInputStream
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * =====================================================
 * CONFIG LOADER
 * =====================================================
 * - Decodes and parses remote config payloads
 * - Updates feature flags and configuration values
 * - Records an error code in ConfigCache when parsing fails
 */
abstract class ConfigLoader {
    companion object {
        val logger: CoroutineDispatcher = Dispatchers.IO

        /**
         * loadConfig
         * - Parses the remote config JSON
         * - Applies remote boolean flags and remote values
         * - Then runs AdvertisingInfoLoader on DispatcherHolder's dispatcher
         */
        fun loadConfig(
            s: String,
            context: Context,
            composePlayerHolder4: MultiTaskSuspendLambda
        ): Any {
            try {
                // A null payload leaves both maps null, so nothing is applied, and errorCode
                // becomes 01e further down.
                val remoteConfigPayload: RemoteConfigPayload? = com.google.gson.a().d(RemoteConfigPayload::class.java, s) as RemoteConfigPayload?
                val registerProfileBooleans: Iterable<RegisterProfileBoolean?>? = remoteConfigPayload?.let { it.flags }
                // If a flag name appears twice, the later entry's value wins, because associate
                // overwrites earlier keys.
                val remoteBooleans: Map<String?, Boolean?>? =
                    registerProfileBooleans?.associate { it?.name to it?.value }

                // Parse Remote Values (numbers & strings)
                val registerProfileServices: Iterable<RegisterProfileService?>? = remoteConfigPayload?.let { it.values }
                val remoteValues: LinkedHashMap<String?, Any?>? =
                    registerProfileServices?.associateTo(LinkedHashMap()) { it?.name to it?.value }

                // Set updated values in Feature Flag
                remoteBooleans?.let {
                    for (featureFlag in FeatureFlag.values()) {
                        // Flags that are not remote, or that have no matching name in the payload,
                        // keep their current enabled value.
                        if (featureFlag.isRemote) {
                            val value = remoteBooleans[featureFlag.flagName]
                            if (value != null) {
                                featureFlag.enabled = value
                            }
                        }
                    }
                }

                // Set updated values in Config Value
                remoteValues?.let {
                    // Anything thrown here, such as a ClassCastException from a non-Double numeric
                    // value, reaches the catch below and sets 01o.
                    applyRemoteValues(it)
                }

                FeatureFlag.DEFAULT_REQUIRED_CONFIG_VALUE.toString()

                ConfigValue.toString()

                if (remoteConfigPayload == null) {
                    ConfigCache.errorCode = "01e"
                }
            } catch (e: Exception) {
                val errorCode = when (e) {
                    is NetworkError -> "01s"
                    is ParseError -> "01p"
                    else -> "01o"
                }
                ConfigCache.errorCode = errorCode

                e.message
            }

            // This call runs after both the success path and the failure path, so the loader
            // starts even when config handling failed.
            CoroutineLauncher2.withContext(DispatcherHolder.dispatcher, AdvertisingInfoLoader(context, null, 3), composePlayerHolder4).also {
                // COROUTINE_SUSPENDED is passed straight up so the caller suspends, and any other
                // result is replaced by Unit.
                if (it === COROUTINE_SUSPENDED) {
                    return it
                }
            }

            return Unit
        }

        // Decode Base64 → String
        fun decodeBase64(s: String): String {
            // Malformed Base64 makes decode throw, and the method then returns an empty string
            // instead.
            return try {
                val bytes = Base64.decode(s, Base64.DEFAULT)
                String(bytes, Charset.forName("UTF-8"))
            } catch (e: Throwable) {
                e.message
                ""
            }
        }

        // Decompress GZIP → String
        fun gunzip(bytes: ByteArray): String {
            val out = ByteArrayOutputStream()

            try {
                val input = GZIPInputStream(ByteArrayInputStream(bytes))
                input.use { it.copyTo(out) }
            } catch (e: Throwable) {
                e.message

            }
            // Bytes copied before a failure are kept, so truncated input yields a partial string.
            // toString uses the platform default charset.
            return out.toString()
        }

        fun applyRemoteValues(values: LinkedHashMap<String?, Any?>) {
            for (intValue in ConfigValue.ORDER_COUNT_LIMIT_REWARD_GIFT) {
                val value = values[intValue.key]
                if (value != null) {
                    // Fractions are truncated toward zero, so 2.9 becomes 2.
                    intValue.value = (value as Double).toInt()
                }
            }

            for (value2 in ConfigValue.IN_STORE_PAYMENT_METHODS) {
                val value = values[value2.key]
                if (value != null) {
                    // Any value type is accepted, so a Double 5.0 is stored as "5.0".
                    value2.value = value.toString()
                }
            }
        }
    }
}
