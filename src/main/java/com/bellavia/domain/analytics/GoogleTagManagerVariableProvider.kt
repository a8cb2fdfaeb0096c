/*
 * Supplies string values to Google Tag Manager custom variables and picks what to return from the
 * "action" entry of the parameter map. "fetch_variable" looks up a named value such as the device
 * language or a timestamp. "enforce_default" keeps a non-empty current value. Both fall back to an
 * optional default, and any other or missing action yields an empty string.
 */
package com.bellavia.domain.analytics

import android.annotation.SuppressLint
import androidx.annotation.Keep
import com.google.android.gms.tagmanager.CustomVariableProvider
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@Keep
class GoogleTagManagerVariableProvider : CustomVariableProvider {
    override fun getValue(map: Map<String, Any>): String {
        val action = map["action"] as? String
        if (action.isNullOrEmpty()) return ""
        // "default_none" suppresses any supplied default value
        val defaultValue = if (map.containsKey("default_value") && !map.containsKey("default_none")) {
            map["default_value"] as String
        } else {
            ""
        }

        return when (action) {
            "fetch_variable" -> {
                val variableName = map["variable_name"] as? String
                if (variableName.isNullOrEmpty()) return ""
                val value = when (variableName) {
                    "languageCode" -> Locale.getDefault().language
                    "buildType" -> "release"
                    "timestamp" -> getCurrentTimestamp()
                    else -> null
                }
                // An unknown name gives null, so with default_value "x" the result is "x"; with no
                // default it is an empty string.
                if (value.isNullOrEmpty()) defaultValue else value
            }

            "enforce_default" -> {
                val currentValue = map["current_value"] as? String
                // A null or empty current_value falls back to the default, so "" with default "x"
                // gives "x".
                currentValue?.takeIf { it.isNotEmpty() } ?: defaultValue
            }

            else -> ""
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun getCurrentTimestamp(): String {
        // The result is the date, then the time with milliseconds, then the zone offset and short
        // zone name, all in the device's default time zone.
        val formatter: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS 'GMT'Z '('z')'")
        formatter.timeZone = TimeZone.getDefault()
        return formatter.format(Date(System.currentTimeMillis()))
    }
}
