/*
 * Builds one structured log record and hands it to a shared logger. Each instance collects a
 * component tag, a level, an event type, an optional message and failure, and a map of parameters.
 * log() adds the time elapsed since construction, the calling code location, details of the event
 * type and a failure status. It then picks the message to send and passes everything to the static
 * logger; if no logger was assigned, nothing is emitted. The companion's d, w, i and e functions
 * create an event and log it in one call, with the component defaulting to the simple class name
 * found on the call stack.
 */
package com.bellavia.core.logevent

import com.bellavia.LogDestination
import com.bellavia.LogLevel2
import com.bellavia.Logger6
import com.bellavia.core.logevent.event.ErrorEvent
import com.bellavia.core.logevent.event.TraceEvent
import kotlin.math.min

/**
 * The builder methods return this same instance, so calls can be chained before a final log().
 */
class LogEvent
    constructor(
        private val component: String,
        private var logLevel: LogLevel2 = LogLevel2.INFO,
        private val eventType: LogEventType,
        private val message: String? = null,
        failure: Throwable? = null,
    ) {
        companion object {
            /**
             * Must be assigned before logging. While it is null, log() still builds the parameters
             * but emits nothing.
             */
            var logger: Logger6? = null
            const val STATUS_SUCCESS = "SUCCESS"
            const val STATUS_FAILURE = "FAILURE"
            const val PARAM_STATUS = "STATUS"
            const val PARAM_DURATION = "DURATION"
            const val PARAM_SOURCE = "SOURCE"
            const val PARAM_MESSAGE = "MESSAGE"
            const val PARAM_EVENT = "EVENT"
            const val PARAM_EVENT_TYPE = "EVENT_TYPE"
            const val PARAM_ID = "EVENT_ID"

            /**
             * Each overload in this group creates an event at a fixed level and logs it
             * immediately. These first four take an explicit event type.
             */
            fun d(
                component: String = CALLING_SITE_LOG_TAG,
                eventType: LogEventType,
                message: String? = null,
                failure: Throwable? = null,
                logDestination: LogDestination = LogDestination.ALL,
            ) = LogEvent(
                logLevel = LogLevel2.DEBUG,
                component = component,
                eventType = eventType,
                message = message,
                failure = failure,
            ).log(logDestination)

            fun w(
                component: String = CALLING_SITE_LOG_TAG,
                eventType: LogEventType,
                message: String? = null,
                failure: Throwable? = null,
                logDestination: LogDestination = LogDestination.ALL,
            ) = LogEvent(
                logLevel = LogLevel2.WARN,
                component = component,
                eventType = eventType,
                message = message,
                failure = failure,
            ).log(logDestination)

            fun i(
                component: String = CALLING_SITE_LOG_TAG,
                eventType: LogEventType,
                message: String? = null,
                failure: Throwable? = null,
                logDestination: LogDestination = LogDestination.ALL,
            ) = LogEvent(
                logLevel = LogLevel2.INFO,
                component = component,
                eventType = eventType,
                message = message,
                failure = failure,
            ).log(logDestination)

            fun e(
                component: String = CALLING_SITE_LOG_TAG,
                eventType: LogEventType,
                message: String? = null,
                failure: Throwable? = null,
                logDestination: LogDestination = LogDestination.ALL,
            ) = LogEvent(
                logLevel = LogLevel2.ERROR,
                component = component,
                eventType = eventType,
                message = message,
                failure = failure,
            ).log(logDestination)

            /**
             * Overloads that take a plain message wrap it in TraceEvent.Message. The error
             * overload is the exception and uses ErrorEvent.Message.
             */
            fun d(
                component: String = CALLING_SITE_LOG_TAG,
                message: String,
                failure: Throwable? = null,
                logDestination: LogDestination = LogDestination.ALL,
            ) = LogEvent(
                logLevel = LogLevel2.DEBUG,
                component = component,
                eventType = TraceEvent.Message(message),
                failure = failure,
            ).log(logDestination)

            fun w(
                component: String = CALLING_SITE_LOG_TAG,
                message: String,
                failure: Throwable? = null,
                logDestination: LogDestination = LogDestination.ALL,
            ) = LogEvent(
                logLevel = LogLevel2.WARN,
                component = component,
                eventType = TraceEvent.Message(message),
                failure = failure,
            ).log(logDestination)

            fun i(
                component: String = CALLING_SITE_LOG_TAG,
                message: String,
                failure: Throwable? = null,
                logDestination: LogDestination = LogDestination.ALL,
            ) = LogEvent(
                logLevel = LogLevel2.INFO,
                component = component,
                eventType = TraceEvent.Message(message),
                failure = failure,
            ).log(logDestination)

            /**
             * Unlike the other message overloads, this one takes no failure argument.
             */
            fun e(
                component: String = CALLING_SITE_LOG_TAG,
                message: String,
                logDestination: LogDestination = LogDestination.ALL,
            ) = LogEvent(
                logLevel = LogLevel2.ERROR,
                component = component,
                eventType = ErrorEvent.Message(message),
            ).log(logDestination)

            /**
             * The failure is passed both inside the event type and as the failure argument, so a
             * non-null failure makes the status FAILURE even though the level starts at DEBUG.
             */
            fun d(
                component: String = CALLING_SITE_LOG_TAG,
                failure: Throwable? = null,
                logDestination: LogDestination = LogDestination.ALL,
            ) = LogEvent(
                logLevel = LogLevel2.DEBUG,
                component = component,
                eventType = ErrorEvent.Throwable(failure),
                failure = failure,
            ).log(logDestination)

            /**
             * Here the failure travels only inside the event type, not as the failure argument. It
             * therefore reaches failure() only if that event type implements LogEventErrorType.
             */
            fun e(
                component: String = CALLING_SITE_LOG_TAG,
                failure: Throwable,
                logDestination: LogDestination = LogDestination.ALL,
            ) = LogEvent(
                logLevel = LogLevel2.ERROR,
                component = component,
                eventType = ErrorEvent.Throwable(failure),
            ).log(logDestination)

            /**
             * Takes the text after the last dot of the caller's class name, so
             * com.app.ui.HomeScreen gives HomeScreen. Any exception while walking the stack yields
             * Unknown.
             */
            private val CALLING_SITE_LOG_TAG: String
                get() =
                    try {
                        callingSite.className.split(".").last()
                    } catch (e: Exception) {
                        "Unknown"
                    }

            private val callingSite: StackTraceElement
                get() {
                    // The search starts at stack index 5, clamped to the last frame when the stack
                    // is shorter.
                    val calledFrom = 5
                    val stackTrace = Thread.currentThread().stackTrace
                    var index = min(calledFrom, stackTrace.size - 1)
                    var element = stackTrace[index]
                    var frameText = element.toString()
                    // skip frames that belong to the logging code itself
                    while (frameText.contains(LogEvent::class.java.simpleName) && index <= stackTrace.size - 1) {
                        index++
                        element = stackTrace[index]
                        frameText = element.toString()
                    }
                    return element
                }
        }

        // Captured at construction. DURATION is measured from here to the log() call: an event
        // created at 1000 ms and logged at 1250 ms gives 250.
        private val startTime: Long = System.currentTimeMillis()
        // Public and mutable. A key set later overwrites an earlier one, and log() passes this
        // same map to the logger.
        val parameters = mutableMapOf<String, Any?>()
        private val elapsedTime: Long
            get() = System.currentTimeMillis() - startTime

        var failure: Throwable? = failure
            private set

        // A MESSAGE parameter takes precedence over the constructor message when log() picks the
        // text to send.
        fun message(message: String) =
            apply {
                addParameter(PARAM_MESSAGE, message)
            }

        // This level can still be raised to ERROR during log(), either by a failure or by an error
        // event type.
        fun logLevel(logLevel: LogLevel2) =
            apply {
                this.logLevel = logLevel
            }

        // Setting a failure forces the ERROR level and overrides any earlier logLevel() call.
        fun failure(e: Throwable) =
            apply {
                failure = e
                logLevel = LogLevel2.ERROR
            }

        fun success() =
            apply {
                addParameter(PARAM_STATUS, STATUS_SUCCESS)
            }

        fun addParameter(
            key: String,
            value: Any,
        ) {
            parameters[key] = value
        }

        private fun addElapsedTime() {
            addParameter(PARAM_DURATION, elapsedTime)
        }

        // Records the simple names of the event class and of its superclass. For a class Message
        // that extends TraceEvent, EVENT is Message and EVENT_TYPE is TraceEvent.
        private fun addEventType() {
            eventType.javaClass
                .let { clazz ->
                    addParameter(PARAM_EVENT_TYPE, clazz.superclass.simpleName)
                    addParameter(PARAM_EVENT, clazz.simpleName)
                }
            // If a type implements more than one of these interfaces, only the first match
            // applies, in the order message, id, error.
            when (eventType) {
                is LogEventMessageType -> {
                    addParameter(PARAM_MESSAGE, eventType.message)
                }

                is LogEventIdType -> {
                    addParameter(PARAM_ID, eventType.id)
                }

                is LogEventErrorType -> {
                    // An error type's throwable goes through failure(), which also sets the ERROR
                    // level.
                    eventType.throwable?.let {
                        failure(it)
                    }
                    eventType.message?.let {
                        addParameter(PARAM_MESSAGE, it)
                        logLevel = LogLevel2.ERROR
                    }
                }
            }
        }

        // An exception while reading the stack is swallowed, and SOURCE is then left out.
        private fun addCodeSource() {
            try {
                addParameter(PARAM_SOURCE, callingSite.toString())
            } catch (ignored: Exception) {
            }
        }

        // The steps run in this order because addEventType can set the failure, and the status
        // check after it must see that failure.
        fun log(logDestination: LogDestination = LogDestination.ALL) {
            addElapsedTime()
            addCodeSource()
            addEventType()
            failure?.let {
                addParameter(PARAM_STATUS, STATUS_FAILURE)
            }
            // If MESSAGE holds a value that is not a String, the cast yields null; it does not
            // fall back to the constructor message.
            val message =
                if (parameters.containsKey(PARAM_MESSAGE)) {
                    parameters[PARAM_MESSAGE] as? String
                } else {
                    message
                }
            logger?.log(
                logLevel,
                component,
                message,
                parameters,
                failure,
                logDestination,
            )
        }
    }
