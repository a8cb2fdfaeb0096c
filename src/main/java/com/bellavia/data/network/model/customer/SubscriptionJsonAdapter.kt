/*
 * Reads and writes Subscription as a JSON object with Moshi, using the same bitmask scheme as the
 * Profile adapter but for six properties. Each of the first five keys clears one bit of mask when
 * read. subscriptionId sets no bit because it has no default value. If all five bits are cleared,
 * the plain constructor runs. Otherwise the cached default-arguments constructor receives the
 * mask, so the missing properties take their defaults.
 */
package com.bellavia.data.network.model.customer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.util.Date

class SubscriptionJsonAdapter(moshi: Moshi) : JsonAdapter<Subscription>() {
    /**
     * The index of each name is the branch number in fromJson. Reordering these names changes
     * which property each key fills.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "channel", "context", "created", "status", "statusUpdated", "subscriptionId"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "channel")
    /**
     * Date handling comes entirely from whatever adapter this Moshi instance supplies for
     * java.util.Date.
     */
    private val createdAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "created")

    @Volatile
    private var constructorCache: Constructor<Subscription>? = null

    override fun fromJson(reader: JsonReader): Subscription {
        reader.beginObject()
        // Bits 0 to 4 stand for channel, context, created, status and statusUpdated in that order.
        var mask = -1
        var channel: String? = null
        var context: String? = null
        var created: Date? = null
        var status: String? = null
        var statusUpdated: String? = null
        var subscriptionId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { channel = stringAdapter.fromJson(reader); mask = mask and 0x1.inv() }
                1 -> { context = stringAdapter.fromJson(reader); mask = mask and 0x2.inv() }
                2 -> { created = createdAdapter.fromJson(reader); mask = mask and 0x4.inv() }
                3 -> { status = stringAdapter.fromJson(reader); mask = mask and 0x8.inv() }
                4 -> { statusUpdated = stringAdapter.fromJson(reader); mask = mask and 0x10.inv() }
                // No mask bit is cleared here. If the key is absent, subscriptionId is simply
                // passed as null.
                5 -> { subscriptionId = stringAdapter.fromJson(reader) }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // -32 is ~0x1F, meaning the low five bits are cleared. For example, JSON with only status
        // and subscriptionId gives -1 & ~0x8 = -9, which takes the else branch, so channel,
        // context, created and statusUpdated get their defaults.
        return if (mask == -32) { // all five defaulted properties were present
            Subscription(channel, context, created, status, statusUpdated, subscriptionId)
        } else {
            // The first six types must match Subscription's properties in order, followed by the
            // Int mask and the marker type. Otherwise the lookup throws NoSuchMethodException.
            val constructor = constructorCache ?: Subscription::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Date::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.java,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorCache = it }
            
            constructor.newInstance(channel, context, created, status, statusUpdated, subscriptionId, mask, null)
        }
    }

    /**
     * A null Subscription throws instead of being written. All six properties are then written
     * under the same names that options reads.
     */
    override fun toJson(writer: JsonWriter, value: Subscription?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channel"); stringAdapter.toJson(writer, value.channel)
        writer.name("context"); stringAdapter.toJson(writer, value.context)
        writer.name("created"); createdAdapter.toJson(writer, value.created)
        writer.name("status"); stringAdapter.toJson(writer, value.status)
        writer.name("statusUpdated"); stringAdapter.toJson(writer, value.statusUpdated)
        writer.name("subscriptionId"); stringAdapter.toJson(writer, value.subscriptionId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Subscription)"
}
