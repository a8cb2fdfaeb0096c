/*
 * Gathers many SDK and UI callback interfaces into one stateless class with static factories in
 * its companion. Most of the telemetry, batch, scroll, track and result hooks do nothing and
 * return null, 0 or false. createSplitHttpClients wires one HTTP client into nine Split endpoints.
 * It uses a new SdkAndUiHelper as the test-impressions serializer, so serialize below shapes that
 * request body. The members that do work send log lines and profile-install results to Crashlytics
 * and FullStory, group impressions by feature, and walk a modifier node's pointer-input delegates.
 */
package com.bellavia

import androidx.compose.ui.Modifier.Node as ModifierNode
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.node.LayoutNode
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.SnackBarType
import com.bellavia.ordering.ui.view.snackbar.BaseSnackBarView
import com.bellavia.ordering.ui.view.snackbar.DetailedSnackbarView
import com.bellavia.ordering.ui.view.snackbar.ExpandedDetailedSnackbarView
import com.bellavia.ordering.ui.view.snackbar.MultipleLineSnackbarView
import com.bellavia.ordering.ui.view.snackbar.SnackbarView
import com.fullstory.FS
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import com.urbanairship.UALog
import io.split.android.client.dtos.KeyImpression
import io.split.android.client.dtos.TestImpressions
import io.split.android.client.telemetry.model.HttpErrors
import io.split.android.client.telemetry.model.HttpLatencies
import io.split.android.client.telemetry.model.LastSync
import io.split.android.client.telemetry.model.MethodExceptions
import io.split.android.client.telemetry.model.MethodLatencies
import io.split.android.client.telemetry.model.UpdatesFromSSE
import io.split.android.client.telemetry.model.streaming.StreamingEvent
import java.io.File
import java.net.URISyntaxException
import java.util.NoSuchElementException
import java.util.Objects
import java.util.UUID
import java.util.concurrent.Executors
import com.datadog.android.api.context.DatadogContext

/**
 * Shared no-op implementation of several SDK callbacks, plus factory helpers.
 */
