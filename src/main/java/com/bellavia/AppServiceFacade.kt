/*
 * Collects many small, unrelated interface implementations behind one class, where the
 * constructor's tag picks the text toString reports and the companion keeps ready-made instances
 * for tags 2 to 12. Most methods are stateless one-line conversions or delegations. The exception
 * is openConnectionWithSecurityProvider, which shares the companion's
 * networkSecurityProviderInstalled flag under a lock so the provider check repeats until it
 * reaches a settled outcome. The companion also builds cache file paths from two non-blank names,
 * splits slash paths, matches wildcard patterns and opens GET connections.
 */
package com.bellavia

import androidx.compose.ui.unit.Density
import com.bellavia.ViewUtils2 as ArgsUtil

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.PointF
import com.fullstory.FS
import com.google.firebase.components.ComponentRegistrar
import com.urbanairship.Airship
import com.urbanairship.UALog
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.Provider
import java.util.Locale
import java.util.StringTokenizer
import java.util.concurrent.Executor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import okhttp3.Request
import okhttp3.Response

class AppServiceFacade(
    val tag: Int,
) : ValueProvider,
    Transformer,
    ValueMapper,
    LogSink,
    TouchVelocityProvider,
    ConfigReader,
    Policy,
    Tracker,
    Handler,
    Arranger,
    RequestInterceptor,
    Detector,
    Provider2,
    ContentScale,
    ReceiverValue,
    Dispatcher,
    Matcher {

    /**
     * Only tags 11 and 16 have a fixed name; any other tag falls back to the default Object text
     * of class name and hash.
     */
    override fun toString(): String {
        return when (this.tag) {
            11 -> "StructuralEqualityPolicy"
            16 -> "Arrangement#Bottom"
            else -> super.toString()
        }
    }

    /**
     * Always returns null, whatever the route or response, so no follow-up request is produced.
     */
    override fun buildRequest(
        route: RouteInfo?,
        response: Response,
    ): Request? = null

    /**
     * Kotlin == calls equals on the first value; two nulls count as equal and a single null as
     * unequal.
     */
    override fun areEqual(
        o: Any?,
        o1: Any?,
    ): Boolean = o == o1

    override fun transform(container: ComponentContainer): Any {
        // Looks up the Executor registered under the ComponentBase qualifier and returns it as
        // passed through Identity.wrap.
        val executor = container[QualifiedKey(ComponentBase::class.java, Executor::class.java)]
        return Identity.wrap(executor)
    }

    /**
     * Density is the display's scale against a 160 dpi baseline, so a 320 dpi screen gives 2.0.
     */
    override fun getDensity(context: Context): Float = context.resources.displayMetrics.density

    override fun getBufferClass(): Class<*> = ByteBuffer::class.java

    override fun apply(o: Any): Any = (o as String).lowercase(Locale.ROOT)

    override fun parsePoint(o: JsonReaderLike, f: Float): Any {
        // peek does not consume the token, so each branch still sees the token it tested.
        val token = o.peek()

        if (token == TokenType.BEGIN_ARRAY) {
            return JsonPoints.reject(o, f)
        } else if (token == TokenType.BEGIN_OBJECT) {
            return JsonPoints.reject(o, f)
        } else if (token == TokenType.NUMBER) {
            // Reads two consecutive numbers as x and y, each scaled by f: the values 3 and 4 with
            // f = 2 give the point (6, 8).
            val pointF = PointF(
                o.nextDouble().toFloat() * f,
                o.nextDouble().toFloat() * f
            )
            // Any further values in the enclosing container are dropped, so a third coordinate is
            // ignored.
            while (o.hasNext()) o.skipValue()
            return pointF
        } else {
            // Strings, booleans, nulls and closing tokens all end here, with the token named in
            // the message.
            throw IllegalArgumentException("Cannot convert json to point. Next token is $token")
        }
    }

    override fun getMessageDigest(
        str: String,
        str1: Provider?,
    ): Any {
        // With no provider the first installed provider supporting the algorithm is used; both
        // paths throw NoSuchAlgorithmException for an unknown name.
        if (str1 == null) {
            return MessageDigest.getInstance(str)
        }
        return MessageDigest.getInstance(str, str1)
    }

    override fun arrange(
        density: Density,
        totalSize: Int,
        sizes: IntArray,
        outPositions: IntArray,
    ) {
        // Density is unused; positions are written into outPositions by Arrangements.placeAtEnd
        // with its flag false.
        Arrangements.placeAtEnd(totalSize, sizes, outPositions, false)
    }

    override fun getType(): KotlinType {
        // Every call fails, so callers must never ask this receiver for its type.
        throw IllegalStateException("This method should not be called")
    }

    override fun matchesPushReceived(scope: RequestScope): Boolean =
        PushType.PUSH_RECEIVED == scope.type

    /**
     * All seven log methods discard their messages and throwables, so this sink records nothing.
     */
    override fun logError(
        s: String,
        th: Throwable,
    ) = Unit

    override fun logWarning(
        s: String,
        th: Throwable,
    ) = Unit

    override fun logInfo(s: String) = Unit

    override fun logException(
        s: String,
        exception: Exception,
    ) = Unit

    override fun logTrace(s: String) = Unit

    override fun logVerbose(s: String) = Unit

    override fun logFatal(s: String) = Unit

    /**
     * ByteBuffer.wrap shares the array rather than copying it, so later writes to bs show through
     * the buffer.
     */
    override fun wrapBuffer(bs: ByteArray): Any = ByteBuffer.wrap(bs)

    override fun copyRange(i: Int, i1: Int, bs: ByteArray): ByteArray {
        // i is the start and i1 the length: i = 2, i1 = 3 copies bs[2], bs[3] and bs[4]; an end
        // past bs.size throws IndexOutOfBoundsException and a negative length throws
        // IllegalArgumentException.
        return bs.copyOfRange(i, i1 + i)
    }

    fun openConnectionWithSecurityProvider(
        context: Application,
        url: URL,
    ): URLConnection {
        // The companion's lock serialises the flag check and the provider install, so two threads
        // never run the install at once.
        synchronized(Companion) {
            // Once the flag is set, no later call looks up app info or installs the provider
            // again.
            if (networkSecurityProviderInstalled) return FS.urlconnection_wrapInstance(url.openConnection())

            // App info is read for the Airship package name with metadata included; any failure is
            // logged as a warning and treated as no app info.
            val appInfo = try {
                @Suppress("DEPRECATION")
                context.getApplicationContext()
                    .packageManager
                    .getApplicationInfo(Airship.b().packageName, PackageManager.GET_META_DATA)
            } catch (e: Exception) {
                UALog.w(e) { "Failed to load application info" }
                null
            }

            // The install runs only when the manifest metadata flag is true; missing metadata, a
            // false flag or no app info all go to the else branch.
            if (appInfo?.metaData?.getBoolean("com.urbanairship.INSTALL_NETWORK_SECURITY_PROVIDER", false) == true) {
                // A recoverable error leaves the flag unset so installation is retried on the next connection
                when (LifecycleScopes.checkProviderStatus(context)) {
                    ProviderStatus.PROVIDER_INSTALLED -> {
                        UALog.i("Network Security Provider installed.")
                        networkSecurityProviderInstalled = true
                    }

                    ProviderStatus.PROVIDER_RECOVERABLE_ERROR -> UALog.i("Network Security Provider failed to install with a recoverable error.")
                    ProviderStatus.PROVIDER_ERROR -> {
                        UALog.i("Network Security Provider failed to install.")
                        // An unrecoverable failure also sets the flag, so it is not retried.
                        networkSecurityProviderInstalled = true
                    }
                }
            } else {
                // With the option off the flag is set at once, so later connections skip the
                // lookup.
                networkSecurityProviderInstalled = true
            }
        }

        // Opening happens after the lock is released, so concurrent callers wait only for the flag
        // check.
        return FS.urlconnection_wrapInstance(url.openConnection())
    }

    fun wrapComponents(
        registrar: ComponentRegistrar,
    ): List<ComponentDescriptor<*>> {
        // Output keeps input order and size: every descriptor yields exactly one entry.
        val updated = mutableListOf<ComponentDescriptor<*>>()

        @Suppress("UNCHECKED_CAST")
        val components = registrar.components as List<ComponentDescriptor<*>>

        components.forEach { descriptor ->
            val name = descriptor.name
            // Unnamed descriptors pass through unchanged.
            if (name == null) {
                updated.add(descriptor)
                return@forEach
            }

            // Named descriptors are rebuilt with every field copied except the factory slot, which
            // becomes a MultiCallback built from 2, the name and the original descriptor.
            val component = MultiCallback(2, name, descriptor)

            updated.add(
                ComponentDescriptor(
                    name,
                    descriptor.interfaces,
                    descriptor.dependencies,
                    descriptor.scope,
                    descriptor.type,
                    component,
                    descriptor.exportedInterfaces,
                )
            )
        }

        return updated
    }

    fun scheduleWork(context: Context, request: FetchFailureRequest, i: Long) {
        // Any exception from building, mapping or enqueueing is rethrown as a ConversionException
        // with the original as cause.
        try {
            val workRequest = WorkJobScheduler.buildWorkRequest(request, i)

            val policy = when (request.conflictStrategy) {
                // APPEND is the only strategy whose name changes, becoming APPEND_OR_REPLACE.
                ExistingPolicy.APPEND -> Policy2.APPEND_OR_REPLACE
                ExistingPolicy.REPLACE -> Policy2.REPLACE
                ExistingPolicy.KEEP -> Policy2.KEEP
            }

            // The unique work name joins group and name with a colon: group "sync" and name
            // "fetch" give "sync:fetch", so requests sharing both values collide under the policy
            // chosen above.
            val jobSpecKeepPolicy = "${request.group}:${request.name}"

            val workManager = WorkManagerHolder.getInstance(context)

            workManager.enqueueUniqueWork(jobSpecKeepPolicy, policy, workRequest)
        } catch (e: Exception) {
            throw ConversionException("Failed to schedule job", e)
        }
    }

    override fun divideAsFloat(l: Long, l2: Long): Long {
        // Each long carries a float in its low 32 bits; the quotient is l2 over l, and a zero
        // divisor follows IEEE rules, giving infinity or NaN.
        val ratio = java.lang.Float.intBitsToFloat(l2.toInt()) / java.lang.Float.intBitsToFloat(l.toInt())

        // The ratio's raw bits fill both halves: l holding 2.0f and l2 holding 6.0f give 3.0f's
        // bits in the high and the low 32 bits.
        return java.lang.Float.floatToRawIntBits(ratio).toLong() shl 32 or
                (java.lang.Float.floatToRawIntBits(ratio).toLong() and 4294967295L)
    }

    /**
     * Returns target as is; context is ignored.
     */
    override fun identity(target: TransformTarget, context: TransformContext): TransformTarget = target

    override fun getBoundary(selection: SelectionSource, offset: Int): Long {
        // Throws ClassCastException unless the layout is a LayoutResult.
        val text = (selection.layout as LayoutResult).input.text.text
        // The paragraph start and end found around offset are packed into one Long by
        // TextRanges.of.
        return TextRanges.of(ParagraphBounds.findStart(offset, text), ParagraphBounds.findEnd(offset, text))
    }

    companion object {

        var cachedInstance: AppServiceFacade? = null

        /**
         * Eleven shared instances for tags 2 to 12; of these only tag 11 has a named toString.
         */
        val variantTwo = AppServiceFacade(2)
        val variantThree = AppServiceFacade(3)
        val variantFour = AppServiceFacade(4)
        val variantFive = AppServiceFacade(5)
        val variantSix = AppServiceFacade(6)
        val variantSeven = AppServiceFacade(7)
        val variantEight = AppServiceFacade(8)
        val variantNine = AppServiceFacade(9)
        val variantTen = AppServiceFacade(10)
        val variantEleven = AppServiceFacade(11)
        val variantTwelve = AppServiceFacade(12)

        /**
         * Read and written only inside synchronized(Companion) in
         * openConnectionWithSecurityProvider; each process starts with it false.
         */
        var networkSecurityProviderInstalled = false

        /**
         * Shared zero-length array that splitPath returns for every empty result, so callers get
         * the same instance each time.
         */
        val emptyStringArray = arrayOf<String>()

        fun buildCachePath(
            str: String,
            str2: String,
        ): String? {
            // Either name blank or null gives null.
            if (!areNonEmpty(str, str2)) {
                return null
            } else {
                // Only str2 is sanitised; str goes into the path as given.
                val sanitizedName = AppUtils.sanitizeName(str2)
                val builder = StringBuilder()
                // The builder starts at the device cache directory from ServiceLocator, then gets
                // separator, "aepsdkcache", separator and str; ArgsUtil.appendPairAndGet receives
                // the separator, sanitised name and builder and yields the result.
                builder.append((ServiceLocator.instance.deviceInfo as DeviceInfoService).getCacheDirectory().path)
                val separator = File.separator
                StringUtils.concatFour(builder, separator, "aepsdkcache", separator, str)
                return ArgsUtil.appendPairAndGet(separator, sanitizedName, builder)
            }
        }

        fun buildMetadataPath(
            str: String,
            str2: String,
        ): String? {
            var str3: String? = null
            if (!areNonEmpty(str, str2)) {
                return str3
            } else {
                // Appends "_metadata.txt" to the cache path, so ".../aepsdkcache/a/b" becomes
                // ".../aepsdkcache/a/b_metadata.txt".
                str3 = "${buildCachePath(str, str2)}_metadata.txt"
            }
            return str3
        }

        // Matches str2 against the pattern str, where '*' matches any run of characters and '?' any single one
        fun matchesWildcard(
            str: String,
            str2: String,
        ): Boolean {
            // i and i3 are last indexes; an empty input gives i3 = -1.
            val charArray = str.toCharArray()
            val charArray2 = str2.toCharArray()

            var i = charArray.size - 1
            var i3 = charArray2.size - 1

            // The first star switches to the star algorithm, which always returns; a pattern with
            // no star falls through to the exact comparison below.
            for (cm in charArray) {
                if (cm == '*') {
                    // A pattern of just "*" matches any input, empty included.
                    if (i == 0) return true

                    var i2 = 0
                    var i4 = 0

                    // Match the part before the first '*'
                    while (true) {
                        val cm2 = charArray[i2]
                        if (cm2 == '*' || i4 > i3) break
                        if (cm2 != '?' && cm2 != charArray2[i4]) return false
                        i2++
                        i4++
                    }

                    // Input ran out during the prefix, so only trailing stars may remain: "ab**"
                    // matches "ab" but "abc*" does not.
                    if (i4 > i3) {
                        while (i2 <= i) {
                            if (charArray[i2] != '*') return false
                            i2++
                        }

                        return true
                    }

                    // Match the part after the last '*'
                    while (true) {
                        val cm3 = charArray[i]
                        if (cm3 == '*' || i4 > i3) break
                        if (cm3 != '?' && cm3 != charArray2[i3]) return false
                        i--
                        i3--
                    }

                    if (i4 > i3) {
                        while (i2 <= i) {
                            if (charArray[i2] != '*') return false
                            i2++
                        }

                        return true
                    }

                    // Match each segment between two stars
                    while (i2 != i && i4 <= i3) {
                        val next = i2 + 1
                        var i5 = next
                        while (true) {
                            if (i5 > i) {
                                i5 = -1
                                break
                            }
                            if (charArray[i5] == '*') break
                            i5++
                        }

                        // Two adjacent stars: step past the empty segment.
                        if (i5 == next) {
                            i2 = next
                        } else {
                            // i6 is the segment length and i8 the input left; offsets 0 to i8 - i6
                            // are tried and the leftmost fit wins, since any later star can absorb
                            // what follows.
                            val i6 = i5 - i2 - 1
                            val i8 = i3 - i4 + 1
                            var i9 = 0
                            var i7 = -1

                            innerloop@ while (true) {
                                if (i9 > i8 - i6) break
                                for (i10 in 0 until i6) {
                                    val cm4 = charArray[i2 + i10 + 1]
                                    if (cm4 != '?' && cm4 != charArray2[i4 + i9 + i10]) {
                                        i9++
                                        continue@innerloop
                                    }
                                }

                                i7 = i4 + i9
                                break
                            }

                            // A segment that fits nowhere in the remaining input fails the match.
                            if (i7 == -1) return false
                            i4 = i7 + i6
                            i2 = i5
                        }
                    }

                    // If input ran out before the stars met, any leftover segment character fails
                    // the match.
                    while (i2 <= i) {
                        if (charArray[i2] != '*') return false
                        i2++
                    }

                    return true
                }
            }

            // Without a star the lengths must be equal, so "a?c" matches "abc" but not "abcd".
            if (i != i3) return false

            for (index in 0..i) {
                val cm5 = charArray[index]
                if (cm5 != '?' && cm5 != charArray2[index]) return false
            }

            return true
        }

        fun splitPath(
            str: String?,
        ): Array<String> {
            if (str == null) {
                return emptyStringArray
            } else {
                // StringTokenizer returns no delimiters and skips runs of them, so "/a//b/" yields
                // "a" and "b".
                val tokenizer = StringTokenizer(str, "/")
                val arrayList = ArrayList<String>()
                while (tokenizer.hasMoreTokens()) {
                    val nextToken = tokenizer.nextToken()
                    if (nextToken.isNotEmpty()) {
                        arrayList.add(nextToken)
                    }
                }
                return when {
                    arrayList.isNotEmpty() -> arrayList.toTypedArray()
                    else -> emptyStringArray
                }
            }
        }

        fun areNonEmpty(
            str: String?,
            str2: String?,
        ): Boolean {
            return !ObjectParsingUtils.isBlankOrNull(str) && !ObjectParsingUtils.isBlankOrNull(str2)
        }

        fun openHttpConnection(
            str: String,
        ): HttpErrorResponse {
            // URL throws MalformedURLException for a bad string, and the cast fails for schemes
            // that do not give an HttpURLConnection, such as file.
            val httpURLConnection =
                FS.urlconnection_wrapInstance(URL(str).openConnection()) as HttpURLConnection
            httpURLConnection.setRequestMethod("GET")
            // connect does blocking network I/O on the calling thread and throws IOException when
            // the connection cannot be made.
            httpURLConnection.connect()
            return HttpErrorResponse(httpURLConnection, 0)
        }
    }
}
