@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
@file:JvmName("ExtrasUtils")
package com.bellavia

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.TextStyle as TextStyleSpec
import androidx.compose.foundation.layout.LayoutWeightElement as WeightModifier
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Updater
import android.content.Context
import android.graphics.PorterDuff
import android.os.Build
import android.os.Trace
import android.util.TypedValue
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.text.AnnotatedString
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra
import com.bellavia.ordering.R
import com.fullstory.FS
import org.xmlpull.v1.XmlPullParserException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.util.Locale
import java.util.SortedSet
import kotlin.reflect.KClass
import com.google.gson.JsonObject as JsonObjectNode

/**
 * Holds the value of Trace.TRACE_TAG_APP, which isTraceTagEnabled reads by reflection and passes
 * to isTagEnabled; it stays 0 until the first call below API 29 reaches the field lookup.
 */
@JvmField
var traceTagApp: Long = 0

/**
 * Cached reflective handle to the static Trace.isTagEnabled(long). isTraceTagEnabled treats null
 * as "not looked up yet", so a lookup that failed is tried again on the next call.
 */
@JvmField
var isTagEnabledMethod: Method? = null

@JvmField
var cachedTraceMethod: Method? = null

@JvmField
var extraCachedTraceMethod: Method? = null

/**
 * Subclasses supply a bounds rectangle and two resolve overloads that take the same
 * ResolveContext. This base stores nothing, so both constructors produce the same empty base.
 */
abstract class BoundsResolver {
    constructor()

    constructor(variant: Int)

    abstract fun getBounds(): Rect

    abstract fun resolve(input: InputSpec, context: ResolveContext): ResolvedSpec

    abstract fun resolveAlt(input: AltInputSpec, context: ResolveContext): AltResolvedSpec
}

/**
 * Converts a whole dp value to pixels using the display density from the context's resources. For
 * example, 16 at density 2.0 gives 32.0f; the result is not rounded.
 */
fun dipToPixels(context: Context, value: Int): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        value.toFloat(),
        context.resources.displayMetrics
    )
}

// Formats a duration in nanoseconds, rounded to s, ms or µs and right-aligned in six columns.
fun Long.formatDuration(): String {
    // The 999500 and 999500000 cutoffs sit where rounding would reach 1000 of the smaller unit, so
    // 999499 prints as "999 µs" and 999500 prints as "  1 ms". Negative values subtract half a
    // unit because integer division truncates toward zero: -1500 gives (-1500 - 500) / 1000 = -2
    // µs. Seconds carry a trailing space so the unit always fills two columns. A result longer
    // than six characters is not cut.
    return when {
        this <= -999500000 -> "%6s".format("${(this - 500000000) / 1000000000} s ")
        this <= -999500 -> "%6s".format("${(this - 500000) / 1000000} ms")
        this <= 0 -> "%6s".format("${(this - 500) / 1000} \u00b5s")
        this < 999500 -> "%6s".format("${(this + 500) / 1000} \u00b5s")
        this < 999500000 -> "%6s".format("${(this + 500000) / 1000000} ms")
        else -> "%6s".format("${(this + 500000000) / 1000000000} s ")
    }
}

/**
 * test_id and result_id are required. A missing key makes get return null, so the chained accessor
 * throws NullPointerException; a null receiver hitting this!! throws the same way. Both are
 * rethrown as JsonParseFailure, with the original exception as the cause. injected uses a safe
 * call, so an absent key leaves it null.
 */
fun JsonObjectNode?.parseSynthetics(): SyntheticsInfo {
    try {
        val testId: String = this!!.get("test_id").asString()
        val resultId: String = this!!.get("result_id").asString()
        val injected: Boolean? = this!!.get("injected")?.asBoolean()
        return SyntheticsInfo(testId, resultId, injected)
    } catch (e: IllegalStateException) {
        throw JsonParseFailure("Unable to parse json into type Synthetics", e)
    } catch (e: NumberFormatException) {
        throw JsonParseFailure("Unable to parse json into type Synthetics", e)
    } catch (e: NullPointerException) {
        throw JsonParseFailure("Unable to parse json into type Synthetics", e)
    }
}

/**
 * Both fields are optional and become null when their keys are absent. The catch blocks are
 * therefore reached only when the receiver is null or an accessor fails on a value that is
 * present.
 */
fun JsonObjectNode?.parseCellular(): CellularInfo {
    try {
        val technology: String? = this!!.get("technology")?.asString()
        val carrierName: String? = this!!.get("carrier_name")?.asString()
        return CellularInfo(technology, carrierName)
    } catch (e: IllegalStateException) {
        throw JsonParseFailure("Unable to parse json into type Cellular", e)
    } catch (e: NumberFormatException) {
        throw JsonParseFailure("Unable to parse json into type Cellular", e)
    } catch (e: NullPointerException) {
        throw JsonParseFailure("Unable to parse json into type Cellular", e)
    }
}

/**
 * id and url are required, while referrer and name may be absent. Failures are wrapped the same
 * way as in parseSynthetics, under the name ResourceEventView.
 */
fun JsonObjectNode?.parseResourceEventView(): ResourceEventViewInfo {
    try {
        val id: String = this!!.get("id").asString()
        val referrer: String? = this!!.get("referrer")?.asString()
        val url: String = this!!.get("url").asString()
        val name: String? = this!!.get("name")?.asString()
        return ResourceEventViewInfo(id, referrer, url, name)
    } catch (e: IllegalStateException) {
        throw JsonParseFailure("Unable to parse json into type ResourceEventView", e)
    } catch (e: NumberFormatException) {
        throw JsonParseFailure("Unable to parse json into type ResourceEventView", e)
    } catch (e: NullPointerException) {
        throw JsonParseFailure("Unable to parse json into type ResourceEventView", e)
    }
}

/**
 * count is required. A string that is not a number, such as "count": "abc", throws
 * NumberFormatException from asLong, and that surfaces as JsonParseFailure.
 */
fun JsonObjectNode?.parseAction(): ActionCount {
    try {
        val count: Long = this!!.get("count").asLong()
        return ActionCount(count)
    } catch (e: IllegalStateException) {
        throw JsonParseFailure("Unable to parse json into type Action", e)
    } catch (e: NumberFormatException) {
        throw JsonParseFailure("Unable to parse json into type Action", e)
    } catch (e: NullPointerException) {
        throw JsonParseFailure("Unable to parse json into type Action", e)
    }
}

/**
 * Has the same shape as parseAction and differs only in the result type and the message.
 */
fun JsonObjectNode?.parseLongTask(): LongTaskCount {
    try {
        val count: Long = this!!.get("count").asLong()
        return LongTaskCount(count)
    } catch (e: IllegalStateException) {
        throw JsonParseFailure("Unable to parse json into type LongTask", e)
    } catch (e: NumberFormatException) {
        throw JsonParseFailure("Unable to parse json into type LongTask", e)
    } catch (e: NullPointerException) {
        throw JsonParseFailure("Unable to parse json into type LongTask", e)
    }
}

/**
 * Picks one container MIME type for all tracks, in this priority: any video gives "video/mp4",
 * else any audio gives "audio/mp4", else a recognised HEIF/AVIF image type, else
 * "application/mp4". An empty list gives "application/mp4".
 */
fun ArrayList<TrackEntry?>.resolveOutputMimeType(): String {
    var hasAudio = false
    var bestImageMime: String? = null
    for (track in this) {
        // The !! throws NullPointerException on a null entry instead of skipping it.
        val mime = track!!.trackInfo.format.sampleMimeType
        // Returns as soon as a video track is seen, so video wins wherever it sits in the list,
        // and later tracks are never inspected.
        if (MimeTypeChecks.isVideo(mime)) return "video/mp4"
        if (MimeTypeChecks.isAudio(mime)) {
            hasAudio = true
        } else if (MimeTypeChecks.isImage(mime)) {
            // Only HEIC and AVIF set bestImageMime, and HEIC is reported as "image/heif". A later
            // HEIC or AVIF track overwrites an earlier one, and other image types leave the value
            // as it was.
            if (mime.equals("image/heic")) {
                bestImageMime = "image/heif"
            } else if (mime.equals("image/avif")) {
                bestImageMime = "image/avif"
            }
        }
    }
    // Audio outranks images even when the image track comes first. For example, [image/heic,
    // audio] yields "audio/mp4", while [image/avif] alone yields "image/avif".
    return if (hasAudio) "audio/mp4" else bestImageMime ?: "application/mp4"
}

/**
 * Errors raised inside the reflectively called method are not swallowed. An
 * InvocationTargetException rethrows its cause directly when that cause is a RuntimeException, and
 * wraps it in a RuntimeException otherwise. Every other exception, such as a missing field or
 * method, is only logged at verbose level.
 */
