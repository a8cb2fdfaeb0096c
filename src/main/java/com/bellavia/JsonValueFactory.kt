/*
 * Converts org.json values, Java arrays, collections, maps and boxed primitives into JsonValue
 * trees. wrapValue dispatches on type, and the container wrappers call wrapValue again for each
 * element, so nesting of any depth is wrapped. The class also parses crash-reporting settings
 * JSON, Properties text into Split definitions, and HTTP header blocks and status lines.
 * openProxyTunnel opens TLS to a proxy and then runs writeConnectRequest and
 * validateConnectResponse in that order, so a socket is handed out only after the proxy answers
 * the CONNECT with 200. The only instance state is kind, which createDigestOrList reads to choose
 * between a list and a SHA-256 digest holder.
 */
package com.bellavia

import com.urbanairship.json.JsonMap
import com.datadog.android.privacy.TrackingConsent as PermissionState
import com.urbanairship.json.JsonValue

import io.split.android.client.dtos.Condition
import io.split.android.client.dtos.Event
import io.split.android.client.dtos.SerializableEvent
import io.split.android.client.dtos.Split

import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.io.StringReader
import java.lang.reflect.Array
import java.net.HttpRetryException
import java.net.Socket
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.Properties
import java.util.regex.Matcher
import java.util.regex.Pattern

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import com.datadog.android.api.context.DatadogContext

/**
 * kind is read only by createDigestOrList. Nothing else in the class keeps state between calls, so
 * the listener, volume, consent and log methods leave no trace.
 */
