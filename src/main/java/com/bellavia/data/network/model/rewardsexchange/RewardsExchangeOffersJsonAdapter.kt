/*
 * Converts between JSON objects and RewardsExchangeOffers values with Moshi. fromJson matches each
 * key against a fixed option list and reads its value with one of four shared value adapters. For
 * each optional property it reads, it clears one bit of an int mask; title and id are tracked only
 * through their locals. After the object closes, the mask picks either the plain constructor or a
 * cached reflective constructor, which receives the mask so that absent keys get their declared
 * defaults. toJson writes all sixteen properties back under the same names.
 */
package com.bellavia.data.network.model.rewardsexchange

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class RewardsExchangeOffersJsonAdapter(moshi: Moshi) : JsonAdapter<RewardsExchangeOffers>() {
    @Volatile
    private var constructorRef: Constructor<RewardsExchangeOffers>? = null

    /**
     * A name's position here is the index selectName returns, and index n pairs with mask bit 1
     * shl n: mediaUri is 0x1 and sortOrder (15) is 0x8000. Inserting or reordering names means
     * renumbering the when branches and their bits together.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "mediaUri", "endDate", "mediaListUri", "description", "title", "mediaDetailWebUri",
        "points", "offerType", "terms", "id", "tag", "startDate", "isFavorite", "foundationName",
        "donationAmount", "sortOrder"
    )

    /**
     * One adapter per value type is shared by every property of that type. Results from
     * stringAdapter and booleanAdapter are checked for null where fromJson uses them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mediaUri")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "points")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isFavorite")

    override fun fromJson(reader: JsonReader): RewardsExchangeOffers {
        var mediaUri: String? = null
        var endDate: String? = null
        var mediaListUri: String? = null
        var description: String? = null
        var title: String? = null
        var mediaDetailWebUri: String? = null
        var points: Int? = null
        var offerType: String? = null
        var terms: String? = null
        var id: String? = null
        var tag: String? = null
        var startDate: String? = null
        // When this key is absent, bit 0x1000 stays set, and the mask-taking constructor uses the
        // declared default rather than this false.
        var isFavorite: Boolean = false
        var foundationName: String? = null
        var donationAmount: String? = null
        var sortOrder: Int? = null
        // Each bit is cleared once the property with that index has been read
        var mask = -1
        
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys not in options give -1 and are skipped along with their values, so unknown
            // fields never fail the parse. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    mediaUri = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    endDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    mediaListUri = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                // title has no mask bit. A JSON null throws here, and an absent key is caught by
                // the missingProperty check after the loop.
                4 -> title = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("title", "title", reader)
                5 -> {
                    mediaDetailWebUri = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    points = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    offerType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    terms = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                // id works like title, so bits 0x10 and 0x200 are never cleared in this method and
                // are left out of the comparison below.
                9 -> id = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id", "id", reader)
                10 -> {
                    tag = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    startDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                // A JSON null throws instead of falling back to a default, because the local is a
                // non-null Boolean.
                12 -> {
                    isFavorite = booleanAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("isFavorite", "isFavorite", reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    foundationName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    donationAmount = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    sortOrder = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x8000.inv()
                }
            }
        }
        reader.endObject()

        // Every property that has a default value was present, so the primary constructor is enough
        if (mask == -65008) {
            // With every optional key read, all low sixteen bits except 0x10 and 0x200 are
            // cleared, giving 0xFFFF0210, which is -65008.
            return RewardsExchangeOffers(
                mediaUri,
                endDate,
                mediaListUri,
                description,
                title ?: throw JsonUtil.missingProperty("title", "title", reader),
                mediaDetailWebUri,
                points,
                offerType,
                terms,
                id ?: throw JsonUtil.missingProperty("id", "id", reader),
                tag,
                startDate,
                isFavorite,
                foundationName,
                donationAmount,
                sortOrder
            )
        }

        // This path runs when any optional key is missing. For example, only sortOrder absent
        // leaves 0x8000 set, so mask is 0xFFFF8210 (-32240). The parameter types are the sixteen
        // properties, then the int mask and the marker, and they must change with any property
        // change.
        val constructor = constructorRef ?: RewardsExchangeOffers::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            Int::class.javaPrimitiveType,
            JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // Bits still set in mask mark the arguments the constructor replaces with declared
        // defaults. The trailing null fills the marker parameter.
        return constructor.newInstance(
            mediaUri,
            endDate,
            mediaListUri,
            description,
            title ?: throw JsonUtil.missingProperty("title", "title", reader),
            mediaDetailWebUri,
            points,
            offerType,
            terms,
            id ?: throw JsonUtil.missingProperty("id", "id", reader),
            tag,
            startDate,
            isFavorite,
            foundationName,
            donationAmount,
            sortOrder,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: RewardsExchangeOffers?) {
        // Wrapping this adapter with nullSafe() lets a null be written as JSON null instead of
        // throwing.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Null properties are written too, and whether a null entry keeps its name depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("mediaUri"); nullableStringAdapter.toJson(writer, value.mediaUri)
        writer.name("endDate"); nullableStringAdapter.toJson(writer, value.endDate)
        writer.name("mediaListUri"); nullableStringAdapter.toJson(writer, value.mediaListUri)
        writer.name("description"); nullableStringAdapter.toJson(writer, value.description)
        writer.name("title"); stringAdapter.toJson(writer, value.title)
        writer.name("mediaDetailWebUri"); nullableStringAdapter.toJson(writer, value.mediaDetailWebUri)
        writer.name("points"); nullableIntAdapter.toJson(writer, value.points)
        writer.name("offerType"); nullableStringAdapter.toJson(writer, value.offerType)
        writer.name("terms"); nullableStringAdapter.toJson(writer, value.terms)
        writer.name("id"); stringAdapter.toJson(writer, value.id)
        writer.name("tag"); nullableStringAdapter.toJson(writer, value.tag)
        writer.name("startDate"); nullableStringAdapter.toJson(writer, value.startDate)
        writer.name("isFavorite"); booleanAdapter.toJson(writer, value.isFavorite)
        writer.name("foundationName"); nullableStringAdapter.toJson(writer, value.foundationName)
        writer.name("donationAmount"); nullableStringAdapter.toJson(writer, value.donationAmount)
        writer.name("sortOrder"); nullableIntAdapter.toJson(writer, value.sortOrder)
        writer.endObject()
    }

    /**
     * The capacity of 43 is the exact length of the built string.
     */
    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(").append("RewardsExchangeOffers").append(')') }
}
