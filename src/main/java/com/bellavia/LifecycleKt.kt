/*
 * Top-level helpers that share no state, apart from one mutable cache field and a few constants.
 * They cover Compose slot and composable plumbing, Glide registry setup, RUM JSON parsing, HMAC
 * signing, lazy lifecycle-scope creation, and byte and hash utilities. The JSON parsers share one
 * pattern: a required field that is missing ends in a null dereference or a bad value conversion,
 * and that failure is rethrown as JsonParseError with a message naming the target type.
 * floatToTextUnit and intToTextUnit both go through packFloat, so their results share one bit
 * layout. buildGlideRegistry runs once per Glide instance, and the registry it returns carries
 * every decoder, loader, encoder and transcoder it added.
 */
package com.bellavia

import android.graphics.Bitmap
import androidx.compose.ui.text.TextStyle as TextStyleSpec
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.util.Base64
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.internal.composableLambda
import androidx.core.widget.NestedScrollView
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import com.bellavia.ordering.ui.fragment.verify.AccountVerificationInfo
import com.bellavia.ordering.ui.view.ChipotleMotionLayout
import java.io.File
import java.io.InputStream
import java.io.Serializable
import java.net.URL
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.text.Normalizer
import java.util.ServiceConfigurationError
import java.util.concurrent.atomic.AtomicReference
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.Java16RecordComponentsLoader
import kotlin.text.Regex
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import com.datadog.android.api.InternalLogger.Target as LogTarget
import com.datadog.android.api.InternalLogger.Level as LogLevel
import com.google.gson.JsonObject as JsonObjectNode

@JvmField
var recordComponentsCache: Java16RecordComponentsLoader.Cache? = null

const val NINE = 9
const val SIX = 6
const val TEN = 10
const val FIVE = 5
const val FIFTEEN = 15

// Closes groups until the index lies inside the current group range.
fun trimSlots(writer: SlotWriter, applier: Applier<*>, index: Int) {
    // The loop stops only when index lies strictly between writer.s and writer.r, or when both
    // writer.s and index are zero. With s = 0 and index = 0 the loop never runs. Any other index
    // keeps calling the writer until its bounds move to surround it.
    while (!(index > writer.s && index < writer.r || (writer.s == 0 && index == 0))) {
        writer.T()
        // applier.t() runs only on passes where writer.C(writer.s) is true, so the applier is not
        // called on every pass of the loop.
        if (writer.C(writer.s)) applier.t()
        writer.l()
    }
}

fun setupMotionLayout(
    view: NestedScrollView,
    motionLayout: ChipotleMotionLayout,
    offset: Int,
) {
    // The binding is handed to runOnLayout instead of being applied at once, so the motion layout
    // is linked to the scroll view with the given offset only once a layout pass has run.
    ViewLayoutActions.runOnLayout(view, MotionScrollBinding(motionLayout, offset, view, 8))
}

/**
 * A '+' goes only between parts. Starting from an empty builder, appending "a" and then "b" gives
 * "a+b" with no leading separator. Appending an empty part still adds a separator when the builder
 * already has text.
 */
fun appendWithSeparator(part: String, builder: StringBuilder) {
    if (builder.isNotEmpty()) {
        builder.append('+')
    }
    builder.append(part)
}

fun InAppMessageContent(
    visibility: MessageVisibility,
    inAppMessageSettings: InAppMessageSettings,
    gestureTracker: GestureTracker,
    composer: Composer,
    changed: Int,
) {
    // The restart group and its closing endRestartGroup must pair up, and the replaceable group
    // opened next must close before any other composable call, or the slot table is left
    // unbalanced.
    val restartComposer = composer.startRestartGroup(1950745108)
    restartComposer.startReplaceableGroup(-492369756)
    // On the first composition the slot holds Composer.Empty, so the hex string is parsed once and
    // cached. Later recompositions reuse the cached BoxedColor without parsing again.
    // Color.parseColor throws IllegalArgumentException for a string it cannot read.
    var cached = restartComposer.rememberedValue()
    if (cached === Composer.Empty) {
        val packedColor = ColorConversions.fromArgb(Color.parseColor(inAppMessageSettings.colorHex))
        cached = BoxedColor(packedColor)
        restartComposer.updateRememberedValue(cached)
    }
    restartComposer.endReplaceableGroup()
    // The cast holds because the only value ever stored in this remembered slot is the BoxedColor
    // created above.
    val messageColor = (cached as BoxedColor).packedValue
    VisibilityAnimations.animatedVisibility(
        visibility,
        null,
        TransitionFactory.enter(null, 3),
        TransitionFactory.exit(null, 3),
        null,
        composableLambda(
            restartComposer,
            -1477579204,
            true,
            InAppMessageBody(messageColor, inAppMessageSettings, gestureTracker)
        ),
        restartComposer,
        0x30d80 or (changed and 0xe),
        18
    )
    // endRestartGroup returns null when the composition read nothing that can invalidate it. Only
    // then is no restarter installed. Otherwise the restarter re-invokes this function with the
    // same arguments when the scope is invalidated.
    val scope = restartComposer.endRestartGroup()
    scope?.block = InAppMessageRestarter(
        visibility,
        inAppMessageSettings,
        gestureTracker,
        changed,
        1
    )
}