fun logReflectionFailure(methodName: String, exception: Exception) {
    if (exception is InvocationTargetException) {
        val cause = exception.cause
        if (cause is RuntimeException) {
            throw cause
        }
        throw RuntimeException(cause)
    }
    FS.log_v("Trace", "Unable to call $methodName via reflection", exception)
}

/**
 * Returns true only when the collection is ordered by a comparator equal to the given one. A
 * SortedSet with a null comparator counts as ordered by NaturalOrderComparator.instance.
 * Collections of any other kind return false without comparing anything.
 */
fun isComparatorEqual(comparator: Comparator<*>, collection: Collection<*>): Boolean {
    val other =
        when (collection) {
            is SortedSet<*> -> collection.comparator() ?: NaturalOrderComparator.instance
            is ComparatorSortedIterable<*> -> (collection as ComparatorSortedIterable<*>).comparator
            else -> return false
        }
    return comparator == other
}

/**
 * On API 29 and later this delegates to TraceApi29. Below that, it looks up the TRACE_TAG_APP
 * field and the isTagEnabled(long) method once, stores them in the top-level fields, and invokes
 * the method statically on each call.
 */
fun isTraceTagEnabled(): Boolean {
    if (Build.VERSION.SDK_INT >= 29) {
        return TraceApi29.isEnabled()
    } else {
        try {
            // The cache check looks only at the method. traceTagApp is written first, so if
            // getMethod throws, the next call repeats both lookups.
            if (isTagEnabledMethod == null) {
                traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                val parameterTypes = arrayOf<Class<*>>(Long::class.javaPrimitiveType!!)
                isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", *parameterTypes)
            }
            // The receiver is null because the method is static; traceTagApp is boxed to match the
            // long parameter.
            return isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
        } catch (exception: Exception) {
            // Returns false only for lookup and access failures. An InvocationTargetException is
            // rethrown by logReflectionFailure, so this return is never reached in that case.
            logReflectionFailure("isTagEnabled", exception)
            return false
        }
    }
}

/**
 * Bytes are signed, and UTF-8 continuation bytes 0x80–0xBF are -128 to -65. So this is true for
 * ASCII (0..127) and for 0xC0–0xFF (-64..-1), meaning any byte that can start a character.
 */
fun Byte.isUtf8LeadByte(): Boolean = this > -65

fun String.isPrintableAscii(): Boolean = AsciiChecks.isPrintableAscii(this)

/**
 * Maps the listed integer codes to blend modes. Any other code, such as 0 or 4, returns
 * defaultValue, which may itself be null.
 */
fun Int.toPorterDuffMode(defaultValue: PorterDuff.Mode?): PorterDuff.Mode? {
    return when (this) {
        3 -> PorterDuff.Mode.SRC_OVER
        5 -> PorterDuff.Mode.SRC_IN
        9 -> PorterDuff.Mode.SRC_ATOP
        14 -> PorterDuff.Mode.MULTIPLY
        15 -> PorterDuff.Mode.SCREEN
        16 -> PorterDuff.Mode.ADD
        else -> defaultValue
    }
}

// Each field starts with a tag byte: bits 3-6 hold the index, bit 2 flags one extra byte to skip,
// bit 1 flags a varint length; without it the field runs to the end of the buffer.
fun ByteBuffer.parseFieldBuffers(): ArrayList<TaggedField?> {
    // Parses a read-only view, so the caller's buffer position and limit are left untouched, and
    // none of the returned field buffers can write into it.
    val buffer = this.asReadOnlyBuffer()!!
    val fieldBuffers: ArrayList<TaggedField?> = ArrayList<TaggedField?>()
    while (buffer.hasRemaining()) {
        try {
            val tag: Byte = buffer.get()
            // Example: tag 0x1A (0001 1010) gives index (0x1A >> 3) & 0xF = 3, bit 2 clear so no
            // extra byte, and bit 1 set so a varint length follows. Bits 7 and 0 of the tag are
            // ignored, and indices range 0..15.
            val fieldIndex: Int = (tag.toInt() shr 3) and 0xF
            val optional: Boolean = ((tag.toInt() shr 2) and 1) != 0
            // The extra byte is consumed unread. If the buffer is already empty, the underflow
            // ends parsing through the catch below.
            if (optional) buffer.get()

            val hasLength: Boolean = ((tag.toInt() shr 1) and 1) != 0
            var fieldBytesLength = 0
            if (hasLength) {
                var shift = 0
                // Reads a little-endian base-128 length of at most 8 bytes, taking 7 bits from
                // each byte. Example: 0x85 0x01 gives 5 | (1 << 7) = 133. A byte with bit 7 clear
                // ends the length early.
                while (shift < 8) {
                    val lengthByte: Byte = buffer.get()
                    fieldBytesLength = fieldBytesLength or ((lengthByte.toInt() and 0x7F) shl (7 * shift))
                    shift++
                    if ((lengthByte.toInt() and 0x80) == 0) break
                }
            } else {
                // A field without a length takes every remaining byte, so it is always the last
                // field parsed.
                fieldBytesLength = buffer.remaining()
            }

            // A length that runs past the limit stops parsing. The truncated field and everything
            // after it are dropped, and the fields gathered so far are still returned.
            if (buffer.position() + fieldBytesLength > buffer.limit()) break
            // Each field buffer is a duplicate sharing the same bytes. Its position starts at the
            // field's first byte and its limit is the field's end, and it stays independent of the
            // outer buffer's later moves.
            val fieldBuffer = buffer.duplicate()!!
            fieldBuffer.limit(buffer.position() + fieldBytesLength)
            fieldBuffers.add(TaggedField(fieldIndex, fieldBuffer))
            buffer.position(buffer.position() + fieldBytesLength)
        } catch (_: BufferUnderflowException) {
            break
        }
    }
    return fieldBuffers
}

/**
 * True for null or a zero-length string; whitespace-only strings count as non-empty.
 */
fun String?.isNullOrEmpty(): Boolean {
    return this == null || this.isEmpty()
}

/**
 * Builds a map from each argument name of the route's serializer to that argument's nav type, then
 * decodes the receiver through RouteDecoder with that map. The map keeps insertion order, and if
 * two arguments share a name, the later one wins.
 */
fun RouteArgs.resolveRouteValue(route: KClass<*>): Any? {
    val unmatchedPathArgs = LinkedHashMap<Any?, Any?>()
    val serializer = CommonHelpers.serializerFor(route)
    val uriArgs = RouteArgumentScanner.collectArguments(serializer, EmptyTypeMap.INSTANCE)
    for (bundleArg in uriArgs) {
        unmatchedPathArgs[bundleArg.name] = bundleArg.argument.navType
    }
    val decoder = RouteDecoder(this, unmatchedPathArgs)
    return (serializer as RouteSerializer).deserialize(decoder)
}

fun String.truncateToLimit(): String {
    // Keeps at most the first 127 UTF-16 chars; for example, a 200-char string becomes its first
    // 127 chars, and shorter strings are returned as they are.
    return if (this.length <= 127) this else this.substring(0, 127)
}

/**
 * Maps each primitive class, void included, to its wrapper class. Classes that are already boxed,
 * and every reference type, are returned unchanged.
 */
fun Class<*>.toBoxedClass(): Class<*> {
    return when (this) {
        Int::class.javaPrimitiveType -> Int::class.javaObjectType
        Float::class.javaPrimitiveType -> Float::class.javaObjectType
        Byte::class.javaPrimitiveType -> Byte::class.javaObjectType
        Double::class.javaPrimitiveType -> Double::class.javaObjectType
        Long::class.javaPrimitiveType -> Long::class.javaObjectType
        Char::class.javaPrimitiveType -> Char::class.javaObjectType
        Boolean::class.javaPrimitiveType -> Boolean::class.javaObjectType
        Short::class.javaPrimitiveType -> Short::class.javaObjectType
        Void.TYPE -> Void::class.java
        else -> this
    }
}

/**
 * Shows imageUrl in a 244 dp square through RemoteImage, and reloads only when the URL changes or
 * the caller forces recomposition.
 */
