/*
 * Bundles many unrelated single-method callbacks into one class and picks behaviour from the mode
 * given at construction. evaluate, apply, createInterceptors, component and parseSubscriptionLists
 * branch on mode, and the other overrides ignore it. Apart from mode the class keeps no state, so
 * one instance can serve any of its interfaces. Each caller must build it with the mode that its
 * branch expects, because any unmatched mode falls into that method's else branch.
 */
package com.bellavia

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.media.metrics.LogSessionId
import android.util.Base64
import com.fullstory.FS
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.urbanairship.Airship
import com.urbanairship.actions.tags.ModifyTagsAction
import com.urbanairship.json.JsonValue
import kotlin.reflect.KClass
import com.bellavia.ConfigException as JsonParseException

class MultiModeHandler(val mode: Int) :
    ValueSource,
    InterceptorFactory,
    ThrowingSupplier,
    EventHandler,
    DoubleMapper,
    ComponentFactory,
    TextAppender,
    Continuation<Any?, Any?>,
    ReportEventConsumer,
    Sink,
    Function1Adapter,
    DatabaseCallback,
    IndexResolver {

    /**
     * The owner argument is dropped and only mode is kept.
     */
    constructor(owner: Any?, mode: Int) : this(mode)

    /**
     * Mode 6 lists the mapped values of class names that can be loaded. Any other mode compares
     * clock snapshot readings and returns false, a Boolean, or null on failure.
     */
    override fun evaluate(): Any? {
        return when (mode) {
            6 -> {
                val list = ArrayList<String>()
                try {
                    val map = ClassNameMap()
                    // Each key is tried with Class.forName, and only a key that resolves adds its
                    // mapped value. With three names of which one class is present, the list has
                    // one element.
                    for (key in map.keys as Set<String>) {
                        val counter = IdGenerator.counter
                        var isFound = false
                        try {
                            Class.forName(key)
                            isFound = true
                        } catch (e: Exception) {
                        }
                        if (isFound) {
                            list.add(map[key] as String)
                        }
                    }
                } catch (e: Exception) {
                }
                // If the map throws partway through, the values gathered before the failure are
                // still returned.
                list
            }

            else -> {
                var snapshot: ClockSnapshot? = null
                try {
                    // At most two snapshots are taken. If either shows current equal to both
                    // lastChecked and cached, the method returns false at once.
                    for (n in 0..1) {
                        snapshot = io.seon.androidsdk.service.j.i()
                        val current = snapshot.current
                        if (current == snapshot.lastChecked && current == snapshot.cached) {
                            return false
                        }
                    }
                    // Otherwise the last snapshot decides. The result is true only when current
                    // equals cached and is more than 100 ahead of lastChecked. For example,
                    // current 500, cached 500 and lastChecked 350 give true, while lastChecked 450
                    // gives false.
                    val current = snapshot!!.current
                    val cachedDiff = current - snapshot.cached
                    val lastCheckedDiff = current - snapshot.lastChecked
                    cachedDiff == 0L && lastCheckedDiff > 100L
                } catch (e: Exception) {
                    // Any exception becomes null, so callers see true, false or null.
                    null
                }
            }
        }
    }

    /**
     * Only checks that the value is a ReportEvent with a non-null payload, and throws otherwise.
     */
    override fun accept(value: Any?) {
        val event = value as ReportEvent
        event.payload!!
    }

    /**
     * Mode 14 reads transport contexts from the database. Any other mode takes a Cursor and
     * reports whether it has rows.
     */
    override fun apply(value: Any?): Any {
        return when (mode) {
            14 -> {
                val database = value as SQLiteDatabase
                // The join keeps only contexts with at least one event, and distinct removes
                // repeats when a context has several events.
                val cursor = database.rawQuery(
                    "SELECT distinct t.${"_id"}, t.${"backend_name"}, t.${"priority"}," +
                        " t.${"extras"} FROM ${"transport_contexts"} AS t, ${"events"} AS e WHERE e.context_id = t.${"_id"}",
                    arrayOf(),
                )
                // use closes the cursor even when building a context throws.
                cursor.use {
                    val result = ArrayList<Any?>()
                    while (cursor.moveToNext()) {
                        val builder: TransportContextBuilder = TransportContextInfo.builder()
                        // Columns 1 to 3 give backend name, priority and extras, and column 0 is
                        // not read.
                        builder.setBackendName(cursor.getString(1))
                        builder.priority = PriorityCodes.fromInt(cursor.getInt(2))
                        // A null extras column leaves extras null. Otherwise the text is
                        // Base64-decoded with default flags.
                        builder.extras = cursor.getString(3)?.let {
                            val bytes = Base64.decode(it, 0)
                            bytes
                        }
                        result.add(builder.build())
                    }
                    result
                }
            }

            else -> {
                val cursor = value as Cursor
                val count = cursor.count
                // An empty cursor gives false.
                count > 0
            }
        }
    }

    override fun handleEvent(event: EventPayload) {}

    override fun get(): SupplierValue {
        return SupplierValue.INSTANCE
    }

    /**
     * True when c0 to c2 match one of two fixed three-code patterns and c3 matches that pattern's
     * fourth code. When version is 2, c3 is not checked at all.
     */
    override fun isIdTag(version: Int, c0: Int, c1: Int, c2: Int, c3: Int): Boolean {
        return c0 == 67 && c1 == 79 && c2 == 77 && (c3 == 77 || version == 2) ||
            c0 == 77 && c1 == 76 && c2 == 76 && (c3 == 84 || version == 2)
    }

    /**
     * Each call builds a new one-element array: a typed default interceptor for mode 3, a primary
     * one for mode 8, and a fallback for every other mode.
     */
    override fun createInterceptors(): Array<Interceptor> {
        return when (mode) {
            3 -> {
                arrayOf(TypedInterceptor(InterceptorType.DEFAULT, 16))
            }

            8 -> {
                arrayOf(PrimaryInterceptor())
            }

            else -> {
                arrayOf(FallbackInterceptor())
            }
        }
    }

    /**
     * Returns true only when the task succeeded. On success the report file is deleted, and a
     * failed delete only logs a warning while still returning true. A failed task logs a warning
     * with its exception and returns false.
     */
    override fun then(task: Task<Any?>): Any? {
        var success = false
        if (task.isSuccessful()) {
            val reportHolder = task.getResult() as QueuedReport
            val file = reportHolder.reportFile
            val logger = ReportLogger.DEFAULT
            logger.log("Crashlytics report successfully enqueued to DataTransport: ${reportHolder.sessionId}")
            val deleteResult = file.delete()
            if (deleteResult) {
                logger.log("Deleted report file: ${file.path}")
            } else {
                logger.warn("Crashlytics could not delete report file: ${file.path}", null)
            }
            success = true
        } else {
            FS.log_w(
                "FirebaseCrashlytics",
                "Crashlytics report could not be enqueued to DataTransport",
                task.getException()
            )
        }
        return success
    }

    /**
     * Mode 0 wraps Airship.c() with flag 0 and every other mode wraps Airship.d() with flag 1. A
     * new wrapper is built on each read.
     */
    val component: Any
        get() {
            when (mode) {
                0 -> {
                    val tags = ModifyTagsAction.d
                    val airshipJson = Airship.c()
                    val wrapper: Any = AirshipWrapper(airshipJson, 0)
                    return wrapper
                }

                else -> {
                    val tags = ModifyTagsAction.d
                    return AirshipWrapper(Airship.d(), 1)
                }
            }
        }

    /**
     * Modes 23 and 24 parse the body only when i is in 200..299 and return null otherwise. Every
     * other mode returns Unit without reading the input.
     */
    @Throws(JsonParseException::class)
    override fun parseSubscriptionLists(
        i: Int,
        map: LinkedHashMap<*, *>?,
        str: String?
    ): Any? {
        when (mode) {
            23 -> {
                if (i / 100 != 2) return null
                // Reads the subscription_lists array from the body text.
                val channels = JsonValue.b.x(str).o().require("subscription_lists").n()
                // Inverts the data so that each list id maps to the set of scopes that mention it.
                // An id listed under two scopes ends up with both.
                val hashMap = LinkedHashMap<String, MutableSet<ChannelType>>()
                val arrayList = ArrayList<Unit>(IterableSizes.collectionSizeOrDefault(channels, 10))
                for (jsonValue in channels.list as List<JsonValue>) {
                    val channelType = ChannelType.fromJson(jsonValue.l().opt("scope"))
                    val values = jsonValue.l().opt("list_ids").k().list
                    for (value in values) {
                        hashMap.getOrPut((value as JsonValue).p()) { HashSet() }.add(channelType)
                    }
                    arrayList.add(Unit)
                }
                // Each mutable set is copied into a read-only set before the map is returned.
                return hashMap.mapValues { (_, value) ->
                    value.toSet()
                }.toMap()
            }

            24 -> {
                // Returns the list_ids values as a set of strings, or an empty set when the key is
                // absent.
                var listIds: JsonValueList? = null
                if (i / 100 == 2) {
                    val value = JsonValue.b.x(str).o().map["list_ids"] as JsonValue?
                    if (value != null) {
                        // type is always JsonValueList, which selects the JsonValueList branch
                        // below.
                        val type: KClass<*> = JsonValueList::class
                        listIds = when (type) {
                            String::class -> value.i() as JsonValueList?
                            CharSequence::class -> value.i() as JsonValueList?
                            Boolean::class -> value.a(false) as JsonValueList?
                            Long::class -> value.f(0L) as JsonValueList?
                            ULong::class -> value.f(0L).toULong() as JsonValueList?
                            Double::class -> value.b() as JsonValueList?
                            Float::class -> value.c() as JsonValueList?
                            Integer::class -> value.d(0) as JsonValueList?
                            Int::class -> value.d(0) as JsonValueList?
                            UInt::class -> value.d(0).toUInt() as JsonValueList?
                            JsonValueList::class -> value.k() as JsonValueList
                            JsonValueMap::class -> value.l() as JsonValueList
                            JsonValue::class -> value as JsonValueList?
                            else -> throw JsonParseException(
                                "Invalid type '${JsonValueList::class.java.simpleName}' for field 'list_ids'"
                            )
                        }
                    }
                    if (listIds != null) {
                        val arrayList = ArrayList<String?>(IterableSizes.collectionSizeOrDefault(listIds, 10))
                        for (jsonValue in listIds.list) {
                            arrayList.add((jsonValue as JsonValue).p())
                        }
                        // Repeated ids collapse here, so ids a, b, a give a set of two.
                        return arrayList.toSet()
                    }
                    return emptySet<String>()
                }
                return null
            }

            else -> {
                return Unit
            }
        }
    }

    /**
     * Computes a polynomial hash with multiplier 31 over chars from start up to the smaller of end
     * and the text length, letting Int overflow wrap. A negative start, a non-positive end or
     * start at or past the end gives 0. For "ab" with start 0 and end 2, the hash is 97*31+98 =
     * 3105.
     */
    override fun resolveIndex(start: Int, end: Int, cs: Any?): Int {
        val sequence = cs as CharSequence
        var index = 0
        val actualEnd = Integer.min(sequence.length, end)
        var i = start
        when {
            i >= 0 && actualEnd > 0 -> {
                while (i < actualEnd) {
                    index = index * 31 + sequence[i].code
                    i++
                }
            }
        }
        return index
    }

    /**
     * Wraps the text and its bounds in a new W3C matcher without reading any characters yet.
     */
    override fun decode(cs: Any?, start: Int, initialLength: Int, minLength: Int): Any {
        val sequence = cs as CharSequence
        return CharSequenceMatcher(Syntax.W3C, start, sequence, initialLength, minLength)
    }

    override fun passThrough(value: Double): Double {
        return value
    }

    /**
     * True only when the clipped range has exactly the matcher's length and each char, after
     * normalizeChar, equals the matcher's char at the same offset. For example, start 2 and end 5
     * need a matcher of length 3, and an end past the text shortens the range so the check fails.
     */
    override fun regionMatches(start: Int, text: Any?, other: Any?, end: Int): Boolean {
        val charSequence = text as CharSequence
        val justification = other as CharSequenceMatcher
        val actualEnd = Integer.min(charSequence.length, end)
        if (start < 0 || actualEnd < 0 || actualEnd - start != justification.length) return false
        var eq = true
        var i = start
        var j = 0
        // Stops at the first mismatch.
        while (eq && i < actualEnd) {
            eq = CharSequenceMatcher.normalizeChar(charSequence[i]) == justification[j]
            i++
            j++
        }
        return eq
    }

    companion object {
        /**
         * Returns the platform constant meaning no log session.
         */
        @JvmStatic
        fun noLogSessionId(): LogSessionId {
            return LogSessionId.LOG_SESSION_ID_NONE
        }
    }
}
