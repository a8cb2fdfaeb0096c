package com.evdedex.infra.log

import android.util.Log
import com.evdedex.infra.errors.ErrorCode

/**
 * Log front of the messaging SDK: each level goes to android.util.Log, errors carry an ErrorCode,
 * and mask hides values that must not reach the log in readable form.
 */
object LPLog {

    @JvmOverloads
    fun v(tag: String, message: String, throwable: Throwable? = null) {
        Log.v(tag, message, throwable)
    }

    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun d(tag: String, flowTag: FlowTags, message: String) {
        Log.d(tag, "[" + flowTag.name + "] " + message)
    }

    @JvmOverloads
    fun i(tag: String, message: String, throwable: Throwable? = null) {
        Log.i(tag, message, throwable)
    }

    @JvmOverloads
    fun w(tag: String, message: String, throwable: Throwable? = null) {
        Log.w(tag, message, throwable)
    }

    @JvmOverloads
    fun e(tag: String, errorCode: ErrorCode, message: String, throwable: Throwable? = null) {
        Log.e(tag, errorCode.name + ": " + message, throwable)
    }

    /**
     * Every letter and digit of the value's text becomes '*', so only its shape is logged.
     */
    fun mask(value: Any?): String {
        return value?.toString()?.replace(Regex("[\\p{L}\\p{N}]"), "*") ?: "null"
    }
}