fun ExtraImage(composer: Composer, changed: Int, imageUrl: String) {
    val current = composer.startRestartGroup(-92312711)
    // When bits 1–2 of changed are 0, the caller has said nothing about imageUrl, so it is
    // compared with the stored value: 4 means changed and 2 means the same. Otherwise the caller's
    // bits are trusted as they are.
    val dirty = if ((changed and 6) == 0) (if (current.changed(imageUrl)) 4 else 2) or changed else changed
    // Skips only when the slot reads exactly 2 (same, with bit 0 clear) and the composer allows
    // skipping. For example, dirty = 6 has bit 1 set, but 6 and 3 = 2 still skips, whereas dirty =
    // 4 gives 0 and recomposes.
    if ((dirty and 3) != 2 || !current.skipping) {
        val modifier = TaggingModifiers.withTag(
            Modifier.size(Dp(244f)),
            ExtraImageTag.INSTANCE,
            current,
            54
        )
        // The context comes from the composition local, so the request builder uses whatever
        // context is provided at this point in the tree.
        val request = ImageLoadRequestBuilder(current.consume(AndroidLocals.localContext) as Context)
        request.data = imageUrl
        request.applyDefaults()
        // Set after applyDefaults so that hardware bitmaps stay disabled whatever the defaults
        // chose.
        request.allowHardware = false
        RemoteImage.show(request.build(), modifier, ExtraImageScale.INSTANCE, current, 48)
    } else {
        current.skipToGroupEnd()
    }
    // endRestartGroup returns a scope only when this group can be recomposed on its own. The
    // restarter receives the same imageUrl and changed flags, so a restart reruns this function
    // with identical input.
    current.endRestartGroup()?.updateScope(TextBlockRestarter(imageUrl, changed, 1))
}

/**
 * Shows the description with the first case-insensitive occurrence of the title in bold. When date
 * is non-empty, it adds a spacer and an "achieved on" line built from the extras_achieved_on
 * string.
 */
fun AchievedOn(title: String, description: String, date: String, composer: Composer, changed: Int) {
    val current = composer.startRestartGroup(542052940)
    // Parameters occupy 3-bit slots in order: title bits 1–3 (2/4), description bits 4–6 (16/32),
    // date bits 7–9 (128/256). Each slot is compared only when the caller left it as 0.
    var dirty = if ((changed and 6) == 0) (if (current.changed(title)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (current.changed(description)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (current.changed(date)) 256 else 128)
    }
    // 0x93 keeps bit 0 and the "same" bit of each slot, and 146 (0x92) is the value when all three
    // read "same". A single changed parameter, say description = 32, leaves bit 4 clear, so the
    // check fails and the body runs.
    if ((dirty and 0x93) != 146 || !current.skipping) {
        // Locale.ROOT keeps the case folding the same on every device locale, so matching does not
        // depend on user settings.
        val locale = Locale.ROOT
        val lowerDescription = description.lowercase(locale)
        val lowerTitle = title.lowercase(locale)
        // Example: title "Gold" in "You reached gold status" gives start 12, so chars 12..16 are
        // bold. An empty title matches at 0 and bolds an empty range, and no match (-1) gives
        // plain text.
        val start = lowerDescription.indexOf(lowerTitle)
        // The first occurrence of the title inside the description is shown in bold.
        val text: AnnotatedString = if (start < 0) AnnotatedString(description) else AnnotatedString(
            description,
            0,
            LayoutHelpers.singleList(
                StyledRange(
                    SpanStyleSpec(0L, 0L, FontWeights.bold, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531),
                    start,
                    title.length + start
                )
            )
        )
        val base = Modifier
        val primaryColor = BrandColors.primary
        TextViews.annotatedText(
            text,
            TaggingModifiers.withTag(base.fillMaxWidth(1.0f), AchievementDescriptionTag.INSTANCE, current, 54),
            0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, null,
            (current.consume(AppTheme.localTypography) as AppTypography).body
                .merge(TextStyleSpec(primaryColor, 0L, null, null, 0L, 3, 0L, 16744446)),
            current, 0, 0, 262140
        )
        // The date block sits in its own replace group, and the else branch opens an empty group
        // under a different key. This lets the composer tell the two shapes apart when date
        // switches between empty and non-empty.
        if (date.isNotEmpty()) {
            current.startReplaceGroup(-776901388)
            Spacers.spacer(current, LayoutHelpers.paddingSides(base, 0.0f, 40f, 0.0f, 0.0f, 13))
            val modifier = TaggingModifiers.withTag(base, AchievedOnDateTag.INSTANCE, current, 54)
            val achievedOn = ExtrasSupport.formattedString(R.string.extras_achieved_on, arrayOf<Any>(date), current)
            val style = TextStyles.small
            val fontSize = TextUnits.sp(14)
            TextViews.text(
                achievedOn, modifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                style.merge(TextStyleSpec(primaryColor, fontSize, null, null, 0L, 0, 0L, 16777212)),
                current, 0, 0, 131068
            )
            current.endReplaceGroup()
        } else {
            current.startReplaceGroup(-776468938)
            current.endReplaceGroup()
        }
    } else {
        current.skipToGroupEnd()
    }
    // The restarter gets the raw changed value, not dirty, so a restart compares every parameter
    // again.
    current.endRestartGroup()?.updateScope(StringArgsLambda(title, description, date, changed, 17))
}

/**
 * Draws a box of width × width holding an extra icon and, when points > 0, a bold badge with the
 * formatted points aligned to the centre. Bits of defaults mark which optional parameters the
 * caller omitted.
 */
fun ExtraPoints(
    modifier: Modifier,
    pointsHeading: String,
    iconUrl: String,
    points: Int,
    width: Float,
    textStyle: TextStyleSpec,
    pointsFontSize: Long,
    showText: Boolean,
    useWhiteBackground: Boolean,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val current = composer.startRestartGroup(-1805323203)
    // In defaults, bit 0 (1) means modifier is omitted, 0x80 means showText is omitted, and 0x100
    // means useWhiteBackground is omitted. For omitted parameters, the slot is forced to "same"
    // instead of compared.
    val defaultModifier = defaults and 1
    var dirty: Int
    var modifier1: Modifier
    if (defaultModifier != 0) {
        dirty = changed or 6
        modifier1 = modifier
    } else {
        modifier1 = modifier
        dirty = changed or (if (current.changed(modifier)) 4 else 2)
    }
    // pointsHeading, iconUrl, points and textStyle are always compared, whatever the caller says
    // in changed. width and pointsFontSize are never compared here.
    dirty = dirty or (if (current.changed(pointsHeading)) 32 else 16) or (if (current.changed(iconUrl)) 256 else 128) or
        (if (current.changed(points)) 2048 else 1024) or (if (current.changed(textStyle)) 131072 else 65536)
    val defaultShowText = defaults and 0x80
    if (defaultShowText != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (current.changed(showText)) 8388608 else 4194304)
    }
    val defaultWhiteBackground = defaults and 0x100
    if (defaultWhiteBackground != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (current.changed(useWhiteBackground)) 67108864 else 33554432)
    }
    var showText1 = showText
    var useWhiteBackground1 = useWhiteBackground
    // The mask also requires the "same" bits of the width slot (bit 13) and the pointsFontSize
    // slot (bit 19). Only changed can set these, so unless the caller marks those two as same,
    // this function never skips.
    if ((0x2492493 and dirty) != 38347922 || !current.skipping) {
        val base = Modifier
        // Defaults are applied only when composing, giving Modifier, false and false. In the skip
        // path the passed values stay, and they are what the restarter receives.
        if (defaultModifier != 0) {
            modifier1 = base
        }
        if (defaultShowText != 0) {
            showText1 = false
        }
        if (defaultWhiteBackground != 0) {
            useWhiteBackground1 = false
        }
        val sized = modifier1.size(Dp(width))
        val policy = BoxPolicies.measurePolicy(Alignment.TopStart, false)
        val hashCode = current.compoundKeyHash.hashCode()
        val localMap = current.currentCompositionLocalMap
        val materialized = current.materialize(sized)
        val factory = ComposeUiNode.Constructor
        // Node emission needs an applier. Without one, invalidApplier reports the error and the
        // NullPointerException ends composition here.
        if (current.applier == null) {
            invalidApplier()
            throw NullPointerException()
        }
        // Reuses the existing layout node when recomposing and creates one only while inserting.
        // Every startReusableNode must be matched by the endNode below, or the slot table becomes
        // unbalanced.
        current.startReusableNode()
        if (current.inserting) {
            current.createNode(factory)
        } else {
            current.useNode()
        }
        // Measure policy, composition locals and key hash are set before initNode runs, and the
        // modifier is set after it; the Box children follow only once the node is configured.
        Updater<ComposeUiNode>(current).set(policy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(current).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(current).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
        NodeUpdater.apply(current, UiNodeOps.initNode)
        Updater<ComposeUiNode>(current).set(materialized, ComposeUiNode.SetModifier)
        // Re-maps the caller's slots onto extraIcon's parameter order. The iconUrl bits 7–9 stay
        // where they are, pointsHeading bits 4–6 move up 6 to 10–12, and useWhiteBackground bits
        // 25–27 move down 12 to 13–15.
        ExtrasComponents.extraIcon(
            null, width, iconUrl, pointsHeading, useWhiteBackground1, current,
            (dirty and 0x380) or 0x30 or ((dirty shl 6) and 0x1c00) or ((dirty shr 12) and 0xe000)
        )
        // Zero or negative points show no badge; the else branch keeps an empty replace group so
        // the two shapes stay distinct.
        if (points > 0) {
            current.startReplaceGroup(-867579808)
            val tagged = ModifierChains.combine(base, TaggingModifiers.tagOf(ExtraPointsTag.INSTANCE))
            val center = Alignment.Center
            val badgeModifier = LayoutHelpers.paddingXY(
                BackgroundModifiers.background(
                    BoxScopeImpl.INSTANCE.align(tagged, center),
                    AppColors.accent,
                    RoundedShapes.rounded(4f)
                ),
                8f,
                6f
            )
            // showText picks between the consolidated_rewards_extra_points and extras_points
            // strings; both receive points as their only format argument.
            TextViews.text(
                ExtrasSupport.formattedString(
                    if (showText1) R.string.consolidated_rewards_extra_points else R.string.extras_points,
                    arrayOf<Any>(points),
                    current
                ),
                badgeModifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                TextStyleSpec.copy(textStyle, AppColors.surface, pointsFontSize, FontWeights.bold, null, 0L, null, null, null, 0, 0L, null, null, 16777208),
                current, 0, 0, 131068
            )
            current.endReplaceGroup()
        } else {
            current.startReplaceGroup(-866636757)
            current.endReplaceGroup()
        }
        current.endNode()
    } else {
        current.skipToGroupEnd()
    }
    // The restarter receives the resolved modifier and flags together with the original changed
    // and defaults, so on restart the omitted parameters resolve to the same values again.
    current.endRestartGroup()?.updateScope(ExtraPointsRestarter(
        modifier1, pointsHeading, iconUrl, points, width, textStyle, pointsFontSize, showText1, useWhiteBackground1, changed, defaults
    ))
}