fun createDefaultConfig(
    text: String,
    style: TextStyleSpec,
    constraints: Long,
    density: DensitySpec,
    fontResolver: FontResolver,
    items: List<Any>?,
    maxLines: Int,
    defaultsMask: Int
): TextParagraph {
    // Bit 0x20 of defaultsMask means the caller left items at its default. The passed items are
    // then ignored and an empty list is used, so a caller that supplies items must clear that bit.
    val emptyItems = emptyList<Any>()
    // maxLines and constraints pass straight through. The second list given to ParagraphSource is
    // always empty, whatever the caller passes.
    return TextParagraph(
        ParagraphSource(
            text,
            style,
            if ((defaultsMask and 0x20) != 0) emptyItems else items,
            emptyList<Any>(),
            fontResolver,
            density
        ),
        maxLines,
        1,
        constraints
    )
}

fun defaultNavDirections(): HomeNavigationArgs {
    // Used as the default destination arguments: no toolbar and the home tab selected.
    return HomeNavigationArgs(ToolbarType.NONE, BottomNavTab.HOME)
}

fun toVerifyAction(
    info: AccountVerificationInfo?,
    fromAction: String?,
    defaultsMask: Int
): VerificationNavigationArgs {
    var action = fromAction
    // Bit 8 of defaultsMask marks fromAction as defaulted and replaces it with an empty string.
    // When the bit is clear and fromAction is null, the !! below throws NullPointerException.
    if ((defaultsMask and 8) != 0) {
        action = ""
    }
    // The toolbar is always CLOSE, whatever info holds.
    return VerificationNavigationArgs(info, ToolbarType.CLOSE, action!!)
}

/**
 * The first JsonDiscriminator annotation wins, and without one the discriminator is the one json
 * is configured with ("type" unless set otherwise).
 */
fun discriminatorOf(json: JsonFormat, descriptor: SerialTypeDescriptor): String =
    descriptor.annotations.firstNotNullOfOrNull { (it as? JsonDiscriminator)?.discriminator } ?: json.configuration.classDiscriminator

