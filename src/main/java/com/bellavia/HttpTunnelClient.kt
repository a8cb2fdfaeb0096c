/*
 * Bundles many single-method callbacks into one class with no fields: most overrides return a
 * fixed value or do nothing, while a few hold real logic. For tunnelled HTTP, writeHttpRequest
 * writes a hand-built HTTP/1.1 request onto an already-open SSLSocket. Then readHttpResponse
 * (whole body as a string) or readStreamResponse (live reader) parses the reply, and
 * executeTunneledRequest and executeTunneledStreamRequest chain the two and wrap failures. parse
 * loads YAML feature flags and passes each list item to addLocalSplit, which merges conditions
 * into one Split per flag name. The companion also holds file-lock retry, path, hashing and
 * composition-set helpers.
 */
package com.bellavia

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.Recomposer
import com.fullstory.FS
import io.split.android.client.dtos.Condition
import io.split.android.client.dtos.ConditionType
import io.split.android.client.dtos.Matcher
import io.split.android.client.dtos.MatcherCombiner
import io.split.android.client.dtos.MatcherGroup
import io.split.android.client.dtos.MatcherType
import io.split.android.client.dtos.Partition
import io.split.android.client.dtos.Split
import io.split.android.client.dtos.WhitelistMatcherData
import io.split.android.client.service.impressions.ImpressionsCount
import kotlinx.coroutines.delay
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import com.bellavia.HttpMethod3 as HttpMethod
import java.io.IOException
import java.io.InputStreamReader
import java.io.PrintWriter
import java.net.Socket
import java.net.SocketException
import java.net.URL
import java.nio.channels.FileLock
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.cert.Certificate
import java.util.Arrays
import java.util.Collections
import javax.net.ssl.SSLSocket
import okio.Buffer
import com.datadog.android.api.InternalLogger.Target as LogTarget
import com.datadog.android.api.InternalLogger.Level as LogLevel3

/**
 * Implements fifteen interfaces at once. The class declares no fields, so each method's result
 * depends only on its arguments and on objects reached through them or through shared singletons.
 */
