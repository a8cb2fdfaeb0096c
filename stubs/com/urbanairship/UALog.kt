// Stand-in for the Urban Airship SDK's logger (com.urbanairship.android:urbanairship-core), which
// no registry here serves: writes each message to Android's log under the tag "Airship".
package com.urbanairship

import android.util.Log

object UALog {
    const val TAG = "Airship"

    private fun format(message: String, args: Array<out Any?>): String =
        if (args.isEmpty()) message else String.format(message, *args)

    @JvmStatic fun v(message: String, vararg args: Any?) { Log.v(TAG, format(message, args)) }
    @JvmStatic fun v(t: Throwable, message: String, vararg args: Any?) { Log.v(TAG, format(message, args), t) }
    @JvmStatic @JvmOverloads fun v(t: Throwable? = null, message: () -> String) { Log.v(TAG, message(), t) }

    @JvmStatic fun d(message: String, vararg args: Any?) { Log.d(TAG, format(message, args)) }
    @JvmStatic fun d(t: Throwable, message: String, vararg args: Any?) { Log.d(TAG, format(message, args), t) }
    @JvmStatic @JvmOverloads fun d(t: Throwable? = null, message: () -> String) { Log.d(TAG, message(), t) }

    @JvmStatic fun i(message: String, vararg args: Any?) { Log.i(TAG, format(message, args)) }
    @JvmStatic fun i(t: Throwable, message: String, vararg args: Any?) { Log.i(TAG, format(message, args), t) }
    @JvmStatic @JvmOverloads fun i(t: Throwable? = null, message: () -> String) { Log.i(TAG, message(), t) }

    @JvmStatic fun w(message: String, vararg args: Any?) { Log.w(TAG, format(message, args)) }
    @JvmStatic fun w(t: Throwable, message: String, vararg args: Any?) { Log.w(TAG, format(message, args), t) }
    @JvmStatic @JvmOverloads fun w(t: Throwable? = null, message: () -> String) { Log.w(TAG, message(), t) }

    @JvmStatic fun e(message: String, vararg args: Any?) { Log.e(TAG, format(message, args)) }
    @JvmStatic fun e(t: Throwable, message: String, vararg args: Any?) { Log.e(TAG, format(message, args), t) }
    @JvmStatic @JvmOverloads fun e(t: Throwable? = null, message: () -> String) { Log.e(TAG, message(), t) }
}
