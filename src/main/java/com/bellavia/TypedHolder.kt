/*
 * Implements several unrelated callback and helper interfaces in one class, and the integer kind
 * picks the role each instance plays. Each constructor fixes the kind and fills holder and state
 * with the objects that role needs. Each method then casts holder or state to the type its role
 * expects, so a method called on an instance built for another role fails at the cast. The roles
 * include counting or evaluating expressions, a one-shot cancel action, chunked byte reads,
 * percentage sampling, scanning a byte window for a timestamp, pooled ciphers, persisting an
 * installation entry as a JSON file, user profile storage, registering primitives, and a recursive
 * walk over a layout tree.
 */
package com.bellavia

import com.bellavia.StringUtils as StringConcat
import android.app.Notification

import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.changelist.OperationErrorContext
import androidx.compose.ui.node.LayoutNode

import io.split.android.client.dtos.Split

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException

import kotlin.jvm.internal.Intrinsics

import org.json.JSONException
import org.json.JSONObject
import com.datadog.android.api.InternalLogger.Target as LogTarget
import com.datadog.android.api.InternalLogger.Level as LogLevel

/**
 * The primary constructor stores all three fields as given; kind stays fixed, while holder and
 * state may be replaced later, as getDataFile does with holder.
 */
class TypedHolder(
    @JvmField val kind: Int,
    @JvmField var holder: Any?,
    @JvmField var state: Any?
) : ValueResolver, MatchCondition, Cancellable,
    RetryTrigger, Sampler, OperationErrorContext, SplitHandler, TimestampSeeker, ChunkConsumer, ReadySignal {

    /**
     * Argument order differs from the primary constructor: state comes first, and holder starts
     * null.
     */
    constructor(state: Any?, kind: Int) : this(kind, null, state)

    /**
     * Kind 9. Example: a null notification with ActionResult.OK stores ActionResult.CANCEL in
     * state, while a non-null notification keeps the given result.
     */
    constructor(notification: Notification?, result: ActionResult?) : this(
        9,
        notification,
        if (notification == null && result == ActionResult.OK) ActionResult.CANCEL else result
    )

    /**
     * Fills holder and state with fresh empty objects for kinds 7, 11, 12, 21 and 23; any other
     * kind gets an AtomicBoolean(false) and a ConcurrentHashMap.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            7 -> {
                holder = OpenHashMap()
                state = OpenHashMap()
            }

            11 -> {
                holder = AtomicInteger()
                state = AtomicInteger()
            }

            12 -> {
                holder = ObjectVector(arrayOfNulls<LayoutNode>(16))
            }

            21 -> {
                holder = HashMap<Any, Any>()
                state = HashMap<Any, Any>()
            }

            // Kind 23 needs the "ADBUserProfile" collection from the shared data store; without it
            // the constructor throws, so persist never sees a null store on instances built here.
            23 -> {
                state = HashMap<Any, Any>()
                holder = (Services.instance.dataStore as DataStore).getCollection("ADBUserProfile")
                if (holder == null) {
                    throw MissingServiceException("Failed to create a NamedCollection service with the collection name [ADBUserProfile]")
                }
            }

            else -> {
                holder = AtomicBoolean(false)
                state = ConcurrentHashMap<Any, Any>()
            }
        }
    }

    /**
     * Kind 10: holder is the cipher pool read by obtainCipher, and state keeps the provider.
     */
    constructor(provider: CipherProvider) : this(10, ObjectPool(4), provider)

    /**
     * Kind 1 is used by matches, which looks up key in the source's getAll() result.
     */
    constructor(source: PreferenceSource, key: String) : this(1, key, source)

    /**
     * Kind 4: the handler is checked for null here, so createEvaluator can cast state without a
     * null check.
     */
    constructor(bundle: ComponentBundle, handler: ResultHandler) : this(4, bundle, Objects.requireNonNull(handler))

    /**
     * Kind 28: the rate is a percentage read by sample, and the SecureRandom is created lazily on
     * first use, which happens only for rates strictly between 0 and 100.
     */
    constructor(rate: Float) : this(28, FloatHolder(2, rate), lazy(SecureRandomFactory.DEFAULT))

    /**
     * Kind 15: holder gets the evaluator of the first token, or null when the token list is empty
     * or starts with another token type; resolve then returns null for every call.
     */
    constructor(type: Class<*>, expression: String) : this(15, run {
        val list = ExpressionParser.tokenize(expression, ExpressionParser.DEFAULT_RULES)
        if (list.size > 0 && list.get(0) is EvaluatorToken)
            (list.get(0) as EvaluatorToken).evaluator
        else
            null
    }, type)

    /**
     * Kind 13: the AtomicState starting at 0 is the flag that cancel flips once.
     */
    constructor(action: CancelAction) : this(13, action, AtomicState(0))

    /**
     * Kind 21: copies both registry maps into new HashMaps, so the register methods add entries to
     * these copies and leave the registry's own maps unchanged.
     */
    constructor(registry: RegistryState) : this(
        21,
        HashMap(registry.constructors),
        HashMap(registry.wrappers)
    )

    /**
     * Kind 19 pairs the source with a synchronized map, so several threads can use the map through
     * its own locking.
     */
    constructor(source: ClientSource) : this(19, source, Collections.synchronizedMap(HashMap<Any, Any>()))

    /**
     * Kind 26: the ParseBuffer in state is reused by searchForTimestamp and emptied by
     * onSeekFinished.
     */
    constructor(adjuster: TimeAdjuster) : this(26, adjuster, ParseBuffer())

    // Rates outside [0.0, 1.0] fall back to 1.0.
    constructor(rate: Double) : this(
        29,
        DoubleHolder(
            if (rate < 0.0 || rate > 1.0)
                1.0
            else
                rate),
        HashMap<Any, Any>(0)
    )

    /**
     * Kind 17: the event bus is stored in holder for retry, and the monitor in state for
     * markReady.
     */
    constructor(monitor: ConnectionMonitor, retryEventBus: EventBus) : this(17, retryEventBus, monitor)

    /**
     * Kind 14 counts events; every other kind runs holder as an evaluator on the context's target
     * and source and returns the result only when it is an instance of the Class in state.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    override fun resolve(context: EvaluationContext): Any? {
        when (kind) {
            14 -> {
                val task: EventHistoryTask = holder as EventHistoryTask
                val args: Array<*> = state as Array<*>
                val operation = task.operation
                val store = task.store
                val count: Int
                when (operation) {
                    0 -> {
                        var i = 0
                        // A failed lookup counts as zero.
                        try {
                            // Operation 0 counts over the list in args[0]; every other operation
                            // also passes the string in args[1].
                            i = EventHistoryQueries.countEvents(args.get(0) as List<*>, store.database)
                        } catch (e1: Exception) {
                        }
                        count = i
                    }

                    else -> {
                        var i = 0
                        try {
                            val list = args.get(0) as List<*>
                            i = EventHistoryQueries.countEventsFor(list, args.get(1) as String, store.database)
                        } catch (e1: Exception) {
                        }
                        count = i
                    }
                }
                return count
            }

            else -> {
                val evaluator: Evaluator? = holder as Evaluator?
                if (evaluator != null) {
                    val o = evaluator.evaluate(context.target as EvaluationTarget, context.source as EvaluationSource)
                    try {
                        // A result of the wrong type is dropped, so the method returns null, the
                        // same as when there is no evaluator.
                        return (state as Class<*>).cast(o)
                    } catch (e1: ClassCastException) {
                    }
                }
                return null
            }
        }
    }

    /**
     * Posts Unit on the bus supplied as retryEventBus; whatever listens on that bus decides what a
     * retry does.
     */
    override fun retry() {
        (holder as EventBus).post(Unit)
    }

    /**
     * Merges two frame lists: the list from holder's c(null) always comes last, and frames built
     * from the slot writer go in front when the writer's s is zero or above.
     */
    override fun c(integer: Int?): List<Any?> {
        val list = (holder as OperationErrorContext).c(null)
        val writer = (state as SlotWriter)
        val s: Int = writer.s
        if (s < 0) {
            return list
        }
        // Frames are built from position s and its parent and placed before the holder's list, so
        // the writer's frames are listed first.
        return SlotStackTraces.buildFrames(writer, integer, s, writer.parent(s)) + list
    }

    /**
     * The first call moves the state from 0 to 1. The action runs only on that call, so it runs
     * at most once.
     */
    override fun cancel() {
        val atomic = state as AtomicState
        if (atomic.compareAndSet(0, 1)) {
            (holder as CancelAction).invoke()
        }
    }

    /**
     * Copies length bytes into holder's byte array at the offset kept in state[0], then advances
     * that offset. Example: with offset 0 and length 512, the next call writes at 512.
     */
    @Throws(IOException::class)
    override fun readChunk(source: ChunkSource, length: Int) {
        val offset = state as IntArray
        try {
            source.read(holder as ByteArray, offset[0], length)
            // The offset moves only after a read that did not throw, and the finally block closes
            // the source on both paths.
            offset[0] += length
        } finally {
            source.close()
        }
    }

    override fun markReady() {
        (state as ConnectionMonitor).readyBus.post(java.lang.Boolean.TRUE)
    }

    /**
     * The rate is a percentage. 0 or less always returns false, 100 or more always returns true,
     * and in between, 25 for example, returns true when a random float in [0, 100) is at most 25,
     * so about a quarter of the time.
     */
    override fun sample(item: Any): Boolean {
        var floatValue = (holder as FloatHolder).value
        var bound = 0.0f
        // Out-of-range rates are clamped to [0, 100] after a warning.
        if (floatValue < 0.0f) {
            LogHelper.log(
                DefaultLoggers.unbound,
                LogLevel.WARN,
                LogTarget.USER,
                FloatHolder(3, floatValue),
                null,
                56
            )
            floatValue = bound
        } else {
            bound = 100.0f
            if (floatValue > 100.0f) {
                LogHelper.log(
                    DefaultLoggers.unbound,
                    LogLevel.WARN,
                    LogTarget.USER,
                    FloatHolder(4, floatValue),
                    null,
                    56
                )
                floatValue = bound
            }
        }
        // Checking 0 and 100 first avoids creating the lazy SecureRandom for the two cases that
        // need no random draw.
        return floatValue != 0.0f && (floatValue == 100.0f
                || ((state as Lazy<*>).value as SecureRandom).nextFloat() * 100 <= floatValue)
    }

    /**
     * Resets the shared buffer to an empty array, so it holds no scanned data from the last
     * search.
     */
    override fun onSeekFinished() {
        val buffer = state as ParseBuffer
        val empty: ByteArray = EmptyArrays.BYTES
        buffer.resetData(empty.size, empty)
    }

    /**
     * Scans at most 20000 bytes from the input's current position for pack headers and compares
     * each adjusted time against the target. The first time past the target ends the scan, and
     * when no time passes it the last time seen is returned.
     */
    override fun searchForTimestamp(input: InputSource, targetTimestamp: Long): SearchResult {
        val position = input.getPosition()
        // The window is shorter near the end of the input. Example: at position 95000 of a
        // 100000-byte input, only 5000 bytes are peeked.
        val length = Math.min(20000L, input.getLength() - position).toInt()
        val buffer = state as ParseBuffer
        buffer.reset(length)
        input.peekFully(0, length, buffer.data)
        var lastPacketEnd = -1
        var lastScrPosition = -1
        // lastScrTime holds the sentinel until a time is read, which tells "no time read yet"
        // apart from any real time.
        var lastScrTime = -9223372036854775807L
        while (buffer.bytesLeft() >= 4) {
            // 0x1BA: pack start code
            if (ByteUtils.readInt(buffer.position, buffer.data) != 442) {
                buffer.skipBytes(1)
                continue
            }
            buffer.skipBytes(4)
            val scr = ScrReader.readScr(buffer)
            if (scr != -9223372036854775807L) {
                val timeUs = (holder as TimeAdjuster).adjust(scr)
                // Past the target: if this is the first time read, the result carries this time
                // and the window start; otherwise it points back at the last header that was still
                // before the target.
                if (timeUs > targetTimestamp) {
                    if (lastScrTime == -9223372036854775807L) {
                        return SearchResult(-1, timeUs, position)
                    }
                    return SearchResult(0, -9223372036854775807L, position + lastScrPosition)
                }
                // Close enough counts as a hit. Example: with target 5000000 and timeUs 4950000,
                // 4950000 + 100000 > 5000000, so the current buffer offset is returned.
                if (timeUs + 100000L > targetTimestamp) {
                    val found = position + buffer.position
                    return SearchResult(0, -9223372036854775807L, found)
                }
                lastScrPosition = buffer.position
                lastScrTime = timeUs
            }
            // Any header cut off by the end of the window moves the position to the limit, which
            // ends the outer loop.
            val limit = buffer.limit
            run skipPackHeader@{
                if (buffer.bytesLeft() < 10) {
                    buffer.setPosition(limit)
                } else {
                    buffer.skipBytes(9)
                    // After nine bytes are skipped, the low three bits of the next byte give the
                    // number of stuffing bytes to skip. Example: 0xFA gives 2.
                    val stuffingLength = buffer.readUnsignedByte() and 7
                    if (buffer.bytesLeft() < stuffingLength) {
                        buffer.setPosition(limit)
                    } else {
                        buffer.skipBytes(stuffingLength)
                        if (buffer.bytesLeft() >= 4) {
                            // 0x1BB: system header start code
                            if (ByteUtils.readInt(buffer.position, buffer.data) == 443) {
                                buffer.skipBytes(4)
                                val headerLength = buffer.readUnsignedShort()
                                if (buffer.bytesLeft() < headerLength) {
                                    buffer.setPosition(limit)
                                    return@skipPackHeader
                                }
                                buffer.skipBytes(headerLength)
                            }
                            // Skip PES packets until the next pack or the program end code (0x1B9).
                            while (buffer.bytesLeft() >= 4) {
                                val code = ByteUtils.readInt(buffer.position, buffer.data)
                                // Stops at a pack header, at the end code, or at any word that
                                // lacks the 0x000001 start code prefix; the outer loop then
                                // searches byte by byte again.
                                if (code == 442 || code == 441 || (code ushr 8) != 1) {
                                    break
                                }
                                buffer.skipBytes(4)
                                if (buffer.bytesLeft() < 2) {
                                    buffer.setPosition(limit)
                                    break
                                }
                                val packetLength = buffer.readUnsignedShort()
                                // A packet length that runs past the window is cut to the limit,
                                // so the position never moves beyond the peeked data.
                                buffer.setPosition(Math.min(buffer.limit, buffer.position + packetLength))
                            }
                        } else {
                            buffer.setPosition(limit)
                        }
                    }
                }
            }
            // Records where the last fully skipped pack ended; the result below uses it when every
            // time read stays before the target.
            lastPacketEnd = buffer.position
        }
        // Every time read was below the target, so the result carries the last one and the offset
        // just past the last processed pack.
        if (lastScrTime != -9223372036854775807L) {
            return SearchResult(-2, lastScrTime, position + lastPacketEnd)
        }
        return SearchResult.NO_RESULT
    }

    /**
     * Returns a pooled cipher when one is available, and otherwise a new AES/CBC/PKCS7Padding
     * instance. A failure to create one is logged and yields null, so callers must handle null.
     */
    fun obtainCipher(): Any? {
        var cipher = (holder as ObjectPool).acquire()
        if (cipher == null) {
            cipher = try {
                Cipher.getInstance("AES/CBC/PKCS7Padding")
            } catch (e1: NoSuchAlgorithmException) {
                SimpleLogger.warn("Error creating cipher: " + e1.message)
                null
            } catch (e1: NoSuchPaddingException) {
                SimpleLogger.warn("Error creating cipher: " + e1.message)
                null
            }
        }
        return cipher
    }

    /**
     * Forwards to the handler in state only for splits whose name appears in holder's list; all
     * other splits are ignored.
     */
    override fun handle(list: ArrayList<Any>, list2: ArrayList<Any>, split: Split) {
        val disabledSplits = (holder as List<*>)
        if (disabledSplits.contains(split.name)) {
            (state as DelegateSplitHandler).handle(list, list2, split)
        }
    }

    /**
     * Builds an evaluator from the bundle's context, two preference sources, settings and tracker,
     * together with the handler in state; flag, start and end are passed through unchanged, and
     * either bound may be null.
     */
    fun createEvaluator(flag: Boolean, start: Long?, end: Long?): ConditionEvaluator {
        val bundle: ComponentBundle = holder as ComponentBundle

        return ConditionEvaluator(
            bundle.context as EvaluationContext,
            bundle.primaryStore as PreferenceSource,
            bundle.secondaryStore as PreferenceSource,
            flag,
            bundle.settings as EvaluatorSettings,
            state as ResultHandler,
            bundle.tracker as EvaluationTracker,
            start,
            end
        )
    }

    /**
     * The value, map and context arguments are ignored; the answer depends only on whether the
     * source currently contains the stored key.
     */
    override fun matches(value: Any?, map: Map<*, *>, context: EvaluationContext?): Boolean {
        return (state as PreferenceSource).getAll().contains(holder as String)
    }

    /**
     * Builds the file lazily with a double check: the unsynchronized test skips the lock once
     * holder is set, and the second test inside the lock stops two threads from both creating it.
     */
    fun getDataFile(): File {
        if (holder as File? == null) {
            synchronized(this) {
                if (holder as File? == null) {
                    val app = state as AppInstance
                    app.checkNotDeleted()
                    val filesDir = app.applicationContext.filesDir
                    // The persistence key goes into the file name, so each app instance reads and
                    // writes its own file.
                    val name = "PersistedInstallation." + (state as AppInstance).getPersistenceKey() + ".json"
                    holder = File(filesDir, name)
                }
            }
        }
        return holder as File
    }

    /**
     * Serializes the entry as JSON into a temporary file in the same directory and then renames it
     * over the data file. Readers therefore see either the old file or the new one, never a
     * half-written one. JSON and IO failures are swallowed, so a failed write leaves the previous
     * file in place and the caller is not told.
     */
    fun writeEntry(entry: InstallationEntry) {
        val obj: JSONObject
        try {
            obj = JSONObject()
            obj.put("Fid", entry.fid)
            obj.put("Status", entry.status.ordinal)
            obj.put("AuthToken", entry.authToken)
            obj.put("RefreshToken", entry.refreshToken)
            obj.put("TokenCreationEpochInSecs", entry.tokenCreationEpoch)
            obj.put("ExpiresInSecs", entry.expiresIn)
            obj.put("FisError", entry.fisError)
            val app = (state as AppInstance)
            app.checkNotDeleted()
            val createTempFile =
                File.createTempFile("PersistedInstallation", "tmp", app.applicationContext.filesDir)
            val fileOutputStream = FileOutputStream(createTempFile)
            try {
                fileOutputStream.use { it.write(obj.toString().toByteArray(charset("UTF-8"))) }
            } catch (e: IOException) {
                // A failed write removes the temporary file before the error reaches the outer
                // catch.
                createTempFile.delete()
                throw e
            }
            if (!createTempFile.renameTo(getDataFile())) {
                throw IOException("unable to rename the tmpfile to PersistedInstallation")
            }
        } catch (e: JSONException) {
        } catch (e: IOException) {
        }
    }

    /**
     * Returns false when no store is present or when serializing or storing the state map throws;
     * otherwise it stores the whole map as one JSON string under "user_profile" and returns true.
     */
    fun persist(): Boolean {
        val store = holder as NamedStore?
        if (store == null) {
            return false
        }
        return try {
            val jSONObject = JSONObject(state as HashMap<Any?, Any?>).toString()
            store.putString("user_profile", jSONObject)
            TaggedLogger.debug(
                "UserProfile", "PersistentProfileData",
                "Profile Data is persisted : %s",
                jSONObject
            )
            true
        } catch (e: Exception) {
            TaggedLogger.warning(
                "UserProfile", "PersistentProfileData",
                "Profile Data is not persisted : %s",
                e
            )
            false
        }
    }

    /**
     * Reads the data file in 16384-byte chunks into memory and parses it as JSON, then fills a
     * builder. Each missing key falls back to a default: null strings, status ATTEMPT_MIGRATION
     * and zero times.
     */
    fun readEntry(): InstallationEntry {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val bArr = ByteArray(16384)

        // A missing, unreadable or malformed file yields an empty object.
        val obj: JSONObject = try {
            FileInputStream(getDataFile()).use { fileInputStream ->
                while (true) {
                    val read = fileInputStream.read(bArr, 0, 16384)
                    if (read < 0) break
                    byteArrayOutputStream.write(bArr, 0, read)
                }
                JSONObject(byteArrayOutputStream.toString())
            }
        } catch (e: IOException) {
            JSONObject()
        } catch (e: JSONException) {
            JSONObject()
        }
        val optString = obj.optString("Fid", null)
        val attemptMigration = RegistrationStatus.ATTEMPT_MIGRATION
        val optInt = obj.optInt("Status", attemptMigration.ordinal)
        val optString2 = obj.optString("AuthToken", null)
        val optString3 = obj.optString("RefreshToken", null)
        val optLong = obj.optLong("TokenCreationEpochInSecs", 0L)
        val optLong2 = obj.optLong("ExpiresInSecs", 0L)
        val optString4 = obj.optString("FisError", null)
        // The builder first gets the default times and status and sets flag bits 2 and 1; the
        // values read from the JSON then overwrite them and set the same bits again, so both bits
        // are always set before build.
        val builder = InstallationEntryBuilder()
        builder.tokenCreationEpoch = 0L
        builder.setFlags = (builder.setFlags.toInt() or 2).toByte()
        builder.setStatus(attemptMigration)
        builder.expiresIn = 0L
        builder.setFlags = (builder.setFlags.toInt() or 1).toByte()
        builder.fid = optString
        // The stored number is used as an index into the RegistrationStatus values, so it must
        // match the order written by writeEntry, which stores the ordinal.
        builder.setStatus(RegistrationStatus.values()[optInt])
        builder.authToken = optString2
        builder.refreshToken = optString3
        builder.tokenCreationEpoch = optLong
        val flags = (builder.setFlags.toInt() or 2).toByte()
        builder.expiresIn = optLong2
        builder.setFlags = (flags.toInt() or 1).toByte()
        builder.fisError = optString4
        return builder.build()
    }

    /**
     * Keys entries by their key class paired with DefaultPrimitive. A second registration is
     * allowed only if it equals the existing entry, compared in both directions, and then does
     * nothing; an entry that is not equal throws.
     */
    @Throws(GeneralSecurityException::class)
    fun registerPrimitiveConstructor(entry: PrimitiveConstructorEntry) {
        val constructors = holder as HashMap<Any, Any>
        val key = PrimitiveKey(entry.keyClass, DefaultPrimitive::class.java)
        if (constructors.containsKey(key)) {
            val existing = constructors.get(key) as PrimitiveConstructorEntry
            if (existing != entry || entry != existing) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal PrimitiveConstructor object for already existing object of type: " + key
                )
            }
            return
        }
        constructors[key] = entry
    }

    /**
     * Same rules as registerPrimitiveConstructor, but keyed by the wrapper's input class in the
     * state map; a null wrapper throws NullPointerException before any lookup.
     */
    @Throws(GeneralSecurityException::class)
    fun registerPrimitiveWrapper(wrapper: PrimitiveWrapperEntry?) {
        val wrappers = state as HashMap<Any, Any>

        if (wrapper == null) {
            throw NullPointerException("wrapper must be non-null")
        }

        val inputClass = wrapper.inputClass()
        if (wrappers.containsKey(inputClass)) {
            val existing = wrappers.get(inputClass) as PrimitiveWrapperEntry
            if (existing != wrapper || wrapper != existing) {
                throw GeneralSecurityException(
                    Strings.messageFor(
                        inputClass,
                        "Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type"
                    )
                )
            }
            return
        }
        wrappers[inputClass] = wrapper
    }

    fun removeEntry(key: ScopeKey) {
        val o = (state as OpenHashMap).remove(key)
        if (o != null) {
            if (o !is MutableValueList)
                throw ClassCastException()

            val values = (o as ValueList)
            val content = values.content
            if (values.size > 0) {
                Intrinsics.checkNotNull(
                    content[0],
                    "null cannot be cast to non-null type V of androidx.compose.runtime.collection.MultiValueMap"
                )
                throw ClassCastException()
            }
        }
    }

    /**
     * Kind 22 prints "[ ", the nine matrix values each followed by a space, then "] " and the
     * matrix itself; a null matrix prints just the brackets and the null. Every other kind uses
     * the default text.
     */
    override fun toString(): String {
        when (kind) {
            22 -> {
                val matrix = holder as TransformMatrix?
                var s1 = "[ "
                if (matrix != null) {
                    for (i in 0 until 9) {
                        s1 = Strings.newBuilder(s1).append((holder as TransformMatrix).values[i]).append(" ").toString()
                    }
                }
                return StringConcat.newBuilder(s1, "] ").append(holder as TransformMatrix?).toString()
            }

            else -> return super.toString()
        }
    }

    companion object {

        /**
         * Walks the layout tree depth first. It calls onPositioned on position-aware chain nodes
         * of each qualifying node, clears j0 on every node it visits, and recurses into children.
         * A node whose k0 is zero or below is skipped along with its whole subtree.
         */
        @JvmStatic
        fun refreshModifiers(node: LayoutNode) {
            if (node.k0 > 0) {
                val layoutState = node.c0.d
                // 0x100 selects the position-aware node kind.
                if (layoutState == LayoutNode.a.Idle &&
                    !node.o() &&
                    !node.p() &&
                    !node.isDeactivated() &&
                    node.D()
                ) {
                    // The aggregate check on the head skips the whole chain walk when no node in
                    // the chain carries the 0x100 bit.
                    val head = node.b0.f
                    if ((head.aggregateKindSet and 0x100) != 0) {
                        var outermost: ChainNode? = head
                        while (outermost != null) {
                            if ((outermost.kindSet and 0x100) != 0) {
                                var innermost: ChainNode? = outermost
                                var qv: ObjectVector? = null
                                while (innermost != null) {
                                    // Each position-aware node receives its coordinator, fetched
                                    // with the same 0x100 kind (256).
                                    if (innermost is PositionAwareNode) {
                                        innermost.onPositioned(NodeUtils.requireCoordinator(innermost, 256))
                                    } else if (((innermost.kindSet and 0x100) != 0) && (innermost is DelegatingChainNode)) {
                                        // Delegates with the 0x100 bit are collected. When exactly
                                        // one matches, the walk goes straight on with it; when
                                        // several match, all of them, including the first one held
                                        // in innermost, are pushed onto qv.
                                        var delegate = innermost.firstDelegate
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.kindSet and 0x100) != 0) {
                                                if (++count == 1) {
                                                    innermost = delegate
                                                } else {
                                                    if (qv == null) {
                                                        qv = ObjectVector(arrayOfNulls<ChainNode>(16))
                                                    }
                                                    if (innermost != null) {
                                                        qv.add(innermost)
                                                        innermost = null
                                                    }
                                                    qv.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        // A single matching delegate is visited next without using
                                        // the stack; otherwise the next node is popped from qv,
                                        // and the inner walk ends when pop yields null.
                                        if (count == 1) continue
                                    }
                                    innermost = NodeUtils.pop(qv)
                                }
                            }
                            // Once a chain node's aggregate set lacks the bit, the walk along the
                            // chain stops there.
                            if ((outermost.aggregateKindSet and 0x100) == 0) break
                            outermost = outermost.child
                        }
                    }
                }
                // Cleared whether or not the modifier callbacks ran, for every node whose k0 is
                // above zero.
                node.j0 = false
                val children = node.v()
                val content = children.content
                val size = children.size
                var i = 0
                while (i < size) {
                    refreshModifiers(content[i] as LayoutNode)
                    i++
                }
            }
        }
    }
}