class JsonValueFactory(val kind: Int) : Any(), ObjectFactory, LogHandler, BufferTranscoder, BatchEventWriter,
    ContextHandlerFactory, PayloadReader, ListenerRegistry, StateProvider, EventsBodySerializer, SettingsJsonParser,
    ConsentProvider, VolumeListener, SplitsFileParser {

    /**
     * isNull is true for both missing and JSONObject.NULL slots, and those slots are skipped
     * rather than kept, so indices shift: [1, null, "a"] becomes a two-element array holding 1 and
     * "a". Each kept element goes through wrapValue, so nested arrays and objects are wrapped
     * recursively.
     */
    fun wrapJsonArray(array: JSONArray): JsonValue {
        val elements: ArrayList<JsonValue> = ArrayList<JsonValue>(array.length())

        val length: Int = array.length()

        for (index in 0 until length) {
            if (!array.isNull(index)) {
                val element: Any? = array.opt(index)
                val wrapped: JsonValue = this.wrapValue(element)
                elements.add(wrapped)
            }
        }

        return JsonValue(JsonArray(elements))
    }

    /**
     * Reads through java.lang.reflect.Array so primitive arrays work as well as object arrays.
     * Array.get boxes each primitive: an IntArray of 1 and 2 yields two Int elements, which
     * wrapValue accepts directly. Null entries of an object array are dropped.
     */
    fun wrapArray(value: Any): JsonValue {
        val length: Int = Array.getLength(value)
        val elements: ArrayList<JsonValue> = ArrayList<JsonValue>(length)

        for (index in 0 until length) {
            val element: Any? = Array.get(value, index)
            if (element != null) {
                elements.add(this.wrapValue(element))
            }
        }

        return JsonValue(JsonArray(elements))
    }

    /**
     * The LinkedHashMap keeps the order in which keys() returned the keys. Keys whose value is
     * null or JSONObject.NULL are left out entirely rather than stored with a null value.
     */
    fun wrapJsonObject(jsonObject: JSONObject): JsonValue {
        val objectMap: MutableMap<String, JsonValue> = LinkedHashMap<String, JsonValue>()
        val keys: MutableIterator<String> = jsonObject.keys()

        while (keys.hasNext()) {
            val jsonKey: String = keys.next()
            if (!jsonObject.isNull(jsonKey)) {
                val jsonValue: Any = jsonObject.opt(jsonKey)
                objectMap[jsonKey] = this.wrapValue(jsonValue)
            }
        }

        return JsonValue(JsonMap(objectMap))
    }

    /**
     * Checks run top to bottom and the first match wins. An existing JsonValue is returned as is,
     * directly supported scalars and JsonMap or JsonArray are wrapped unchanged, and a
     * JsonConvertible converts itself. Other numbers are widened next, and containers are tried
     * only after that. Null and JSONObject.NULL both take the final else branch.
     */
    fun wrapValue(value: Any?): JsonValue {
        if (value != null && value != JSONObject.NULL) {
            if (value is JsonValue) {
                return value
            } else if (value is JsonMap
                || value is JsonArray
                || value is Boolean
                || value is Int
                || value is Long
                || value is String) {
                return JsonValue(value)
            } else if (value is JsonConvertible) {
                return (value as JsonConvertible).toJsonValue()
            } else if (value is Byte) {
                // Byte and Short are widened to Int, so a Short 7 becomes Int 7.
                return JsonValue((value as Number).toInt())
            } else if (value is Short) {
                return JsonValue((value as Number).toInt())
            } else if (value is Char) {
                // A Char becomes a one-character string, so 'x' is stored as "x".
                return JsonValue((value as Char).toString())
            } else if (value is Float) {
                // Float is widened to Double, so 1.5f becomes 1.5.
                return JsonValue((value as Number).toDouble())
            } else if (value is Double) {
                // NaN and both infinities are rejected with ConfigException because JSON has no
                // way to write them; finite doubles are wrapped unchanged.
                return if (!(value as Double).isInfinite() && !(value as Double).isNaN()) JsonValue(
                    value as Any
                ) else throw ConfigException(StringUtils.withPrefix(value, "Invalid Double value: "))
            } else if (value is Number) {
                return JsonValue((value as Number).toDouble())
            } else {
                // Only container types reach this block. A ConfigException from a nested element
                // is rethrown untouched so its message survives, while any other exception is
                // wrapped, so this branch only ever lets ConfigException out.
                try {
                    if (value is JSONArray) {
                        return this.wrapJsonArray(value)
                    } else if (value is JSONObject) {
                        return this.wrapJsonObject(value)
                    } else if (value is Collection<*>) {
                        return wrapCollection(value)
                    } else if (value.javaClass.isArray()) {
                        return this.wrapArray(value)
                    } else if (value is Map<*, *>) {
                        return wrapMap(value)
                    }
                } catch (ex: ConfigException) {
                    throw ex
                } catch (ex: Exception) {
                    throw ConfigException("Failed to wrap value.", ex)
                }
                // Reached when the value matched none of the types above; the message is built by
                // StringUtils.withPrefix from the value.
                throw ConfigException(StringUtils.withPrefix(value, "Illegal object: "))
            }
        } else {
            return JsonValue.c
        }
    }

    /**
     * Turns a ConfigException into the same result wrapValue gives for null. Other exceptions
     * still propagate, for instance one thrown by a JsonConvertible's toJsonValue, which runs
     * outside wrapValue's try block.
     */
    fun wrapValueOrNull(`object`: Any?): JsonValue {
        return try {
            this.wrapValue(`object`)
        } catch (e: ConfigException) {
            JsonValue.c
        }
    }

    /**
     * Null and empty input skip parsing and return the same value wrapValue gives for null.
     * nextValue reads only the first value, so text after it is not examined. A parse error,
     * including whitespace-only input, surfaces as ConfigException.
     */
    fun parseJsonValue(json: String?): JsonValue {
        return if (json != null && json.length != 0) {
            val tokener: JSONTokener = JSONTokener(json)

            try {
                val next: Any = tokener.nextValue()
                wrapValue(next)
            } catch (e: JSONException) {
                throw ConfigException("Unable to parse string", e)
            }
        } else {
            JsonValue.c
        }
    }

    override fun getNullState(): BatchData? {
        return null
    }

    /**
     * Each call builds a new object: kind 1 gives an empty ArrayList, and any other kind gives a
     * DigestHolder around a fresh SHA-256 MessageDigest, so callers never share digest state.
     * NoSuchAlgorithmException is rethrown unchecked; every Java platform is required to provide
     * SHA-256.
     */
    override fun createDigestOrList(): Any {
        return when (kind) {
            1 -> ArrayList<Any?>()
            else -> try {
                DigestHolder(MessageDigest.getInstance("SHA-256"))
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e)
            }
        }
    }

    override fun reset() {
    }

    /**
     * A new DefaultComponentState is built on every read, so two reads never return the same
     * instance.
     */
    override val state: ComponentState
        get() {
            return DefaultComponentState(null)
        }

    override fun setState(consent: PermissionState) {
    }

    override fun payload(envelope: EventEnvelope): Any? {
        return envelope.payload
    }

    /**
     * Every key except features is optional with a default: cache_duration 3600 seconds, upload
     * rate 10.0 per minute, backoff base 1.2, backoff step 60 seconds and 8 custom exception
     * events per session. getJSONObject makes features mandatory, so a document without it throws
     * JSONException.
     */
    @Throws(JSONException::class)
    override fun parseSettings(timeProvider: CurrentTimeProvider, json: JSONObject): CrashReportingSettings {
        json.optInt("settings_version", 0)
        val cacheDuration: Int = json.optInt("cache_duration", 3600)
        val uploadRatePerMinute: Double = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val backoffBase: Double = json.optDouble("on_demand_backoff_base", 1.2)
        val backoffStepSeconds: Int = json.optInt("on_demand_backoff_step_duration_seconds", 60)
        val session: SessionSettings = if (json.has("session")) {
            SessionSettings(json.getJSONObject("session").optInt("max_custom_exception_events", 8))
        } else {
            // Reading from an empty JSONObject always yields the default, so without a session
            // object the limit is 8.
            SessionSettings(JSONObject().optInt("max_custom_exception_events", 8))
        }
        val features: JSONObject = json.getJSONObject("features")
        val featureFlags = FeatureFlags(
            features.optBoolean("collect_reports", true),
            features.optBoolean("collect_anrs", false),
            features.optBoolean("collect_build_ids", false)
        )
        // Without an explicit expiry the settings stay valid for the cache duration
        val expiresAt: Long = if (json.has("expires_at")) json.optLong("expires_at")
        else cacheDuration * 1000L + System.currentTimeMillis()
        // Example without expires_at: cache_duration 3600 gives now plus 3,600,000 ms, and the
        // Long factor 1000L keeps the product from overflowing Int. An explicit expires_at is used
        // as given, with no unit conversion.
        return CrashReportingSettings(expiresAt, session, featureFlags, uploadRatePerMinute, backoffBase, backoffStepSeconds)
    }

    /**
     * Always GRANTED, because setState stores nothing.
     */
    override val state2: PermissionState
        get() {
            return PermissionState.GRANTED
        }

    override fun createHandler(datadogContext: DatadogContext): Function1<*, *> {
        return RequestKeys.defaultHandler
    }

    override fun onLog(level: Int, message: String?, throwable: Throwable?, attributes: LinkedHashMap<*, *>?, tags: HashSet<*>?) {
    }


    override fun onStart() {
    }


    override fun onResult(writer: BatchWriter, element: IconButtonKt, force: Boolean) {
    }

    /**
     * The unchecked cast fails with ClassCastException for anything that is not a List, and an
     * element that is not an Event fails inside the loop. Each Event's six fields are copied into
     * a new SerializableEvent in list order, and EventSerializer.instance then turns the copies
     * into the JSON string.
     */
    override fun serializeEvents(events: Any?): String {
        val eventList: MutableList<Event> = events as MutableList<Event>

        val serializableEvents: MutableList<SerializableEvent> = ArrayList<SerializableEvent>()
        val iterator: Iterator<*> = eventList.iterator()

        while (iterator.hasNext()) {
            val event = iterator.next() as Event
            val serializableEvent: SerializableEvent = SerializableEvent()
            serializableEvent.eventTypeId = event.eventTypeId
            serializableEvent.trafficTypeName = event.trafficTypeName
            serializableEvent.key = event.key
            serializableEvent.value = event.value
            serializableEvent.timestamp = event.timestamp
            serializableEvent.properties = event.properties
            serializableEvents.add(serializableEvent)
        }

        val json: String = EventSerializer.instance.toJson(serializableEvents)
        return json
    }

    /**
     * The cast chain requires the resource to hold an AnimatedImage whose frame source is a
     * FrameDecoder; any other shape throws ClassCastException.
     */
    override fun transformBuffer(posterior: ImageResource, options: DecodeOptions): ImageResource {
        // 1. Retrieve the encoded data of the animated image and map it as read-only.
        val buffer: ByteBuffer =
            ((posterior.get() as AnimatedImage).state.frameSource as FrameDecoder).source.data.asReadOnlyBuffer()

        // 2. Use the backing array directly only when it is writable and covers the whole array.
        val slice: ByteArraySlice? = if (!buffer.isReadOnly && buffer.hasArray()) {
            ByteArraySlice(buffer.array(), buffer.arrayOffset(), buffer.limit())
        } else {
            null
        }

        // 3. Otherwise copy the bytes out of a read-only view.
        val byteArray: ByteArray = if (slice != null && slice.offset == 0 && slice.limit == slice.data.size) {
            buffer.array()
        } else {
            val roBuffer = buffer.asReadOnlyBuffer()
            // The copy spans index 0 up to the limit, so bytes before the buffer's current
            // position are included. Because roBuffer is a separate view, the source buffer's
            // position is not moved.
            ByteArray(roBuffer.limit()).also { array ->
                roBuffer.position(0)
                roBuffer.get(array)
            }
        }

        // 4. Wrap the extracted bytes in a ResourceHolder.
        return ResourceHolder(byteArray)
    }


    /**
     * The registration methods store nothing, so listeners added here are never called by this
     * class.
     */
    override fun removeListener(listener: RegistryListener) {
    }

    override fun addListener(listener: RegistryListener) {
    }

    override fun setVolume(volume: Double) {
    }

    override fun addListener(listener: Listener?) {
    }

    override fun removeListener(listener: Listener) {
    }

    /**
     * Each property key is parsed into a Split, and its value into that split's single Condition.
     * The result is keyed by split.name, so two keys that parse to the same name keep only the
     * later one. Order follows the Properties hash table, not the text.
     */
    override fun parse(text: String?): HashMap<String?, Split?>? {
        var splits: HashMap<String?, Split?>? = null
        // splits is assigned only after load succeeds, so null text (the StringReader throws) or a
        // load failure returns null. A failure inside the loop logs a warning and returns the
        // splits added so far.
        try {
            val properties = Properties()
            properties.load(StringReader(text))
            splits = HashMap<String?, Split?>()
            val keys: Iterator<*> = properties.keys.iterator()

            while (keys.hasNext()) {
                val key = keys.next() as String?
                val splitName: String? = properties.getProperty(key)
                if (key != null && splitName != null) {
                    val split: Split = RecyclerViewUtils.parseSplit(key)
                    val conditions: ArrayList<Condition> = ArrayList<Condition>()
                    split.conditions = conditions
                    conditions.add(RecyclerViewUtils.parseCondition(splitName))
                    splits.put(split.name, split)
                }
            }
        } catch (ex: Exception) {
            Logger5.w("Error loading localhost property file")
        }
        return splits
    }

    companion object {
        /**
         * Null elements are skipped and the collection's iteration order is kept; each remaining
         * element is passed to JsonValue.b.wrapValue.
         */
        @JvmStatic
        fun wrapCollection(collection: Collection<*>): JsonValue {
            val elements: ArrayList<JsonValue> = ArrayList<JsonValue>()
            val iterator: Iterator<*> = collection.iterator()

            while (iterator.hasNext()) {
                val value: Any? = iterator.next()
                if (value != null) {
                    elements.add(JsonValue.b.wrapValue(value))
                }
            }

            return JsonValue(JsonArray(elements))
        }

        /**
         * Takes the token after charset= up to whitespace or a semicolon, case-insensitively, then
         * strips quotes: text/html; Charset="ISO-8859-1" gives ISO-8859-1. A null header, a
         * missing parameter or a name that Charset.forName rejects all end in UTF-8, the last with
         * a logged warning.
         */
        @JvmStatic
        fun parseCharset(contentType: String?): Charset {
            if (contentType == null) {
                return StandardCharsets.UTF_8
            } else {
                val charsetPattern: Pattern = Pattern.compile("charset\\s*=\\s*([^\\s;]+)", Pattern.CASE_INSENSITIVE)
                val matcher: Matcher = charsetPattern.matcher(contentType)
                if (matcher.find()) {
                    var charsetName: String? = matcher.group(1)
                    charsetName = charsetName!!.replace("[\"']".toRegex(), "")

                    try {
                        return Charset.forName(charsetName)
                    } catch (e: Exception) {
                        Logger5.warning("Unsupported charset: $charsetName, using UTF-8")
                    }
                }

                return StandardCharsets.UTF_8
            }
        }

        /**
         * Names already in lib*.so form are kept; others go through System.mapLibraryName, which
         * on Android and Linux turns foo into libfoo.so.
         */
        @JvmStatic
        fun mapLibraryFileName(libName: String): String {
            return if (libName.startsWith("lib") && libName.endsWith(".so")) libName else System.mapLibraryName(
                libName
            )
        }

        /**
         * Reads lines with readHeaderLine until a blank line or the end of the stream, so the
         * stream is left just after the header block. Names are lower-cased with Locale.US so the
         * device locale cannot change the comparison. A later Content-Length or Content-Type
         * replaces an earlier one, and lines with no name before the colon are ignored.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readHeaders(stream: InputStream): HttpResponseHeaders {
            var contentType: String? = null
            // Stays -1 when no parseable Content-Length arrives; an invalid value is logged and
            // the previous value kept.
            var contentLength = -1
            var isChunked = false
            var isConnectionClose = false

            while (true) {
                while (true) {
                    val line: String? = readHeaderLine(stream)
                    if (line == null || line.trim { it <= ' ' }.isEmpty()) {
                        return HttpResponseHeaders(contentType, contentLength, isChunked, isConnectionClose)
                    }

                    val colonIndex: Int = line.indexOf(':')
                    if (colonIndex > 0) {
                        val key: String = line.substring(0, colonIndex).trim { it <= ' ' }
                        val value: String = line.substring(colonIndex + 1).trim { it <= ' ' }
                        val keyLower: String = key.lowercase(Locale.US)
                        if ("content-length" == keyLower) {
                            try {
                                contentLength = value.toInt()
                            } catch (e: NumberFormatException) {
                                Logger5.warning("Invalid Content-Length header: $line")
                            }
                        } else if ("transfer-encoding" == keyLower && value.lowercase(Locale.US)
                                .contains("chunked")
                        ) {
                            // Matched by substring, so "gzip, chunked" also counts as chunked.
                            isChunked = true
                        } else if ("connection" == keyLower && value.lowercase(Locale.US)
                                .contains("close")
                        ) {
                            isConnectionClose = true
                        } else if ("content-type" == keyLower) {
                            contentType = value
                        }
                    }
                }
            }
        }

        /**
         * Example: "HTTP/1.1 200 Connection established" gives parts[1] = "200". Header lines are
         * read and discarded up to the blank line before the status is judged.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun validateConnectResponse(socket: SSLSocket) {
            try {
                val reader: BufferedReader =
                    BufferedReader(InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))
                val statusLine: String? = reader.readLine()
                if (statusLine == null) {
                    throw IOException("No CONNECT response received from proxy")
                }

                // Splits on single spaces and drops trailing empty pieces, so a double space
                // before the code leaves an empty parts[1] that fails toInt.
                val parts: kotlin.Array<String> = statusLine.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                if (parts.size < 2) {
                    throw IOException("Invalid CONNECT response status line: $statusLine")
                }

                val statusCode: Int
                try {
                    statusCode = parts[1].toInt()
                } catch (e: NumberFormatException) {
                    throw IOException("Invalid CONNECT response status code: $statusLine", e)
                }

                while (true) {
                    val headerLine: String? = reader.readLine()
                    if (headerLine != null && !headerLine.trim { it <= ' ' }.isEmpty()) {
                        continue
                    }
                    if (statusCode != 200) {
                        // 407 is thrown as HttpRetryException so callers can tell a demand for
                        // proxy authentication from other failures; the catch below rethrows it
                        // unwrapped.
                        if (statusCode == 407) {
                            throw HttpRetryException(
                                "CONNECT request failed with status $statusCode: $statusLine",
                                statusCode
                            )
                        }
                        throw IOException("CONNECT request failed with status $statusCode: $statusLine")
                    }

                    return
                }
            } catch (e: IOException) {
                // Every other IOException, including those thrown above for a missing or malformed
                // status line, is rewrapped with a prefix, e.g. "Failed to validate CONNECT
                // response from proxy: No CONNECT response received from proxy".
                if (e is HttpRetryException) {
                    throw e
                }
                throw IOException("Failed to validate CONNECT response from proxy: " + e.message, e)
            }
        }

        /**
         * Any non-String key throws ConfigException, even after earlier entries were converted.
         * Entries with null values are dropped, and the source map's iteration order is kept.
         */
        @JvmStatic
        fun wrapMap(map: Map<*, *>): JsonValue {
            val output: MutableMap<String, JsonValue> = LinkedHashMap<String, JsonValue>()

            for (entry in map.entries) {
                val key = entry.key
                val entryValue = entry.value
                if (key is String) {
                    if (entryValue != null) {
                        output.put(key, JsonValue.b.wrapValue(entryValue))
                    }
                } else {
                    throw ConfigException("Only string map keys are accepted.")
                }
            }

            return JsonValue(JsonMap(output))
        }

        /**
         * Reads one byte at a time so nothing past the line end is consumed, leaving the next line
         * for the next call. Only CR LF ends a line: a bare LF stays in the text, and a CR
         * followed by another byte is written back before that byte. So the bytes a, LF, b, CR, LF
         * yield the three-character line a LF b.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readHeaderLine(stream: InputStream): String? {
            val buffer: ByteArrayOutputStream = ByteArrayOutputStream()

            var sawCarriageReturn = false
            while (true) {
                val next: Int = stream.read()
                if (next != -1) {
                    if (next == '\r'.code) {
                        sawCarriageReturn = true
                        continue
                    }
                    if (next == '\n'.code && sawCarriageReturn) {
                        break
                    }

                    if (sawCarriageReturn) {
                        buffer.write('\r'.code)
                        buffer.write(next)
                        sawCarriageReturn = false
                    } else {
                        buffer.write(next)
                    }
                    continue
                }
                // At the end of the stream a partial line is returned as is, minus any trailing
                // CR. null comes back only when no byte was read, and readHeaders treats that as
                // the end of the headers.
                if (buffer.size() == 0) {
                    return null
                }
                break
            }

            return String(buffer.toByteArray(), StandardCharsets.UTF_8)
        }

        /**
         * Example: "HTTP/1.1 404 Not Found" gives 404. Fewer than two space-separated parts, or a
         * non-numeric code, throws IOException.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun parseStatusCode(statusLine: String): Int {
            val parts: kotlin.Array<String> = statusLine.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (parts.size < 2) {
                throw IOException("Invalid HTTP status line: $statusLine")
            }

            try {
                return parts[1].toInt()
            } catch (e: NumberFormatException) {
                throw IOException("Invalid HTTP status code in line: $statusLine", e)
            }
        }

        /**
         * 20,000 ms, applied through setSoTimeout, so it limits how long a read blocks.
         */
        private val connectTimeoutMs: Int = 20000
    }

    /**
     * TLS is spoken with the proxy itself: the SSLSocket is layered over the raw TCP socket with
     * autoClose true. The handshake and hostname check finish before any CONNECT bytes are
     * written, and the returned socket is the one the tunnelled traffic then uses.
     */
    @Throws(IOException::class)
    fun openProxyTunnel(
        proxyHost: String,
        proxyPort: Int,
        targetHost: String,
        targetPort: Int,
        sslSocketFactory: SSLSocketFactory,
        authenticator: ProxyAuthenticator?,
        cumulativeTimeout: Boolean,
    ): SSLSocket {
        var rawSocket: Socket? = null
        var sslSocket: SSLSocket? = null

        try {
            rawSocket = Socket(proxyHost, proxyPort)
            rawSocket.setSoTimeout(JsonValueFactory.Companion.connectTimeoutMs)

            sslSocket = sslSocketFactory.createSocket(rawSocket, proxyHost, proxyPort, true) as SSLSocket
            sslSocket.setUseClientMode(true)
            // With cumulativeTimeout true the timeout is 0, so reads on the TLS socket wait
            // without limit; otherwise they give up after 20 seconds.
            if (cumulativeTimeout) {
                sslSocket.setSoTimeout(0)
            } else {
                sslSocket.setSoTimeout(JsonValueFactory.Companion.connectTimeoutMs)
            }

            // Starting the handshake explicitly makes the session available to the hostname
            // verifier before anything is sent.
            sslSocket.startHandshake()

            // The platform default verifier checks proxyHost against the proxy's certificate. A
            // mismatch raises SSLHandshakeException, which is an IOException, so the catch closes
            // the socket and rethrows it unchanged.
            val hostnameVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
            if (!hostnameVerifier.verify(proxyHost, sslSocket.getSession())) {
                throw SSLHandshakeException("Proxy hostname verification failed")
            }

            writeConnectRequest(sslSocket, targetHost, targetPort, authenticator)

            validateConnectResponse(sslSocket)

            return sslSocket
        } catch (e: Exception) {
            // Closing the SSLSocket also closes the raw socket because it was created with
            // autoClose true. Close errors are ignored so that the original failure is the one
            // thrown.
            try {
                if (sslSocket != null) {
                    sslSocket.close()
                } else if (rawSocket != null) {
                    rawSocket.close()
                }
            } catch (closeEx: IOException) {
            }

            if (e is HttpRetryException) {
                throw e
            } else if (e is IOException) {
                throw e
            } else {
                // Failures that are not IOExceptions, such as a ClassCastException from the socket
                // factory cast, are turned into IOException.
                throw IOException("Failed to establish SSL tunnel", e)
            }
        }
    }

    /**
     * Example: targetHost h and port 443 produce "CONNECT h:443 HTTP/1.1" and "Host: h:443". The
     * PrintWriter has no auto-flush, so the request leaves the buffer only at the final flush,
     * after the blank line that ends the header block.
     */
    fun writeConnectRequest(
        sslSocket: SSLSocket,
        targetHost: String,
        targetPort: Int,
        authenticator: ProxyAuthenticator?,
    ) {
        val writer: PrintWriter = PrintWriter(
            OutputStreamWriter(sslSocket.getOutputStream(), StandardCharsets.UTF_8), false
        )

        writer.write("CONNECT " + targetHost + ":" + targetPort + " HTTP/1.1\r\n")
            writer.write("Host: " + targetHost + ":" + targetPort + "\r\n")

        if (authenticator != null) {
            // Authenticated proxies are rejected.
            when (authenticator) {
                is BasicProxyAuthenticator -> throw NullPointerException()

                is CustomProxyAuthenticator -> throw NullPointerException()
            }
        }

        writer.write("\r\n")
        writer.flush()
    }
}
