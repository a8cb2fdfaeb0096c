/*
 * Maps a small integer id to a fixed value, which is mostly an English log or error message,
 * through one lambda class whose shared instances live in the companion. Each companion field is
 * an instance built with arity 0 and a distinct id from 0 to 29. A caller invokes it as a
 * `Function0` to get the value lazily. Some ids return non-string values despite the class name: a
 * boolean, nulls, or freshly built objects. The file-level suppression lets the code reach
 * Compose's internal `LayoutNode` constructor.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import android.graphics.PathMeasure

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.graphics.AndroidPathMeasure as PathMeasureWrapper

import java.security.SecureRandom

import kotlin.jvm.internal.Lambda

/**
 * `id` alone selects the result in `invoke`. The arity is only handed to `Lambda`, and every
 * shared instance passes 0.
 */
public class ErrorMessageSupplier(arity: Int, @JvmField public val id: Int) : Lambda<Any?>(arity), Function0<Any?> {
   /**
    * Builds the result on every call with no caching. For example, id 21 yields a new
    * `SecureRandom` each time, while id 3 yields the same string constant.
    */
   public override operator fun invoke(): Any? {
      val result: Any?
      when (id) {
         0 -> result = "Unable to attach JankStatsListener to window"
         1 -> result = "Unable to create JankStats"
         2 -> result = "Unable to detach JankStatsListener to window, most probably because it wasn't attached"
         3 -> result = "A RumMonitor has already been registered for this SDK instance"
         // Id 4 returns a boxed `false` rather than a message, so callers must not cast every
         // result to `String`.
         4 -> result = false
         5 -> result = "Unable to attach JankStats to the current window"
         6 -> result = "KronosClock.getCurrentTimeMs failed with an exception"
         // Constructs a brand-new Compose layout node per call. Holders of the result own a
         // distinct node.
         7 -> result = LayoutNode()
         8 -> result = "You're trying to create a Logger instance, but the SDK was not yet initialized. This Logger will not be able to send any messages. Please initialize the Datadog SDK first before creating a new Logger instance."
         9 -> result = "Logs feature received a Span log event where one or more mandatory (loggerName, message, timestamp, attributes) fields are either missing or have wrong type."
         10 -> result = "[Mobile Metric] Method Called"
         11 -> result = "Internal I/O operation failed"
         12 -> result = "Can't move data from a null directory"
         13 -> result = "Can't move data to a null directory"
         14 -> result = "[ViewNetworkSettledMetric] There was no view created yet for this resource"
         15 -> result = "[ViewNetworkSettledMetric] Not all the initial resources were stopped for this view"
         // Ids 16, 18 and 19 all return null. They are distinct instances but behave identically
         // when invoked.
         16 -> result = null
         // Wraps a new Android `PathMeasure` in Compose's `AndroidPathMeasure` adapter, a fresh
         // pair per call.
         17 -> result = PathMeasureWrapper(PathMeasure())
         18 -> result = null
         19 -> result = null
         // Id 20 constructs a `DefaultInstance` anew on each invocation.
         20 -> result = DefaultInstance()
         21 -> result = SecureRandom()
         22 -> result = "SDK instance provided doesn't implement InternalSdkCore."
         23 -> result = "You're trying to create a RumMonitor instance, but the RUM application id was empty. No RUM data will be sent."
         24 -> result = "RUM Feature is already enabled in this SDK core, ignoring the call to enable it."
         25 -> result = "[Mobile Metric] App Launch TTID"
         26 -> result = "Application has multiple active sessions, this shouldn't happen."
         27 -> result = "Application has multiple active sessions when starting a new session"
         28 -> result = "RumEventMapper: the return from the ErrorEvent mapper was null for a crash. Dropping crashes in from the event mapper is not supported. The original event object will be used instead."
         else -> result = "Failed to deserialize RUM event meta"
      }

      return result
   }

