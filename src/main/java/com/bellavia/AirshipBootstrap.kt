/*
 * Collects static helpers and one callback class implementing several library interfaces. The
 * companion reads an Airship autopilot class name from manifest meta data and creates it by
 * reflection, marshals a list of media cues into Parcel bytes, filters HTTP header names, drops a
 * response body, and converts arbitrary values into Gson JSON trees. takeOffIfNeeded connects the
 * autopilot loading to Airship takeoff, keeping the loaded instance in Autopilot's static fields
 * between calls. The instance methods each meet one implemented interface, mostly by delegating to
 * a library default. Only toString reads variant.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcel

import androidx.fragment.app.FragmentActivity

import com.fullstory.FS
import com.urbanairship.Airship
import com.urbanairship.Autopilot
import com.urbanairship.app.GlobalActivityMonitor

import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Signature
import java.util.Arrays
import java.util.Date
import java.util.concurrent.Executor

import okhttp3.Response

import org.json.JSONArray
import org.json.JSONObject

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.utils.DFS
import com.datadog.android.api.InternalLogger.Target as LogTarget
import com.datadog.android.api.InternalLogger.Level
import com.datadog.android.api.InternalLogger
import com.datadog.android.core.internal.utils.JsonSerializer
import com.datadog.android.internal.utils.NULL_MAP_VALUE
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonArray as JsonArrayValue
import com.google.gson.JsonNull as JsonNullValue
import com.google.gson.JsonPrimitive
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Arrangement.Vertical as VerticalArrangement
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.unit.Density
import com.google.crypto.tink.subtle.EngineWrapper
import com.google.firebase.annotations.concurrent.Background as BackgroundQualifier
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import kotlinx.coroutines.asCoroutineDispatcher
import androidx.compose.foundation.text.selection.SelectableInfo
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.media3.common.text.Cue
import com.bumptech.glide.Registry
import com.bumptech.glide.load.model.ByteArrayLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.nio.ByteBuffer

/**
 * Shared callback object whose [variant] selects its behavior.
 * Also drives the Airship autopilot takeoff.
 */
