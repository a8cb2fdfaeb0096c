/*
 * Implements many unrelated interfaces over one untyped delegate, and each method casts that
 * delegate to the single type it needs. An instance therefore serves only the methods matching
 * what it was built with, and a mismatch fails at the cast. Method groups cover notification
 * bundle parameters, where getParam feeds the typed getters, RecyclerView edge and padding
 * measurements, image request options, pointer-change merging, ByteString stack merging,
 * profile-install logging and a device-status callback.
 */
package com.bellavia

import com.bellavia.FlowSink as ValueCollector
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.compose.ui.platform.AndroidComposeView
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.RecyclerView.LayoutManager

import com.fullstory.FS

import java.io.InputStream
import java.util.Arrays
import java.util.MissingFormatArgumentException
import java.util.Stack

import kotlin.reflect.jvm.internal.impl.protobuf.ByteString

import org.json.JSONArray
import org.json.JSONException
import com.adobe.marketing.mobile.services.Log as AdobeLogger
import androidx.compose.ui.input.pointer.PointerInputChange as SizeHolder

open class SharedHelper(delegate: Any? = null) : TraceContext, ItemListener, Transformer5,
    ValueSource, ResultListener, ViewPositionHelper, LoaderFactory, RequestCallback {
    @JvmField
    var delegate: Any? = delegate

    // Picks the delegate by type code; the flag only selects this overload.
    constructor(type: Int, dummy: Boolean) : this(
        when (type) {
            6 -> SimpleTraceId(13)
            12 -> SimpleTraceId(18)
            13 -> GradientCache(null)
            20 -> ReportFragmentCallback(16)
            // Codes map to delegates other methods cast to: 6 and 12 give the SimpleTraceId
            // getSnapshot returns, 13 the GradientCache for mergeSnapshots, 20 the
            // ReportFragmentCallback for matchesRegex, 24 the Stack for pushRope; any other code,
            // such as 7, gets ObjectPool(500L).
            24 -> Stack<Any>()
            else -> ObjectPool(500L)
        }
    )

    companion object {
        @JvmStatic
        fun isNotificationFlagSet(bundle: Bundle): Boolean {
            // True only for the exact string "1", under the short key or its "gcm.notification.e"
            // long form; it reads the bundle directly instead of through getParam.
            return "1" == bundle.getString("gcm.n.e") ||
                "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        @JvmStatic
        fun stripNotificationPrefix(key: String): String {
            // Removes the six-character prefix, so "gcm.n.title" becomes "title"; long-form keys
            // like "gcm.notification.title" come back unchanged.
            return if (key.startsWith("gcm.n.")) key.substring(6) else key
        }

        @JvmStatic
        fun buildErrorResult(request: ImageRequest, throwable: Throwable): ImageErrorResult {
            // A NullDataException prefers the fallback drawable and only then the error drawable;
            // any other throwable uses the error drawable alone, which may leave errorDrawable
            // null.
            val errorDrawable = if (throwable is NullDataException) {
                ImageRequests.getDrawable(request, request.fallbackResId)
                    ?: ImageRequests.getDrawable(request, request.errorResId)
            } else {
                ImageRequests.getDrawable(request, request.errorResId)
            }
            return ImageErrorResult(errorDrawable, request, throwable)
        }
    }

    override fun getDecoratedStart(view: View): Int {
        val params = view.getLayoutParams() as RecyclerChildParams
        // Decorated left edge minus the left margin, e.g. 40 - 8 = 32; getDecoratedEnd mirrors
        // this by adding the right margin.
        return (this.delegate as LayoutManager).getDecoratedLeft(view) - params.leftMargin
    }

    fun matchesRegex(value: CharSequence, patternDesc: NumberPatternDesc): Boolean {
        val pattern = patternDesc.nationalNumberPattern
        // An empty national pattern never matches. lookingAt followed by matches means only a
        // whole-value match counts: "12345" against a pattern for "123" gives false.
        if (pattern.length != 0) {
            val matcher = (this.delegate as ReportFragmentCallback).getPatternForRegex(pattern).matcher(value)
            if (matcher.lookingAt()) {
                return if (matcher.matches()) true else false
            }
            return false
        }
        return false
    }

    /**
     * Always logs; the EventRunnable with code 6 is posted only when the dispatcher has a handler,
     * otherwise the error goes no further than the log.
     */
    fun onAudioSinkError(exception: Exception) {
        Analytics.logError("MediaCodecAudioRenderer", "Audio sink error", exception)
        val builder = (this.delegate as ConfigHolder7)
        val dispatcher = builder.eventDispatcher
        val listener = dispatcher.handler
        if (listener != null) {
            listener.post(EventRunnable(
                dispatcher,
                exception,
                6
            ))
        }
    }

    fun notifyListener(value: FoodprintValue?) {
        val binding = this.delegate as OrderingItemBinding
        // Nothing is reported when the value or listener is null; a null position is still passed
        // through as is.
        val listener = binding.boundView2 as AddressItemListener?
        val position = binding.boundView1 as Int?
        if (value != null && listener != null) {
            listener.onValueSelected(position, value)
        }
    }

    fun buildRequestBitmap(request: ImageRequest, sizeResolver: Size): LayerState {
        var config = request.bitmapConfig
        // Config falls back to ARGB_8888 when transformations exist and the requested config is
        // not in DefaultHeaders.validConfigs, or when HARDWARE is requested but not allowed.
        if (!request.transformations.isEmpty() && config !in DefaultHeaders.validConfigs) {
            config = Bitmap.Config.ARGB_8888
        } else if (config == Bitmap.Config.HARDWARE && !request.allowHardware) {
            config = Bitmap.Config.ARGB_8888
        }

        // If either dimension is undefined, the request's own scale is ignored in favour of FIT.
        val scale = if (sizeResolver.width.equals(DimensionUndefined.UNDEFINED) ||
            sizeResolver.height.equals(DimensionUndefined.UNDEFINED)) {
            Scale.FIT
        } else {
            request.scale
        }

        // RGB_565 stays allowed only with no transformations and a config other than ALPHA_8.
        val allowRgb565 = request.allowRgb565 && request.transformations.isEmpty() && config != Bitmap.Config.ALPHA_8

        return LayerState(
            request.context,
            config,
            null,
            sizeResolver,
            scale,
            ImageRequests.allowInexactSize(request),
            allowRgb565,
            request.premultipliedAlpha,
            null,
            request.headers,
            request.tags,
            request.parameters,
            request.memoryCachePolicy,
            request.diskCachePolicy,
            request.networkCachePolicy
        )
    }

    fun filterNonGoogleExtras(): Bundle {
        val original = this.delegate as Bundle
        val filtered = Bundle(original)
        // Iterating the original's key set while removing from the copy keeps the loop unaffected
        // by removals; only "from" and keys starting with "google.c.a." survive.
        for (key in original.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                filtered.remove(key)
            }
        }
        return filtered
    }

    fun mergeSnapshots(snapshot: TypedHolder, composeView: AndroidComposeView): AddressRepository2 {
        val source = this.delegate as GradientCache
        val entries = snapshot.pointers as List<PointerInputEventData>
        val target = GradientCache(entries.size)

        for (entry in entries) {
            var value: Long
            var position: Long
            var isDown: Boolean
            // A pointer recorded as down in an earlier call takes its previous uptime, down state
            // and screen position, the last passed through composeView.b; a new pointer reuses its
            // current uptime and position, with previous down false.
            val touchInfo = source.get(entry.id) as PreviousPointerData?
            if (touchInfo != null) {
                value = touchInfo.uptime
                isDown = touchInfo.down
                val screenPosition = touchInfo.positionOnScreen
                position = composeView.b(screenPosition)
            } else {
                isDown = false
                value = entry.uptime
                position = entry.position
            }

            val inputKey = entry.id
            val change = SizeHolder(
                inputKey,
                entry.uptime,
                entry.position,
                entry.down,
                entry.pressure,
                value,
                position,
                isDown,
                entry.type,
                entry.historical,
                entry.scrollDelta,
                entry.originalEventPosition
            )
            target.put(inputKey, change)

            // History changes only after the change is built, so the lookup above sees the
            // previous call; pointers still down are recorded, released ones dropped.
            if (entry.down) {
                val x = entry.uptime
                val y = entry.positionOnScreen
                source.put(inputKey, PreviousPointerData(x, y, true))
            } else {
                source.remove(inputKey)
            }
        }

        return AddressRepository2(target, snapshot)
    }

    fun disableHardwareBitmap(input: LayerState): LayerState {
        var policy = input.networkCachePolicy
        var disableHw = false

        // When network reads are enabled, the monitor is started and checked under its lock; if it
        // reports available, or reads are already off, input is returned untouched.
        if (policy.readEnabled) {
            val monitor = this.delegate as NetworkAndMemoryMonitor
            disableHw = synchronized(monitor) {
                monitor.startMonitoring()
                return@synchronized monitor.isAvailable
            }

            if (!disableHw) {
                // Only an unavailable monitor yields a copy that differs from input, with the
                // network policy set to DISABLED.
                policy = NetworkPolicy.DISABLED
            } else {
                return input
            }
        } else {
            return input
        }

        return LayerState(
            input.context,
            input.config,
            input.colorSpace,
            input.size,
            input.scale,
            input.allowInexactSize,
            input.allowRgb565,
            input.premultipliedAlpha,
            input.diskCacheKey,
            input.headers,
            input.tags,
            input.parameters,
            input.memoryCachePolicy,
            input.diskCachePolicy,
            policy
        )
    }

    /**
     * Fixed answers: size 0, no attributes, ignored thresholds, timestamp 0 and every flag false;
     * getSnapshot is the only one of this kind that reads the delegate.
     */
    override fun getSize(): Int = 0

    override fun get(): Any? {
        val session = (this.delegate as SessionProvider).get() as SessionDataStoreFallback
        return SessionDataStoreWrapper(session)
    }

    override fun getAttributes(): Map<*, *> {
        return emptyMap()
    }

    override fun setThreshold(value: Double) {
        // no-op
    }

    override fun getTimestamp(): Long = 0L

    override fun getSnapshot(): TraceId = this.delegate as SimpleTraceId

    override fun hasFlag(flag: Int): Boolean = false

    override fun getDecoratedEnd(view: View): Int {
        val params = view.getLayoutParams() as RecyclerChildParams
        return (this.delegate as LayoutManager).getDecoratedRight(view) + params.rightMargin
    }

    override fun build(factory: CacheHolder): DataLoader {
        return ResourceDataLoader(this.delegate as Resources, factory.buildLoader(Uri::class.java, InputStream::class.java))
    }

    fun forwardRequest(request: TransformedItem) {
        // The safe cast passes null as the first argument when request is not a
        // TrackedTransformedItem, while ItemCallback still gets the original request.
        val holder = (this.delegate as Paginator).loaderState
        (holder.cacheHolder as CacheHolder).enqueue(request as? TrackedTransformedItem, ItemCallback(request, 8))
    }

    fun wrapWithNegativeOffset(cornerSize: CornerSize): CornerSize {
        // Relative sizes pass through unchanged; others are offset by the negated stroke inset, so
        // an inset of 2 becomes -2.
        return if (cornerSize is RelativeCornerSize) {
            cornerSize
        } else {
            val offset = (this.delegate as BaseDrawable).getStrokeInset()
            OffsetCornerSize(-offset, cornerSize)
        }
    }

    // The wrapped flow never completes, so this never returns normally.
    suspend fun collectInto(collector: ValueCollector): Nothing =
        (this.delegate as StateFlowHolder).collect(collector)

    override fun getStartAfterPadding(): Int {
        return (this.delegate as LayoutManager).getPaddingLeft()
    }

    fun pushRope(value: ByteString) {
        // When value.j() holds, value is pushed onto the delegate stack or merged with smaller
        // entries, using thresholds from the sorted array i.h; otherwise value must be an i, whose
        // c and d parts are pushed recursively.
        if (value.j()) {
            val size = value.size()
            val array = kotlin.reflect.jvm.internal.impl.protobuf.i.h
            // Turns a binarySearch miss into the index of the last entry below size: in {1, 2, 3,
            // 5}, size 4 gives -4 and then index 2; an exact hit keeps its index.
            val out = Arrays.binarySearch(array, size).let { if (it < 0) -(it + 1) - 1 else it }
            val start = array[out + 1]
            val list = this.delegate as Stack<ByteString>
            // An empty stack, or a top entry at least as large as the next threshold above size,
            // takes value as is.
            if (list.isEmpty() || list.peek().size() >= start) {
                list.push(value)
                return
            }

            val end = array[out]
            var current = list.pop()
            // Pops entries smaller than the threshold at out, each becoming the first argument of
            // i, so stack order is kept in argument order.
            while (!list.isEmpty() && list.peek().size() < end) {
                val older = list.pop()
                current = kotlin.reflect.jvm.internal.impl.protobuf.i(older, current)
            }

            // value goes last; larger stack entries are then folded in while the top is below the
            // threshold following current.b, found the same way.
            current = kotlin.reflect.jvm.internal.impl.protobuf.i(current, value)
            while (!list.isEmpty()) {
                val sizeNow = (current as kotlin.reflect.jvm.internal.impl.protobuf.i).b
                val sizes = kotlin.reflect.jvm.internal.impl.protobuf.i.h
                val idx = Arrays.binarySearch(sizes, sizeNow).let { if (it < 0) -(it + 1) - 1 else it }
                val nextSize = sizes[idx + 1]
                if (list.peek().size() < nextSize) {
                    current = kotlin.reflect.jvm.internal.impl.protobuf.i(list.pop(), current)
                } else {
                    break
                }
            }

            list.push(current)
        } else {
            if (value !is kotlin.reflect.jvm.internal.impl.protobuf.i) {
                val typeName = value.javaClass.toString()
                throw IllegalArgumentException(
                    ViewUtils2.appendPairAndGet("Has a new type of ByteString been created? Found ", typeName, StringBuilder(typeName.length + 49))
                )
            }

            val left = value.c as ByteString
            val right = value.d as ByteString
            // Left before right, so the pushed pieces keep their order.
            this.pushRope(left)
            this.pushRope(right)
        }
    }

    override fun onResult(result: ApiResult<*>?) {
        val holder = (this.delegate as SdkWorkerTask).payload as DeviceStatusCallback
        // A null result reports UNEXPECTED_ERROR and returns without closing anything.
        if (result == null) {
            holder.onStatus(ErrorState(SessionTerminationCallback.UNEXPECTED_ERROR))
            return
        }

        val statusCode = result.getResponseCode()
        // Only 200 and 201 count as success; any other code, such as 404, is logged with its
        // message and reported as DEVICE_STATUS_REQUEST_FAILED.
        if (statusCode == 201 || statusCode == 200) {
            holder.onStatus(ContentDataHolder(result))
        } else {
            AdobeLogger.trace(
                "Assurance",
                "QuickConnectDeviceStatusChecker",
                FloatUtil.newBuilderIntStrings(statusCode, "Device status check failed with code : ", " and message: ").append(result.getResponseMessage()).append('.').toString()
            )
            holder.onStatus(ErrorState(SessionTerminationCallback.DEVICE_STATUS_REQUEST_FAILED))
        }
        // close runs after onStatus on both non-null paths, so the result is closed once the
        // callback returns.
        result.close()
    }

    override fun onDiagnosticReceived() {
        FS.log_d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    fun getBooleanParam(key: String): Boolean {
        val value = getParam(key)
        // Accepts "1" or any case of "true"; a missing key gives parseBoolean(null), which is
        // false.
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    override fun onResultReceived(resultCode: Int, exception: Any?) {
        var message = ""
        // Codes without a name here, such as 9, leave the message empty.
        when (resultCode) {
            1 -> message = "RESULT_INSTALL_SUCCESS"
            2 -> message = "RESULT_ALREADY_INSTALLED"
            3 -> message = "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> message = "RESULT_NOT_WRITABLE"
            5 -> message = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> message = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> message = "RESULT_IO_EXCEPTION"
            8 -> message = "RESULT_PARSE_EXCEPTION"
            10 -> message = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> message = "RESULT_DELETE_SKIP_FILE_SUCCESS"
        }

        // Codes 6 to 8 go to the error log with exception cast to Throwable; every code, whatever
        // its log level, is then set on the receiver.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            FS.log_e("ProfileInstaller", message, exception as Throwable?)
        } else {
            FS.log_d("ProfileInstaller", message)
        }

        val receiver = this.delegate as ProfileInstallReceiver
        receiver.setResultCode(resultCode)
    }

    override fun resolve(value: ResolveRequest): Any? {
        return (this.delegate as ResolverOwner).resolver.resolve(value)
    }

    fun getIntParam(key: String): Int? {
        val value = getParam(key)
        // Missing or empty values give null; an unparseable one, such as "12a", is logged under
        // the stripped key and also gives null.
        if (value == null || value.isEmpty()) {
            return null
        }

        return try {
            Integer.parseInt(value)
        } catch (ignored: NumberFormatException) {
            FS.log_w("NotificationParams", "Couldn't parse value of " + stripNotificationPrefix(key) + "(" + value + ") into an int")
            null
        }
    }

    fun getJsonArrayParam(key: String): JSONArray? {
        val value = getParam(key)
        // Same contract as getIntParam: missing, empty or malformed JSON all give null, the last
        // with a warning.
        if (value == null || value.isEmpty()) {
            return null
        }

        return try {
            JSONArray(value)
        } catch (ignored: JSONException) {
            FS.log_w("NotificationParams", "Malformed JSON for key " + stripNotificationPrefix(key) + ": " + value + ", falling back to default")
            null
        }
    }

    /**
     * Lookup order: the key's own value; otherwise key + "_loc_key" names a string resource in
     * packageName, formatted with key + "_loc_args". For "gcm.n.title" with no value and a loc key
     * "welcome", getIdentifier("welcome", "string", packageName) is used.
     */
    fun getLocalizedParam(packageName: String, resources: Resources, key: String): String? {
        val value = getParam(key)
        if (value != null && !value.isEmpty()) {
            return value
        }

        val resourceKeyValue = getParam(key + "_loc_key")
        if (resourceKeyValue == null || resourceKeyValue.isEmpty()) {
            return null
        }

        val resourceId = resources.getIdentifier(resourceKeyValue, "string", packageName)
        if (resourceId == 0) {
            FS.log_w("NotificationParams", stripNotificationPrefix(key + "_loc_key") + " resource not found: " + key + " Default value will be used.")
            return null
        }

        val argsArray = getJsonArrayParam(key + "_loc_args")
        // Absent or malformed args make formatArgs null, so the resource is returned unformatted;
        // each array item is read with optString.
        val formatArgs = if (argsArray == null) {
            null
        } else {
            Array(argsArray.length()) { index -> argsArray.optString(index) }
        }

        if (formatArgs == null) {
            return resources.getString(resourceId)
        }

        return try {
            resources.getString(resourceId, *formatArgs)
        } catch (exception: MissingFormatArgumentException) {
            FS.log_w("NotificationParams", "Missing format argument for " + stripNotificationPrefix(key) + ": " + Arrays.toString(formatArgs) + " Default value will be used.", exception)
            null
        }
    }

    override fun getEndAfterPadding(): Int {
        val layout = this.delegate as LayoutManager
        return layout.width - layout.getPaddingRight()
    }

    fun getParam(key: String): String? {
        var resolvedKey = key
        val bundle = this.delegate as Bundle
        // The exact key wins; only when it is absent and starts with "gcm.n." is the
        // "gcm.notification." form tried, so "gcm.n.body" falls back to "gcm.notification.body".
        // With neither present, getString returns null.
        if (!bundle.containsKey(resolvedKey) && resolvedKey.startsWith("gcm.n.")) {
            val candidateKey = resolvedKey.replace("gcm.n.", "gcm.notification.")
            if (bundle.containsKey(candidateKey)) {
                resolvedKey = candidateKey
            }
        }
        return bundle.getString(resolvedKey)
    }

    override fun getChildAt(position: Int): View? {
        return (this.delegate as LayoutManager).getChildAt(position)
    }

    fun updateTableCounts(tableIds: Set<Int>) {
        if (tableIds.isNotEmpty()) {
            val holder = this.delegate as StateFlowHolder
            while (true) {
                // Each try builds a new array, adding 1 at every listed index, so {1} turns [0, 2,
                // 5] into [0, 3, 5]; indices outside the array are ignored. A failed compareAndSet
                // retries with the fresh value.
                val value = holder.getValue() as IntArray
                val updated = IntArray(value.size) { index ->
                    if (tableIds.contains(index)) value[index] + 1 else value[index]
                }
                if (holder.compareAndSet(value, updated)) {
                    return
                }
            }
        }
    }

    fun isFlagSet(flag: FlagType): Boolean {
        val flags = this.delegate as BooleanArray
        // Indexed by enum ordinal, so the array must hold at least as many entries as FlagType has
        // constants.
        return flags[flag.ordinal]
    }
}
