/*
 * Gathers many small services into one class that implements many interfaces: TLS socket matching
 * and adapting, DNS lookup, Mac creation, packed-vector division, metadata decoder choice by MIME
 * type, reflective worker creation, file operations, log routing and JSON color parsing. The
 * shared companion instances differ only by kind, and kind changes nothing except toString. The
 * gradient helpers and divideVectors use one encoding: two floats packed into a long, with x in
 * the high 32 bits. The file helpers build on each other, since rename goes through delete and
 * sink creates missing parent directories and retries.
 */
package com.bellavia

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.Magnifier
import androidx.media3.common.Format
import androidx.work.WorkerParameters
import com.fullstory.FS
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.net.UnknownHostException
import java.security.NoSuchAlgorithmException
import java.security.Provider
import javax.crypto.Mac
import javax.net.ssl.SSLSocket
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.Java8ParameterNamesLoader.Cache
import kotlin.reflect.jvm.internal.impl.utils.DFS
import okio.Timeout
import androidx.work.Logger as WorkLogger
import androidx.compose.ui.unit.Density as ScreenDensity

/**
 * Shared implementation of several small platform services; [kind] tells the instances apart.
 */
class PlatformUtils(@JvmField val kind: Int) : FunctionComparator, DifferResult, Version, SocketAdapterFactory, OnboardingDto, MacFactory, MagnifierFactory, DarkModeScheme, NetworkService, ScaleCalculator, DFS.Neighbors<Any?>, ValueReader, EventFilter, CrossoverLineFinderResult {
    companion object {
        @JvmField var cache: Cache? = null
        @JvmField val PLATFORM_1 = PlatformUtils(1)
        @JvmField val PLATFORM_2 = PlatformUtils(2)
        @JvmField val PLATFORM_3 = PlatformUtils(3)
        /**
         * Kind 4 is the only kind that toString names, printing FileSystem.SYSTEM.
         */
        @JvmField val FILE_SYSTEM = PlatformUtils(4)
        @JvmField val PLATFORM_5 = PlatformUtils(5)
        @JvmField val PLATFORM_6 = PlatformUtils(6)
        @JvmField val PLATFORM_7 = PlatformUtils(7)
        @JvmField val PLATFORM_8 = PlatformUtils(8)
        @JvmField val PLATFORM_9 = PlatformUtils(9)
        @JvmField val PLATFORM_10 = PlatformUtils(10)
        /**
         * Unlike the slots around it, this one holds a PlatformHelper, not a PlatformUtils
         * instance.
         */
        @JvmField val PLATFORM_11 = PlatformHelper()
        @JvmField val PLATFORM_12 = PlatformUtils(12)
        @JvmField val defaultFactory = DefaultFactory()

        // Offsets pack two floats into one long: x in the high 32 bits, y in the low 32 bits.
        @JvmStatic
        fun horizontalGradient(colors: List<*>): GradientBrush {
            val start = (0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
            // The end point is x = +Infinity, y = 0, so only the x component changes along the
            // gradient. The mask keeps the low half from sign-extending into the high half.
            val end = (Float.POSITIVE_INFINITY.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
            return GradientBrush(colors, start, end)
        }

        @JvmStatic
        fun verticalGradient(colors: List<*>): GradientBrush {
            val start = (0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
            // This mirrors horizontalGradient: the positive-infinity bits 0x7F800000 land in the
            // low half and x stays 0.
            val end = (0.0f.toRawBits().toLong() shl 32) or (Float.POSITIVE_INFINITY.toRawBits().toLong() and 0xffffffffL)
            return GradientBrush(colors, start, end)
        }
    }

    override fun shouldSkipPush(vl: RequestScope): Boolean {
        // Returns true for every event type other than PUSH_RECEIVED, null included. A value that
        // is not a PushEventType throws ClassCastException from the cast.
        return PushEventType.PUSH_RECEIVED != vl.value as PushEventType?
    }

    override fun matchesSocket(socket: SSLSocket): Boolean {
        // Matching is by class-name prefix, so no Conscrypt class needs to be loaded. Passing
        // false makes the match case-sensitive.
        return socket.javaClass.name.startsWith("com.google.android.gms.org.conscrypt.", false)
    }

    override fun getSerializer(context: SerialContext): SerialStrategy {
        return NoOpSerializer.INSTANCE
    }

    override fun lookupHostAddresses(hostname: String): List<InetAddress> {
        try {
            return InetAddress.getAllByName(hostname).toList()
        } catch (e: NullPointerException) {
            val unknownHostException = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
            unknownHostException.initCause(e)
            throw unknownHostException
        }
    }

    override fun isSameKey(first: Any?, second: Any?): Boolean {
        return false
    }

    @Throws(NoSuchMethodException::class)
    override fun createAdapter(socket: SSLSocket): TlsSocketAdapter {
        val socketClass: Class<*> = socket.javaClass
        var possibleClass: Class<*> = socketClass
        // Walks up the superclass chain until it finds a class whose simple name is
        // OpenSSLSocketImpl. Passing Object returns a null superclass, which throws
        // AssertionError, so a socket outside that hierarchy fails here rather than inside the
        // adapter.
        while (possibleClass.simpleName != "OpenSSLSocketImpl") {
            possibleClass = possibleClass.superclass
                ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $socketClass")
        }
        return ReflectiveSocketAdapter(possibleClass)
    }

    // Divides the packed float pair of dividend by that of divisor, component by component.
    override fun divideVectors(divisor: Long, dividend: Long): Long {
        // For example, dividend (6, 9) and divisor (2, 3) give packed (3, 3). A zero divisor
        // component gives Infinity or NaN rather than throwing, because this is float division.
        val x = Float.fromBits((dividend shr 32).toInt()) / Float.fromBits((divisor shr 32).toInt())
        val y = Float.fromBits((dividend and 0xffffffffL).toInt()) / Float.fromBits((divisor and 0xffffffffL).toInt())
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun getMacInstance(algorithm: String, provider: Provider?): Any {
        // With a null provider, the JCA picks the most preferred provider that supports the
        // algorithm. Either branch throws NoSuchAlgorithmException when no provider supports it.
        if (provider == null) {
            return Mac.getInstance(algorithm)
        }
        return Mac.getInstance(algorithm, provider)
    }

    override fun clear(target: Clearable) {
        target.clear()
    }

    override fun isSupported(): Boolean {
        return true
    }

    fun createDecoder(format: Format): MetadataParser {
        val mimeType = format.sampleMimeType
        if (mimeType != null) {
            // The match on the sample MIME type is exact and case-sensitive. These are the same
            // five types that supportsFormat accepts, so checking supportsFormat first avoids the
            // exception below.
            when (mimeType) {
                "application/vnd.dvb.ait" -> return BinaryMetadataParser(0)
                "application/x-icy" -> return IcyMetadataParser()
                "application/id3" -> return Id3MetadataParser(null)
                "application/x-emsg" -> return BinaryMetadataParser(1)
                "application/x-scte35" -> return SpliceInfoParser()
            }
        }
        // Reached both for a null MIME type and for any unlisted type, so the message shows either
        // null or that type.
        throw IllegalArgumentException("Attempted to create decoder for unsupported MIME type: $mimeType")
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): AppWorker {
        val workerClass: Class<out AppWorker>
        try {
            // asSubclass throws ClassCastException when the class exists but is not an AppWorker.
            // Each failure is logged and then rethrown unchanged.
            workerClass = Class.forName(workerClassName).asSubclass(AppWorker::class.java)
        } catch (e: Throwable) {
            WorkLogger.get().error(WorkerFactoryTags.TAG, "Invalid class: $workerClassName", e)
            throw e
        }
        val worker: AppWorker
        try {
            // Needs a constructor taking exactly (Context, WorkerParameters).
            // getDeclaredConstructor also finds a non-public one, but newInstance then throws
            // IllegalAccessException.
            worker = workerClass.getDeclaredConstructor(Context::class.java, WorkerParameters::class.java)
                .newInstance(appContext, workerParameters)
        } catch (e: Throwable) {
            WorkLogger.get().error(WorkerFactoryTags.TAG, "Could not instantiate $workerClassName", e)
            throw e
        }
        // Rejects a worker whose used flag is already set right after construction, since every
        // call must return an instance that has not yet run.
        if (worker.used) {
            val message = "WorkerFactory (" + javaClass.name + ") returned an instance of a ListenableWorker (" +
                workerClassName +
                ") which has already been invoked. createWorker() must always return a new instance of a ListenableWorker."
            throw IllegalStateException(message)
        }
        return worker
    }

    override fun isEnabled(): Boolean {
        return true
    }

    @Throws(IOException::class)
    fun delete(file: File) {
        // A false result from delete is an error only if the file still exists, so deleting a
        // missing file succeeds silently.
        if (!file.delete() && file.exists()) {
            throw IOException("failed to delete $file")
        }
    }

    override fun createMagnifier(view: View, density: ScreenDensity): MagnifierHandle {
        // Wraps a platform Magnifier for the view in a ValueHolder tagged 11. The density argument
        // is not read.
        return ValueHolder(Magnifier(view), 11)
    }

    @Throws(IOException::class)
    fun deleteContents(directory: File) {
        // listFiles returns null for a path that is not a directory or on an I/O error, and that
        // null becomes an IOException.
        val files = directory.listFiles() ?: throw IOException("not a readable directory: $directory")
        for (file in files) {
            if (file.isDirectory) {
                // Subdirectories are emptied depth-first before their own delete, because
                // File.delete fails on a non-empty directory. The directory passed in is emptied
                // but not itself removed.
                deleteContents(file)
            }
            if (!file.delete()) {
                throw IOException("failed to delete $file")
            }
        }
    }

    fun exists(file: File): Boolean {
        return file.exists()
    }

    override fun getNeighbors(current: Any?): Iterable<Any?> {
        // Treats callable descriptors as a graph whose edges lead to the members they override. A
        // null node has no neighbours.
        val descriptor = current as CallableMemberDescriptor?
        return descriptor?.overriddenDescriptors ?: emptyList()
    }

    fun log(tag: String, priority: Int, throwable: Throwable?, message: () -> String) {
        // Without a throwable, the message goes straight to logcat, with ASSERT going through
        // Log.wtf. With a throwable, VERBOSE through ERROR go to the FS log calls, and any other
        // priority is dropped without evaluating message.
        if (throwable == null) {
            if (priority == Log.ASSERT) {
                Log.wtf(tag, message())
                return
            }
            Log.println(priority, tag, message())
            return
        }
        when (priority) {
            Log.VERBOSE -> FS.log_v(tag, message(), throwable)
            Log.DEBUG -> FS.log_d(tag, message(), throwable)
            Log.INFO -> FS.log_i(tag, message(), throwable)
            Log.WARN -> FS.log_w(tag, message(), throwable)
            Log.ERROR -> FS.log_e(tag, message(), throwable)
            Log.ASSERT -> Log.wtf(tag, message(), throwable)
        }
    }

    @Throws(IOException::class)
    fun rename(from: File, to: File) {
        // The target is deleted first because File.renameTo can fail when the destination exists.
        // A missing target is fine, since delete ignores it.
        delete(to)
        if (!from.renameTo(to)) {
            throw IOException("failed to rename $from to $to")
        }
    }

    override fun shutdown() {}

    // Reads an RGB(A) color; components given in 0..1 are scaled to 0..255.
    @Throws(JsonReadException::class)
    override fun parse(reader: JsonTokenReader, scale: Float): Any {
        // Accepts a bare run of numbers or one wrapped in an array. Brackets are consumed only in
        // the array case.
        val isArray = reader.peek() == JsonTokenType.BEGIN_ARRAY
        if (isArray) {
            reader.beginArray()
        }
        var red = reader.nextDouble()
        var green = reader.nextDouble()
        var blue = reader.nextDouble()
        // Alpha is optional and defaults to 1.0, which the scaling step turns into 255 for
        // unit-range colors.
        var alpha = if (reader.peek() == JsonTokenType.NUMBER) {
            reader.nextDouble()
        } else {
            1.0
        }
        if (isArray) {
            reader.endArray()
        }
        // Scaling is decided by red, green and blue only. [0.5, 0.5, 0.5] becomes 127 for each
        // channel and 255 for alpha. [200, 0, 0, 0.5] is left unscaled, so its alpha truncates to
        // 0.
        if (red <= 1.0 && green <= 1.0 && blue <= 1.0) {
            red *= 255.0
            green *= 255.0
            blue *= 255.0
            if (alpha <= 1.0) {
                alpha *= 255.0
            }
        }
        return Color.argb(alpha.toInt(), red.toInt(), green.toInt(), blue.toInt())
    }

    override fun toString(): String {
        return when (kind) {
            4 -> "FileSystem.SYSTEM"
            else -> super.toString()
        }
    }

    @Throws(FileNotFoundException::class)
    fun sink(file: File): StreamSink {
        return try {
            // Passing false for append truncates any existing file.
            StreamSink(FileOutputStream(file, false), Timeout())
        } catch (e: FileNotFoundException) {
            // FileOutputStream throws FileNotFoundException when the parent directory is missing.
            // Creating the parents and retrying once lets a sink open in a new directory, and a
            // second failure propagates.
            file.parentFile.mkdirs()
            StreamSink(FileOutputStream(file, false), Timeout())
        }
    }

    fun supportsFormat(format: Format): Boolean {
        val mimeType = format.sampleMimeType
        return "application/id3" == mimeType || "application/x-emsg" == mimeType || "application/x-scte35" == mimeType ||
            "application/x-icy" == mimeType || "application/vnd.dvb.ait" == mimeType
    }
}