class HttpTunnelClient : ValueSink, Marker9, Logger8, ValueMap, Spec, ConfigProvider, StateSource, CorruptionPolicy,
    LogSink, EntryFactory, OutcomeResolver, ListResetter, LifecycleHook, FeatureFlagParser, LoaderFactory {

    /**
     * Rethrows the given exception unchanged; the Nothing return type tells callers that control
     * never comes back from here.
     */
    override fun propagate(e: CorruptionException): Nothing {
        throw e
    }

    /**
     * Asks the factory for a loader from Uri to AssetFileDescriptor and wraps it in a
     * WrappedLoader, with 0 as the second argument.
     */
    override fun createResourceLoader(factory: CacheHolder): AnalyticsEventSender {
        val delegate = factory.build(Uri::class.java, AssetFileDescriptor::class.java)
        return WrappedLoader(delegate, 0)
    }

    override fun createHelper() {
    }

    override fun attach(context: Context) {
    }

    /**
     * The unchecked cast means any argument other than an ImpressionsCount throws
     * ClassCastException before the shared EventSerializer turns it into JSON.
     */
    override fun serialize(o: Any?): String {
        val count = o as ImpressionsCount
        return EventSerializer.instance.toJson(count)
    }

    override fun isEnabled(): Boolean {
        return false
    }

    override fun getInternalValue(record: StateRecord): Any? {
        return record.internalValue
    }

    override fun log(s: String, vararg args: Any?) {
    }

    // Default scheduling configuration for each event priority
    override fun get(): Any {
        val clock = ClockSource(4)
        // Each priority maps to a PriorityConfig of two millisecond values and a flag set:
        // 86400000 ms is 24 hours, 30000 ms is 30 seconds and 1000 ms is one second.
        val configs = HashMap<EventPriority, PriorityConfig>()
        val noFlags = Collections.emptySet<SchedulingFlag>()
        if (noFlags == null) {
            throw NullPointerException("Null flags")
        }
        // DEFAULT gets 30 s and 24 h with no flags, and HIGHEST below gets 1 s and 24 h.
        configs[EventPriority.DEFAULT] = PriorityConfig(30000L, 86400000L, noFlags)
        if (noFlags == null) {
            throw NullPointerException("Null flags")
        }
        configs[EventPriority.HIGHEST] = PriorityConfig(1000L, 86400000L, noFlags)
        if (noFlags == null) {
            throw NullPointerException("Null flags")
        }
        // VERY_LOW is the only priority given a non-empty flag set, holding just DEVICE_IDLE, with
        // both values at 24 h.
        val idleFlags = Collections.unmodifiableSet(HashSet(Arrays.asList(SchedulingFlag.DEVICE_IDLE)))
        if (idleFlags == null) {
            throw NullPointerException("Null flags")
        }
        configs[EventPriority.VERY_LOW] = PriorityConfig(86400000L, 86400000L, idleFlags)
        // Compares the number of configured keys with the number of EventPriority constants. Three
        // entries are added above, so the check passes only while the enum has at most three
        // constants, and adding a constant without a config here makes this method throw.
        if (configs.keys.size < EventPriority.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        HashMap<Any?, Any?>()
        return SchedulerSettings(clock, configs)
    }

    override fun getState(): StateSnapshot {
        return DefaultStateSnapshot()
    }

    /**
     * Clears the list in place. A non-list argument throws ClassCastException, and a list that
     * does not support removal may throw UnsupportedOperationException from clear.
     */
    override fun reset(o: Any?) {
        (o as MutableList<*>).clear()
    }

    override fun getEncodeStrategy(options: EncodeOptions): EncodeMode {
        return EncodeMode.SOURCE
    }

    override fun newEntry(): EmptyEntry {
        return EmptyEntry()
    }

    override fun shutdown() {
    }

    override fun resolve(input: OutcomeInput): ApiResult<*> {
        return NoOutcome.INSTANCE
    }

    /**
     * Returns null when the YAML cannot be loaded or its top level is not a list; otherwise
     * returns a map from flag name to Split built from every item that parsed.
     */
    override fun parse(s: String): HashMap<String, Split?>? {
        val yaml = YamlReader()
        var map: HashMap<String, Split?>? = null
        try {
            val parsed: Any? = try {
                // Parser errors are logged here and turned into null, so they end at the null
                // check below rather than in the outer catch.
                yaml.load(s)
            } catch (e: YamlParseException) {
                ClickCallback2.error("Error parsing yaml file: " + e.localizedMessage)
                null
            } catch (e: Exception) {
                ClickCallback2.error("Unknown error while parsing yaml file: " + e.localizedMessage)
                null
            }
            // A non-null result that is not a List fails this cast; the outer catch logs that
            // failure and returns the still-null map.
            val list = parsed as List<*>?
            if (list == null) {
                ClickCallback2.error("Feature flag file could not be parsed because it is not in the correct format.")
                return null
            }
            map = HashMap()
            for (item in list) {
                try {
                    // Each item is handled on its own: an item that is not a map, or that throws
                    // inside addLocalSplit, is logged with its text and skipped, while entries
                    // already added stay in the map.
                    addLocalSplit(map, item as Map<Any?, Any?>)
                } catch (e: Exception) {
                    ClickCallback2.error(
                        "An error has occurred while parsing a feature flag" +
                            if (item != null) ", source: '$item'" else ""
                    )
                }
            }
            return map
        } catch (e: Exception) {
            // Reached only for failures outside the per-item handling; map is null if the failure
            // happened before it was created.
            ClickCallback2.error("An error has occurred while parsing localhost feature flags content")
        }
        return map
    }

    override fun onEvent(code: Int, payload: Any?) {
    }

    override fun getUnknownLength(l: Long): Long {
        return -1L
    }

    override fun encodeToFile(o: Any?, file: File, options: EncodeOptions): Boolean {
        // Both casts are unchecked, so a resource holding anything but an AnimatedDrawable with a
        // FrameLoader throws rather than returning false.
        val drawable = (o as ResourceRef<*>).get() as AnimatedDrawable
        return try {
            // Writes the decoder's raw bytes through a read-only view of its buffer, so the
            // decoder's own buffer position is left unchanged.
            FileBuffers.writeToFile((drawable.state.frameLoader as FrameLoader).decoder.data.asReadOnlyBuffer(), file)
            true
        } catch (e: IOException) {
            // Only an IOException is turned into false, logged under the GifEncoder tag when that
            // tag is loggable; other exceptions propagate to the caller.
            if (Log.isLoggable("GifEncoder", 5)) {
                FS.log_w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
    }

    /**
     * Hashes the UTF-8 bytes of input with SHA-256 and prints each of the 32 digest bytes as two
     * lowercase hex digits, giving 64 characters. Returns null, after logging, only if no SHA-256
     * provider is available.
     */
    fun sha256Hex(input: String): String? {
        return try {
            val messageDigest = MessageDigest.getInstance("SHA-256")
            val bytes = input.toByteArray(Charsets.UTF_8)
            messageDigest.update(bytes)
            val digest = messageDigest.digest()
            digest.joinToString("") { byte -> "%02x".format(byte) }
        } catch (e: NoSuchAlgorithmException) {
            InternalLoggers.DEFAULT.log(LogLevel3.ERROR, LogTarget.USER, LogMessages.hashFailure, e)
            null
        }
    }

    companion object {
        /**
         * Writes the request line, Host, the caller's headers, an optional Content-Length,
         * Connection: close, a blank line and the body as text through a PrintWriter on the socket
         * stream.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeHttpRequest(socket: SSLSocket, url: URL, method: HttpMethod, map: Map<*, *>, body: String?) {
            val printWriter = PrintWriter(socket.getOutputStream(), true)
            var path = url.path
            // A URL with no path gives an empty string here, and the request line needs at least
            // "/".
            if (path.isEmpty()) {
                path = "/"
            }
            // A query is appended after "?", so path /a with query x=1 becomes /a?x=1.
            val start = if (url.query != null) StringUtils.newBuilder(path, "?").append(url.query).toString() else path
            val endText = "${method.name} $start HTTP/1.1"
            printWriter.write("$endText\r\n")
            val host = url.host
            var port = url.port
            // URL.port is -1 when the URL names no port. The scheme default is then filled in: 443
            // for https, 80 for http, and -1 stays for any other scheme.
            if (port == -1) {
                port = if ("https".equals(url.protocol, true)) {
                    443
                } else if ("http".equals(url.protocol, true)) {
                    80
                } else {
                    -1
                }
            }
            // The port is left out of Host only when it is the scheme's default, so https on 443
            // gives just the host while https on 8443 gives host:8443. Any other scheme always
            // gets host:port.
            val hostAddress = if ((!"http".equals(url.protocol, true) || port != 80) && (!"https".equals(url.protocol, true) || port != 443)) "$host:$port" else host
            printWriter.write("Host: $hostAddress\r\n")
            for ((key, value) in map.entries) {
                // Skips null keys and values, plus Content-Length and Host in any letter case,
                // because both are written here from the URL and body. Keys and values are cast to
                // String, so other types throw.
                if (key != null && value != null && !"content-length".equals(key as String, true) && !"host".equals(key, true)) {
                    printWriter.write("$key: ${value as String}\r\n")
                }
            }
            if (body != null) {
                // Counts UTF-8 bytes, not characters: a body of "é" gives Content-Length 2.
                val contentLength = body.toByteArray(Charsets.UTF_8).size
                printWriter.write("Content-Length: $contentLength\r\n")
            }
            // Asks the server to close after one response, so the socket carries a single
            // exchange.
            printWriter.write("Connection: close\r\n")
            // The empty line ends the header block, and the body follows it directly.
            printWriter.write("\r\n")
            if (body != null) {
                ClickCallback2.debug("Sending request body: '$body'")
                printWriter.write(body)
            }
            printWriter.flush()
            // PrintWriter does not throw on write failures. checkError flushes and reports whether
            // any earlier write failed, and that failure becomes the IOException below.
            if (!printWriter.checkError()) {
                return
            }
            throw IOException("Failed to send HTTP request through tunnel")
        }

        // Retries with a doubling delay while the lock reports a deadlock, then makes a final attempt
        @JvmStatic
        @Throws(IOException::class)
        suspend fun lockFileWithRetry(stream: FileOutputStream): FileLock {
            // Delays run 10, 20, 40 up to 40960 ms. Doubling to 81920 exceeds 60000 and ends the
            // loop, so at most 13 waits totalling 81910 ms come before the final attempt.
            var retryDelay = 10L
            while (retryDelay <= 60000L) {
                try {
                    // Locks the whole file exclusively (position 0, length Long.MAX_VALUE, not
                    // shared), blocking in the channel until the lock is granted.
                    return stream.channel.lock(0L, Long.MAX_VALUE, false)
                } catch (e: IOException) {
                    val message = e.message
                    // Only the deadlock message is retried; any other IOException, or one with no
                    // message, propagates at once.
                    if (message == null || !message.contains("Resource deadlock would occur")) {
                        throw e
                    }
                    // delay suspends the coroutine between attempts instead of blocking the
                    // thread.
                    delay(retryDelay)
                    retryDelay *= 2
                }
            }
            // This attempt is not caught, so a deadlock that persists reaches the caller as the
            // IOException.
            return stream.channel.lock(0L, Long.MAX_VALUE, false)
        }

        @JvmStatic
        fun isNotClassFile(file: CanonicalFile): Boolean {
            val target = file.bytes
            var separator = ByteBlock.lastIndexOf(target, Utf8Codec.SLASH)
            if (separator == -1) {
                separator = ByteBlock.lastIndexOf(file.bytes, Utf8Codec.BACKSLASH)
            }
            val segment = if (separator != -1) {
                ByteBlock.substring(target, separator + 1, 0, 2)
            } else {
                // With no separator, a two-byte path whose volumeLetter() is non-null counts as an
                // empty segment. Otherwise the whole path is the segment.
                if (file.volumeLetter() != null && target.size() == 2) ByteBlock.EMPTY else target
            }
            return !segment.utf8().endsWith(".class", true)
        }

        // Unlinks the entry from the running set and retries until the compare-and-set succeeds
        @JvmStatic
        fun moveCompositionEntry(f: androidx.compose.runtime.f?) {
            // Optimistic update: reads the current set, builds a new immutable set without f, and
            // publishes it only if the flow still holds the value that was read. Otherwise another
            // writer got in first, and the loop starts again from the fresh value.
            while (true) {
                val stateFlow = Recomposer.z
                val value = stateFlow.getValue()
                val state = value as OrderedLinkSet
                var updatedState = state
                var links = state.links
                // If f is absent there is nothing to unlink, so updatedState stays identical to
                // value and the loop returns without writing.
                val owner = links.get(f) as Link?
                if (owner != null) {
                    var prev = owner.previous
                    val next = owner.next
                    val oldNode = links.root
                    // Removes f from the hash-keyed root. A changed root means a new map with one
                    // fewer entry, or EMPTY when no node is left.
                    val newNode = oldNode.remove(f?.hashCode() ?: 0, 0, f)
                    if (oldNode !== newNode) {
                        links = if (newNode == null) LinkMap.EMPTY else LinkMap(newNode, links.count - 1)
                    }
                    val end = EndOfLinks.INSTANCE
                    // Relinks the neighbours around f: the previous entry's next becomes f's next,
                    // and the next entry's previous becomes f's previous. EndOfLinks marks a
                    // missing neighbour at either end.
                    if (prev !== end) {
                        val prevOwner = links.get(prev)!! as Link
                        links = links.put(prev, Link(prevOwner.previous, next))
                    }
                    if (next !== end) {
                        val nextOwner = links.get(next)!! as Link
                        links = links.put(next, Link(prev, nextOwner.next))
                    }
                    // If f had no previous entry it was first, so its next entry becomes the new
                    // first.
                    val first = if (prev !== end) state.first else next
                    // When f was last (next is the end marker), f's previous becomes the new last;
                    // otherwise the existing last is kept.
                    if (next !== end) {
                        prev = state.last
                    }
                    updatedState = OrderedLinkSet(first, prev, links)
                }
                // The identity check skips the write when nothing changed, and compareAndSet fails
                // if another thread replaced the value after it was read.
                if (value === updatedState || stateFlow.compareAndSet(value, updatedState)) {
                    return
                }
            }
        }

        @JvmStatic
        fun pathFromString(s: String): CanonicalFile {
            val buffer = Buffer()
            // The string is written into an okio Buffer as UTF-8 and handed to Utf8Codec.toPath
            // with false as its flag.
            buffer.writeUtf8(s)
            return Utf8Codec.toPath(buffer, false)
        }

        @JvmStatic
        fun pathFromFile(file: File): CanonicalFile {
            // File.toString gives the path as the File was built, not its absolute or canonical
            // form.
            val endText = file.toString()
            return pathFromString(endText)
        }

        @JvmStatic
        fun addLocalSplit(map: HashMap<String, Split?>, treatments: Map<Any?, Any?>) {
            val keys = treatments.keys.toTypedArray()
            if (keys.isEmpty()) {
                return
            }
            // Only the first key is used, and further keys in the same entry are ignored. A
            // non-String key throws ClassCastException, which parse catches and logs.
            val splitName = keys[0] as String? ?: return
            val rawData = treatments[splitName] as Map<String, Any?>? ?: return
            if (rawData["treatment"] == null) {
                return
            }

            // Repeated entries with the same name add their conditions to one Split, so the order
            // of entries in the file decides the order of its conditions.
            var split = map[splitName]
            if (split == null) {
                split = DelayUtils.newSplit(splitName)
            }
            val treatment = rawData["treatment"] as String
            // keys may be a list or a single string, and a lone string becomes a one-element list.
            // Any other non-list value gives an empty list because its cast failure is swallowed.
            val keysValue = rawData["keys"] ?: ArrayList<String>()
            val keyList: List<String> = if (keysValue is List<*>) {
                keysValue as? ArrayList<String> ?: ArrayList()
            } else {
                val fallback = ArrayList<String>()
                try {
                    fallback.add(keysValue as String)
                } catch (ex: ClassCastException) {
                }
                fallback
            }

            // With keys, a whitelist condition that gives the treatment to 100% of the listed keys
            // is inserted at the front, ahead of existing conditions. For example, keys [a, b] get
            // the label LOCAL_[a, b]. Without keys, a default condition for the treatment is
            // appended at the end.
            if (keyList.size > 0) {
                val newCondition = Condition()
                val matcherGroup = MatcherGroup()
                val matcher = Matcher()
                val matcherData = WhitelistMatcherData()
                val partition = Partition()
                newCondition.conditionType = ConditionType.WHITELIST
                matcherGroup.combiner = MatcherCombiner.AND
                matcher.matcherType = MatcherType.WHITELIST
                matcherData.whitelist = keyList
                matcher.whitelistMatcherData = matcherData
                partition.size = 100
                partition.treatment = treatment
                matcherGroup.matchers = Arrays.asList(matcher)
                newCondition.matcherGroup = matcherGroup
                newCondition.partitions = Arrays.asList(partition)
                newCondition.label = "LOCAL_$keyList"
                split.conditions.add(0, newCondition)
            } else {
                split.conditions.add(DelayUtils.defaultCondition(treatment))
            }
            // Config is stored per treatment, so a later entry with the same treatment replaces
            // the earlier config string.
            val config = rawData["config"] as String?
            if (config != null) {
                if (split.configurations == null) {
                    split.configurations = HashMap()
                }
                split.configurations.put(treatment, config)
            }
            map[split.name] = split
        }
    }

    /**
     * Sends the request and reads the whole response, passing certificates into the result
     * unchanged. A SocketException is rethrown with its own type; every other failure, including
     * IOExceptions from writing or parsing, is logged and wrapped in an IOException that names the
     * URL.
     */
    fun executeTunneledRequest(tunnelSocket: SSLSocket, url: URL, method: HttpMethod, map: Map<*, *>, body: String?, certificates: Array<Certificate>?): CertificateChainEntry {
        ClickCallback2.debug("Executing request through tunnel to: $url")
        try {
            writeHttpRequest(tunnelSocket, url, method, map, body)
            return readHttpResponse(tunnelSocket, certificates)
        } catch (e: SocketException) {
            throw e
        } catch (e: Exception) {
            ClickCallback2.error("Failed to execute request through tunnel: ${e.message}")
            throw IOException("Failed to execute HTTP request through tunnel to $url", e)
        }
    }

    /**
     * Same flow as executeTunneledRequest but without a body. The response body is left unread,
     * and the result carries the status, a reader and both sockets.
     */
    fun executeTunneledStreamRequest(tunnelSocket: SSLSocket, socket: Socket, url: URL, method: HttpMethod, map: Map<*, *>): StreamResult {
        ClickCallback2.debug("Executing stream request through tunnel to: $url")
        try {
            writeHttpRequest(tunnelSocket, url, method, map, null)
            return readStreamResponse(socket, tunnelSocket)
        } catch (e: SocketException) {
            throw e
        } catch (e: Exception) {
            ClickCallback2.error("Failed to execute stream request through tunnel: ${e.message}")
            throw IOException("Failed to execute HTTP stream request through tunnel to $url", e)
        }
    }

    @Throws(IOException::class)
    fun readHttpResponse(sslSocket: SSLSocket, certificates: Array<Certificate>?): CertificateChainEntry {
        val inputStream = sslSocket.getInputStream()
        val statusLine = JsonAndProxyHelper.readHeaderLine(inputStream)
            ?: throw IOException("No HTTP response received from server")
        val statusCode = JsonAndProxyHelper.parseStatusCode(statusLine)
        val headerResult = JsonAndProxyHelper.readHeaders(inputStream)
        val charset = JsonAndProxyHelper.parseCharset(headerResult.contentType as String?)

        val chunked = headerResult.chunked
        val contentLength = headerResult.contentLength
        val explicitClose = headerResult.readUntilClose
        var body: String? = null
        if (chunked) {
            val buffer = ByteArrayOutputStream()
            while (true) {
                val chunkSizeLine = JsonAndProxyHelper.readHeaderLine(inputStream)
                    ?: throw IOException("Unexpected EOF while reading chunk size")
                // Chunk extensions after ";" are dropped and the rest is read as hex, so "1a;x=y"
                // gives a 26-byte chunk.
                val semicolonIndex = chunkSizeLine.indexOf(';')
                val chunkSizeStr = if (semicolonIndex >= 0) {
                    chunkSizeLine.substring(0, semicolonIndex).trim { it <= ' ' }
                } else {
                    chunkSizeLine.trim { it <= ' ' }
                }
                val chunkSize = try {
                    chunkSizeStr.toInt(16)
                } catch (e: NumberFormatException) {
                    throw IOException("Invalid chunk size: $chunkSizeLine", e)
                }
                // toInt(16) accepts a leading minus sign, which is why negative sizes need their
                // own check.
                if (chunkSize < 0) {
                    throw IOException("Negative chunk size: $chunkSize")
                }
                if (chunkSize == 0) {
                    // Skip the trailer section up to the terminating empty line
                    var line: String? = JsonAndProxyHelper.readHeaderLine(inputStream)
                    while (line != null && line.trim { it <= ' ' }.isNotEmpty()) {
                        line = JsonAndProxyHelper.readHeaderLine(inputStream)
                    }
                    // Bytes are decoded only after all chunks are collected, so a multi-byte
                    // character split across two chunks still decodes correctly.
                    body = String(buffer.toByteArray(), charset)
                    break
                }
                val chunkBuffer = ByteArray(chunkSize)
                var offset = 0
                // read may return fewer bytes than asked for, so this loops until the chunk is
                // full or the stream ends.
                while (offset < chunkSize) {
                    val bytesRead = inputStream.read(chunkBuffer, offset, chunkSize - offset)
                    if (bytesRead == -1) {
                        throw IOException("Unexpected EOF while reading chunk data")
                    }
                    offset += bytesRead
                }
                buffer.write(chunkBuffer)
                val r = inputStream.read()
                val n = inputStream.read()
                // Each chunk's data must be followed by CR LF (13, 10); anything else, including
                // end of stream (-1), is rejected.
                if (r != 13 || n != 10) {
                    throw IOException("Expected CRLF after chunk data, got: ${r.toChar()}${n.toChar()}")
                }
            }
        } else if (contentLength > 0) {
            val buffer = ByteArray(contentLength)
            var bytesRead = 0
            while (bytesRead < contentLength) {
                val read = inputStream.read(buffer, bytesRead, contentLength - bytesRead)
                if (read == -1) {
                    throw IOException("Unexpected EOF while reading fixed-length body")
                }
                bytesRead += read
            }
            body = String(buffer, charset)
        } else if (explicitClose) {
            val buffer = ByteArrayOutputStream()
            // Reads 8 KiB at a time until the server closes the stream.
            val chunk = ByteArray(8192)
            while (true) {
                val read = inputStream.read(chunk)
                if (read == -1) break
                buffer.write(chunk, 0, read)
            }
            body = String(buffer.toByteArray(), charset)
        }
        if (body != null && body.trim { it <= ' ' }.isNotEmpty()) {
            return CertificateChainEntry(statusCode, body, certificates)
        }
        return CertificateChainEntry(statusCode, null, certificates)
    }

    @Throws(IOException::class)
    fun readStreamResponse(socket: Socket, sslSocket: SSLSocket): StreamResult {
        val inputStream = sslSocket.getInputStream()
        val statusLine = JsonAndProxyHelper.readHeaderLine(inputStream)
            ?: throw IOException("No HTTP response received from server")
        val statusCode = JsonAndProxyHelper.parseStatusCode(statusLine)
        val headerResult = JsonAndProxyHelper.readHeaders(inputStream)
        val charset = JsonAndProxyHelper.parseCharset(headerResult.contentType as String?)
        val reader = BufferedReader(InputStreamReader(inputStream, charset))
        return StreamResult(statusCode, reader, sslSocket, socket)
    }
}