fun buildGlideRegistry(
    glide: com.bumptech.glide.a,
    modules: List<*>,
    appComponents: AppGlideComponents?
): ComponentRegistry {
    // bitmapPool, arrayPool and glideContext come from fields of the glide instance. The pools are
    // shared by every decoder and encoder built below.
    val bitmapPool = glide.a
    val arrayPool = glide.d
    val glideContext = glide.c
    val applicationContext = glideContext.applicationContext
    val experiments = glideContext.experiments
    val registry = ComponentRegistry()
    val defaultParser = DefaultHeaderParser()
    val defaultParserRegistry = registry.headerParsers
    // Each header-parser addition is made while holding the parser list's lock, so a concurrent
    // reader never sees the list mid-change.
    synchronized(defaultParserRegistry) {
        defaultParserRegistry.parsers.add(defaultParser)
    }
    val sdkInt = Build.VERSION.SDK_INT
    val exifParser = ExifHeaderParser()
    val exifParserRegistry = registry.headerParsers
    synchronized(exifParserRegistry) {
        exifParserRegistry.parsers.add(exifParser)
    }
    val resources = applicationContext.resources
    val parsers = registry.imageHeaderParsers()
    // Both the animation decoder and the downsampler receive the parser list built just above, so
    // image-type detection uses the default and Exif parsers.
    val bufferAnimationDecoder = BufferAnimationDecoder(applicationContext, parsers, bitmapPool, arrayPool)
    val parcelDecoder = VideoFrameDecoder(bitmapPool, UriFrameSource())
    val downsampler = BitmapDownsampler(
        registry.imageHeaderParsers(), resources.displayMetrics, bitmapPool, arrayPool
    )
    val streamDecoder: BitmapDecoder
    val bufferDecoder: BitmapDecoder
    // The experiment flag selects the bitmap decoders for both stream and buffer input. When it is
    // set, both use PlatformBitmapDecoder. Otherwise the buffer decoder downsamples and the stream
    // decoder wraps the downsampler with the array pool.
    if (experiments.flags.containsKey(VisibilityAnimations::class.java)) {
        val platformDecoder = PlatformBitmapDecoder(1)
        bufferDecoder = PlatformBitmapDecoder(0)
        streamDecoder = platformDecoder
    } else {
        val downsamplingDecoder = DownsamplingBitmapDecoder(downsampler, 0)
        streamDecoder = WrappingDecoder(2, downsampler, arrayPool)
        bufferDecoder = downsamplingDecoder
    }
    registry.appendDecoder(
        "Animation",
        InputStream::class.java,
        Drawable::class.java,
        AnimatedDrawableDecoder(AnimatedImageHelper(10, parsers, arrayPool), 1)
    )
    registry.appendDecoder(
        "Animation",
        ByteBuffer::class.java,
        Drawable::class.java,
        AnimatedDrawableDecoder(AnimatedImageHelper(10, parsers, arrayPool), 0)
    )
    val drawableDecoder = ResourceDrawableDecoder(applicationContext)
    val bitmapEncoder = BitmapStreamEncoder(arrayPool)
    val bitmapBytesTranscoder = BitmapBytesTranscoder('\u0000', 4)
    val animationBytesTranscoder = AnimationBytesTranscoder(4)
    val contentResolver = applicationContext.contentResolver
    registry.appendEncoder(ByteBuffer::class.java, BufferEncoder(19))
    registry.appendEncoder(InputStream::class.java, StreamEncoder(arrayPool))
    registry.appendDecoder("Bitmap", ByteBuffer::class.java, Bitmap::class.java, bufferDecoder)
    registry.appendDecoder("Bitmap", InputStream::class.java, Bitmap::class.java, streamDecoder)
    val fingerprint = Build.FINGERPRINT
    // On a host whose build fingerprint is "robolectric", the descriptor-based downsampling
    // decoder is skipped. The same check gates the extra rewinder registered further down.
    if ("robolectric" != fingerprint) {
        registry.appendDecoder(
            "Bitmap",
            ParcelFileDescriptor::class.java,
            Bitmap::class.java,
            DownsamplingBitmapDecoder(downsampler, 1)
        )
    }
    registry.appendDecoder(
        "Bitmap",
        AssetFileDescriptor::class.java,
        Bitmap::class.java,
        VideoFrameDecoder(bitmapPool, AssetFrameSource(3))
    )
    // parcelDecoder is registered for Bitmap here and reused below for BitmapDrawable, so both
    // targets decode file descriptors through the same frame source.
    registry.appendDecoder("Bitmap", ParcelFileDescriptor::class.java, Bitmap::class.java, parcelDecoder)
    val passThrough = PassThroughLoaders.instance
    registry.appendModelLoader(Bitmap::class.java, Bitmap::class.java, passThrough)
    // Pass-through loaders and decoders let a model that is already a Bitmap, a DecodedFrame, a
    // File, a Uri or a Drawable flow through the pipeline unchanged.
    registry.appendDecoder("Bitmap", Bitmap::class.java, Bitmap::class.java, PassThroughDecoder(2))
    registry.appendResourceEncoder(Bitmap::class.java, bitmapEncoder)
    // Each BitmapDrawable decoder wraps the matching Bitmap decoder with resources, so drawable
    // decoding follows whichever bitmap decoder the experiment flag chose.
    registry.appendDecoder(
        "BitmapDrawable",
        ByteBuffer::class.java,
        BitmapDrawable::class.java,
        WrappingDecoder(resources, bufferDecoder)
    )
    registry.appendDecoder(
        "BitmapDrawable",
        InputStream::class.java,
        BitmapDrawable::class.java,
        WrappingDecoder(resources, streamDecoder)
    )
    registry.appendDecoder(
        "BitmapDrawable",
        ParcelFileDescriptor::class.java,
        BitmapDrawable::class.java,
        WrappingDecoder(resources, parcelDecoder)
    )
    registry.appendResourceEncoder(BitmapDrawable::class.java, BitmapDrawableEncoder(bitmapPool, bitmapEncoder))
    registry.appendDecoder(
        "Animation",
        InputStream::class.java,
        FrameAnimationDrawable::class.java,
        StreamAnimationDecoder(parsers, bufferAnimationDecoder, arrayPool)
    )
    registry.appendDecoder("Animation", ByteBuffer::class.java, FrameAnimationDrawable::class.java, bufferAnimationDecoder)
    registry.appendResourceEncoder(FrameAnimationDrawable::class.java, AnimationEncoderFactory())
    registry.appendModelLoader(DecodedFrame::class.java, DecodedFrame::class.java, passThrough)
    registry.appendDecoder("Bitmap", DecodedFrame::class.java, Bitmap::class.java, FrameBitmapDecoder(bitmapPool, 1))
    registry.appendDecoder("legacy_append", Uri::class.java, Drawable::class.java, drawableDecoder)
    registry.appendDecoder(
        "legacy_append",
        Uri::class.java,
        Bitmap::class.java,
        WrappingDecoder(1, drawableDecoder, bitmapPool)
    )
    registry.registerRewinder(DataRewinderFactory(0))
    registry.appendModelLoader(File::class.java, ByteBuffer::class.java, FileBufferLoaderFactory(19))
    registry.appendModelLoader(File::class.java, InputStream::class.java, FileLoaderFactory(FileStreamOpener(2), 4))
    registry.appendDecoder("legacy_append", File::class.java, File::class.java, PassThroughDecoder(0))
    registry.appendModelLoader(
        File::class.java,
        ParcelFileDescriptor::class.java,
        FileLoaderFactory(FileDescriptorOpener(2), 4)
    )
    registry.appendModelLoader(File::class.java, File::class.java, passThrough)
    registry.registerRewinder(StreamRewinderFactory(arrayPool))
    if ("robolectric" != fingerprint) {
        registry.registerRewinder(DataRewinderFactory(2))
    }
    val streamFactory = ContextLoaderFactory(applicationContext, 3, false)
    val descriptorFactory = ContextFileLoaderFactory(applicationContext, 1)
    val drawableFactory = ContextStreamLoaderFactory(applicationContext, 3)
    // Int::class maps to two JVM classes, the primitive int and the boxed Integer. Every Int
    // loader is therefore registered under both, so a lookup keyed by either class finds it.
    val intType = Int::class.javaPrimitiveType!!
    registry.appendModelLoader(intType, InputStream::class.java, streamFactory)
    registry.appendModelLoader(Int::class.javaObjectType, InputStream::class.java, streamFactory)
    registry.appendModelLoader(intType, AssetFileDescriptor::class.java, descriptorFactory)
    registry.appendModelLoader(Int::class.javaObjectType, AssetFileDescriptor::class.java, descriptorFactory)
    registry.appendModelLoader(intType, Drawable::class.java, drawableFactory)
    registry.appendModelLoader(Int::class.javaObjectType, Drawable::class.java, drawableFactory)
    registry.appendModelLoader(Uri::class.java, InputStream::class.java, ContextStreamLoaderFactory(applicationContext, 6))
    registry.appendModelLoader(
        Uri::class.java,
        AssetFileDescriptor::class.java,
        ContextFileLoaderFactory(applicationContext, 4)
    )
    val uriFactory = ResourceUriComponent(resources, false)
    val resourceDescriptorFactory = ResourceDescriptorLoaderFactory(resources)
    val resourceStreamFactory = ResourceInputLoaderFactory(resources)
    registry.appendModelLoader(Int::class.javaObjectType, Uri::class.java, uriFactory)
    registry.appendModelLoader(intType, Uri::class.java, uriFactory)
    registry.appendModelLoader(Int::class.javaObjectType, AssetFileDescriptor::class.java, resourceDescriptorFactory)
    registry.appendModelLoader(intType, AssetFileDescriptor::class.java, resourceDescriptorFactory)
    registry.appendModelLoader(Int::class.javaObjectType, InputStream::class.java, resourceStreamFactory)
    registry.appendModelLoader(intType, InputStream::class.java, resourceStreamFactory)
    registry.appendModelLoader(String::class.java, InputStream::class.java, DataUriLoaderFactory(1))
    registry.appendModelLoader(Uri::class.java, InputStream::class.java, DataUriLoaderFactory(1))
    registry.appendModelLoader(String::class.java, InputStream::class.java, StringLoaderFactory(27))
    registry.appendModelLoader(String::class.java, ParcelFileDescriptor::class.java, StringDescriptorLoaderFactory())
    registry.appendModelLoader(String::class.java, AssetFileDescriptor::class.java, AnimationEncoderFactory())
    registry.appendModelLoader(Uri::class.java, InputStream::class.java, ComponentHolder(applicationContext.assets, 7))
    registry.appendModelLoader(
        Uri::class.java,
        AssetFileDescriptor::class.java,
        AssetDescriptorLoaderFactory(applicationContext.assets, 9)
    )
    registry.appendModelLoader(Uri::class.java, InputStream::class.java, ContextStreamLoaderFactory(applicationContext, 5))
    registry.appendModelLoader(Uri::class.java, InputStream::class.java, ContextLoaderFactory(applicationContext, 5, false))
    // The two media-store loaders are added only on API level 29 and above.
    if (sdkInt >= 29) {
        registry.appendModelLoader(
            Uri::class.java,
            InputStream::class.java,
            MediaStoreLoaderFactory(applicationContext, InputStream::class.java)
        )
        registry.appendModelLoader(
            Uri::class.java,
            ParcelFileDescriptor::class.java,
            MediaStoreLoaderFactory(applicationContext, ParcelFileDescriptor::class.java)
        )
    }
    // A single flag lookup feeds all three content-URI loaders below, so all of them use the same
    // resolver mode.
    val useLegacyResolver = experiments.flags.containsKey(ContentResolverFlag::class.java)
    registry.appendModelLoader(
        Uri::class.java,
        InputStream::class.java,
        ContentUriLoaderFactory(contentResolver, useLegacyResolver, 2)
    )
    registry.appendModelLoader(
        Uri::class.java,
        ParcelFileDescriptor::class.java,
        ContentUriLoaderFactory(contentResolver, useLegacyResolver, 1)
    )
    registry.appendModelLoader(
        Uri::class.java,
        AssetFileDescriptor::class.java,
        ContentUriLoaderFactory(contentResolver, useLegacyResolver, 0)
    )
    registry.appendModelLoader(Uri::class.java, InputStream::class.java, UriFrameSource())
    registry.appendModelLoader(URL::class.java, InputStream::class.java, UrlFrameSource())
    registry.appendModelLoader(Uri::class.java, File::class.java, ContextFileLoaderFactory(applicationContext, 2))
    registry.appendModelLoader(RemoteImageUrl::class.java, InputStream::class.java, RemoteStreamLoaderFactory(25))
    registry.appendModelLoader(ByteArray::class.java, ByteBuffer::class.java, ByteArrayBufferLoaderFactory(18))
    registry.appendModelLoader(ByteArray::class.java, InputStream::class.java, ByteArrayStreamLoaderFactory(19))
    registry.appendModelLoader(Uri::class.java, Uri::class.java, passThrough)
    registry.appendModelLoader(Drawable::class.java, Drawable::class.java, passThrough)
    registry.appendDecoder("legacy_append", Drawable::class.java, Drawable::class.java, PassThroughDecoder(3))
    registry.registerTranscoder(Bitmap::class.java, BitmapDrawable::class.java, ResourceUriComponent(resources, false))
    registry.registerTranscoder(Bitmap::class.java, ByteArray::class.java, bitmapBytesTranscoder)
    registry.registerTranscoder(
        Drawable::class.java,
        ByteArray::class.java,
        DrawableBytesTranscoder(bitmapPool, bitmapBytesTranscoder, animationBytesTranscoder, 17)
    )
    registry.registerTranscoder(FrameAnimationDrawable::class.java, ByteArray::class.java, animationBytesTranscoder)
    val bufferBitmapDecoder = VideoFrameDecoder(bitmapPool, UrlFrameSource())
    registry.appendDecoder("legacy_append", ByteBuffer::class.java, Bitmap::class.java, bufferBitmapDecoder)
    registry.appendDecoder(
        "legacy_append",
        ByteBuffer::class.java,
        BitmapDrawable::class.java,
        WrappingDecoder(resources, bufferBitmapDecoder)
    )
    // A non-empty modules list always throws, built from the iterator. Only an empty list lets
    // setup continue.
    val iterator = modules.iterator()
    if (iterator.hasNext()) {
        throw GlideModuleErrors.unsupportedModule(iterator)
    }
    // When appComponents is null, nothing more is registered. Otherwise it may add to the registry
    // before it is returned.
    appComponents?.registerComponents(applicationContext, glide, registry)
    return registry
}

