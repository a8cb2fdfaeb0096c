/*
 * Gathers many unrelated interface implementations in one class, where the constructor's kind
 * picks the behavior of the methods that branch on it: equality, toString, default value and
 * stream read and write. For storage, kinds 1 and 7 use proto messages and every other kind uses a
 * ResultHolder encoded as UTF-8 text, so getDefaultInstance2, readFromStream and writeTo must keep
 * the same kind split. supports, getSupportedFormatLevel and createDecoder accept the same nine
 * subtitle MIME strings. The companion holds preset instances and static helpers that build data
 * stores, turn base64, hex or text into SessionId values and parse downloaded configuration JSON.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScopeHandle
import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import android.app.Activity
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.net.Uri

import androidx.compose.ui.platform.AbstractComposeView
import androidx.media3.common.Format

import com.fullstory.FS

import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.InvocationTargetException
import java.nio.charset.StandardCharsets
import java.security.Provider
import java.util.UUID
import java.util.concurrent.Executor

import javax.crypto.Cipher

import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers

/**
 * Multi-role helper.
 *
 * @property kind role token that selects which fixed behavior this instance supports.
 */
class MultiRoleHelper(@JvmField val kind: Int) :
    CoroutineScopeProvider,
    StreamParser,
    LogSink,
    Transformer,
    Policy,
    ViewCompositionStrategyFactory,
    SnapshotHandler,
    ModelFormatter,
    ResultCodec,
    ContentScale,
    ValueSource,
    MediaCodecSelector,
    ProviderPlugin,
    ExceptionHandler {

    /**
     * Looks up the Executor registered under the key (EventSourceType, Executor) and wraps it with
     * SuspendFunction2.fromExecutor; the cast throws if the entry is missing or has another type.
     */
    override fun transform(input: ComponentContainer): Any {
        val executor = input.get(
            QualifierKey(EventSourceType::class.java, Executor::class.java)
        ) as Executor
        return SuspendFunction2.fromExecutor(executor)
    }

    override fun onStateChanged(state: ResultState, flag: Boolean) {}

    /**
     * Fades from the layer's current drawable, or a transparent ColorDrawable(0) when it has none,
     * to the drawable passed as oldDrawable, which is the end layer. The 300 ms transition
     * replaces the layer's drawable, and the call always returns true.
     */
    override fun crossFadeDrawable(oldDrawable: Any, layerDrawable: CrossFadeTarget): Boolean {
        val oldDrawable = oldDrawable as Drawable
        val colorDrawable = layerDrawable.currentDrawable ?: ColorDrawable(0)
        val fadeDrawable = TransitionDrawable(arrayOf(colorDrawable, oldDrawable))
        fadeDrawable.setCrossFadeEnabled(true)
        fadeDrawable.startTransition(300)
        layerDrawable.setDrawable(fadeDrawable)
        return true
    }

    /**
     * Accepts only a UUID; the cast throws for null or any other type.
     */
    override fun toModelString(obj: Any?): String = (obj as UUID).toString()

    /**
     * For every kind, no two values are ever equivalent, not even the same object; kind 8 reports
     * itself as NeverEqualPolicy.
     */
    override fun isEquivalent(key: Any?, other: Any?): Boolean = false

    /**
     * With kind 0, any MultiRoleHelper equals this one, whatever its kind; every other kind falls
     * back to identity. hashCode below returns the class hash for kind 0, so these equal objects
     * still hash alike.
     */
    override fun equals(other: Any?): Boolean =
        when (kind) {
            0 -> this === other || (other?.javaClass === MultiRoleHelper::class.java)
            else -> super.equals(other)
        }

    override fun hashCode(): Int =
        when (kind) {
            0 -> MultiRoleHelper::class.java.hashCode()
            else -> super.hashCode()
        }

    override fun toString(): String =
        when (kind) {
            8 -> "NeverEqualPolicy"
            else -> super.toString()
        }

    /**
     * Sizes and the result are two floats packed into a long. A source that fits the
     * destination keeps a scale of 1; otherwise the fitting scale is used on both axes.
     */
    override fun clampRange(srcSize: Long, dstSize: Long): Long {
        // The high 32 bits hold the first float and the low 32 bits the second; scale 1 needs the
        // source to be no larger on both. For example, 100 x 50 into 200 x 100 fits, while 300 x
        // 50 goes to fitScale.
        if (Float.fromBits((srcSize shr 32).toInt()) <= Float.fromBits((dstSize shr 32).toInt()) &&
            Float.fromBits((srcSize and 0xffffffffL).toInt()) <= Float.fromBits((dstSize and 0xffffffffL).toInt())
        ) {
            // Both halves get the raw bits of 1.0f, 0x3F800000, giving 0x3F8000003F800000.
            return (1.0f.toRawBits().toLong() shl 32) or (1.0f.toRawBits().toLong() and 0xffffffffL)
        }
        val scale = CamConstants.fitScale(srcSize, dstSize)
        // Masking the low half stops a float with its sign bit set from filling the high half with
        // ones when widened to Long.
        return (scale.toRawBits().toLong() shl 32) or (scale.toRawBits().toLong() and 0xffffffffL)
    }

    override fun canHandle(oldValue: ResultState): Boolean = false

    /**
     * Kind 1 gives the DelayedTask2 default, kind 7 the AccountsData default, and every other kind
     * the shared defaultSessionConfigs, whose five fields are all null.
     */
    override fun getDefaultInstance2(): Any? =
        when (kind) {
            1 -> DelayedTask2.getDefaultInstance()

            7 -> AccountsData.getDefaultInstance()

            else -> defaultSessionConfigs
        }

    /**
     * The proto kinds turn InvalidProtoException into CorruptionException; other exceptions from
     * their parse pass through unchanged.
     */
    override fun readFromStream(stream: FileInputStream): Any? {
        return when (kind) {
            1 -> {
                try {
                    DelayedTask2.parseFrom(stream)
                } catch (e: InvalidProtoException) {
                    throw CorruptionException("Cannot read from proto file: ", e)
                }
            }

            7 -> {
                try {
                    AccountsData.parseFrom(stream)
                } catch (e: InvalidProtoException) {
                    throw CorruptionException("Cannot read from proto file: ", e)
                }
            }

            else -> {
                // The other kinds read the whole stream as UTF-8 and decode it with the
                // ResultHolder serializer; any exception here becomes CorruptionException.
                try {
                    val configs = EnumEntryInfo.instance.decodeFromString(
                        ResultHolder.serializer(),
                        stream.readBytes().toString(Charsets.UTF_8)
                    )
                    configs
                } catch (e: Exception) {
                    throw CorruptionException("Cannot parse session configs", e)
                }
            }
        }
    }

    /**
     * Mirrors readFromStream per kind, and the text branch writes UTF-8 to match it; a value of
     * the wrong type for the kind makes the cast throw before anything is written.
     */
    override fun writeTo(value: Any?, output: ByteSinkStream) {
        when (kind) {
            1 -> (value as DelayedTask2).writeTo(output)

            7 -> (value as AccountsData).writeTo(output)

            else -> output.write(
                EnumEntryInfo.instance.encodeToString(
                    ResultHolder.serializer(),
                    value as ResultHolder
                ).toByteArray(Charsets.UTF_8)
            )
        }
    }

    /**
     * Reads only the first line, decoded with the platform default charset because
     * InputStreamReader is given none; an empty stream passes null to ValidationUtils.fromLine.
     */
    override fun readFirstLine(uri: Uri, input: SourceInputStream): Any? =
        ValidationUtils.fromLine(BufferedReader(InputStreamReader(input)).readLine())

    /**
     * Reads the window bounds through the hidden `windowConfiguration` field, falling back to
     * [DisplayBoundsHelper] when reflection is unavailable.
     */
    override fun computeBounds(activity: Activity): Rect {
        val configuration = activity.resources.configuration
        try {
            // windowConfiguration is a hidden field of Configuration, so it is read by reflection
            // after making it accessible.
            val declaredField = Configuration::class.java.getDeclaredField("windowConfiguration")
            declaredField.isAccessible = true
            val windowConfiguration = declaredField.get(configuration)
            val bounds = windowConfiguration.javaClass.getDeclaredMethod("getBounds")
                .invoke(windowConfiguration) as Rect
            // Returns a copy, so callers cannot change the Rect held by the configuration.
            return Rect(bounds)
        } catch (e: Exception) {
            // Only these four reflection failures fall back, after a warning logged under
            // LogSink.TAG. Anything else, such as a ClassCastException from the Rect cast or a
            // null field value, is rethrown.
            if (e !is NoSuchFieldException && e !is NoSuchMethodException &&
                e !is IllegalAccessException && e !is InvocationTargetException
            ) {
                throw e
            }
            FS.log_w(LogSink.TAG, e)
            return DisplayBoundsHelper.instance.computeBounds(activity)
        }
    }

    /**
     * Adds an AttachStateListener to the view and returns a ViewDisposer built from the same view
     * and listener as the () -> Unit result.
     */
    override fun install(view: AbstractComposeView): () -> Unit {
        val listener = AttachStateListener(view, 0)
        view.addOnAttachStateChangeListener(listener)
        return ViewDisposer(22, view, listener)
    }

    fun track(name: String, value: String) {
        MapHelpers.mapOf(Pair("track", name))
    }

    /**
     * The strings in format.n rated 2 are tx3g, dvbsubs, pgs, x-mp4-vtt and vobsub; those rated 1
     * are ssa, vtt, subrip and ttml+xml.
     */
    override fun getSupportedFormatLevel(format: Format): Int {
        format.n?.let { sampleMimeType ->
            when (sampleMimeType) {
                "application/x-quicktime-tx3g" -> return 2
                "application/dvbsubs", "application/pgs", "application/x-mp4-vtt" -> return 2
                "text/x-ssa", "text/vtt" -> return 1
                "application/x-subrip", "application/ttml+xml" -> return 1
                "application/vobsub" -> return 2
            }
        }
        // A null format.n or any other string throws instead of being rated, so supports is the
        // check that does not throw.
        throw IllegalArgumentException("Unsupported MIME type: " + format.n)
    }

    /**
     * True for exactly the nine strings that getSupportedFormatLevel rates and createDecoder
     * builds; a new subtitle type must be added to all three.
     */
    override fun supports(format: Format): Boolean {
        format.n.let { sampleMimeType ->
            return sampleMimeType == "text/x-ssa" || sampleMimeType == "text/vtt" || sampleMimeType == "application/x-mp4-vtt" || sampleMimeType == "application/x-subrip" || sampleMimeType == "application/x-quicktime-tx3g" || sampleMimeType == "application/pgs" || sampleMimeType == "application/vobsub" || sampleMimeType == "application/dvbsubs" || sampleMimeType == "application/ttml+xml"
        }
    }

    /**
     * Returns a new decoder on every call. tx3g gets a Tx3gDecoderConfig filled from format.q;
     * dvbsubs, ssa and vobsub get format.q in their constructors; the rest use fixed constructors.
     */
    override fun createDecoder(format: Format): SubtitleDecoder {
        val sampleMimeType = format.n
        val initializationData = format.q
        sampleMimeType.let { mimeType ->
            when (mimeType) {
                "application/x-quicktime-tx3g" -> {
                    val displaySettingsDecoder = Tx3gDecoderConfig()
                    displaySettingsDecoder.reader = ByteReader()
                    // tx3g settings come from format.q only when it holds one entry of 48 or 53
                    // bytes; any other shape uses the defaults in the else branch.
                    if (initializationData.size == 1 && (initializationData[0].size == 48 || initializationData[0].size == 53)) {
                        val samples = initializationData[0]
                        displaySettingsDecoder.fontFace = samples[24].toInt()
                        // Bytes 26 to 29 are packed big-endian into one int; four 0xFF bytes give
                        // -1, the same as the default color.
                        displaySettingsDecoder.color = (samples[26].toInt() and 0xFF shl 24) or (
                            samples[27]
                                .toInt() and 0xFF shl 16
                            ) or (
                            samples[28]
                                .toInt() and 0xFF shl 8
                            ) or (samples[29].toInt() and 0xFF)
                        // Only a tail from byte 43 to the end that reads exactly Serif selects
                        // serif.
                        displaySettingsDecoder.fontFamily =
                            if ("Serif" == String(samples, 43, samples.size - 43, StandardCharsets.UTF_8)) "serif" else "sans-serif"
                        // trackHeight is byte 25 times 20; for example, 3 gives 60.
                        val verticalPlacement = samples[25] * 20
                        displaySettingsDecoder.trackHeight = verticalPlacement
                        // Bit 0x20 of byte 0 turns on custom placement.
                        displaySettingsDecoder.customPlacement = samples[0].toInt() and 0x20 != 0
                        if (displaySettingsDecoder.customPlacement) {
                            // Bytes 10 and 11 form an unsigned big-endian number that is divided
                            // by trackHeight and kept within 0 to 0.95. For example, 51 over 60
                            // gives 0.85, the same as the default.
                            displaySettingsDecoder.verticalPlacement =
                                ValidationUtils
                                    .clamp(
                                        (samples[10].toInt() and 0xFF shl 8 or (samples[11].toInt() and 0xFF)).toFloat() / verticalPlacement,
                                        0.0f,
                                        0.95f
                                    )
                        } else {
                            displaySettingsDecoder.verticalPlacement = 0.85f
                        }
                    } else {
                        displaySettingsDecoder.fontFace = 0
                        displaySettingsDecoder.color = -1
                        displaySettingsDecoder.fontFamily = "sans-serif"
                        displaySettingsDecoder.customPlacement = false
                        displaySettingsDecoder.verticalPlacement = 0.85f
                        displaySettingsDecoder.trackHeight = -1
                    }
                    return displaySettingsDecoder
                }
                "application/dvbsubs" -> return DvbDecoder(initializationData)
                "text/x-ssa" -> return SsaDecoder(initializationData)
                "text/vtt" -> return EventChannel2(20)
                "application/x-mp4-vtt" -> return PgsDecoder(1)
                "application/x-subrip" -> return SrtDecoder()
                "application/vobsub" -> return EventUploader(initializationData)
                "application/ttml+xml" -> return TtmlDecoder()
                "application/pgs" -> return SeonConfig(12)
            }
        }
        // A null or unknown format.n ends here, with the value in the message.
        throw IllegalArgumentException("Unsupported MIME type: $sampleMimeType")
    }

    /**
     * Preset instances for kinds 1, 2 and 4 to 13; kinds 1 and 7 are the proto-backed storage
     * kinds, and kind 8 is the one whose toString reads NeverEqualPolicy.
     */
    companion object {
        @JvmField
        val protoInstance: MultiRoleHelper = MultiRoleHelper(1)

        @JvmField
        val protoHolderInstance: MultiRoleHelper = MultiRoleHelper(2)

        @JvmField
        val sessionKindFour: MultiRoleHelper = MultiRoleHelper(4)

        @JvmField
        val sessionKindFive: MultiRoleHelper = MultiRoleHelper(5)

        @JvmField
        val sessionKindSix: MultiRoleHelper = MultiRoleHelper(6)

        @JvmField
        val sessionKindSeven: MultiRoleHelper = MultiRoleHelper(7)

        @JvmField
        val neverEqualPolicy: MultiRoleHelper = MultiRoleHelper(8)

        @JvmField
        val sessionKindNine: MultiRoleHelper = MultiRoleHelper(9)

        @JvmField
        val sessionKindTen: MultiRoleHelper = MultiRoleHelper(10)

        @JvmField
        val sessionKindEleven: MultiRoleHelper = MultiRoleHelper(11)

        @JvmField
        val defaultSessionConfigs: ResultHolder = ResultHolder(null, null, null, null, null)

        @JvmField
        val sessionKindTwelve: MultiRoleHelper = MultiRoleHelper(12)

        @JvmField
        val sessionKindThirteen: MultiRoleHelper = MultiRoleHelper(13)

        /** Builds a data store whose migrations run as a single initial task. */
        @JvmStatic
        fun createDataStore(
            storage: StreamParser,
            corruptionHandler: CorruptionHandler?,
            migrations: List<*>,
            scope: CoroutineScope2,
            produceFile: Function0<*>
        ): DataStoreWrapper {
            val adapter = StorageAdapter(storage, CoordinatorProducer(20), produceFile)
            // A null corruptionHandler becomes a NoOpCorruptionHandler, so the store always has a
            // handler.
            val handler: DataCorruptionHandler = corruptionHandler ?: NoOpCorruptionHandler()
            // All migrations go together into one MigrationTask, even when the list is empty.
            val initTasks = ListFactory.singleList(MigrationTask(migrations, null, 4))
            return DataStoreWrapper(adapter, initTasks, handler, scope)
        }

        /** Builds a data store without migrations; the default scope uses the IO dispatcher and a supervisor job. */
        @JvmStatic
        fun createDataStoreDefaultScope(
            storage: StreamParser,
            scope: CoroutineScopeHandle = ScopeFactory.create(
                Dispatchers.IO.plus(SupervisorJob())
            ),
            produceFile: Function0<*>
        ): DataStoreWrapper = createDataStore(storage, null, emptyList<Any?>(), scope, produceFile)

        /**
         * Accepts both the standard and URL-safe alphabets, with trailing padding optional and
         * whitespace allowed anywhere; any other character, including an inner '=', gives null. An
         * empty or all-padding input gives an empty SessionId, not null.
         */
        @JvmStatic
        fun decodeBase64(base64s: String): SessionId? {
            var end = base64s.length
            // Trailing '=' and whitespace are trimmed first, so end counts only characters that
            // may carry data.
            while (end > 0) {
                val c = base64s[end - 1]
                if (c == '=' || c == '\n' || c == '\r' || c == ' ' || c == '\t')
                    end--
                else
                    break
            }
            // This size is an upper bound: inner whitespace inflates it, and the copy at the end
            // trims it. For example, TWE= trims to 3 characters, giving 18 / 8 = 2 bytes.
            val out = ByteArray((end.toLong() * 6 / 8).toInt())
            var outCount = 0
            var buffer = 0
            var bitCount = 0
            for (i in 0 until end) {
                val ch = base64s[i]
                val sextet =
                    when (ch) {
                        in 'A'..'Z' -> ch - 'A'
                        in 'a'..'z' -> ch - 'a' + 26
                        in '0'..'9' -> ch - '0' + 52
                        '+', '-' -> 62
                        '/', '_' -> 63
                        '\n', '\r', ' ', '\t' -> continue
                        else -> return null
                    }
                // Append the next sextet of data to the output buffer (the top two bits are ignored).
                buffer = buffer shl 6 or sextet
                bitCount++
                // Check if we have a full byte
                if (bitCount % 4 == 0) {
                    // Every fourth sextet completes 24 bits, written as three bytes; bits shifted
                    // above bit 23 are never read.
                    out[outCount++] = (buffer shr 16).toByte()
                    out[outCount++] = ((buffer shr 8).toByte())
                    out[outCount++] = (buffer.toByte())
                }
            }
            // One leftover sextet cannot form a byte and gives null, two give one byte, and three
            // give two. For example, TWE gives sextets 19, 22 and 4 and a buffer of 79236; shifted
            // left 6, it yields bytes 77 and 97, the text Ma.
            val lastSextet = bitCount % 4
            when (lastSextet) {
                1 -> {
                    // We read 1 sextet after the last full byte.
                    return null
                }
                2 -> {
                    // We read 2 sextets after the last full byte.
                    out[outCount++] = ((buffer shl 12 shr 16).toByte())
                }
                3 -> {
                    // We read 3 sextets after the last full byte.
                    out[outCount++] = ((buffer shl 6 shr 16).toByte())
                    out[outCount++] = ((buffer shl 6 shr 8).toByte())
                }
            }
            val result = if (outCount == out.size) out else out.copyOf(outCount)
            return SessionId(result)
        }

        @JvmStatic
        fun decodeHex(hex: String): SessionId {
            // Odd-length input throws IllegalArgumentException; empty input gives an empty
            // SessionId.
            require(hex.length % 2 == 0) { "Unexpected hex string: $hex" }
            // Each pair is the high nibble then the low nibble, so "1f" becomes 0x1F, which is 31.
            return SessionId(
                ByteArray(hex.length / 2) { i ->
                    (
                        (HexDigitValue.decodeHexDigit(hex[i * 2]) shl 4) +
                            HexDigitValue.decodeHexDigit(hex[i * 2 + 1])
                        ).toByte()
                }
            )
        }

        @JvmStatic
        fun encodeUtf8(text: String): SessionId {
            val bytes = text.toByteArray(Charsets.UTF_8)
            val byteString = SessionId(bytes)
            byteString.utf8 = text
            return byteString
        }

        @JvmStatic
        fun wrapBytes(bytes: ByteArray): SessionId {
            val length = bytes.size
            ByteChecks.checkOffsetAndCount(bytes.size, 0, length)
            return SessionId(ArrayHelpers.copyRange(0, length, bytes))
        }

        /**
         * Parses a downloaded configuration into a map and hands the raw text to the config store.
         * Returns null when the stream is unreadable or the JSON is invalid.
         */
        @JvmStatic
        fun parseConfiguration(key: String, stream: InputStream, metadata: Map<*, *>): Map<*, *>? {
            val text = StreamUtils.readText(stream) ?: return null
            // Empty text is not an error: it is logged and answered with EmptyConfigMap.instance,
            // and nothing reaches the config store.
            if (text.length == 0) {
                DebugLog.log("Configuration", "ConfigurationDownloader", "Downloaded configuration is empty.")
                return EmptyConfigMap.instance
            }
            try {
                val tokener = JSONTokener(text)
                // org.json throws JSONException when the top level is not an object, so text such
                // as [1] also returns null; the store only receives text that parsed.
                val configuration = SuspendFunction2.toMap(JSONObject(tokener))
                // The raw text, not the parsed map, is re-encoded as UTF-8 into a fresh stream and
                // stored under "config" and key with the caller's metadata.
                val bytes = text.toByteArray(Charsets.UTF_8)
                val rawStream = ByteArrayInputStream(bytes)
                val callback = ConfigCallback(null, 21)
                val entry = ConfigStreamEntry(rawStream, callback, metadata)
                (ServiceRegistry.instance.configStore as ConfigStore).put("config", key, entry)
                return configuration
            } catch (e: JSONException) {
                DebugLog.log("Configuration", "ConfigurationDownloader", "Exception processing downloaded configuration $e")
                return null
            }
        }
    }

    /**
     * Returns a new FsSink on every call.
     */
    override fun createSink(sender: AnalyticsEventSender): PoSink = FsSink(DisplayBoundsHelper(), 0)

    override fun accept(t: Any?) {}

    /**
     * Uses the given provider when present and otherwise the default provider lookup; an unknown
     * algorithm or padding throws the usual JCA exceptions.
     */
    override fun getCipher(
        algorithm: String,
        provider: Provider?
    ): Any = provider?.let { Cipher.getInstance(algorithm, it) } ?: Cipher
        .getInstance(algorithm)

    override fun onComponentAttached(activity: Any?) {}
}
