/*
 * Reads and writes Milestone objects for Moshi and serves each element of SummerCampaign's
 * milestones list. fromJson collects the six keys into nullable locals through a boolean, a string
 * and an int adapter, then constructs a Milestone only when none is missing. toJson emits the same
 * six keys in the same order, so its output decodes again unchanged.
 */
package com.bellavia.data.network.model.leaderboards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class MilestoneJsonAdapter(moshi: Moshi) : JsonAdapter<Milestone>() {

    /**
     * The index order here drives the when branches: completed is 0 and sweepstakesEntries is 5.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("completed", "title", "descriptionLine1", "descriptionLine2", "stepNumber", "sweepstakesEntries")

    /**
     * This adapter is backed by nextBoolean, so a quoted "true" or a number such as 1 is a data
     * error, not a boolean.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "completed")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * It is shared by stepNumber and sweepstakesEntries even though it was requested with the
     * stepNumber name.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "stepNumber")

    override fun fromJson(reader: JsonReader): Milestone? {
        reader.beginObject()

        // Null here marks a key not yet read, since an explicit JSON null throws inside the loop
        // below.
        var completed: Boolean? = null
        var title: String? = null
        var descriptionLineOne: String? = null
        var descriptionLineTwo: String? = null
        var stepNumber: Int? = null
        var sweepstakesEntries: Int? = null

        while (reader.hasNext()) {
            // A key absent from options yields -1 and stays unread, so the branch below skips the
            // name first and then its value; for example, an extra "id": 7 is dropped.
            val index = reader.selectName(options)

            when (index) {
                // Unknown name: skip it together with its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val value = this.booleanAdapter.fromJson(reader)
                    if (value == null) {
                        throw JsonUtil.unexpectedNull("completed", "completed", reader)
                    }

                    completed = value
                }
                1 -> {
                    val value = this.stringAdapter.fromJson(reader)
                    if (value == null) {
                        throw JsonUtil.unexpectedNull("title", "title", reader)
                    }

                    title = value
                }
                2 -> {
                    val value = this.stringAdapter.fromJson(reader)
                    if (value == null) {
                        // The error names both the property descriptionLineOne and the JSON key
                        // descriptionLine1, which differ for this field.
                        throw JsonUtil.unexpectedNull("descriptionLineOne", "descriptionLine1", reader)
                    }

                    descriptionLineOne = value
                }
                3 -> {
                    val value = this.stringAdapter.fromJson(reader)
                    if (value == null) {
                        throw JsonUtil.unexpectedNull("descriptionLineTwo", "descriptionLine2", reader)
                    }

                    descriptionLineTwo = value
                }
                4 -> {
                    val value = this.intAdapter.fromJson(reader)
                    if (value == null) {
                        throw JsonUtil.unexpectedNull("stepNumber", "stepNumber", reader)
                    }

                    stepNumber = value
                }
                5 -> {
                    val value = this.intAdapter.fromJson(reader)
                    if (value == null) {
                        throw JsonUtil.unexpectedNull("sweepstakesEntries", "sweepstakesEntries", reader)
                    }

                    // Assignment overwrites, so a key sent twice keeps its last value.
                    sweepstakesEntries = value
                }
                else -> {}
            }
        }

        // Consuming the closing brace first means all keys are read before validation begins.
        reader.endObject()

        // Only the first missing field in constructor order is reported, so an object lacking both
        // title and stepNumber fails on title.
        if (completed == null) {
            throw JsonUtil.missingProperty("completed", "completed", reader)
        } else if (title == null) {
            throw JsonUtil.missingProperty("title", "title", reader)
        } else if (descriptionLineOne == null) {
            throw JsonUtil.missingProperty("descriptionLineOne", "descriptionLine1", reader)
        } else if (descriptionLineTwo == null) {
            throw JsonUtil.missingProperty("descriptionLineTwo", "descriptionLine2", reader)
        } else if (stepNumber == null) {
            throw JsonUtil.missingProperty("stepNumber", "stepNumber", reader)
        } else if (sweepstakesEntries != null) {
            return Milestone(completed, title, descriptionLineOne, descriptionLineTwo, stepNumber, sweepstakesEntries)
        } else {
            throw JsonUtil.missingProperty("sweepstakesEntries", "sweepstakesEntries", reader)
        }
    }

    override fun toJson(writer: JsonWriter, milestone: Milestone?) {
        if (milestone == null) {
            // This branch is reached when a null Milestone is passed directly; a nullSafe()
            // wrapper writes JSON null before it would call this.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("completed")
            this.booleanAdapter.toJson(writer, milestone.completed)
            writer.name("title")
            this.stringAdapter.toJson(writer, milestone.title)
            writer.name("descriptionLine1")
            this.stringAdapter.toJson(writer, milestone.descriptionLineOne)
            writer.name("descriptionLine2")
            this.stringAdapter.toJson(writer, milestone.descriptionLineTwo)
            writer.name("stepNumber")
            this.intAdapter.toJson(writer, milestone.stepNumber)
            writer.name("sweepstakesEntries")
            // sweepstakesEntries is written last, mirroring options, so the output key order is
            // fixed no matter what order the input had.
            this.intAdapter.toJson(writer, milestone.sweepstakesEntries)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // 31 is the length of the literal: 20 + 2 + 9.
        return ViewUtils2.buildString(31, "GeneratedJsonAdapter(Milestone)")
    }
}