class AirshipBootstrap(@JvmField val variant: Int) : DFS.Neighbors<Any?>,
    ContentScale, VerticalArrangement, ModelLoaderFactory<ByteArray, ByteBuffer>, EngineWrapper<Signature>, ComponentFactory<Any?>,
    ReceiverValue, EventFilter {

    companion object {
        /** Loads the [Autopilot] from the app meta data. */
        @JvmStatic
        fun loadAutopilot(info: ApplicationInfo): Autopilot? {
            // Load the component from meta data
            var componentName =
                info.metaData.getString("com.urbanairship.autopilot") ?: return null

            // Create the class
            return try {
                // componentName must be a fully qualified class name. Class.forName also runs the
                // class's static initializer when it loads it.
                val clazz = Class.forName(componentName)
                // Needs a no-argument constructor; one that is missing raises
                // NoSuchMethodException, which is logged below.
                val constructor = clazz.getDeclaredConstructor()
                // ClassCastException is not among the caught types. A named class that is not an
                // Autopilot therefore makes this call throw instead of returning null.
                constructor.newInstance() as Autopilot

            } catch (e: ClassNotFoundException) {
                // Every failure branch logs the class name and returns null. takeOffIfNeeded then
                // stores that null and launches nothing.
                FS.log_e("Airship Autopilot", "Class not found: $componentName")
                null
            } catch (e: java.lang.InstantiationException) {
                FS.log_e("Airship Autopilot", "Unable to create class: $componentName")
                null
            } catch (e: IllegalAccessException) {
                FS.log_e("Airship Autopilot", "Unable to access class: $componentName")
                null
            } catch (e: NoSuchMethodException) {
                FS.log_e("Airship Autopilot", "Unable to create class: $componentName")
                null
            } catch (e: java.lang.reflect.InvocationTargetException) {
                FS.log_e("Airship Autopilot", "Unable to create class: $componentName")
                null
            }
        }

        @JvmStatic
        fun serializeBundle(
            events: List<Cue>,
            updateTimestamp: Long
        ): ByteArray {
            // Cue::toSerializableBundle is wrapped in a Guava Function and applied once per cue,
            // so the bundle list keeps the input order.
            val marshaller = com.google.common.base.Function<Cue, Bundle>(Cue::toSerializableBundle)
            val eventBundleList = events.map { marshaller.apply(it) as Bundle }
            val parcel = Parcel.obtain()
            // The wrapper bundle holds the cue bundles under key c and the timestamp under key d.
            // Whatever unmarshals these bytes must read the same keys.
            parcel.writeBundle(Bundle().apply {
                putParcelableArrayList("c", ArrayList(eventBundleList))
                putLong("d", updateTimestamp)
            })
            // marshall has to run before recycle, because recycle hands the Parcel back for reuse
            // and its contents can no longer be relied on.
            val bytes = parcel.marshall()
            parcel.recycle()
            return bytes
        }

        @Suppress("SpellCheckingInspection")
        @JvmStatic
        fun isEndToEndHeader(header: String?): Boolean {
            // Returns false for the eight hop-by-hop header names, compared case-insensitively,
            // and true for anything else, including null. For example keep-alive gives false and
            // Content-Type gives true.
            return !"Connection".equals(header, ignoreCase = true) &&
                    !"Keep-Alive".equals(header, ignoreCase = true) &&
                    !"Proxy-Authenticate".equals(header, ignoreCase = true) &&
                    !"Proxy-Authorization".equals(header, ignoreCase = true) &&
                    !"TE".equals(header, ignoreCase = true) &&
                    !"Trailers".equals(header, ignoreCase = true) &&
                    !"Transfer-Encoding".equals(header, ignoreCase = true) &&
                    !"Upgrade".equals(header, ignoreCase = true)
        }

        @JvmStatic
        fun stripResponseBody(response: Response?): Response? {
            // A response with a body is rebuilt through newBuilder with body(null). A null
            // response, or one whose body is already null, comes back as the same object.
            return response
                ?.takeIf { it.body != null }
                ?.let {
                    val builder = it.newBuilder()
                    builder.body(null)
                    builder.build()
                }
                ?: response
        }

        @JvmField
        var sharedClient: Any? = null

        @JvmField
        var sharedRegistry: Registry? = null

        /** Whether the Play services classes are present; looked up once by AppUtils.checkProviderStatus. */
        @JvmField
        var playServicesAvailable: Boolean? = null

        @JvmStatic
        fun convertMapSafely(map: LinkedHashMap<Any?, Any?>, logger: InternalLogger): LinkedHashMap<Any?, Any?> {
            // Keys are copied unchanged, and the LinkedHashMap keeps the input order. An entry
            // whose value throws during conversion is logged to the user and telemetry targets and
            // left out, so the result can have fewer entries than the input.
            val result = LinkedHashMap<Any?, Any?>()
            map.entries.forEach { entry ->
                try {
                    result[entry.key] = toJsonValue(entry.value)
                } catch (exception: Exception) {
                    logger.log(
                        Level.ERROR,
                        listOf(LogTarget.USER, LogTarget.TELEMETRY),
                        { JsonSerializer.ITEM_SERIALIZATION_ERROR.format(entry.key) },
                        exception,
                        false
                    )
                }
            }
            return result
        }

        @JvmStatic
        fun toJsonValue(value: Any?): JsonElement {
            // Branch order matters. The null checks come first, so Kotlin null, JsonNull and the
            // NULL_MAP_VALUE marker all become JsonNull. JsonArray is tested before Iterable, so
            // an existing Gson array is returned as is rather than copied element by element.
            return when {
                value == null || value == JsonNullValue.INSTANCE -> JsonNullValue.INSTANCE
                value == NULL_MAP_VALUE -> JsonNullValue.INSTANCE
                value is Boolean -> return JsonPrimitive(value)
                // Only Boolean, Int, Long, Float, Double and String become typed primitives. Other
                // values such as a Short or a BigDecimal reach the else branch and become strings,
                // so a Short 5 becomes the string "5".
                value is Int -> return JsonPrimitive(value)
                value is Long -> return JsonPrimitive(value)
                value is Float -> return JsonPrimitive(value)
                value is Double -> return JsonPrimitive(value)
                value is String -> return JsonPrimitive(value)
                // Dates are stored as epoch milliseconds, so Date(1500) becomes the number 1500.
                value is Date -> return JsonPrimitive(value.time)
                value is JsonArrayValue -> return value
                value is Iterable<*> -> {
                    val list = JsonArrayValue()
                    value.forEach { list.add(
                        toJsonValue(it)
                    ) }
                    return list
                }
                value is Map<*, *> -> {
                    val map = JsonObject()
                    // Keys are turned into text by string interpolation, so a null key becomes
                    // "null". Two keys with the same text leave the value added last.
                    value.forEach { (key, value) -> map.add("$key", toJsonValue(value)) }
                    return map
                }
                value is JsonObject -> {
                    return value
                }
                value is JsonPrimitive -> {
                    return value
                }
                value is JSONObject -> {
                    val map = JsonObject()
                    // org.json objects and arrays are rebuilt as Gson trees, converting each
                    // member or element with the same rules.
                    value.keys().forEach { key -> map.add(key, toJsonValue(value[key])) }
                    return map
                }
                value is JSONArray -> {
                    val list = JsonArrayValue()
                    val len = value.length()
                    var i = 0
                    while (i < len) {
                        list.add(
                            toJsonValue(value[i])
                        )
                        i += 1
                    }
                    return list
                }
                else -> return JsonPrimitive(value.toString())
            }
        }

        /**
         * Shared instances, each fixed to one variant number. Of these, only TYPE_EIGHT has a
         * variant that toString maps to a fixed string.
         */
        @JvmField
        val TYPE_ONE: AirshipBootstrap = AirshipBootstrap(1)
        @JvmField
        val TYPE_TWO_CHANNEL: CallbackVariant = CallbackVariant(1)
        @JvmField
        val TYPE_TWO_SIGNAL: CallbackVariant = CallbackVariant(2)
        @JvmField
        val TYPE_THREE: AirshipBootstrap = AirshipBootstrap(3)
        @JvmField
        val TYPE_FOUR: AirshipBootstrap = AirshipBootstrap(4)
        @JvmField
        val TYPE_FIVE: AirshipBootstrap = AirshipBootstrap(5)
        @JvmField
        val TYPE_SEVEN: AirshipBootstrap = AirshipBootstrap(7)
        @JvmField
        val TYPE_EIGHT: AirshipBootstrap = AirshipBootstrap(8)
        @JvmField
        val TYPE_NINE: AirshipBootstrap = AirshipBootstrap(9)
        @JvmField
        val TYPE_TEN: AirshipBootstrap = AirshipBootstrap(10)
        @JvmField
        val TYPE_ELEVEN: AirshipBootstrap = AirshipBootstrap(11)
        @JvmField
        val TYPE_TWELVE: AirshipBootstrap = AirshipBootstrap(12)
        @JvmField
        val TYPE_THIRTEEN: AirshipBootstrap = AirshipBootstrap(13)
    }

    /**
     * Synchronized on this instance, like takeOffIfNeeded, so concurrent calls through the same
     * object run one at a time.
     */
    @Synchronized
    fun initialize(app: Application) {
        takeOffIfNeeded(app)
    }

    fun initializeFromContext(context: Context) {
        val applicationContext = context.applicationContext
        // The application context must be an Application; any other Context type makes this cast
        // throw ClassCastException.
        takeOffIfNeeded(applicationContext as Application)
    }

    /** Loads the autopilot from the manifest once and hands it to Airship takeoff. */
    @Synchronized
    fun takeOffIfNeeded(app: Application) {
        // Returns at once when Airship already reports flying, before any manifest lookup.
        if (Airship.isFlying()) return
        GlobalActivityMonitor.shared(app)
        // The manifest is read only while Autopilot.b is false, and the flag is set only after a
        // successful lookup. A missing package entry or missing meta data therefore returns early
        // and is retried on the next call.
        if (!Autopilot.b) {
            val applicationInfo: ApplicationInfo
            try {
                // 128 is PackageManager.GET_META_DATA. Without it metaData stays null and
                // loadAutopilot would have no class name to read.
                applicationInfo = app.packageManager.getApplicationInfo(app.packageName, 128)
                if (applicationInfo.metaData == null) {
                    FS.log_e("Airship Autopilot", "Unable to load app info.")
                    return
                }
            } catch (e: PackageManager.NameNotFoundException) {
                FS.log_e("Airship Autopilot", "Failed to get app info.", e)
                return
            }
            Autopilot.c = loadAutopilot(applicationInfo)
            Autopilot.b = true
        }
        // Nothing is launched when loading returned null, or when an earlier call already took off
        // and cleared Autopilot.c.
        if (Autopilot.c == null) return
        // This check only logs; takeoff still proceeds afterwards.
        if (Airship.i()) {
            FS.log_e(
                "Airship Autopilot",
                "Airship is flying before autopilot is able to take off. Make sureAutopilot.onCreateAirshipConfig is not calling takeOff directly."
            )
        }
        val autopilot = Autopilot.c
        // The config options are built from the autopilot before takeoff. The value takeOff
        // returns is then handed to onAirshipReady.
        Airship.takeOff(app, autopilot.createAirshipConfigOptions(app)).let { autopilot.onAirshipReady(it); autopilot.d(app) }
        // Clearing the stored autopilot makes later calls stop at the null check above, so takeoff
        // runs at most once per loaded instance.
        Autopilot.c = null
    }

    /**
     * Delegates to a new Glide ByteBufferFactory on each call, so byte array models are loaded as
     * ByteBuffer data.
     */
    override fun build(holder: MultiModelLoaderFactory): ModelLoader<ByteArray, ByteBuffer> = ByteArrayLoader.ByteBufferFactory().build(holder)

    fun accept(activity: FragmentActivity) {}

    override fun getType(): KotlinType {
        throw IllegalStateException("This method should not be called")
    }

    override fun toString(): String {
        // Only variants 8, 14, 16 and 21 have fixed strings; every other variant falls back to the
        // default Any.toString.
        return when(variant) {
            8 -> "coil.request.NullRequestData"
            14 -> "AllSampler { sample=true }"
            16 -> "Arrangement#Top"
            21 -> "Empty"
            else -> {
                super.toString()
            } }
    }

    override fun getNeighbors(current: Any?): Iterable<Any?> {
        // current must be a ValueParameterDescriptor, or the cast throws. Each neighbor is the
        // original of an overridden descriptor, so a depth-first walk climbs from a parameter to
        // the parameters it overrides.
        val descriptor: ValueParameterDescriptor = current as ValueParameterDescriptor
        val iterable = descriptor.overriddenDescriptors as Iterable<*>
        // The list is presized to the collection's size when one is available, and to 10
        // otherwise. This only sets the starting capacity.
        val list = ArrayList<Any?>((iterable as? Collection<*>)?.size ?: 10)
        for (overridden in iterable as Iterable<ValueParameterDescriptor>) {
            list.add(overridden.original)
        }
        return list
    }

    override fun accepts(event: Event2): Boolean {
        // Accepts every event, so this filter never drops anything.
        return true
    }

    fun getName(): String = "unknown"

    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algorithm: String, provider: Provider?): Signature {
        // With no provider, the platform chooses among its installed providers. An unsupported
        // algorithm throws NoSuchAlgorithmException in both branches.
        return if (provider == null) Signature.getInstance(algorithm) else Signature.getInstance(algorithm, provider)
    }

    /**
     * Both sizes pack the width in the high 32 bits; the destination width is divided by the
     * source width. For example 6f and 2f give 3f in both halves.
     */
    override fun computeScaleFactor(srcSize: Size, dstSize: Size): ScaleFactor {
        // Height is never read. A zero source width gives an infinite factor, or NaN when the
        // destination width is also zero, under float division.
        val scale = dstSize.width / srcSize.width
        // The quotient is the scale of both axes.
        return ScaleFactor(scale, scale)
    }

    override fun teardown() {}

    override fun create(container: ComponentContainer): Any? {
        // Looks up the Executor registered under the Firebase Background qualifier and wraps it as
        // a coroutine dispatcher, so work sent there runs on that executor.
        val executor = container.get(Qualified.qualified(BackgroundQualifier::class.java, Executor::class.java))
        return (executor as Executor).asCoroutineDispatcher()
    }

    override fun Density.arrange(totalSize: Int, sizes: IntArray, outPositions: IntArray) {
        // Delegates to Arrangement.Top, which places the children one after another from the start
        // of the available space.
        with(Arrangement.Top) { arrange(totalSize, sizes, outPositions) }
    }

    fun copyRange(startIndex: Int, endIndex: Int, value: ByteArray?): ByteArray? {
        // endIndex is added to startIndex, so it acts as a length: startIndex 2 and endIndex 3
        // copy indices 2 to 4. A null value throws NullPointerException, and an end past the array
        // pads the copy with zero bytes.
        return Arrays.copyOfRange(value!!, startIndex, endIndex + startIndex)
    }

    fun isEnabled(): Boolean {
        return true
    }

    fun getLong(container: SelectableInfo, index: Int): TextRange {
        // Returns the word boundary around the character at index in the container's text layout.
        return (container.textLayoutResult as TextLayoutResult).getWordBoundary(index)
    }
}