fun createProvider(providerClass: Class<*>, serviceClass: Class<*>): Any {
    try {
        // asSubclass throws ClassCastException when providerClass does not extend serviceClass.
        // getConstructor needs a public no-argument constructor. Every such failure is an
        // Exception, so each ends up as the ServiceConfigurationError below with the cause
        // attached.
        return providerClass.asSubclass(serviceClass).getConstructor().newInstance()
    } catch (e: Exception) {
        throw ServiceConfigurationError(
            ClassMessages.withClassName(providerClass, StringBuilder("Provider "), " could not be instantiated."),
            e
        )
    }
}

fun longsEqual(first: Long, second: Long): Boolean = first == second

fun offersToStringResource(offers: RewardsExchangeOffers?): StringResourceHolder? =
    RewardsOfferFormatter.toLabel(offers)

fun parseRumMeta(json: String, internalLogger: InternalLog): RumEventMeta? {
    try {
        // All failures while reading fields run inside this try. A missing required field makes
        // get return null, and the following asText or asLong call then throws
        // NullPointerException.
        val jsonObject: JsonObjectNode = JsonParsing.parse(json).asObject()

        val type = jsonObject.get("type").asText()
        // Only the "view" type is turned into metadata. Any other type is logged as a user-facing
        // error and yields null rather than an exception.
        return when (type) {
            "view" -> {
                val viewId = jsonObject.get("viewId").asText()
                val documentVersion = jsonObject.get("documentVersion").asLong()
                // hasAccessibility is optional and falls back to false when absent. viewId and
                // documentVersion are required.
                val hasAccessibility = jsonObject.get("hasAccessibility")?.asBool() ?: false
                RumEventMeta(viewId, documentVersion, hasAccessibility)
            }
            else -> {
                LoggerDefaults.logWithDefaults(
                    internalLogger,
                    LogLevel.ERROR,
                    LogTarget.USER,
                    RumMetaMessage(type, 6),
                    null,
                    56
                )
                null
            }
        }
    } catch (e: NullPointerException) {
        throw JsonParseError("Unable to parse json into RUM event meta", e)
    } catch (e: ClassCastException) {
        throw JsonParseError("Unable to parse json into RUM event meta", e)
    } catch (e: IllegalStateException) {
        throw JsonParseError("Unable to parse json into RUM event meta", e)
    } catch (e: NumberFormatException) {
        throw JsonParseError("Unable to parse json into RUM event meta", e)
    }
}