   /**
    * Shared singletons, one per id. The field name is the only link between a caller and the id it
    * gets, so changing an id here changes what every user of that field receives.
    */
   public companion object {
      @JvmField
      public val ATTACH_JANK_LISTENER_FAILED: ErrorMessageSupplier = ErrorMessageSupplier(0, 0)

      @JvmField
      public val CREATE_JANK_STATS_FAILED: ErrorMessageSupplier = ErrorMessageSupplier(0, 1)

      @JvmField
      public val DETACH_JANK_LISTENER_FAILED: ErrorMessageSupplier = ErrorMessageSupplier(0, 2)

      @JvmField
      public val RUM_MONITOR_ALREADY_REGISTERED: ErrorMessageSupplier = ErrorMessageSupplier(0, 3)

      @JvmField
      public val FALSE_VALUE: ErrorMessageSupplier = ErrorMessageSupplier(0, 4)

      @JvmField
      public val ATTACH_JANK_STATS_FAILED: ErrorMessageSupplier = ErrorMessageSupplier(0, 5)

      @JvmField
      public val KRONOS_TIME_FAILED: ErrorMessageSupplier = ErrorMessageSupplier(0, 6)

      @JvmField
      public val NEW_LAYOUT_NODE: ErrorMessageSupplier = ErrorMessageSupplier(0, 7)

      @JvmField
      public val LOGGER_SDK_NOT_INITIALIZED: ErrorMessageSupplier = ErrorMessageSupplier(0, 8)

      @JvmField
      public val INVALID_SPAN_LOG_EVENT: ErrorMessageSupplier = ErrorMessageSupplier(0, 9)

      @JvmField
      public val METHOD_CALLED_METRIC: ErrorMessageSupplier = ErrorMessageSupplier(0, 10)

      @JvmField
      public val IO_OPERATION_FAILED: ErrorMessageSupplier = ErrorMessageSupplier(0, 11)

      @JvmField
      public val MOVE_FROM_NULL_DIRECTORY: ErrorMessageSupplier = ErrorMessageSupplier(0, 12)

      @JvmField
      public val MOVE_TO_NULL_DIRECTORY: ErrorMessageSupplier = ErrorMessageSupplier(0, 13)

      @JvmField
      public val NO_VIEW_FOR_RESOURCE: ErrorMessageSupplier = ErrorMessageSupplier(0, 14)

      @JvmField
      public val RESOURCES_NOT_STOPPED: ErrorMessageSupplier = ErrorMessageSupplier(0, 15)

      @JvmField
      public val NULL_VALUE: ErrorMessageSupplier = ErrorMessageSupplier(0, 16)

      @JvmField
      public val NEW_PATH_MEASURE: ErrorMessageSupplier = ErrorMessageSupplier(0, 17)

      @JvmField
      public val ABSENT_VALUE: ErrorMessageSupplier = ErrorMessageSupplier(0, 18)

      @JvmField
      public val NO_RESULT: ErrorMessageSupplier = ErrorMessageSupplier(0, 19)

      @JvmField
      public val NEW_DEFAULT_INSTANCE: ErrorMessageSupplier = ErrorMessageSupplier(0, 20)

      @JvmField
      public val NEW_SECURE_RANDOM: ErrorMessageSupplier = ErrorMessageSupplier(0, 21)

      @JvmField
      public val SDK_CORE_NOT_INTERNAL: ErrorMessageSupplier = ErrorMessageSupplier(0, 22)

      @JvmField
      public val EMPTY_RUM_APPLICATION_ID: ErrorMessageSupplier = ErrorMessageSupplier(0, 23)

      @JvmField
      public val RUM_ALREADY_ENABLED: ErrorMessageSupplier = ErrorMessageSupplier(0, 24)

      @JvmField
      public val APP_LAUNCH_TTID_METRIC: ErrorMessageSupplier = ErrorMessageSupplier(0, 25)

      @JvmField
      public val MULTIPLE_ACTIVE_SESSIONS: ErrorMessageSupplier = ErrorMessageSupplier(0, 26)

      @JvmField
      public val MULTIPLE_SESSIONS_ON_START: ErrorMessageSupplier = ErrorMessageSupplier(0, 27)

      @JvmField
      public val NULL_CRASH_EVENT_MAPPED: ErrorMessageSupplier = ErrorMessageSupplier(0, 28)

      /**
       * Id 29 has no explicit branch. It reaches the `else` arm, as would any id outside 0 to 28.
       */
      @JvmField
      public val DESERIALIZE_META_FAILED: ErrorMessageSupplier = ErrorMessageSupplier(0, 29)
   }
}
