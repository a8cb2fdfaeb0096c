/*
 * Converts ActivitiesResponse to and from JSON by hand, passing each field to a child adapter that
 * Moshi supplies at construction. fromJson gathers fields into nullable locals and records in a
 * bit mask whether the defaulted activity list was seen. It then builds the result through either
 * the primary constructor or a default-argument constructor that is found by reflection and
 * cached. A null root in toJson, or a null or missing required field in fromJson, throws.
 */
package com.bellavia.data.network.model.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.bellavia.ViewUtils2
import java.lang.reflect.Constructor

class ActivitiesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ActivitiesResponse>() {
    /**
     * selectName returns the index of a key in this list, and the when branches 0 to 3 depend on
     * that order.
     */
    private val options: JsonReaderOptions =
        JsonReaderOptions.of("daysTillPointsExpire", "daysPointsExpired", "query", "activities")
    /**
     * A single primitive Int adapter serves both day counts, so a JSON null for either raises
     * unexpectedNull.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "daysTillPointsExpire")
    private val activityQueryAdapter: JsonAdapter<ActivityQuery?> =
        moshi.adapter(ActivityQuery::class.java, emptySet(), "query")
    private val accountActivitiesAdapter: JsonAdapter<List<AccountActivity>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AccountActivity::class.java),
            emptySet(),
            "accountActivities"
        )

    /**
     * Volatile makes a constructor found on one thread visible to the others; a race only repeats
     * the reflective lookup.
     */
    @Volatile
    private var constructor: Constructor<ActivitiesResponse>? = null
    override fun toString(): String =
        ViewUtils2.newBuilderWith(40, "GeneratedJsonAdapter(ActivitiesResponse)")

    override fun fromJson(reader: JsonReader): ActivitiesResponse {
        reader.beginObject()
        var daysTillPointsExpire: Int? = null
        var daysPointsExpired: Int? = null
        var query: ActivityQuery? = null
        var accountActivities: List<AccountActivity>? = null
        // Bit 3 stands for the fourth parameter, accountActivities, and a set bit tells the
        // synthetic constructor to use the default; -1 has every bit set.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    daysTillPointsExpire =
                        this.intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "daysTillPointsExpire",
                            "daysTillPointsExpire",
                            reader
                        )
                }

                1 -> {
                    daysPointsExpired = this.intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "daysPointsExpired",
                        "daysPointsExpired",
                        reader
                    )
                }

                2 -> {
                    query = this.activityQueryAdapter.fromJson(reader)
                }

                3 -> {
                    accountActivities = this.accountActivitiesAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "accountActivities",
                            "activities",
                            reader
                        )
                    // Clearing bit 3 (value 8) from -1 gives -9, which marks accountActivities as
                    // supplied.
                    mask = -9
                }
            }
        }
        reader.endObject()
        // Every defaulted property was read, so the primary constructor can be used directly
        if (mask == -9) {
            // Required fields are checked only after the whole object is read. For example,
            // {"daysPointsExpired":5,"activities":[]} gets here and throws missingProperty.
            val nonNullDaysPointsExpired =
                daysTillPointsExpire ?: throw JsonUtil.missingProperty(
                    "daysTillPointsExpire",
                    "daysTillPointsExpire",
                    reader
                )
            val nonNullQuery =
                daysPointsExpired ?: throw JsonUtil.missingProperty("daysPointsExpired", "daysPointsExpired", reader)
            // The cast cannot fail, because mask becomes -9 only after a non-null list has been
            // assigned.
            return ActivitiesResponse(
                nonNullDaysPointsExpired, nonNullQuery, query, accountActivities as List<AccountActivity>
            )
        }
        // This path is taken when "activities" was absent. The signature is the three properties
        // plus an Int mask and a marker, matching Kotlin's synthetic default-argument constructor.
        val constructorRef = this.constructor
            ?: ActivitiesResponse::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                ActivityQuery::class.java,
                List::class.java,
                Int::class.javaPrimitiveType!!,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructor = it
            }
        val nonNullDaysTill = daysTillPointsExpire ?: throw JsonUtil.missingProperty(
            "daysTillPointsExpire",
            "daysTillPointsExpire",
            reader
        )
        val nonNullPointsExpired = daysPointsExpired ?: throw JsonUtil.missingProperty(
            "daysPointsExpired",
            "daysPointsExpired",
            reader
        )
        // With mask -1, the null list is replaced by its default. For example,
        // {"daysTillPointsExpire":30,"daysPointsExpired":5} yields an empty activity list.
        return constructorRef.newInstance(
            nonNullDaysTill, nonNullPointsExpired, query, accountActivities, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: ActivitiesResponse?) {
        // Callers that need null output must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("daysTillPointsExpire")
        ViewUtils2.writeField(value.daysTillPointsExpire, intAdapter, writer, "daysPointsExpired")
        ViewUtils2.writeField(value.daysPointsExpired, intAdapter, writer, "query")
        this.activityQueryAdapter.toJson(writer, value.query)
        writer.name("activities")
        this.accountActivitiesAdapter.toJson(writer, value.accountActivities)
        writer.endObject()
    }
}