/**
 * Wraps the label/value content in a card with 12-radius corners and a surface colour. Only
 * modifier, label and value are tracked, in slots 1–3, 4–6 and 7–9.
 */
fun ExtraTitleBlock(changed: Int, composer: Composer, modifier: Modifier, label: String, value: String) {
    val current = composer.startRestartGroup(-496757465)
    var dirty = if ((changed and 6) == 0) (if (current.changed(modifier)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (current.changed(label)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (current.changed(value)) 256 else 128)
    }
    // Same skip rule as AchievedOn: all three slots must read "same" (146 under the 0x93 mask).
    if ((dirty and 0x93) != 146 || !current.skipping) {
        val colors = CardColorSet.create(CardDefaultsHelper.defaultColors(current), AppColors.surface, 0L, 14)
        val elevation = CardDefaultsHelper.elevation(62, 4)
        // Only the modifier slot (dirty and 0xe) is forwarded to the card. The content lambda
        // captures label and value itself, so changes to them reach it through composableLambda.
        Cards.card(
            modifier, RoundedShapes.rounded(12f), colors, elevation, null,
            composableLambda(current, -1409383015, true, TwoStringLambda(20, label, value)),
            current, (dirty and 0xe) or 0x30000, 16
        )
    } else {
        current.skipToGroupEnd()
    }
    current.endRestartGroup()?.updateScope(ModifierStringsLambda(modifier, label, value, changed, 3))
}

/**
 * Has the same card styling as ExtraTitleBlock but with fixed placeholder content, so the modifier
 * is its only input.
 */
fun ExtraDefaultContent(modifier: Modifier, composer: Composer, changed: Int) {
    val current = composer.startRestartGroup(1793736174)
    // Compares modifier on every call, even when the caller already set its slot, and then merges
    // the caller's bits on top.
    val dirty = (if (current.changed(modifier)) 4 else 2) or changed
    if ((dirty and 3) != 2 || !current.skipping) {
        val colors = CardColorSet.create(CardDefaultsHelper.defaultColors(current), AppColors.surface, 0L, 14)
        val elevation = CardDefaultsHelper.elevation(62, 4)
        Cards.card(
            modifier, RoundedShapes.rounded(12f), colors, elevation, null, PlaceholderContent.content,
            current, 0x30000 or (dirty and 0xe), 16
        )
    } else {
        current.skipToGroupEnd()
    }
    current.endRestartGroup()?.updateScope(ModifierIntLambda(modifier, changed, 15))
}

/**
 * Shows a check icon next to an uppercase "activated" label, or an uppercase "ready to activate"
 * label in the secondary colour. The modifier parameter is not applied to any content.
 */
fun ActivationStatus(changed: Int, composer: Composer, modifier: Modifier?, activated: Boolean) {
    val current = composer.startRestartGroup(-787895297)
    // 0x30 fills the modifier slot without comparing it. Because bit 4 is then always set,
    // skipping depends only on the activated slot and bit 0 (mask 0x13 against 18).
    val dirty = (if ((changed and 6) == 0) (if (current.changed(activated)) 4 else 2) or changed else changed) or 0x30
    val modifier1: Modifier?
    if ((dirty and 0x13) != 18 || !current.skipping) {
        val base = Modifier
        // Only the activated branch emits a Row node; the other branch emits text directly into
        // the caller's layout. Each branch has its own replace-group key, so switching discards
        // the other branch's content.
        if (activated) {
            current.startReplaceGroup(-192405275)
            val vertical = Alignment.CenterVertically
            val policy = RowPolicies.measurePolicy(Arrangement.Start, vertical, current, 48)
            val hashCode = current.compoundKeyHash.hashCode()
            val localMap = current.currentCompositionLocalMap
            val materialized = current.materialize(base)
            val factory = ComposeUiNode.Constructor
            if (current.applier == null) {
                invalidApplier()
                throw NullPointerException()
            }
            current.startReusableNode()
            if (current.inserting) {
                current.createNode(factory)
            } else {
                current.useNode()
            }
            Updater<ComposeUiNode>(current).set(policy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(current).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(current).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
            NodeUpdater.apply(current, UiNodeOps.initNode)
            Updater<ComposeUiNode>(current).set(materialized, ComposeUiNode.SetModifier)
            // The icon is 12 dp and is followed by a 4 dp spacer before the label text.
            val iconModifier = base.size(Dp(12f))
            Images.image(
                ResourceHelpers.painter(R.drawable.ic_circle_check, 6, current), "Localized description", iconModifier,
                null, null, 0.0f, null, current, 440, 120
            )
            Spacers.spacer(current, base.size(Dp(4f)))
            val textModifier = ModifierChains.combine(base, TaggingModifiers.tagOf(ActivatedTag.INSTANCE))
            val activationText = ExtrasSupport.string(current, R.string.activated).uppercase(Locale.ROOT)
            val style = TextStyleSpec.copy(
                (current.consume(AppTheme.localTypography) as AppTypography).label, AppColors.primaryText, 0L, null, null, 0L,
                null, null, null, 0, 0L, null, null, 16777214
            )
            // When composing, the restarter is given a plain Modifier; when skipping, it is given
            // the modifier passed in, which may be null.
            modifier1 = base
            TextViews.text(activationText, textModifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, current, 0, 0, 131068)
            current.endNode()
            current.endReplaceGroup()
        } else {
            current.startReplaceGroup(-191796032)
            val textModifier = ModifierChains.combine(base, TaggingModifiers.tagOf(ReadyToActivateTag.INSTANCE))
            val activationText = ExtrasSupport.string(current, R.string.extras_ready_to_activate).uppercase(Locale.ROOT)
            val style = TextStyleSpec.copy(
                (current.consume(AppTheme.localTypography) as AppTypography).label, AppColors.secondaryText, 0L, null, null, 0L,
                null, null, null, 0, TextUnits.sp(15), null, null, 16646142
            )
            modifier1 = base
            TextViews.text(activationText, textModifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, current, 0, 0, 131068)
            current.endReplaceGroup()
        }
    } else {
        current.skipToGroupEnd()
        modifier1 = modifier
    }
    current.endRestartGroup()?.updateScope(FlagModifierLambda(changed, activated, 3, modifier1))
}

/**
 * Lays out a full-height scrolling column with SpaceBetween arrangement: header, image, "achieved
 * on" text and a share button, separated by spacers of 80, 8, 16, 50 and 50. Only the modifier is
 * not compared; its slot comes from changed alone.
 */
fun AchievementCard(
    modifier: Modifier,
    title: String,
    imageUrl: String,
    achievementDate: String,
    description: String,
    onSharedButtonClicked: Function0<*>,
    composer: Composer,
    changed: Int
) {
    val current = composer.startRestartGroup(29146296)
    var dirty = if ((changed and 0x30) == 0) (if (current.changed(title)) 32 else 16) or changed else changed
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (current.changed(imageUrl)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (current.changed(achievementDate)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (current.changed(description)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (current.changedInstance(onSharedButtonClicked)) 131072 else 65536)
    }
    // The modifier's "same" bit 1 can come only from changed. Beyond that, title, imageUrl, date,
    // description and callback must each read "same" for the card to skip.
    if ((0x12493 and dirty) != 74898 || !current.skipping) {
        // Width and height are filled first and horizontal padding of 60 is applied before the
        // scroll state, so the padding scrolls with the content.
        val scrolling = ScrollSupport.scrollable(
            LayoutHelpers.paddingSymmetric((modifier.fillMaxWidth(1.0f)).fillMaxHeight(1.0f), 60f, 0.0f, 2),
            ScrollSupport.rememberState(current),
            true
        )
        val policy = ColumnPolicies.measurePolicy(Arrangement.SpaceBetween, Alignment.CenterHorizontally, current, 54)
        val hashCode = current.compoundKeyHash.hashCode()
        val localMap = current.currentCompositionLocalMap
        val materialized = current.materialize(scrolling)
        val factory = ComposeUiNode.Constructor
        if (current.applier == null) {
            invalidApplier()
            throw NullPointerException()
        }
        current.startReusableNode()
        if (current.inserting) {
            current.createNode(factory)
        } else {
            current.useNode()
        }
        Updater<ComposeUiNode>(current).set(policy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(current).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(current).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
        NodeUpdater.apply(current, UiNodeOps.initNode)
        Updater<ComposeUiNode>(current).set(materialized, ComposeUiNode.SetModifier)
        val base = Modifier
        Spacers.spacer(current, LayoutHelpers.paddingSides(base, 0.0f, 80f, 0.0f, 0.0f, 13))
        // Shifts each parameter's slot into the position the child expects. title bits 4–6 become
        // bits 1–3 for YouAchievedHeader (32 becomes 4 when changed), and imageUrl bits 7–9 become
        // bits 1–3 for ExtraImage.
        val shifted = dirty shr 3
        val titleFlags = shifted and 0xe
        YouAchievedHeader(current, titleFlags, title)
        Spacers.spacer(current, LayoutHelpers.paddingSides(base, 0.0f, 8f, 0.0f, 0.0f, 13))
        ExtraImage(current, (dirty shr 6) and 0xe, imageUrl)
        Spacers.spacer(current, LayoutHelpers.paddingSides(base, 0.0f, 16f, 0.0f, 0.0f, 13))
        // AchievedOn receives title in bits 1–3, description moved from bits 13–15 to 4–6, and
        // achievementDate moved from bits 10–12 to 7–9. The bits follow its parameter order, not
        // the order used here.
        AchievedOn(title, description, achievementDate, current, ((dirty shr 9) and 0x70) or titleFlags or (shifted and 0x380))
        val gap = 50f
        Spacers.spacer(current, LayoutHelpers.paddingSides(base, 0.0f, gap, 0.0f, 0.0f, 13))
        // 131072 is bit 17, the "changed" bit of the callback slot. The wrapping CallbackLambda is
        // rebuilt only when the callback instance changes or nothing is remembered yet, so
        // ShareButton gets a stable instance.
        val callbackChanged = (dirty and 0x70000) == 131072
        var remembered = current.rememberedValue()
        if (callbackChanged || remembered === Composer.Empty) {
            remembered = CallbackLambda(21, onSharedButtonClicked)
            current.updateRememberedValue(remembered)
        }
        ShareButton(remembered as Function0<*>, current, 0)
        Spacers.spacer(current, LayoutHelpers.paddingSides(base, 0.0f, gap, 0.0f, 0.0f, 13))
        current.endNode()
    } else {
        current.skipToGroupEnd()
    }
    current.endRestartGroup()?.updateScope(AchievementCardRestarter(
        modifier, title, imageUrl, achievementDate, description, onSharedButtonClicked, changed, 1
    ))
}

/**
 * Builds a row of two equal-weight cards at the row's intrinsic max height, with count on the
 * left, label/value on the right, and a 16 spacer between them. All four parameters are compared
 * on every call.
 */
fun ExtraTwoColumns(count: Int, changed: Int, composer: Composer, modifier: Modifier, label: String, value: String) {
    val current = composer.startRestartGroup(-1955765917)
    val dirty = changed or (if (current.changed(modifier)) 4 else 2) or (if (current.changed(count)) 32 else 16) or
        (if (current.changed(label)) 256 else 128) or (if (current.changed(value)) 2048 else 1024)
    if ((dirty and 0x493) != 1170 || !current.skipping) {
        val fullWeight = 1.0f
        // Max intrinsic height, combined with fillMaxHeight on both children, makes the two cards
        // as tall as the taller one.
        val rowModifier = ExtrasComponents.intrinsicHeight(modifier.fillMaxWidth(1.0f), IntrinsicMode.Max)
        val policy = RowPolicies.measurePolicy(Arrangement.Start, Alignment.Top, current, 0)
        val hashCode = current.compoundKeyHash.hashCode()
        val localMap = current.currentCompositionLocalMap
        val materialized = current.materialize(rowModifier)
        val factory = ComposeUiNode.Constructor
        if (current.applier == null) {
            invalidApplier()
            throw NullPointerException()
        }
        current.startReusableNode()
        if (current.inserting) {
            current.createNode(factory)
        } else {
            current.useNode()
        }
        Updater<ComposeUiNode>(current).set(policy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(current).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(current).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
        NodeUpdater.apply(current, UiNodeOps.initNode)
        Updater<ComposeUiNode>(current).set(materialized, ComposeUiNode.SetModifier)
        val base = Modifier
        val leftModifier = base.fillMaxHeight(1.0f)
        if (!(1.0f > 0.0)) {
            ArgumentChecks.fail("invalid weight; must be greater than zero")
        }
        // Passes only the count slot (bits 4–6), which is where ExtraLabelBadge keeps count. Its
        // modifier slot stays 0, so it compares the weighted modifier itself.
        ExtraLabelBadge(
            count, dirty and 0x70, current,
            leftModifier.then(WeightModifier(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true))
        )
        Spacers.spacer(current, LayoutHelpers.paddingSides(base, 16f, 0.0f, 0.0f, 0.0f, 14))
        val rightModifier = base.fillMaxHeight(1.0f)
        if (!(1.0f > 0.0)) {
            ArgumentChecks.fail("invalid weight; must be greater than zero")
        }
        // Shifts label from bits 7–9 and value from bits 10–12 down by 3, to 4–6 and 7–9, which
        // are ExtraTitleBlock's label and value slots.
        ExtraTitleBlock(
            (dirty shr 3) and 0x3f0, current,
            rightModifier.then(WeightModifier(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else fullWeight, true)),
            label, value
        )
        current.endNode()
    } else {
        current.skipToGroupEnd()
    }
    current.endRestartGroup()?.updateScope(ModifierStringsLambda(modifier, count, label, value, changed))
}

/**
 * Uses the same two-column layout as ExtraTwoColumns, but fills it with ExtraBadge and
 * ExtraDefaultContent, which take no data. Both children receive 0 and compare their own
 * modifiers.
 */
fun ExtraRowPreview(modifier: Modifier, composer: Composer, changed: Int) {
    val current = composer.startRestartGroup(-2033532363)
    val dirty = (if (current.changed(modifier)) 4 else 2) or changed
    if ((dirty and 3) != 2 || !current.skipping) {
        val fullWeight = 1.0f
        val rowModifier = ExtrasComponents.intrinsicHeight(modifier.fillMaxWidth(1.0f), IntrinsicMode.Max)
        val policy = RowPolicies.measurePolicy(Arrangement.Start, Alignment.Top, current, 0)
        val hashCode = current.compoundKeyHash.hashCode()
        val localMap = current.currentCompositionLocalMap
        val materialized = current.materialize(rowModifier)
        val factory = ComposeUiNode.Constructor
        if (current.applier == null) {
            invalidApplier()
            throw NullPointerException()
        }
        current.startReusableNode()
        if (current.inserting) {
            current.createNode(factory)
        } else {
            current.useNode()
        }
        Updater<ComposeUiNode>(current).set(policy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(current).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(current).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
        NodeUpdater.apply(current, UiNodeOps.initNode)
        Updater<ComposeUiNode>(current).set(materialized, ComposeUiNode.SetModifier)
        val base = Modifier
        val leftModifier = base.fillMaxHeight(1.0f)
        if (!(1.0f > 0.0)) {
            ArgumentChecks.fail("invalid weight; must be greater than zero")
        }
        ExtraBadge(leftModifier.then(WeightModifier(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)), current, 0)
        Spacers.spacer(current, LayoutHelpers.paddingSides(base, 16f, 0.0f, 0.0f, 0.0f, 14))
        val rightModifier = base.fillMaxHeight(1.0f)
        if (!(1.0f > 0.0)) {
            ArgumentChecks.fail("invalid weight; must be greater than zero")
        }
        ExtraDefaultContent(
            rightModifier.then(WeightModifier(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else fullWeight, true)),
            current,
            0
        )
        current.endNode()
    } else {
        current.skipToGroupEnd()
    }
    current.endRestartGroup()?.updateScope(ModifierIntLambda(modifier, changed, 14))
}

/**
 * Card whose content lambda captures modifier and count. modifier is always compared, while count
 * is compared only when the caller left its slot empty.
 */
fun ExtraLabelBadge(count: Int, changed: Int, composer: Composer, modifier: Modifier) {
    val current = composer.startRestartGroup(-1743026172)
    var dirty = (if (current.changed(modifier)) 4 else 2) or changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (current.changed(count)) 32 else 16)
    }
    if ((dirty and 0x13) != 18 || !current.skipping) {
        val colors = CardColorSet.create(CardDefaultsHelper.defaultColors(current), AppColors.surface, 0L, 14)
        val elevation = CardDefaultsHelper.elevation(62, 4)
        Cards.card(
            modifier, RoundedShapes.rounded(12f), colors, elevation, null,
            composableLambda(current, -1441435822, true, ModifierCountLambda(modifier, count, 1)),
            current, 0x30000 or (dirty and 0xe), 16
        )
    } else {
        current.skipToGroupEnd()
    }
    current.endRestartGroup()?.updateScope(ModifierIntsLambda(modifier, count, changed, 4))
}

/**
 * Card with fixed content that captures only the modifier, so the modifier is the only thing that
 * can trigger a recompose.
 */
fun ExtraBadge(modifier: Modifier, composer: Composer, changed: Int) {
    val current = composer.startRestartGroup(1529895956)
    val dirty = (if (current.changed(modifier)) 4 else 2) or changed
    if ((dirty and 3) != 2 || !current.skipping) {
        val colors = CardColorSet.create(CardDefaultsHelper.defaultColors(current), AppColors.surface, 0L, 14)
        val elevation = CardDefaultsHelper.elevation(62, 4)
        Cards.card(
            modifier, RoundedShapes.rounded(12f), colors, elevation, null,
            composableLambda(current, -2005705082, true, ModifierContentLambda(modifier, 4)),
            current, 0x30000 or (dirty and 0xe), 16
        )
    } else {
        current.skipToGroupEnd()
    }
    current.endRestartGroup()?.updateScope(ModifierIntLambda(modifier, changed, 16))
}

/**
 * Wraps the meal builder content in AppTheme. The modifier is never applied; its slot is preset to
 * 6, so only the state and the two callbacks affect skipping.
 */
fun MealBuilderScreen(
    changed: Int,
    composer: Composer,
    modifier: Modifier?,
    mealBuilderUIState: MealBuilderUiState,
    scrollToHeaderPosition: Function0<*>,
    onMenuItemClicked: Function1<*, *>
) {
    val current = composer.startRestartGroup(-362287326)
    // mealBuilderUIState is compared by instance, so a new but equal state object still counts as
    // changed and recomposes.
    var dirty = changed or 6 or (if (current.changedInstance(mealBuilderUIState)) 32 else 16)
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (current.changedInstance(scrollToHeaderPosition)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (current.changedInstance(onMenuItemClicked)) 2048 else 1024)
    }
    var modifier1 = modifier
    if ((dirty and 0x493) != 1170 || !current.skipping) {
        AppTheme.theme(
            null,
            composableLambda(current, -1552664049, true,
                MealBuilderContentLambda(mealBuilderUIState, onMenuItemClicked, scrollToHeaderPosition)),
            current, 48, 1
        )
        // The restarter receives a plain Modifier after a composition, or the passed modifier when
        // skipped.
        modifier1 = Modifier
    } else {
        current.skipToGroupEnd()
    }
    current.endRestartGroup()?.updateScope(MealBuilderRestarter(
        modifier1, mealBuilderUIState, scrollToHeaderPosition, onMenuItemClicked, changed, 12
    ))
}

/**
 * Renders ac.items in a lazy column with the scheme background, hooked into a remembered
 * nested-scroll connection. Two launched effects react to the list state and to the header
 * position returned by scrollToHeaderPosition.
 */
fun MenuSection(
    changed: Int,
    composer: Composer,
    modifier: Modifier,
    ac: MealBuilderUiState,
    scrollToHeaderPosition: Function0<*>,
    onMenuItemClicked: Function1<*, *>
) {
    val current = composer.startRestartGroup(-1252754487)
    val dirty = changed or (if (current.changed(modifier)) 4 else 2) or (if (current.changedInstance(ac)) 32 else 16) or
        (if (current.changedInstance(onMenuItemClicked)) 256 else 128) or (if (current.changedInstance(scrollToHeaderPosition)) 2048 else 1024)
    if ((dirty and 0x493) != 1170 || !current.skipping) {
        val items = ac.items
        val listState = ListStates.remember(current)
        // clickFlags == 256 means the onMenuItemClicked slot (bits 7–9) reads "changed". The first
        // effect's lambda is rebuilt when either that callback or the list state changes.
        val stateChanged = current.changed(listState)
        val clickFlags = dirty and 0x380
        val clickEffectChanged = stateChanged or (clickFlags == 256)
        // Remembered slots are read positionally, so these three rememberedValue calls must stay
        // in this order on every composition.
        var remembered = current.rememberedValue()
        val empty = Composer.Empty
        if (clickEffectChanged || remembered === empty) {
            remembered = ListEffectLambda(25, listState, onMenuItemClicked, null)
            current.updateRememberedValue(remembered)
        }
        // Keyed on listState alone: a new lambda built for a changed callback does not restart a
        // running effect unless listState itself changes.
        Effects.launched(current, listState, remembered as Function2<*, *, *>)
        // scrollToHeaderPosition is invoked during composition on every pass, and a null result is
        // a valid key for the effect below.
        val headerPosition = scrollToHeaderPosition.invoke() as Int?
        val scrollEffectChanged = current.changed(headerPosition) or current.changed(listState)
        var remembered1 = current.rememberedValue()
        if (scrollEffectChanged || remembered1 === empty) {
            remembered1 = ListEffectLambda(26, headerPosition, listState, null)
            current.updateRememberedValue(remembered1)
        }
        Effects.launched(current, headerPosition, remembered1 as Function2<*, *, *>)
        // The background is applied before nestedScroll, so it covers the full width whatever the
        // scroll connection does.
        val listModifier = BackgroundModifiers.background(
                modifier.fillMaxWidth(1.0f),
                (current.consume(ColorLocals.localColors) as AppColorScheme).background,
                RectangleShape
            ).nestedScroll(
            ResourceHelpers.rememberConnection(current),
            null
        )
        // The item content is rebuilt when the items list or ac changes by instance, or when the
        // click callback changes.
        val contentChanged = current.changedInstance(items) or current.changedInstance(ac) or (clickFlags == 256)
        var remembered2 = current.rememberedValue()
        if (contentChanged || remembered2 === empty) {
            remembered2 = MenuItemsLambda(items, ac, onMenuItemClicked, 21)
            current.updateRememberedValue(remembered2)
        }
        LazyLists.column(listModifier, listState, null, null, null, null, false, null, remembered2 as Function1<*, *>, current, 0, 508)
    } else {
        current.skipToGroupEnd()
    }
    current.endRestartGroup()?.updateScope(RestartArgsLambda(modifier, ac, onMenuItemClicked, scrollToHeaderPosition, changed, 18))
}

/**
 * Shows one rewards extra inside a horizontally centred container. The content lambda receives the
 * eligibility result and all inputs, and activateExtraHost is tracked by ordinal.
 */
fun RewardsExtraCard(
    modifier: Modifier,
    rewardExtra: RewardsExtra,
    isFavorite: Boolean,
    activateExtraHost: ExtraHost,
    onDate: Function1<*, *>,
    onEvent: Function1<*, *>,
    composer: Composer,
    changed: Int
) {
    val current = composer.startRestartGroup(-2086043607)
    var dirty = if ((changed and 6) == 0) (if (current.changed(modifier)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (current.changedInstance(rewardExtra)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (current.changed(isFavorite)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        // Compares the host's ordinal, so two hosts with the same ordinal count as unchanged.
        dirty = dirty or (if (current.changed(activateExtraHost.ordinal)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (current.changedInstance(onDate)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (current.changedInstance(onEvent)) 131072 else 65536)
    }
    if ((0x12493 and dirty) != 74898 || !current.skipping) {
        // Eligibility is recomputed on every composition that does not skip; it is not remembered.
        val eligible = ExtrasSupport.isEligible(rewardExtra)
        CardContainers.container(
            modifier.fillMaxWidth(1.0f), null, Alignment.CenterHorizontally, null,
            composableLambda(current, 434532263, true,
                RewardsExtraCardContent(eligible, rewardExtra, onDate, onEvent, activateExtraHost, isFavorite)),
            current, 24960, 10
        )
    } else {
        current.skipToGroupEnd()
    }
    current.endRestartGroup()?.updateScope(RewardsExtraCardRestarter(
        modifier, rewardExtra, isFavorite, activateExtraHost, onDate, onEvent, changed
    ))
}

/**
 * Stacks the activation status, a 2 dp spacer, the centred uppercase activatedText padded by 72,
 * the date in caption style at 13 sp with 18 sp line height, and an 8 dp spacer.
 */
fun ExtraStatusLine(
    isActivated: Boolean,
    activatedText: String,
    formattedDate: String,
    composer: Composer,
    changed: Int
) {
    val current = composer.startRestartGroup(106559282)
    // isActivated is compared only when its slot is empty, but both strings are compared on every
    // call.
    val dirty = (if ((changed and 6) == 0) changed or (if (current.changed(isActivated)) 4 else 2) else changed) or
        (if (current.changed(activatedText)) 32 else 16) or (if (current.changed(formattedDate)) 256 else 128)
    if ((dirty and 0x93) != 146 || !current.skipping) {
        // The isActivated slot (bits 1–3) is already in ActivationStatus's activated position, so
        // it passes through masked, with a null modifier.
        ActivationStatus(dirty and 0xe, current, null, isActivated)
        val base = Modifier
        Spacers.spacer(current, base.height(Dp(2f)))
        val labelModifier = LayoutHelpers.paddingSymmetric(
            ModifierChains.combine(base, TaggingModifiers.tagOf(ExtraStatusTag.INSTANCE)), 72f, 0.0f, 2
        )
        val upperText = activatedText.uppercase(Locale.ROOT)
        val typographyLocal = AppTheme.localTypography
        val labelStyle = (current.consume(typographyLocal) as AppTypography).display
        TextViews.text(
            upperText, labelModifier, 0L, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null, labelStyle,
            current, 0, 0, 130044
        )
        val dateModifier = ModifierChains.combine(base, TaggingModifiers.tagOf(ExtraDateTag.INSTANCE))
        val captionStyle = (current.consume(typographyLocal) as AppTypography).caption
        val fontSize = TextUnits.sp(13)
        val lineHeight = TextUnits.sp(18)
        // The formattedDate slot moves from bits 7–9 down to 1–3, the text's first-argument slot.
        TextViews.text(
            formattedDate, dateModifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
            TextStyleSpec.copy(captionStyle, AppColors.tertiaryText, fontSize, null, null, 0L, null, null, null, 0, lineHeight, null, null, 16646140),
            current, (dirty shr 6) and 0xe, 0, 131068
        )
        Spacers.spacer(current, base.height(Dp(8f)))
    } else {
        current.skipToGroupEnd()
    }
    current.endRestartGroup()?.updateScope(ComposableRestarter(changed, activatedText, formattedDate, isActivated))
}

/**
 * Collects the view model's UI state and shows RewardsExtraCard with the extra and its favourite
 * flag, and nothing when extra is null. The event handler links the nav and screen view models.
 */
fun RewardsExtraRoute(
    viewModel: RewardsExtraViewModel,
    navViewModel: NavViewModel,
    composer: Composer,
    changed: Int
) {
    val current = composer.startRestartGroup(-279899932)
    val dirty = (if (current.changedInstance(viewModel)) 4 else 2) or changed or (if (current.changedInstance(navViewModel)) 32 else 16)
    if ((dirty and 0x13) != 18 || !current.skipping) {
        val state = StateCollectors.collect(viewModel.uiState, current)
        val extra = (state.value as RewardsExtraUiState).extra
        // A null extra opens and closes an empty replace group under its own key, keeping the
        // group structure distinct from the card branch.
        if (extra == null) {
            current.startReplaceGroup(-1967135737)
            current.endReplaceGroup()
        } else {
            current.startReplaceGroup(-1967135736)
            val modifier = LayoutHelpers.paddingSides(Modifier, 0.0f, 0.0f, 0.0f, 24f, 7)
            val isFavorite = (state.value as RewardsExtraUiState).isFavorite
            val host = ExtraHost.EXTRAS
            var remembered = current.rememberedValue()
            val empty = Composer.Empty
            // onDate has no keys, so it is created once and kept for the life of this slot.
            if (remembered === empty) {
                remembered = IndexedLambda(29)
                current.updateRememberedValue(remembered)
            }
            val onDate = remembered as Function1<*, *>
            // The event handler is rebuilt when either view model instance changes, because it
            // captures both.
            val handlerChanged = current.changedInstance(navViewModel) or current.changedInstance(viewModel)
            var remembered1 = current.rememberedValue()
            if (handlerChanged || remembered1 === empty) {
                remembered1 = ExtraEventHandler(navViewModel, viewModel, 0)
                current.updateRememberedValue(remembered1)
            }
            RewardsExtraCard(modifier, extra, isFavorite, host, onDate, remembered1 as Function1<*, *>, current, 27654)
            current.endReplaceGroup()
        }
    } else {
        current.skipToGroupEnd()
    }
    current.endRestartGroup()?.updateScope(RouteRestarter(viewModel, navViewModel, changed, 24))
}

/**
 * Builds a scaffold from two composable lambdas that both capture viewModel. viewModel is compared
 * by instance, so a new view model recomposes everything.
 */
fun ExtrasScreen(viewModel: ExtrasScreenViewModel, composer: Composer, changed: Int) {
    val current = composer.startRestartGroup(1486829766)
    val dirty = (if (current.changedInstance(viewModel)) 4 else 2) or changed
    if ((dirty and 3) != 2 || !current.skipping) {
        Scaffolds.scaffold(
            null,
            composableLambda(current, 238602882, true, ExtrasScreenLambda(viewModel)),
            null, null, null, 0, 0L, 0L, null,
            composableLambda(current, 1403962263, true, ViewModelContentLambda(viewModel, 23)),
            current, 805306416, 509
        )
    } else {
        current.skipToGroupEnd()
    }
    current.endRestartGroup()?.updateScope(ExtrasScreenLambda(viewModel, changed))
}

/**
 * Shows a small secondary share button with the share icon and the extras_share text, calling
 * onShareButtonClicked through a remembered wrapper.
 */
fun ShareButton(onShareButtonClicked: Function0<*>, composer: Composer, changed: Int) {
    val current = composer.startRestartGroup(971269364)
    val dirty = (if (current.changedInstance(onShareButtonClicked)) 4 else 2) or changed
    if ((dirty and 3) != 2 || !current.skipping) {
        val modifier = TaggingModifiers.withTag(
            SizeModifiers.wrapSize(Modifier), ShareButtonTag.INSTANCE, current, 54
        )
        val text = ExtrasSupport.string(current, R.string.extras_share)
        val variant = ButtonVariant.SECONDARY
        val size = ButtonSize.SMALL
        // 4 in the first slot means the callback instance changed, so the wrapper is replaced.
        // Otherwise the remembered one is reused, which keeps the button's click lambda stable.
        val callbackChanged = (dirty and 0xe) == 4
        var remembered = current.rememberedValue()
        if (callbackChanged || remembered === Composer.Empty) {
            remembered = CallbackLambda(22, onShareButtonClicked)
            current.updateRememberedValue(remembered)
        }
        UiHelpers.button(
            text, remembered as Function0<*>, modifier, variant, size, false, false, R.drawable.ic_share,
            null, null, null, 0.0f, null, null, null, current, 12610560, 0, 32608
        )
    } else {
        current.skipToGroupEnd()
    }
    current.endRestartGroup()?.updateScope(CallbackRestarter(onShareButtonClicked, changed, 4))
}

/**
 * Draws one selection handle for accentPathState. isDarkMode picks which end of the selection
 * (start or end) the handle follows, and the handle's height argument is the line height at that
 * offset.
 */
fun ExtraProgressBar(
    isDarkMode: Boolean,
    activatedState: HandleDirection,
    accentPathState: SelectionManager,
    composer: Composer,
    changed: Int
) {
    val current = composer.startRestartGroup(-1344558920)
    var dirty = if ((changed and 6) == 0) (if (current.changed(isDarkMode)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (current.changed(activatedState.ordinal)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (current.changedInstance(accentPathState)) 256 else 128)
    }
    if ((dirty and 0x93) != 146 || !current.skipping) {
        val modeFlags = dirty and 0xe
        // Both remembered objects depend on the isDarkMode slot reading "changed" and on the state
        // object. The first uses changed and the second changedInstance, so they can differ for an
        // equal but non-identical state.
        val observerChanged = (modeFlags == 4) or current.changed(accentPathState)
        var remembered = current.rememberedValue()
        val empty = Composer.Empty
        if (observerChanged || remembered === empty) {
            remembered = HandleDragListener(accentPathState, isDarkMode)
            current.updateRememberedValue(remembered)
        }
        val accentPathColor = remembered as HandleDragObserver
        val providerChanged = (modeFlags == 4) or current.changedInstance(accentPathState)
        var remembered1 = current.rememberedValue()
        if (providerChanged || remembered1 === empty) {
            remembered1 = HandlePositionSource(accentPathState, isDarkMode)
            current.updateRememberedValue(remembered1)
        }
        val pathEffect = remembered1 as HandleOffsetProvider
        // Reads whether the packed selection runs backwards, that is, whether its start is after
        // its end.
        val currentProgress: Boolean = TextRanges.isReversed(accentPathState.currentValue().selection)
        // The upper half of the packed selection is its start, the lower half its end.
        val preProgress: Int = (
            if (isDarkMode) accentPathState.currentValue().selection shr 32
            else accentPathState.currentValue().selection and 0xffffffffL
            ).toInt()
        // progressFrac stays 0 when there is no text state, no layout result, a negative offset or
        // empty text.
        val textState = accentPathState.textState
        var progressFrac = 0.0f
        if (textState != null) {
            val layoutResult = textState.layoutResult()
            if (layoutResult != null) {
                val layout = layoutResult.value
                if (preProgress >= 0) {
                    val input = layout.input
                    val paragraphs = layout.multiParagraph
                    if (input.text.text.length != 0) {
                        val line = Math.min(
                            paragraphs.lineForOffset(preProgress),
                            Math.min(paragraphs.lineCount - 1, paragraphs.maxLineCount - 1)
                        )
                        // An offset past the end of the clamped line, such as text cut off by
                        // maxLineCount, leaves progressFrac at 0.
                        if (preProgress <= paragraphs.lineEnd(line, false)) {
                            paragraphs.checkLineIndex(line)
                            val entries = paragraphs.paragraphs
                            // Finds the paragraph containing the global line and converts the line
                            // to that paragraph's own numbering, because its layout indexes lines
                            // locally.
                            val entry = entries[ResourceHelpers.paragraphIndexForLine(line, entries)] as ParagraphEntry
                            val paragraph = entry.paragraph
                            val localLine = line - entry.firstLine
                            val lineLayout = paragraph.layout as LineLayout
                            // The line height is bottom minus top; for example, top 40 and bottom
                            // 64 give 24.
                            progressFrac = lineLayout.lineBottom(localLine) - lineLayout.lineTop(localLine)
                        }
                    }
                }
            }
        }
        // The pointer handler is rebuilt whenever the drag observer instance changes, which
        // follows the two rules above.
        val handlerChanged = current.changedInstance(accentPathColor)
        var remembered2 = current.rememberedValue()
        if (handlerChanged || remembered2 === empty) {
            remembered2 = DragGestureHandler(accentPathColor, 8)
            current.updateRememberedValue(remembered2)
        }
        val handler = remembered2 as PointerInputEventHandler
        // isDarkMode bits 1–3 and activatedState bits 4–6 move up 3 to bits 4–6 and 7–9, matching
        // their second and third positions in handle.
        SelectionHandles.handle(
            pathEffect, isDarkMode, activatedState, currentProgress, 0L, progressFrac,
            PointerInputs.pointerInput(Modifier, accentPathColor, handler),
            current, (dirty shl 3) and 0x3f0
        )
    } else {
        current.skipToGroupEnd()
    }
    current.endRestartGroup()?.updateScope(ComposableRestarter(isDarkMode, activatedState, accentPathState, changed))
}

/**
 * Shows the uppercase extras_you_achieved caption with 0.1 em letter spacing, a 4 spacer, then the
 * title uppercased at 36 sp in display style. Both lines use the brand primary colour.
 */
fun YouAchievedHeader(composer: Composer, changed: Int, title: String) {
    val current = composer.startRestartGroup(750036432)
    val dirty = if ((changed and 6) == 0) changed or (if (current.changed(title)) 4 else 2) else changed
    if ((dirty and 3) != 2 || !current.skipping) {
        val headerTag = YouAchievedTag.INSTANCE
        val base = Modifier
        val modifier = TaggingModifiers.withTag(base, headerTag, current, 54)
        val header = ExtrasSupport.string(current, R.string.extras_you_achieved)
        val locale = Locale.ROOT
        val upperHeader = header.uppercase(locale)
        val typographyLocal = AppTheme.localTypography
        val captionStyle = (current.consume(typographyLocal) as AppTypography).caption
        // Root-locale uppercasing keeps the text the same across device locales.
        val letterSpacing = TextUnits.em(0.1)
        val primaryColor = BrandColors.primary
        TextViews.text(
            upperHeader, modifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
            captionStyle.merge(TextStyleSpec(primaryColor, 0L, null, null, letterSpacing, 0, 0L, 16777086)),
            current, 0, 0, 131068
        )
        Spacers.spacer(current, LayoutHelpers.paddingSides(base, 0.0f, 4f, 0.0f, 0.0f, 13))
        val titleModifier = TaggingModifiers.withTag(base, AchievementTitleTag.INSTANCE, current, 54)
        val upperTitle = title.uppercase(locale)
        val displayStyle = (current.consume(typographyLocal) as AppTypography).display
        val fontSize = TextUnits.sp(36)
        TextViews.text(
            upperTitle, titleModifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
            displayStyle.merge(TextStyleSpec(primaryColor, fontSize, null, null, 0L, 0, 0L, 16777212)),
            current, 0, 0, 131068
        )
    } else {
        current.skipToGroupEnd()
    }
    current.endRestartGroup()?.updateScope(TextBlockRestarter(title, changed, 0))
}

/**
 * Shows the rank card at full width and content height, with default colours (null). The content
 * lambda captures the badge icon and both percentages; modifier is not compared, so only changed
 * can mark its slot.
 */
fun RankPercentages(
    modifier: Modifier,
    badgeIcon: String,
    stateRankPercentage: String,
    nationalRankPercentage: String,
    composer: Composer,
    changed: Int
) {
    val current = composer.startRestartGroup(290399666)
    // The three strings are compared on every call, and each "changed" bit overrides any "same"
    // bit the caller passed.
    val dirty = (if (current.changed(badgeIcon)) 32 else 16) or changed or (if (current.changed(stateRankPercentage)) 256 else 128) or
        (if (current.changed(nationalRankPercentage)) 2048 else 1024)
    if ((dirty and 0x493) != 1170 || !current.skipping) {
        val cardModifier = (modifier.wrapContentHeight()).fillMaxWidth(1.0f)
        val elevation = CardDefaultsHelper.elevation(62, 4)
        Cards.card(
            cardModifier, RoundedShapes.rounded(12f), null, elevation, null,
            composableLambda(current, -1745681372, true,
                RankContentLambda(nationalRankPercentage, stateRankPercentage, badgeIcon, 1)),
            current, 196608, 20
        )
    } else {
        current.skipToGroupEnd()
    }
    current.endRestartGroup()?.updateScope(RestartArgsLambda(modifier, badgeIcon, stateRankPercentage, nationalRankPercentage, changed, 22))
}

/**
 * Writes one line at fine level: queue label, the message left-aligned in 22 columns, then the
 * task name. For example, "q1 started" + padding + ": fetch".
 */
fun logTask(task: QueuedTask, queue: WorkQueue, message: String) {
    val logger = WorkRunner.logger
    logger.fine(queue.label + " " + String.format("%-22s", message) + ": " + task.name)
}

/**
 * Settles the type of an argument across several attributes. The first non-null type seen is
 * returned and kept, and a later, different type (compared by identity) throws with value.data in
 * the message. If both types are null, the result is null.
 */
@Throws(XmlPullParserException::class)
fun checkArgumentType(
    value: TypedValue,
    currentType: ArgType?,
    newType: ArgType?,
    expectedName: String,
    foundName: String
): ArgType? {
    if (currentType != null && currentType !== newType) {
        throw XmlPullParserException(
            StringBuilders.concat("Type is ", expectedName, " but found ", foundName, ": ").append(value.data).toString()
        )
    }
    // With no current type, newType is adopted, even when it is null.
    if (currentType == null) {
        return newType
    }
    return currentType
}

/**
 * Builds a StateModel through the class's public no-argument constructor. A missing constructor, a
 * non-public one, or an instantiation or access failure each becomes a RuntimeException naming the
 * class.
 */
fun createViewModel(modelClass: Class<*>): StateModel {
    val declaredConstructor: Constructor<*>
    try {
        declaredConstructor = modelClass.getDeclaredConstructor()
    } catch (e: NoSuchMethodException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    }
    // The check uses the constructor's own modifiers, so a public constructor in a non-public
    // class passes here and can still fail at newInstance.
    if (!java.lang.reflect.Modifier.isPublic(declaredConstructor.modifiers)) {
        throw RuntimeException("Cannot create an instance of $modelClass")
    }
    try {
        // An exception thrown by the constructor arrives as InvocationTargetException, which is
        // not caught here. A class that is not a StateModel fails the cast with
        // ClassCastException.
        return declaredConstructor.newInstance() as StateModel
    } catch (e: InstantiationException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    } catch (e: IllegalAccessException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    }
}
