/*
 * Supplies a fixed value for each index from 0 to 29: mostly log and error message strings, plus a
 * few runtime values and objects. Callers share the companion instances and invoke one only when
 * its value is needed, so the value is produced at that moment. Executors, handlers, UUIDs and
 * state holders are created anew on every call.
 */
package com.bellavia

import android.os.Handler
import android.os.Looper
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Executors
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * arity is passed straight to Lambda; every companion instance passes 0, matching the no-argument
 * invoke.
 */
class StaticMessageSupplier(arity: Int, val index: Int) : Lambda<Any?>(arity), Function0<Any?> {

    override fun invoke(): Any? {
        // Indexes 0 through 28 each match their own branch; 29 and any other index, including
        // negatives, fall through to the else message.
        return when (index) {
            0 -> "RUM feature received a NDK crash event where one or more mandatory (timestamp, signalName, stacktrace, message, " +
                "lastViewEvent) fields are either missing or have wrong type."
            1 -> "Last known exit reason has no trace information attached, cannot report fatal ANR."
            2 -> "Cannot open trace for the last known exit reason."
            3 -> "Requested to write log, but Logs feature is not registered."
            4 -> "Requested to forward error log to RUM, but RUM feature is not registered."
            5 -> "Error while trying to read the NDK crash directory"
            6 -> "RUM feature is not registered, won't report NDK crash info as RUM error."
            7 -> "Cannot write JVM crash, because write context is not available."
            8 -> "You're trying to create an DatadogTracer instance, but either the SDK was not initialized or the Tracing feature was not registered. " +
                "No tracing data will be sent."
            9 -> "The Tracing feature is not implementing the InternalCoreWriterProvider interface. " +
                "No tracing data will be sent."
            10 -> "Read error - blocks are in an unexpected order"
            // Falls back to "unknown" when the os.arch system property is absent.
            11 -> System.getProperty("os.arch") ?: "unknown"
            12 -> TimeZone.getDefault().id
            13 -> "[Mobile Metric] RUM UI Slowness"
            // Each call yields a new random UUID, so 14 and 15 return different values even though
            // their code is the same.
            14 -> UUID.randomUUID()
            15 -> UUID.randomUUID()
            // Builds a new Handler bound to the main looper every time it is invoked.
            16 -> Handler(Looper.getMainLooper())
            17 -> true
            // Every invoke creates a new executor with its own worker thread, so the caller holds
            // that executor and is the one to shut it down.
            18 -> Executors.newSingleThreadExecutor()
            19 -> Executors.newSingleThreadScheduledExecutor()
            20 -> Unit
            21 -> "No batch file available"
            22 -> false
            // Each call makes a new holder around fresh mutable state that starts at null.
            23 -> StateHolder4(androidx.compose.runtime.mutableStateOf(null))
            24 -> "Activity stopped but window was not tracked"
            25 -> "Trying to disable JankStats instance which was already disabled before, this shouldn't happen."
            26 -> "Failed to disable JankStats tracking"
            27 -> "Failed to disable JankStats tracking"
            28 -> "Unable to attach JankStatsListener to window, decorView is null"
            else -> "Unable to attach JankStatsListener to window, decorView is not hardware accelerated"
        }
    }

    companion object {
        /**
         * Each field fixes one index, so invoking a field returns that index's value; indexes 26
         * and 27 give identical text.
         */
        val ndkCrashMessage = StaticMessageSupplier(0, 0)
        val anrTraceMessage = StaticMessageSupplier(0, 1)
        val exitTraceMissing = StaticMessageSupplier(0, 2)
        val logWriteUnregistered = StaticMessageSupplier(0, 3)
        val rumForwardUnregistered = StaticMessageSupplier(0, 4)
        val ndkDirReadError = StaticMessageSupplier(0, 5)
        val ndkRumUnregistered = StaticMessageSupplier(0, 6)
        val jvmCrashNoContext = StaticMessageSupplier(0, 7)
        val tracerNotInitialized = StaticMessageSupplier(0, 8)
        val tracingWriterMissing = StaticMessageSupplier(0, 9)
        val blockOrderError = StaticMessageSupplier(0, 10)
        val osArch = StaticMessageSupplier(0, 11)
        val timeZoneId = StaticMessageSupplier(0, 12)
        val uiSlownessMetricName = StaticMessageSupplier(0, 13)
        val uuidRandom = StaticMessageSupplier(0, 14)
        val uuidRandomAlt = StaticMessageSupplier(0, 15)
        val mainThreadHandler = StaticMessageSupplier(0, 16)
        val trueValue = StaticMessageSupplier(0, 17)
        val singleThreadExecutor = StaticMessageSupplier(0, 18)
        val scheduledExecutor = StaticMessageSupplier(0, 19)
        val unitValue = StaticMessageSupplier(0, 20)
        val noBatchFile = StaticMessageSupplier(0, 21)
        val falseValue = StaticMessageSupplier(0, 22)
        val stateHolder = StaticMessageSupplier(0, 23)
        val activityStoppedUntracked = StaticMessageSupplier(0, 24)
        val jankAlreadyDisabled = StaticMessageSupplier(0, 25)
        val jankDisableFailed = StaticMessageSupplier(0, 26)
        val jankDisableFailedAgain = StaticMessageSupplier(0, 27)
        val decorViewNull = StaticMessageSupplier(0, 28)
        val decorViewNotAccelerated = StaticMessageSupplier(0, 29)
    }
}
