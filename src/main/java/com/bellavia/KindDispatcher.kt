/*
 * Implements several single-method interfaces in one class, and picks its behavior from the
 * integer kind fixed at construction. The methods a, b, d, e and invoke each branch on kind. a
 * creates an empty container, and b turns an HTTP status and body into a channel id or a list of
 * contact channels. d reads one JSON object from a JsonReader into a value object, e maps a double
 * through a transfer curve (sRGB for kinds 6 and 7), and invoke updates state on its argument. c
 * ignores kind and parses a ChaCha20Poly1305 key record; the only state is kind, so calls can come
 * in any order.
 */
package com.bellavia

import android.util.Base64
import android.util.JsonReader
import android.view.contentcapture.ContentCaptureSession
import com.urbanairship.UALog
import com.urbanairship.json.JsonValue
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap

class KindDispatcher : bs8, zx1, m78, fs4, qfa, kic, qq3 {
    /**
     * Selects the branch in every kind-dependent method. A kind value that no branch names falls
     * to that method's else branch, so kind 20 gives an ArrayDeque from a and a transfer-curve
     * result from e.
     */
    @JvmField
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind

    }

    /**
     * The registry argument is not read. Kind becomes 23, which no when names, so b returns the
     * contact channel list, d returns the t21-built object and a returns an ArrayDeque.
     */
    constructor(registry: b12) {
        this.kind = 23

    }

    /**
     * Returns a new, empty container on every call, never a shared instance. Kinds 12 to 19 map
     * one to one to the listed types, and any other kind gets an ArrayDeque.
     */
    override fun a(): Any? {
        return when (this.kind) {
            12 -> ln8(true)
            13 -> LinkedHashMap<Any, Any>()
            14 -> TreeMap<Any, Any>()
            15 -> ConcurrentHashMap<Any, Any>()
            16 -> ConcurrentSkipListMap<Any, Any>()
            17 -> ArrayList<Any>()
            18 -> LinkedHashSet<Any>()
            19 -> TreeSet<Any>()
            else -> ArrayDeque<Any>()
        }
    }

    @Throws(vx7::class)
    override fun b(code: Int, headers: LinkedHashMap<*, *>, body: String): Any? {
        return when (this.kind) {
            21 -> {
                if (code / 100 == 2) {
                    // Kind 21 goes through the l()/f() chain rather than a lookup with an explicit
                    // check. A missing channel_id therefore does not raise the vx7 error that kind
                    // 22 raises.
                    JsonValue.b.x(body).l().f("channel_id").p()
                } else {
                    null
                }
            }
            22 -> {
                var  channelId : String?


                if(code / 100 == 2) {
                    // Kind 22 looks the key up in the object's map directly, so an absent key
                    // becomes null here and is turned into a vx7 failure.
                    val opt_present = JsonValue.b.x(body).o().a.get("channel_id") as JsonValue?
                    if (opt_present == null) {
                        throw vx7("Missing required field: 'channel_id'", 0)
                    } else {
                        channelId = opt_present.i()
                    }
                } else {
                    channelId = null
                }
                channelId
            }
            else -> {
                var channels : ArrayList<dh3>?
                if (code / 100 == 2) {
                    // Reads the channels array. Each element is converted with o() before its
                    // fields are read, so a non-object element fails in that conversion rather
                    // than in the type check below.
                    val fz = JsonValue.b.x(body).o().h("channels").n()
                    channels = ArrayList()
                    for(lz in fz.a.map<JsonValue, lz7>({it.o()})) {
                        
                            // The type field is required for every element. The first element
                            // missing it aborts the whole parse, and channels already collected
                            // are discarded.
                            val opt_present2 = lz.a.get("type") as JsonValue?
                            var contactChannelKind : String
                            if (opt_present2 == null) {
                                throw vx7("Missing required field: 'type'", 0)
                            } else {
                                contactChannelKind = opt_present2.i()
                            }
                            var pm : dh3? 
                            if(contactChannelKind == "email") {

                                val opt_present3 = lz.a.get("channel_id") as JsonValue?

                                val channelId : String

                                if (opt_present3 == null) {
                                    throw vx7("Missing required field: 'channel_id'", 0)
                                } else {
                                    channelId = opt_present3.i()
                                }
                                val opt_present4 = lz.a.get("email_address") as JsonValue?

                                val address: String
                                if (opt_present4 == null) {
                                    throw vx7("Missing required field: 'email_address'", 0)
                                } else {
                                    address = opt_present4.i()
                                }

                                // These four opt-in and opt-out values go through xx7.E instead of
                                // the required-field pattern, so their absence does not throw
                                // here. They reach xg3 in transactional-first order, not the order
                                // in which they are read.
                                val commercialOptedIn = xx7.E(lz, "commercial_opted_in")
                                val commercialOptedOut = xx7.E(lz, "commercial_opted_out")
                                val transactionalOptedIn = xx7.E(lz, "transactional_opted_in")
                                val transactionalOptedOut = xx7.E(lz, "transactional_opted_out")

                                pm = xg3(
                                    channelId,
                                    address,
                                    transactionalOptedIn,
                                    transactionalOptedOut,
                                    commercialOptedIn,
                                    commercialOptedOut
                                ).let { zg3(it) }
                            } else if(contactChannelKind == "sms") {
                                val opt_present3 = lz.a.get("channel_id") as JsonValue?

                                val channelId : String

                                if (opt_present3 == null) {
                                    throw vx7("Missing required field: 'channel_id'", 0)
                                } else {
                                    channelId = opt_present3.i()
                                }

                                val opt_present4 = lz.a.get("msisdn") as JsonValue?

                                val msisdn: String
                                if (opt_present4 == null) {
                                    throw vx7("Missing required field: 'msisdn'", 0)
                                } else {
                                    msisdn = opt_present4.i()
                                }

                                val opt_present5 = lz.a.get("opt_in") as JsonValue?

                                val optIn: Boolean
                                if (opt_present5 == null) {
                                    throw vx7("Missing required field: 'opt_in'", 0)
                                } else {
                                    // opt_in must be present, but a(false) supplies false when its
                                    // value is not usable as a boolean.
                                    optIn = opt_present5.a(false)
                                }

                                val opt_present6 = lz.a.get("sender") as JsonValue?

                                val sender: String
                                if (opt_present6 == null) {
                                    throw vx7("Missing required field: 'sender'", 0)
                                } else {
                                    sender = opt_present6.i()
                                }
                                
                                pm = bh3(channelId, msisdn, sender, optIn).let { ch3(it) }
                            } else {
                                // An unknown channel type is logged and skipped, not treated as an
                                // error. For example, a list of one email entry and one push entry
                                // returns a list with only the email channel.
                                UALog.w("Unrecognized contact channel type ${contactChannelKind}")
                                pm = null
                            }
                            if(pm != null) {
                                channels.add(pm)
                            }
                    }
                } else {
                    channels = null;
                }
                // Null for a non-2xx status. For a 2xx response this list is never null and may be
                // empty.
                channels
            }
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun c(msb1: msb): h68 {
        // The type URL must match exactly before any bytes are parsed, so a record of any other
        // key type is rejected with IllegalArgumentException.
        if ((msb1.a as String) != "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key") {
            throw IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters")
        }
        try {
            // Parses the serialized key value. A parse failure (zq7) is rethrown as
            // GeneralSecurityException, which hides the underlying cause.
            val format = vz1.B(msb1.c as gt1, vf5.a())
            // Only version 0 is accepted, and any other version number fails before the key object
            // is built.
            if (format.z() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            // Builds the key from the record's output-prefix field, the parsed key bytes and the
            // optional id requirement in msb1.f, which may be null.
            return wz1.L(c02.a((msb1.e as gta)),  dk8(it1.a(format.y().i())), msb1.f as Int?)
        } catch (zq: zq7) {
            throw GeneralSecurityException("Parsing ChaCha20Poly1305Key failed")
        }
    }

    override fun cancel() {}

    @Throws(IOException::class)
    override fun d(reader: JsonReader): Any? {
        return when (this.kind) {
            28 -> {
                var filename: String? = null
                var contents: ByteArray? = null

                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "filename" -> filename = reader.nextString() ?: throw NullPointerException("Null filename")
                        "contents" -> contents = Base64.decode(reader.nextString(), 2) ?: throw NullPointerException("Null contents")

                        else -> reader.skipValue()
                    }
                }
                reader.endObject()

                if(filename != null && contents != null) {
                    x11(filename, contents)
                } else {
                    val builder = StringBuilder()
                    if(filename == null)
                        builder.append(" filename")

                    if(contents == null)
                        builder.append(" contents")
                    
                    // Lists every missing name in field order. With both fields absent, the
                    // message is "Missing required properties: filename contents".
                    throw IllegalStateException("Missing required properties:".plus(builder))
                }
            }
            27 -> {
                var arch: String? = null
                var libraryName: String? = null
                var buildId: String? = null

                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "libraryName" -> libraryName = reader.nextString() ?: throw NullPointerException("Null libraryName")
                        "arch" -> arch = reader.nextString() ?: throw NullPointerException("Null arch")
                        "buildId" -> buildId = reader.nextString() ?: throw NullPointerException("Null buildId")

                        else -> reader.skipValue()
                    }
                }
                reader.endObject()

                if(arch != null && libraryName != null && buildId != null) {
                    u11(arch, libraryName, buildId)
                } else {
                    val builder = StringBuilder()
                    if(arch == null)
                        builder.append(" arch")

                    if(libraryName == null)
                        builder.append(" libraryName")

                    if(buildId == null)
                        builder.append(" buildId")
                    // Reports all missing names together rather than failing on the first. For
                    // example, an object with only arch gives "Missing required properties:
                    // libraryName buildId".
                    throw IllegalStateException("Missing required properties:".plus(builder))
                }
            }
            else -> {
                // Fills a builder as fields arrive, so the last occurrence of a repeated key wins.
                // t.a() at the end performs the final build.
                val t = t21()
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "parameterKey" -> t.d = reader.nextString()
                                ?: throw NullPointerException("Null parameterKey")

                        "parameterValue" -> t.f = reader.nextString()
                                ?: throw NullPointerException("Null parameterValue")

                        "rolloutVariant" -> {
                            var rolloutId: String? = null
                            var variantId: String? = null

                            // rolloutVariant must itself be an object, and its two ids are
                            // validated as soon as that inner object closes, before the outer
                            // object is finished.
                            reader.beginObject()

                            while (reader.hasNext()) {
                                when (reader.nextName()) {
                                    "rolloutId" -> rolloutId = reader.nextString()
                                            ?: throw NullPointerException("Null rolloutId")

                                    "variantId" -> variantId = reader.nextString()
                                            ?: throw NullPointerException("Null variantId")

                                    else -> reader.skipValue()
                                }
                            }
                            reader.endObject()
                            if (rolloutId != null && variantId != null) {
                                t.e = v21(rolloutId, variantId)

                            } else {
                                val builder = StringBuilder()
                                if (rolloutId == null) {
                                    builder.append(" rolloutId")
                                }
                                if (variantId == null) {
                                    builder.append(" variantId")
                                }
                                throw IllegalStateException("Missing required properties:" + builder)
                            }
                        }

                        "templateVersion" -> {
                            t.b = reader.nextLong()
                            // Sets the lowest bit of t.c to record that templateVersion was
                            // supplied, which a plain numeric field could not show on its own.
                            t.c = t.c.or(1)
                        }
                        else -> reader.skipValue()
                    }
                }

                reader.endObject()
                t.a()
            }
        }
    }

    override fun e(d: Double): Double {
        return when(this.kind) {
            6 -> {
                // Linear value to sRGB-encoded value, sign preserved
                val absx = if (d < 0.0) -d else d
                // Values below this threshold use the linear segment and larger ones use the power
                // curve. For example, 0.001 gives 0.001 / 0.07739938 ≈ 0.01292.
                val posResult = if (absx >= 0.0031308049535603718) {
                    (Math.pow(absx, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                } else {
                    absx / 0.07739938080495357
                }
                // Taking abs first and restoring the sign lets negative inputs mirror the curve
                // instead of raising a negative base to a fractional power, which would give NaN.
                Math.copySign(posResult, d)
            }
            7 -> {
                // sRGB-encoded value to linear value, sign preserved
                val absx = if (d < 0.0) -d else d
                // For example, d = -0.02 has abs 0.02 < 0.04045, so the result is 0.02 ×
                // 0.07739938 ≈ 0.001548, and copySign makes it -0.001548.
                val posResult = if (absx >= 0.04045) {
                    Math.pow(0.9478672985781991 * absx + 0.05213270142180095, 2.4)
                } else {
                    absx * 0.07739938080495357
                }

                Math.copySign(posResult, d)
            }
            8 -> {
                // Kinds 8 to 11 delegate to dl2. Kinds 8 and 9 pass dl2.c, and 10 and every
                // remaining kind pass dl2.d.
                dl2.b(dl2.c, d)
            }
            9 -> {
                dl2.a(dl2.c, d)
            }
            10 -> {
                dl2.d(dl2.d, d)
            }
            else -> {
                dl2.c(dl2.d, d)
            }
        }
    }

    override fun invoke(r: Any) {
        when (this.kind) {
            0 -> {
                val item = r as n64

                // Identity or equality with item.b.j decides whether the flag is set. An item that
                // is no longer that current entry leaves N unchanged.
                if (item == item.b.j) {
                    item.b.N = true
                }
            }

            else -> {
                val runningRequest = (r as m64).a
                val holder = runningRequest.n
                if (holder != null) {
                    val originalRequest = holder.a as me9
                    // H is read while holding originalRequest.a, so the read is ordered with other
                    // code that locks the same object.
                    val externalSinkBuffer = synchronized(originalRequest.a) {
                        originalRequest.H
                    }
                    externalSinkBuffer?.let { sink ->
                        synchronized(sink.c) {
                            // fails with a NullPointerException when f is not set
                            sink.f.javaClass
                        }
                    }

                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun asContentCaptureSession(o: Any?): ContentCaptureSession? {
            // Returns null for a null argument. A non-null value that is not a
            // ContentCaptureSession throws ClassCastException.
            return o as ContentCaptureSession?
        }
    }

}