fun parseConnectivity(jsonObject: JsonObjectNode): ConnectivityModel {
    try {
        // Only status is required. interfaces, effective_type and cellular each become null when
        // absent, and when interfaces is present every element is converted.
        return ConnectivityModel(
            ConnectivityStatus.fromJson(jsonObject.get("status").asText()),
            jsonObject.get("interfaces")?.let { interfaces ->
                interfaces.asArray().elements.map { ConnectivityInterface.fromJson(it.asText()) }
            },
            jsonObject.get("effective_type")?.asText()?.let { EffectiveType.fromJson(it) },
            jsonObject.get("cellular")?.let { CellularJson.fromJsonObject(it.asObject()) }
        )
    } catch (e: IllegalStateException) {
        throw JsonParseError("Unable to parse json into type Connectivity", e)
    } catch (e: NumberFormatException) {
        throw JsonParseError("Unable to parse json into type Connectivity", e)
    } catch (e: NullPointerException) {
        throw JsonParseError("Unable to parse json into type Connectivity", e)
    }
}

fun parseDns(jsonObject: JsonObjectNode): DnsModel {
    try {
        // Both fields are required, so a missing duration or start surfaces as JsonParseError.
        val duration = jsonObject.get("duration").asLong()
        val start = jsonObject.get("start").asLong()
        return DnsModel(duration, start)
    } catch (e: IllegalStateException) {
        throw JsonParseError("Unable to parse json into type Dns", e)
    } catch (e: NumberFormatException) {
        throw JsonParseError("Unable to parse json into type Dns", e)
    } catch (e: NullPointerException) {
        throw JsonParseError("Unable to parse json into type Dns", e)
    }
}

