/*
 * Gathers many unrelated callbacks into one class. Each instance holds a target object and an
 * integer mode. Each interface method casts target to the type its role expects. Where several
 * roles share one method (accept, execute, onTick, onKey, onComplete), mode picks the branch, and
 * the else branch covers every mode not listed. The roles share no state beyond target, so a
 * handler must only be called through the method that matches its target's type, or the cast
 * throws ClassCastException.
 */
package com.bellavia

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.TopLevelHomeFragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.urbanairship.json.JsonValue
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture
import kotlin.reflect.KClass
import liqp.RenderTransformer
import androidx.lifecycle.lifecycleScope

/**
 * A single callback object that plays one of several roles; [mode] picks the role
 * for the callbacks that are shared between several owners.
 */
class MultiRoleHandler(val target: Any?, val mode: Int) : DatabaseCallback, RenderTransformer.ObjectAppender,
    ValueConsumer, ResponseParser, ResultHandler, GuardedBlock, TimedCallback, KeyCallback,
    PreviewResponseListener, WindowInsetsListener, CallbackRole, Continuation<Any?, Any?>, OnCompleteListener<Any?>,
    ActivityResultCallback<ActivityResult> {

    /**
     * Wraps a function as target with mode 0 and ignores the marker. Mode 0 falls to the else
     * branch of every mode switch, and parseMessages is the method that casts target to Function1.
     */
    constructor(target: Function1<*, *>, marker: ConstructorMarker?) : this(target, 0)

    /**
     * Deletes the single row with the lowest id from TB_AEP_DATA_ENTITY. Returns false for a null
     * database or an SQLiteException.
     */
    override fun process(database: SQLiteDatabase?): Boolean {
        // The tag is read before the null check, so target must be a LogTagHolder even when
        // database is null.
        val logTag = (target as LogTagHolder).logTag
        if (database == null) {
            return false
        }
        try {
            // The subquery picks at most one id. An empty table deletes nothing and still reaches
            // the return below. `use` closes the compiled statement on return and on exception.
            database.compileStatement(
                "DELETE FROM TB_AEP_DATA_ENTITY WHERE id in (SELECT id from TB_AEP_DATA_ENTITY order by id ASC limit 1)"
            ).use { deleteStatement ->
                val removed = deleteStatement.executeUpdateDelete()
                AnalyticsLogger.logVerbose(
                    "Services",
                    logTag,
                    String.format("remove n - Removed %d DataEntities", removed)
                )
                // executeUpdateDelete returns the count of affected rows, so both 0 and 1 give
                // true.
                return removed > -1
            }
        } catch (sQLiteException: SQLiteException) {
            AnalyticsLogger.logWarning(
                "Services",
                logTag,
                "removeRows - Error in deleting rows from table. Returning 0. Error: (${sQLiteException.message})"
            )
            return false
        }
    }

    override fun accept(value: Any?) {
        when (mode) {
            6 -> {
                val sampler = target as SubtitleSampler
                val cues = value as TimedCues
                // The sample is keyed by the cue start time and carries the cues encoded with
                // their duration. It is added to the list before the write check, so the list
                // keeps it whether or not it is written.
                val sample = SubtitleSample(cues.startTimeUs, SharedCallbacks.encodeCues(cues.cues, cues.durationUs))
                sampler.samples.add(sample)
                val seekTimeUs = sampler.seekTimeUs
                // -9223372036854775807 marks an unset seek time
                if (seekTimeUs == -9223372036854775807L || cues.endTimeUs >= seekTimeUs) {
                    // For example, with seekTimeUs 5000000 a cue ending at 4000000 is only stored,
                    // while one ending at 5000000 is written as well.
                    sampler.writeSample(sample)
                }
            }

            else -> (target as CueConsumer).consume(value as TimedCues)
        }
    }

    /**
     * Used as the render appender: each object passed in is appended to the target StringBuilder
     * in call order.
     */
    override fun append(obj: Any?) {
        (target as StringBuilder).append(obj)
    }

    /**
     * Returns null for any status other than 200. On 200 it returns the Last-Modified result
     * together with the parsed payloads. It throws ConfigException when a payload lacks type or
     * timestamp or has a timestamp that cannot be parsed.
     */
    @Throws(ConfigException::class)
    override fun parseMessages(
        status: Int,
        responseHeaders: LinkedHashMap<String, String>,
        body: String?
    ): Any? {
        val lastModifiedParser = target as Function1<Any?, Any?>
        if (status == 200) {
            // If the header is absent, the function receives null. The result is cast as nullable,
            // so a null return is kept as is.
            val lastModified = lastModifiedParser(responseHeaders["Last-Modified"]) as DataSourceInfo?
            val payloads = if (body == null) {
                // A 200 with no body still yields a result, carrying lastModified and an empty
                // payload set.
                emptySet()
            } else {
                // The two `!!` assertions throw NullPointerException, not ConfigException, when
                // either conversion yields null.
                val payloadListJson = JsonValue.b.x(body).l()!!.opt("payloads").k()!!
                payloadListJson.list.map { payloadJson ->
                    val payloadMap = payloadJson.o().map

                    // Each field is read through a type switch on the expected field type
                    val typeValue = payloadMap["type"] ?: throw ConfigException("Missing required field: 'type'", 0)
                    // Because the class is fixed to String::class, the first branch runs and type
                    // comes from i(). The rest of the chain is a general reader keyed by the
                    // expected class.
                    val typeClass: KClass<*> = String::class
                    val type = if (typeClass == String::class) {
                        typeValue.i()
                    } else if (typeClass == CharSequence::class) {
                        typeValue.i()
                    } else if (typeClass == Boolean::class) {
                        typeValue.a(false) as String
                    } else if (typeClass == Long::class) {
                        typeValue.f(0L) as String
                    } else if (typeClass == ULong::class) {
                        typeValue.f(0L).toULong() as String
                    } else if (typeClass == Double::class) {
                        typeValue.b() as String
                    } else if (typeClass == Float::class) {
                        typeValue.c() as String
                    } else if (typeClass == Integer::class) {
                        typeValue.d(0) as String
                    } else if (typeClass == UInt::class) {
                        typeValue.d(0).toUInt() as String
                    } else if (typeClass == JsonItems::class) {
                        typeValue.k() as String
                    } else if (typeClass == JsonFields::class) {
                        typeValue.l() as String
                    } else {
                        if (typeClass != JsonValue::class) {
                            throw ConfigException("Invalid type 'String' for field 'type'", 0)
                        }
                        typeValue as String
                    }

                    // timestamp is required like type. Its absence aborts the whole parse, not
                    // just this payload.
                    val timestampValue = payloadMap["timestamp"]
                        ?: throw ConfigException("Missing required field: 'timestamp'", 0)
                    val timestampClass: KClass<*> = String::class
                    val timestampString = if (timestampClass == String::class) {
                        timestampValue.i()
                    } else if (timestampClass == CharSequence::class) {
                        timestampValue.i()
                    } else if (timestampClass == Boolean::class) {
                        timestampValue.a(false) as String
                    } else if (timestampClass == Long::class) {
                        timestampValue.f(0L) as String
                    } else if (timestampClass == ULong::class) {
                        timestampValue.f(0L).toULong() as String
                    } else if (timestampClass == Double::class) {
                        timestampValue.b() as String
                    } else if (timestampClass == Float::class) {
                        timestampValue.c() as String
                    } else if (timestampClass == Integer::class) {
                        timestampValue.d(0) as String
                    } else if (timestampClass == UInt::class) {
                        timestampValue.d(0).toUInt() as String
                    } else if (timestampClass == JsonItems::class) {
                        timestampValue.k() as String
                    } else if (timestampClass == JsonFields::class) {
                        timestampValue.l() as String
                    } else {
                        if (timestampClass != JsonValue::class) {
                            throw ConfigException("Invalid type 'String' for field 'timestamp'", 0)
                        }
                        timestampValue as String
                    }
                    // Any parse failure is rethrown as ConfigException with the original as cause,
                    // so callers handle a single exception type.
                    val timestamp = try {
                        TimestampParser.parse(timestampString)
                    } catch (e: Exception) {
                        throw ConfigException("Invalid timestamp $timestampString", e)
                    }

                    // data is optional. A missing key skips the conversion entirely.
                    val dataValue = payloadMap["data"]
                    val parsedData = if (dataValue == null) {
                        null
                    } else {
                        // The class is fixed to JsonFields::class, so the l() branch is the one
                        // that runs.
                        val dataClass: KClass<*> = JsonFields::class
                        if (dataClass == String::class) {
                            dataValue.i() as JsonFields
                        } else if (dataClass == CharSequence::class) {
                            dataValue.i() as JsonFields
                        } else if (dataClass == Boolean::class) {
                            dataValue.a(false) as JsonFields
                        } else if (dataClass == Long::class) {
                            dataValue.f(0L) as JsonFields
                        } else if (dataClass == ULong::class) {
                            dataValue.f(0L).toULong() as JsonFields
                        } else if (dataClass == Double::class) {
                            dataValue.b() as JsonFields
                        } else if (dataClass == Float::class) {
                            dataValue.c() as JsonFields
                        } else if (dataClass == Integer::class) {
                            dataValue.d(0) as JsonFields
                        } else if (dataClass == Int::class) {
                            dataValue.d(0) as JsonFields
                        } else if (dataClass == UInt::class) {
                            dataValue.d(0).toUInt() as JsonFields
                        } else if (dataClass == JsonItems::class) {
                            dataValue.k() as JsonFields
                        } else if (dataClass == JsonFields::class) {
                            dataValue.l() as JsonFields
                        } else {
                            if (dataClass != JsonValue::class) {
                                throw ConfigException(
                                    "Invalid type '${JsonFields::class.java.simpleName}' for field 'data'"
                                )
                            }
                            dataValue as JsonFields
                        }
                    }
                    // A payload never carries null data: a missing field becomes JsonFields.EMPTY.
                    val data = parsedData ?: JsonFields.EMPTY
                    // Each payload also carries the response's lastModified. After toSet, payloads
                    // that are equal by ParsedPayload's equals are kept once.
                    ParsedPayload(type, timestamp, data, lastModified)
                }.toSet()
            }
            return RemoteDataResult(lastModified, payloads)
        }
        return null
    }

    // The activity result registry's callback (TopLevelHomeFragment, mode 11).
    override fun onActivityResult(result: ActivityResult) = handleResult(result)

    /**
     * Builds a fresh TopLevelHomeResultCallback with mode 11 on each call. value must be an
     * ActivityResult.
     */
    override fun handleResult(value: Any?) {
        TopLevelHomeResultCallback(target as TopLevelHomeFragment, 11).onActivityResult(value as ActivityResult)
    }

    /**
     * Scales by the screen density. For example, density 2.0 and 16 dp give 32.0 px.
     */
    fun dpToPx(dp: Float): Float {
        return (target as LayoutScaler).screenDensity.density * dp
    }

    override fun execute(): Any? {
        return when (mode) {
            // Reads every row of log_event_dropped inside a transaction. CursorReader fills
            // droppedCounts and metricsBuilder and returns the MetricsReport.
            14 -> {
                val logEventStore = (target as MetricsStorage) as SqlEventStorage
                // The builder starts with an empty entry list, an empty namespace and null window
                // and totals. The cursor reader fills it.
                val metricsBuilder = RecordBuilder(15, false)
                metricsBuilder.window = null
                metricsBuilder.entries = ArrayList<Any?>()
                metricsBuilder.totals = null
                metricsBuilder.namespace = ""
                val droppedCounts = HashMap<Any?, Any?>()
                val db = logEventStore.openDatabase()
                db.beginTransaction()
                try {
                    val report = SqlEventStorage.withCursor(
                        db.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        CursorReader(logEventStore, droppedCounts, metricsBuilder, 18)
                    ) as MetricsReport
                    // The transaction is marked successful only after the read completes. If the
                    // read throws, endTransaction in finally ends it without commit.
                    db.setTransactionSuccessful()
                    report
                } finally {
                    db.endTransaction()
                }
            }

            // Drops events older than the configured maximum age and returns the number of rows
            // deleted. For example, now 100000 with maxEventAgeMs 60000 gives threshold 40000, so
            // events with timestamp_ms below 40000 are counted per transport and then deleted.
            15 -> {
                val logEventStore = (target as EventStorage) as SqlEventStorage
                val threshold = logEventStore.clock.now() - logEventStore.config.maxEventAgeMs
                val db = logEventStore.openDatabase()
                db.beginTransaction()
                try {
                    // The query and the delete share one argument array inside one transaction, so
                    // the rows counted as dropped are the rows removed.
                    val args = arrayOf(threshold.toString())
                    val cursor = db.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            // Each transport's count is recorded with reason MESSAGE_TOO_OLD
                            // before any row is deleted.
                            logEventStore.recordDroppedEvents(count, DropReason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        // The cursor is closed before the delete runs, even if recording throws.
                        cursor.close()
                    }
                    val deleted = db.delete("events", "timestamp_ms < ?", args)
                    db.setTransactionSuccessful()
                    deleted
                } finally {
                    db.endTransaction()
                }
            }

            // Clears the dropped-event counts and stamps the upload time in one transaction, so
            // both happen or neither does. Returns null.
            16 -> {
                val logEventStore = ((target as MetricsUploadJob).metricsStore as MetricsStorage) as SqlEventStorage
                val db = logEventStore.openDatabase()
                db.beginTransaction()
                try {
                    db.compileStatement("DELETE FROM log_event_dropped").execute()
                    // The current time is concatenated into the SQL as a number rather than bound
                    // as an argument.
                    db.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + logEventStore.clock.now()
                    ).execute()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                null
            }

            else -> {
                // The transport keys come from a query run through inTransaction. An upload is
                // then scheduled for each key with arguments 1 and false. Returns null.
                val startupScheduler = target as StartupScheduler
                val eventStore = (startupScheduler.eventStore as EventStorage) as SqlEventStorage
                for (transportKey in eventStore.inTransaction(ContextQuery(14)) as Iterable<TransportKey>) {
                    (startupScheduler.uploadScheduler as UploadScheduler).schedule(transportKey, 1, false)
                }
                null
            }
        }
    }

    /**
     * Mode 3 forwards through forward. Every other mode uses forwardFinal. Both receive the
     * owner's state.
     */
    override fun onTick(id: Long, event: TickEvent) {
        when (mode) {
            3 -> TickForwarder.forward(id, event, (target as TickOwner).state)
            else -> TickForwarder.forwardFinal(id, event, (target as TickOwner).state)
        }
    }

    override fun onKey(key: String) {
        when (mode) {
            // Mode 12 posts a LoadOffersAction built from key. Every other mode treats key as an
            // error message for the verification screen.
            12 -> {
                val viewModel = target as ContactSupportViewModel
                val action = LoadOffersAction(key, 14)
                viewModel.uiActions.post(action)
            }

            else -> {
                val viewModel = target as AccountVerificationViewModel
                val uiState = viewModel._uiState
                // Writes a copied state, so every field except errorMessage keeps its value.
                uiState.value = (uiState.value as AccountVerificationUiState).copy(errorMessage = key)
            }
        }
    }

    /**
     * Every path clears loadInProgress. A null connection is logged and returns early without a
     * close.
     */
    override fun onResult(connection: ApiResult<*>?) {
        val previewSession = target as PreviewSession
        if (connection == null) {
            AnalyticsLogger.logError(
                "Target",
                "TargetPreviewManager",
                "Target Preview unable to open connect to fetch webview"
            )
            previewSession.loadInProgress = false
            return
        }
        if (connection.responseCode() == 200) {
            val webViewBody = StreamReader.readAsString(connection.inputStream())
            // A blank body shows nothing and leaves html unchanged, but the connection is still
            // closed below.
            if (!ObjectParsingUtils.isBlankOrNull(webViewBody)) {
                previewSession.html = webViewBody
                AnalyticsLogger.logDebug(
                    "Target",
                    "TargetPreviewManager",
                    "Successfully fetched webview for preview mode, response body %s",
                    webViewBody
                )
                val alignment = PanelAlignment.CENTER
                val animation = PanelAnimation.NONE
                val gestures = LinkedHashMap<String, Any>()
                val assets = LinkedHashMap<String, Any>()
                // Reads back the body just stored, so the `!!` holds on this path.
                val content = previewSession.html!!
                // The preview is centered on both axes, with no animation and empty gesture and
                // asset maps.
                val settings = MessageSettings(
                    content, 100, Int.MAX_VALUE, 100, 0, 0, alignment, alignment, animation, animation,
                    "#FFFFFFF", 1.0f, 0.0f, false, gestures, assets, false
                )
                // A failure to create or launch the message is logged at debug level only. Control
                // still reaches the close and flag reset below.
                try {
                    val presenter = previewSession.inAppMessageFactory.createMessage(
                        MessagePresentation(settings, PreviewMessageListener(previewSession)),
                        SharedCallbacks(25)
                    )
                    CoroutineStarter.launch(presenter.scope, null, null, ShowMessageBlock(presenter, null, 1), 3)
                } catch (e: Exception) {
                    AnalyticsLogger.logDebug(
                        "Target",
                        "TargetPreviewManager",
                        "createAndShowMessage - Unable to instantiate the full screen message for target preview %s",
                        e.message
                    )
                }
            }
        } else {
            // Non-200 responses log the status code and response message, then fall through to
            // close the connection.
            AnalyticsLogger.logError(
                "Target",
                "TargetPreviewManager",
                "Failed to fetch preview webview with connection status " + connection.responseCode() +
                    ", response body " + connection.responseMessage()
            )
        }
        // Closing and clearing the flag here covers both the 200 and the non-200 paths.
        connection.close()
        previewSession.loadInProgress = false
    }

    /**
     * Combines the insets for types 519 and 64, once as visible values and once ignoring
     * visibility. It returns the incoming insets unchanged, so the snapshot passes through as
     * received.
     */
    override fun onApplyWindowInsets(v: View, insets: InsetsSnapshot): InsetsSnapshot {
        val monitor = target as androidx.core.view.insets.a
        val views = monitor.b
        val insetsImpl = insets.impl
        val newStart = InsetValues.combine(insetsImpl.getInsets(519), insetsImpl.getInsets(64))
        val newEnd = InsetValues.combine(
            insetsImpl.getInsetsIgnoringVisibility(519),
            insetsImpl.getInsetsIgnoringVisibility(64)
        )
        // Observers are updated only when either combined value differs from the one stored on the
        // previous change. Repeated identical insets cause no work.
        if (newStart != monitor.c || newEnd != monitor.d) {
            monitor.c = newStart
            monitor.d = newEnd
            // Notify the observers from last to first
            for (i in views.size - 1 downTo 0) {
                // Each observer receives both values before applyInsets runs, so it applies a
                // matching pair.
                val observer = views[i] as InsetsObserver
                observer.insets = newStart
                observer.stableInsets = newEnd
                observer.applyInsets()
            }
        }
        return insets
    }

    /**
     * The task's outcome is never inspected: success, failure and cancellation all trigger the
     * same action for the mode.
     */
    override fun onComplete(task: Task<Any?>) {
        when (mode) {
            19 -> BroadcastCompleter.complete(target as Intent)
            20 -> (target as PendingResult).completion.trySetResult(null)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    /**
     * Counts the latch down whatever the task's outcome and returns null, so the continued task's
     * result is always null.
     */
    override fun then(task: Task<Any?>): Any? {
        (target as CountDownLatch).countDown()
        return null
    }

}