class SdkAndUiHelper : SdkTelemetryStore, LogHandler, RequestBodySerializer, PointerHitTestSource,
    BatchMetricsDispatcher, ProfileDiagnosticsListener, MediaExtractorOutput, ScrollFeedbackListener,
    ChunkIterator, InstanceProvider, ValueFactory, ResultListener, TimestampMapper, StateUpdateListener,
    LoaderFactory {

    companion object {
        /**
         * Each endpoint pairs the shared httpClient with a parser or serializer and a URI that
         * SdkUris.buildUri builds from a fixed base and path. A malformed URI surfaces as the
         * declared URISyntaxException.
         */
        @JvmStatic
        @Throws(URISyntaxException::class)
        fun createSplitHttpClients(
            config: SdkClientConfig?,
            httpClient: SdkHttpClient,
            splitsQuery: String?
        ): SplitApiEndpoints {
            // Only this URI carries splitsQuery; every other buildUri call below passes null as
            // the query.
            val splitChangesUri = SdkUris.buildUri("https://sdk.split.io/api", "/splitChanges", splitsQuery)
            val splitChangesParser = SplitChangesResponseParser()
            val splitChangesEndpoint = HttpEndpoint(httpClient, splitChangesUri, splitChangesParser)
            val segmentsParser = SegmentsResponseParser()
            val segmentsSerializer = JsonBodySerializer()
            val segmentsEndpoint = SegmentsEndpoint()
            // Unlike the others, the segments endpoint is set up by assigning four properties, and
            // it gets a bare base URL with no path.
            segmentsEndpoint.httpClient = httpClient
            segmentsEndpoint.baseUrl = "https://sdk.split.io/api"
            segmentsEndpoint.responseParser = segmentsParser
            segmentsEndpoint.serializer = segmentsSerializer
            val authUri = SdkUris.buildUri("https://auth.split.io/api/v2", "/auth", null)
            val authHandler = VariantHandler(26)
            val authEndpoint = AuthEndpoint(httpClient, authUri, authHandler, 0)
            val eventsUri = SdkUris.buildUri("https://events.split.io/api", "/events/bulk", null)
            val eventsSerializer = EventsBodySerializer(0)
            val eventsEndpoint = HttpEndpoint(httpClient, eventsUri, eventsSerializer)
            val impressionsUri = SdkUris.buildUri("https://events.split.io/api", "/testImpressions/bulk", null)
            // A new helper instance acts as the serializer, so this class's serialize method
            // produces the bulk test-impressions body.
            val impressionsSerializer = SdkAndUiHelper()
            val impressionsEndpoint = HttpEndpoint(httpClient, impressionsUri, impressionsSerializer)
            val impressionCountUri = SdkUris.buildUri("https://events.split.io/api", "/testImpressions/count", null)
            val impressionCountSerializer = JsonBodySerializer()
            val impressionCountEndpoint = HttpEndpoint(httpClient, impressionCountUri, impressionCountSerializer)
            val uniqueKeysUri = SdkUris.buildUri("https://telemetry.split.io/api/v1", "/keys/cs", null)
            val uniqueKeysSerializer = VariantHandler(9)
            val uniqueKeysEndpoint =
                HttpEndpoint(httpClient, uniqueKeysUri, uniqueKeysSerializer as RequestBodySerializer)
            val configUri = SdkUris.buildUri("https://telemetry.split.io/api/v1", "/metrics/config", null)
            val configSerializer = ConfigSerializer()
            val configEndpoint = HttpEndpoint(httpClient, configUri, configSerializer)
            val usageUri = SdkUris.buildUri("https://telemetry.split.io/api/v1", "/metrics/usage", null)
            val usageSerializer = StatsSerializer(0)
            val usageEndpoint = HttpEndpoint(httpClient, usageUri, usageSerializer)
            // Arguments are positional: split changes, segments, auth, events, impressions,
            // impression counts, unique keys, config and usage must stay in the order the
            // SplitApiEndpoints constructor expects.
            return SplitApiEndpoints(
                splitChangesEndpoint,
                segmentsEndpoint,
                authEndpoint,
                eventsEndpoint,
                impressionsEndpoint,
                impressionCountEndpoint,
                uniqueKeysEndpoint,
                configEndpoint,
                usageEndpoint
            )
        }

        /**
         * Gives a new BackgroundSyncManager the BackgroundWorkManager instance for context and
         * returns it. A null databaseName fails fast with a NullPointerException from
         * Objects.requireNonNull.
         */
        @JvmStatic
        fun createBackgroundSyncManager(
            context: Context,
            config: SdkClientConfig?,
            apiKey: String?,
            databaseName: String?,
            filters: java.util.AbstractMap<SplitFilterType, SplitFilter>
        ): BackgroundSyncManager {
            val bySet = SplitFilterType.BY_SET
            // A BY_SET filter takes precedence, and BY_NAME is looked up only when no BY_SET entry
            // exists. The result is null when neither key is present.
            val filter = if (filters[bySet] != null) {
                filters[bySet]
            } else {
                filters[SplitFilterType.BY_NAME]
            }
            val workManager = BackgroundWorkManager.getInstance(context)
            val syncManager = BackgroundSyncManager()
            syncManager.workManager = workManager
            Objects.requireNonNull(databaseName)
            HashSet<Any>()
            val defaultRequest = NetworkRequestHolder.DEFAULT
            val notRequired = NetworkRequirement.NOT_REQUIRED
            val triggerSet = LinkedHashSet<Any>()
            val networkType = NetworkRequirement.CONNECTED
            val networkRequest = NetworkRequestHolder(null)
            val triggers = triggerSet.toSet()
            WorkConstraints(networkRequest, networkType, false, false, true, false, -1L, -1L, triggers)
            return syncManager
        }

        @JvmStatic
        fun createSnackBar(view: View, state: SnackBarData): SnackBarContainer {
            return SnackBarFactory.createSnackBar(view, state)
        }

        /**
         * Tries this app's details screen first and then the general application settings list.
         * Returns true as soon as one intent starts an activity, and false only when neither has a
         * handler. Each failure is logged at info level through UALog. FLAG_ACTIVITY_NEW_TASK is
         * added because context need not be an Activity.
         */
        @JvmStatic
        fun openAppSettings(context: Context): Boolean {
            return try {
                context.startActivity(
                    Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                        .addCategory("android.intent.category.DEFAULT")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setData(Uri.parse("package:" + context.packageName))
                )
                true
            } catch (e: ActivityNotFoundException) {
                UALog.i(e, AppSettingsLogMessage(11))
                try {
                    context.startActivity(
                        Intent("android.settings.APPLICATION_SETTINGS")
                            .addCategory("android.intent.category.DEFAULT")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                    true
                } catch (e1: ActivityNotFoundException) {
                    UALog.i(e1, AppSettingsLogMessage(12))
                    false
                }
            }
        }

        /**
         * Reads featuresContext["session-replay"][viewId]["has_replay"] and returns true only when
         * that value is the Boolean true. The first two levels use a plain cast, so a value there
         * that is not a map throws ClassCastException. The inner levels use as? and fall back to
         * false.
         */
        @JvmStatic
        fun hasSessionReplay(datadogContext: DatadogContext, viewId: String?): Boolean {
            val sessionReplay = (datadogContext.featuresContext as Map<*, *>)["session-replay"] as Map<*, *>?

            // A missing or malformed entry counts as no replay
            return ((sessionReplay?.get(viewId) as? Map<*, *>)?.get("has_replay") as? Boolean) ?: false
        }
    }

    /**
     * The recorder methods here and below keep nothing, so every matching pop or get method
     * returns null or 0 whatever was recorded.
     */
    override fun recordUsage(counter: UsageCounter?) {
    }

    override fun popHttpErrors(): HttpErrors? = null

    override fun getActiveFactories(): Long = 0L

    override fun recordSyncLatency(operation: SyncOperation?, latency: Long) {
    }

    override fun recordException(method: SdkMethod?) {
    }

    override fun recordTimeUntilReady(time: Long) {
    }

    override fun recordStreamingEvent(event: StreamingEvent?) {
    }

    override fun getLastSync(): LastSync? = null

    override fun childHitTest(
        node: LayoutNode,
        pointerPosition: Long,
        hitTestResult: PointerHitResults?,
        pointerType: Int,
        isInLayer: Boolean
    ) {
        node.w(pointerPosition, hitTestResult, pointerType, isInLayer)
    }

    override fun popTags(): List<*>? = null

    override fun popUpdatesFromSse(): UpdatesFromSSE? = null

    override fun addTag(tag: String?) {
    }

    override fun popStreamingEvents(): List<*>? = null

    override fun recordNonReadyUsage() {
    }

    override fun getNonReadyUsage(): Long = 0L

    /**
     * A throwable goes to Crashlytics as a non-fatal exception, and the rest of the call is
     * dropped. Without one, the map plus the component is logged as a single line. logLevel,
     * description and previousDestination never reach the report.
     */
    override fun log(
        logLevel: LogLevel2,
        component: String,
        description: String?,
        map: Map<String, Any?>,
        throwable: Throwable?,
        previousDestination: LogDestination?
    ) {
        if (throwable != null) {
            CrashReporter.getInstance().recordException(throwable)
            return
        }
        // The copy keeps the caller's map unchanged. An existing COMPONENT key is overwritten.
        // With map {a=1} and component Sync, the logged text is {a=1, COMPONENT=Sync}.
        val context = map.toMutableMap()
        context["COMPONENT"] = component
        val reporter = CrashReporter.getInstance()
        val message = context.toString()
        reporter.log(message)
    }

    override fun recordActiveFactories(count: Int) {
    }

    override fun popExceptions(): MethodExceptions? = null

    override fun getImpressionsStats(type: ImpressionsStatType?): Long = 0L

    override fun recordTimeUntilReadyFromCache(time: Long) {
    }

    override fun popLatencies(): MethodLatencies? = null

    override fun onBatchClosed(batchFile: File, metadata: BatchCloseInfo?) {
    }

    override fun shouldHitTestChildren(node: LayoutNode?): Boolean = true

    override fun getUsage(counter: UsageCounter?): Long = 0L

    /**
     * Each call returns a new DiscardingTrackSink and ignores id and type.
     */
    override fun track(id: Int, type: Int): TrackSink {
        return DiscardingTrackSink()
    }

    override fun getSessionLength(): Long = 0L

    /**
     * Walks node and its delegates with an explicit stack instead of recursion. A PointerInputNode
     * is called directly. A delegating node whose kindSet has bit 0x10 has its delegate chain
     * scanned for delegates carrying the same bit. Other nodes are passed over. The only exit
     * returns false, once the current node is null.
     */
    override fun interceptOutOfBoundsChildEvents(node: ModifierNode?): Boolean {
        var current = node
        // pending is created lazily, with room for 16 nodes, and only when one node has two or
        // more matching delegates.
        var pending: NodeVector? = null
        while (true) {
            // count is reset for each node because it counts the matching delegates of that node
            // only.
            var count = 0
            if (current == null) {
                return false
            }
            if (current is PointerInputNode) {
                current.interceptOutOfBoundsChildEvents()
            } else if ((current.kindSet and 0x10) != 0 && current is DelegatingModifierNode) {
                // Collect the pointer input delegates; a single one is visited directly
                var delegate = current.delegate
                while (delegate != null) {
                    if ((delegate.kindSet and 0x10) != 0) {
                        count++
                        if (count == 1) {
                            current = delegate
                        } else {
                            if (pending == null) {
                                pending = NodeVector(arrayOfNulls<ModifierNode>(16))
                            }
                            if (current != null) {
                                pending.add(current)
                                current = null
                            }
                            pending.add(delegate)
                        }
                    }
                    delegate = delegate.child
                }
                // With exactly one match, current already holds it, so the loop restarts on that
                // node without touching pending.
                if (count == 1) {
                    continue
                }
            }
            // Zero or several matches, a handled PointerInputNode, and any other node all end up
            // here. The next node comes from pending through NodeKindUtils.pop, and a null result
            // ends the walk on the next pass.
            current = NodeKindUtils.pop(pending)
        }
    }

    override fun build(factory: MultiLoaderFactory): DataLoader {
        return UriDataLoader(factory.build(Uri::class.java, ParcelFileDescriptor::class.java), 0)
    }

    override fun recordLatency(method: SdkMethod?, latency: Long) {
    }

    override fun popHttpLatencies(): HttpLatencies? = null

    override fun seekMap(seekMap: SeekMapInfo?) {
    }

    override fun getTimeUntilReady(): Long = 0L

    /**
     * Casts data to a list of KeyImpression and builds one TestImpressions per feature. Each has
     * testName set to the feature and keyImpressions kept in input order. Impressions on f1, f2
     * and f1 give two entries: f1 with two impressions and f2 with one. Entry order follows the
     * HashMap, not the input. An empty list gives an empty TestImpressions list.
     */
    override fun serialize(data: Any?): String {
        val impressions = data as List<KeyImpression>
        val byFeature = HashMap<String, MutableList<KeyImpression>>()
        for (impression in impressions) {
            var featureImpressions = byFeature[impression.feature]
            // The put below is needed for a new list; for an existing list it stores the same
            // reference again.
            if (featureImpressions == null) {
                featureImpressions = ArrayList()
            }
            featureImpressions.add(impression)
            byFeature[impression.feature] = featureImpressions
        }
        val testImpressions = ArrayList<TestImpressions>()
        for (entry in byFeature.entries) {
            val featureImpressions = TestImpressions()
            featureImpressions.testName = entry.key
            featureImpressions.keyImpressions = entry.value
            testImpressions.add(featureImpressions)
        }
        return JsonUtils.serializer.toJson(testImpressions)
    }

    override fun onStateUpdate(update: StateUpdate?) {
    }

    // Kind bit of pointer input nodes
    override fun entityType(): Int = 16

    override fun endTracks() {
    }

    /**
     * Each call creates its own single-thread executor inside a new ExecutorHolder, so callers
     * never share one thread.
     */
    override fun get(): Any? {
        return ExecutorHolder(Executors.newSingleThreadExecutor(), 0)
    }

    override fun createDefault(): Any? {
        return DefaultConfig()
    }

    override fun onBatchDeleted(batchFile: File, reason: BatchDeletionReason?, pendingBatches: Int) {
    }

    override fun recordSessionLength(length: Long) {
    }

    override fun onResult(id: UUID?, result: RequestResult?) {
    }

    override fun recordAuthRejection() {
    }

    override fun getRedundantFactories(): Long = 0L

    override fun logCompressedProfile() {
        FS.log_d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * next always reports that no chunk exists, so getChunkStartTimeUs and getChunkEndTimeUs below
     * throw NoSuchElementException if called.
     */
    override fun next(): Boolean = false

    override fun getChunkStartTimeUs(): Long {
        throw NoSuchElementException()
    }

    override fun onScrollLimit(inputDeviceId: Int, source: Int, axis: Int, isStart: Boolean) {
    }

    override fun onScrollProgress(inputDeviceId: Int, source: Int, axis: Int, deltaInPixels: Int) {
    }

    override fun handle(entry: ParsedEntry?, parser: SegmentsResponseParser?) {
    }

    /**
     * Maps the code to its name for the log. Code 9 and any unknown code become an empty string.
     * Codes 6, 7 and 8 are logged as errors with data cast to Throwable, so data must be a
     * Throwable or null for them. All other codes go to the debug log.
     */
    override fun onResultReceived(code: Int, data: Any?) {
        val operationResult =
            when (code) {
                1 -> "RESULT_INSTALL_SUCCESS"
                2 -> "RESULT_ALREADY_INSTALLED"
                3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                4 -> "RESULT_NOT_WRITABLE"
                5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                7 -> "RESULT_IO_EXCEPTION"
                8 -> "RESULT_PARSE_EXCEPTION"
                10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                else -> ""
            }
        if (code == 6 || code == 7 || code == 8) {
            FS.log_e("ProfileInstaller", operationResult, data as Throwable?)
        } else {
            FS.log_d("ProfileInstaller", operationResult)
        }
    }

    override fun recordRedundantFactories(count: Int) {
    }

    override fun mapTimestamp(value: Long): Long {
        return value
    }

    override fun getChunkEndTimeUs(): Long {
        throw NoSuchElementException()
    }

    override fun getTimeUntilReadyFromCache(): Long = 0L

    override fun recordTokenRefresh() {
    }

    override fun recordSyncError(operation: SyncOperation?, status: Int?) {
    }

    override fun popAuthRejections(): Long = 0L

    override fun recordSuccessfulSync(operation: SyncOperation?, time: Long) {
    }

    override fun popTokenRefreshes(): Long = 0L
}