fun parseDevice(jsonObject: JsonObjectNode): DeviceModel {
    try {
        // Every field is optional, so an empty object gives a DeviceModel of three nulls.
        return DeviceModel(
            jsonObject.get("architecture")?.asText(),
            jsonObject.get("brand")?.asText(),
            jsonObject.get("model")?.asText()
        )
    } catch (e: IllegalStateException) {
        throw JsonParseError("Unable to parse json into type Device", e)
    } catch (e: NumberFormatException) {
        throw JsonParseError("Unable to parse json into type Device", e)
    } catch (e: NullPointerException) {
        throw JsonParseError("Unable to parse json into type Device", e)
    }
}

fun parseDdCls(jsonObject: JsonObjectNode): DdClsModel {
    try {
        // An absent device_pixel_ratio gives a model holding null. A present but non-numeric value
        // throws and is wrapped.
        return DdClsModel(jsonObject.get("device_pixel_ratio")?.asNumber())
    } catch (e: IllegalStateException) {
        throw JsonParseError("Unable to parse json into type DdCls", e)
    } catch (e: NumberFormatException) {
        throw JsonParseError("Unable to parse json into type DdCls", e)
    } catch (e: NullPointerException) {
        throw JsonParseError("Unable to parse json into type DdCls", e)
    }
}

fun parseUser(jsonObject: JsonObjectNode): UsrModel {
    try {
        val id = jsonObject.get("id")?.asText()
        val name = jsonObject.get("name")?.asText()
        val email = jsonObject.get("email")?.asText()
        val anonymousId = jsonObject.get("anonymous_id")?.asText()
        // Every member whose key is not in UsrModel.reservedProperties is kept with its raw JSON
        // value. For example, with reservedProperties holding "id", the object
        // {"id":"1","plan":"gold"} yields additional properties {"plan":"gold"}. An object with no
        // extra keys gives an empty map.
        val additionalProperties = jsonObject.members.entries
            .filter { it.key !in UsrModel.reservedProperties }
            .associate { it.key to it.value }
        return UsrModel(id, name, email, additionalProperties, anonymousId)
    } catch (e: IllegalStateException) {
        throw JsonParseError("Unable to parse json into type Usr", e)
    } catch (e: NumberFormatException) {
        throw JsonParseError("Unable to parse json into type Usr", e)
    } catch (e: NullPointerException) {
        throw JsonParseError("Unable to parse json into type Usr", e)
    }
}

@Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
fun hmacSha256Base64(secret: String, values: List<String>): String {
    val sha256_HMAC = Mac.getInstance("HmacSHA256")
    val secret_key = SecretKeySpec(secret.toByteArray(Charset.forName("UTF-8")), "HmacSHA256")
    sha256_HMAC.init(secret_key)
    // values are joined with ':', so ["a","b"] signs "a:b", and an empty list signs the empty
    // string.
    val String = java.lang.String.join(":", values.toList())
    val encodedString = sha256_HMAC.doFinal(String.toByteArray(Charset.forName("UTF-8")))
    // With Base64.DEFAULT, Android's encoder ends the output with a newline and breaks long output
    // into lines, so callers that compare or send the result get those characters too.
    return Base64.encodeToString(encodedString, Base64.DEFAULT)
}

fun AppLifecycle.requireStore(): LifecycleScope {
    val holder = this.scopeHolder
    // Creates the scope lazily without a lock. Whichever thread first swaps null for its new scope
    // wins, and every caller then gets that same instance.
    while (true) {
        val existing = (holder.reference as AtomicReference<*>).get() as LifecycleScope?
        if (existing != null) {
            return existing
        }
        val job = SupervisorJob()
        Dispatchers.Default
        // The scope runs on a SupervisorJob, so a failed child does not cancel its siblings. Work
        // starts on Dispatchers.Main.immediate.
        val context = job + Dispatchers.Main.immediate
        val newScope = LifecycleScope(this, context)
        @Suppress("UNCHECKED_CAST")
        val reference = holder.reference as AtomicReference<Any?>
        do {
            // Only the thread whose compareAndSet succeeds launches the registration coroutine. A
            // scope built by a losing thread is dropped without ever launching anything.
            if (reference.compareAndSet(null, newScope)) {
                Dispatchers.Default
                CoroutineLaunch.launchDefault(
                    newScope,
                    Dispatchers.Main.immediate,
                    null,
                    ScopeRegistration(newScope, null, 13),
                    2
                )
                return newScope
            }
        } while (reference.get() == null)
    }
}

/**
 * Reads eight bytes little-endian: bytes[offset] is the lowest byte. Each byte is masked with 0xff
 * so sign extension cannot leak into the higher bytes. For example, FF 00 00 00 00 00 00 00 gives
 * 255, not -1. offset + 7 must be a valid index, or ArrayIndexOutOfBoundsException is thrown.
 */
fun readLongLE(offset: Int, bytes: ByteArray): Long =
    (bytes[offset].toLong() and 0xffL) or
            ((bytes[offset + 1].toLong() and 0xffL) shl 8) or
            ((bytes[offset + 2].toLong() and 0xffL) shl 16) or
            ((bytes[offset + 3].toLong() and 0xffL) shl 24) or
            ((bytes[offset + 4].toLong() and 0xffL) shl 32) or
            ((bytes[offset + 5].toLong() and 0xffL) shl 40) or
            ((bytes[offset + 6].toLong() and 0xffL) shl 48) or
            ((bytes[offset + 7].toLong() and 0xffL) shl 56)

/**
 * The double is first narrowed to float and so loses precision. For example, 2.0 has float bits
 * 0x40000000, and the result is 0x1_4000_0000.
 */
fun Double.floatToTextUnit(): Long = packFloat(this.toFloat(), 4294967296L)

/**
 * The Int goes through float, so values above 2^24 in magnitude can round. For example, 16 has
 * float bits 0x41800000, and the result is 0x1_4180_0000.
 */
fun Int.intToTextUnit(): Long = packFloat(this.toFloat(), 4294967296L)

fun LayoutNode.invalidate() {
    // Does no work itself. It asks the node's owner for an update, so the node needs an owner when
    // this is called.
    NodeOwners.requireOwner(this).requestUpdate()
}

fun isNullOrEmptyString(value: String?): Boolean = value == null || value.isEmpty()

/**
 * A supplier that is already a CachingSupplier or a SerializableCachingSupplier is returned as is,
 * so repeated calls never wrap it twice. Otherwise the serializable wrapper is used only when the
 * supplier itself is Serializable.
 */
fun wrapSerializable(supplier: ValueSupplier): ValueSupplier =
    if (supplier is CachingSupplier) supplier
    else if (supplier is SerializableCachingSupplier) supplier
    else if (supplier is Serializable) SerializableCachingSupplier(supplier)
    else CachingSupplier(supplier)

