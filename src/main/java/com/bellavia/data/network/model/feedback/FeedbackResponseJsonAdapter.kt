/*
 * Converts the JSON object with keys channel, feedbackSubmissionTime, orderId and starRating to
 * and from FeedbackResponse. fromJson reads the keys in any order, skips unknown ones and builds
 * the object from whatever it found. Every field is nullable, so a missing key or an explicit null
 * leaves that field null and nothing is rejected. toJson writes the four keys in a fixed order.
 */
package com.bellavia.data.network.model.feedback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FeedbackResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackResponse>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of(
            "channel",
            "feedbackSubmissionTime",
            "orderId",
            "starRating")

    /**
     * Shared by all three string fields; the last argument only labels the adapter in error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "channel")

    /**
     * javaObjectType requests boxed Integer, so a JSON null reads as null instead of failing as a
     * primitive int would.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "starRating")

    override fun fromJson(reader: JsonReader): FeedbackResponse {
        reader.beginObject()
        var channel: String? = null
        var feedbackSubmissionTime: String? = null
        var orderId: String? = null
        var starRating: Int? = null
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> channel = stringAdapter.fromJson(reader)
                1 -> feedbackSubmissionTime = stringAdapter.fromJson(reader)
                2 -> orderId = stringAdapter.fromJson(reader)
                3 -> starRating = integerAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return FeedbackResponse(
                channel = channel,
                feedbackSubmissionTime = feedbackSubmissionTime,
                orderId = orderId,
                starRating = starRating)
    }

    override fun toJson(writer: JsonWriter, value: FeedbackResponse?) {
        if (value == null) {
            // Null top-level values are refused, so the caller must wrap the adapter with
            // nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channel")
        stringAdapter.toJson(writer, value.channel)
        writer.name("feedbackSubmissionTime")
        stringAdapter.toJson(writer, value.feedbackSubmissionTime)
        writer.name("orderId")
        stringAdapter.toJson(writer, value.orderId)
        writer.name("starRating")
        // With the writer's default settings, a null field is dropped along with its name;
        // serializeNulls keeps it as JSON null.
        integerAdapter.toJson(writer, value.starRating)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FeedbackResponse)"
}
