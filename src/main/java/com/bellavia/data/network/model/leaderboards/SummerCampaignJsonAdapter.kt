/*
 * Decodes and encodes SummerCampaign objects for Moshi, including a nested array of Milestone
 * objects. Each key is matched to an index in options and read through a string, int or list
 * adapter into a nullable local. A SummerCampaign is built once the object is closed and all eight
 * values are present. toJson writes the eight keys back in options order and hands the milestones
 * array to the same list adapter.
 */
package com.bellavia.data.network.model.leaderboards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.bellavia.ViewUtils2

class SummerCampaignJsonAdapter(moshi: Moshi) : JsonAdapter<SummerCampaign>() {

    /**
     * Indices 0 to 7 here line up with the when branches, with the four badge slots at 3 to 6 and
     * milestones at 7.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("title", "month", "orderCount", "badgeSlot1", "badgeSlot2", "badgeSlot3", "badgeSlot4", "milestones")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * This adapter is used for both month and orderCount and reads with nextInt, so a quoted "7"
     * decodes as 7 while 7.5 is rejected.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "month")

    /**
     * It builds the type List<Milestone>, so Moshi supplies a collection adapter that decodes a
     * JSON array and hands each element to the adapter Moshi finds for Milestone.
     */
    private val milestonesAdapter: JsonAdapter<List<Milestone>> = moshi.adapter(Types.newParameterizedType(List::class.java, Milestone::class.java), emptySet(), "milestones")

    override fun fromJson(reader: JsonReader): SummerCampaign? {
        reader.beginObject()

        // Each local stays null until its key is read, and the loop never stores a null because a
        // JSON null throws first.
        var title: String? = null
        var month: Int? = null
        var orderCount: Int? = null
        var badgeSlotOne: String? = null
        var badgeSlotTwo: String? = null
        var badgeSlotThree: String? = null
        var badgeSlotFour: String? = null
        var milestones: List<Milestone>? = null

        while (reader.hasNext()) {
            // Unmatched keys return -1 without being consumed, so the -1 branch skips the name and
            // then the whole value, even a nested object or array.
            val index = reader.selectName(options)

            when (index) {
                // Unknown name: skip it together with its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val value = this.stringAdapter.fromJson(reader)
                    if (value == null) {
                        throw JsonUtil.unexpectedNull("title", "title", reader)
                    }

                    title = value
                }
                1 -> {
                    val value = this.intAdapter.fromJson(reader)
                    if (value == null) {
                        throw JsonUtil.unexpectedNull("month", "month", reader)
                    }

                    month = value
                }
                2 -> {
                    val value = this.intAdapter.fromJson(reader)
                    if (value == null) {
                        throw JsonUtil.unexpectedNull("orderCount", "orderCount", reader)
                    }

                    orderCount = value
                }
                3 -> {
                    val value = this.stringAdapter.fromJson(reader)
                    if (value == null) {
                        // The error reports the Kotlin name badgeSlotOne together with the JSON
                        // key badgeSlot1.
                        throw JsonUtil.unexpectedNull("badgeSlotOne", "badgeSlot1", reader)
                    }

                    badgeSlotOne = value
                }
                4 -> {
                    val value = this.stringAdapter.fromJson(reader)
                    if (value == null) {
                        throw JsonUtil.unexpectedNull("badgeSlotTwo", "badgeSlot2", reader)
                    }

                    badgeSlotTwo = value
                }
                5 -> {
                    val value = this.stringAdapter.fromJson(reader)
                    if (value == null) {
                        throw JsonUtil.unexpectedNull("badgeSlotThree", "badgeSlot3", reader)
                    }

                    badgeSlotThree = value
                }
                6 -> {
                    val value = this.stringAdapter.fromJson(reader)
                    if (value == null) {
                        throw JsonUtil.unexpectedNull("badgeSlotFour", "badgeSlot4", reader)
                    }

                    badgeSlotFour = value
                }
                7 -> {
                    val value = this.milestonesAdapter.fromJson(reader)
                    if (value == null) {
                        // A "milestones": null value fails here, while an empty array passes as an
                        // empty list.
                        throw JsonUtil.unexpectedNull("milestones", "milestones", reader)
                    }

                    // A repeated milestones key replaces the earlier list instead of merging with
                    // it, so arrays of 3 and then 2 milestones leave 2.
                    milestones = value
                }
                else -> {}
            }
        }

        // The object is closed before validation, so every key, known or not, has been consumed
        // when a missing-property error is raised.
        reader.endObject()

        // Only the first absent property in constructor order is reported, so an object missing
        // both month and milestones fails naming month.
        if (title == null) {
            throw JsonUtil.missingProperty("title", "title", reader)
        } else if (month == null) {
            throw JsonUtil.missingProperty("month", "month", reader)
        } else if (orderCount == null) {
            throw JsonUtil.missingProperty("orderCount", "orderCount", reader)
        } else if (badgeSlotOne == null) {
            throw JsonUtil.missingProperty("badgeSlotOne", "badgeSlot1", reader)
        } else if (badgeSlotTwo == null) {
            throw JsonUtil.missingProperty("badgeSlotTwo", "badgeSlot2", reader)
        } else if (badgeSlotThree == null) {
            throw JsonUtil.missingProperty("badgeSlotThree", "badgeSlot3", reader)
        } else if (badgeSlotFour == null) {
            throw JsonUtil.missingProperty("badgeSlotFour", "badgeSlot4", reader)
        } else if (milestones != null) {
            return SummerCampaign(title, month, orderCount, badgeSlotOne, badgeSlotTwo, badgeSlotThree, badgeSlotFour, milestones)
        } else {
            throw JsonUtil.missingProperty("milestones", "milestones", reader)
        }
    }

    override fun toJson(writer: JsonWriter, summerCampaign: SummerCampaign?) {
        if (summerCampaign == null) {
            // A nullable SummerCampaign must go through a nullSafe() wrapper, which writes JSON
            // null itself instead of calling this method.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("title")
            this.stringAdapter.toJson(writer, summerCampaign.title)
            writer.name("month")
            this.intAdapter.toJson(writer, summerCampaign.month)
            writer.name("orderCount")
            this.intAdapter.toJson(writer, summerCampaign.orderCount)
            writer.name("badgeSlot1")
            this.stringAdapter.toJson(writer, summerCampaign.badgeSlotOne)
            writer.name("badgeSlot2")
            this.stringAdapter.toJson(writer, summerCampaign.badgeSlotTwo)
            writer.name("badgeSlot3")
            this.stringAdapter.toJson(writer, summerCampaign.badgeSlotThree)
            writer.name("badgeSlot4")
            this.stringAdapter.toJson(writer, summerCampaign.badgeSlotFour)
            writer.name("milestones")
            // The list adapter writes a JSON array and encodes each element through the Milestone
            // adapter; an empty list becomes [].
            this.milestonesAdapter.toJson(writer, summerCampaign.milestones)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // 36 equals the literal's length: 20, plus 2 for the parentheses, plus 14 for
        // SummerCampaign.
        return ViewUtils2.buildString(36, "GeneratedJsonAdapter(SummerCampaign)")
    }
}