// 32-bit MurmurHash3 over the UTF-8 encoding of the first [length] chars of [text].
fun hashUtf8(
    length: Int,
    seed: Int,
    text: String,
): Long {
    // The chars are encoded to UTF-8 on the fly, with no byte array. Encoded bytes build up in
    // _writeBuffer, and each full 32-bit block is mixed into hash. length must not exceed
    // text.length, or indexing throws. A length of 0 hashes no bytes and returns the finalised
    // seed.
    var hash: Int = seed

    var position = 0
    var bytesWritten = 0
    var _writeBuffer = 0
    var _writeRemaining = 0
    while (position < length) {
        val next = position + 1
        var index = text[position].code

        var numBytes = 8

        // index holds the char's UTF-8 bytes packed little-endian, with the first byte in the
        // lowest position, and numBytes holds their bit width. For example, 'é' (233) becomes lead
        // byte 0xC3 and continuation byte 0xA9, so index = 0xA9C3 and numBytes = 16.
        if (index < 128) {
            position = next
        } else if (index < 2048) {
            index = (((index and 0x3f) or 0x80) shl 8) or ((index shr 6) or 0xc0)
            position = next
            numBytes = 16
        } else if (index in 55296..57343 && next < length) {
            position += 2

            val codePoint = ((index - 55232) shl 10) + (text[next].code and 1023)
            index = (((codePoint and 0x3f) or 0x80) shl 24) or
                    ((((codePoint shr 18) or 0xf0) and 0xff) or
                            ((((codePoint shr 12) and 0x3f) or 0x80) shl 8) or
                            ((((codePoint shr 6) and 0x3f) or 0x80) shl 16))
            numBytes = 32
        } else {
            index = (((index and 0x3f) or 0x80) shl 16) or
                    ((index shr 12) or 0xe0 or ((((index shr 6) and 0x3f) or 0x80) shl 8))
            position = next
            numBytes = 24
        }

        // The new bytes go above the bits already held. Bits shifted past bit 31 are lost here and
        // restored by the carry below.
        _writeBuffer = _writeBuffer or (index shl _writeRemaining)

        _writeRemaining += numBytes
        if (_writeRemaining < 32) continue

        val k = _writeBuffer * -862048943
        val hP = hash xor (((k ushr 17) or (k shl 15)) * 461845907)
        hash = ((hP ushr 19) or (hP shl 13)) * 5 - 430675100

        _writeRemaining -= 32
        // Carries the bytes of this char that did not fit. For example, with 24 bits held, a
        // 2-byte char leaves 40 bits. One block is mixed, 8 bits remain, and the buffer becomes
        // index ushr 8, its second byte.
        _writeBuffer = if (_writeRemaining != 0) index ushr (numBytes - _writeRemaining) else 0
        bytesWritten += 4
    }

    // Leftover bytes (fewer than four) are mixed in without the rotate and multiply that full
    // blocks get. _writeRemaining shr 3 converts the leftover bits to a byte count for the length.
    if (_writeRemaining > 0) {
        bytesWritten += _writeRemaining shr 3
        val k = _writeBuffer * -862048943
        hash = hash xor (((k shl 15) or (k ushr 17)) * 461845907)
    }
    // bytesWritten is the total number of UTF-8 bytes hashed, and it is folded into the hash
    // before the final avalanche.
    var mixed = hash xor bytesWritten
    mixed = (mixed xor (mixed ushr 16)) * -2048144789
    mixed = (mixed xor (mixed ushr 13)) * -1028477387
    // Masking keeps the 32-bit result unsigned inside a Long, so the return value is never
    // negative.
    return (mixed xor (mixed ushr 16)).toLong() and 4294967295L
}

fun SdkCoreHandle.createWriteTask(
    datadogContext: DatadogContextData,
    writeScope: Function1<*, *>,
    rumDataWriter: RumEventWriter,
    eventType: RumEventType,
    callback: Function0<*>,
): RumEventWriteTask {
    // Every field is set here before the task is returned. Both states start as pending, so the
    // task has no history yet. datadogContext is not stored.
    val task = RumEventWriteTask()
    task.sdkCore = this
    task.writeScope = writeScope
    task.rumDataWriter = rumDataWriter
    task.eventType = eventType
    // Throws ClassCastException when callback is not a Kotlin lambda instance.
    task.callback = callback as Lambda<*>
    val feature = FeatureLookup.resolve(this)
    // advancedCore becomes null when the resolved feature is not an AdvancedSdkCore.
    task.advancedCore = (feature as? AdvancedSdkCore)
    task.previousState = WriteStatus.pending
    task.currentState = WriteStatus.pending
    return task
}

// Packs the raw float bits into the low 32 bits of [unitBits].
fun packFloat(value: Float, unitBits: Long): Long {
    // The 0xffffffffL mask is needed because toLong sign-extends. For example, -1f has bits
    // 0xBF800000, which would otherwise fill the high word and overwrite unitBits. The high 32
    // bits come only from unitBits, so a unitBits with low bits set would corrupt the float bits.
    val packed = unitBits or (java.lang.Float.floatToRawIntBits(value).toLong() and 0xffffffffL)
    UnitTypeTable.types
    return packed
}
