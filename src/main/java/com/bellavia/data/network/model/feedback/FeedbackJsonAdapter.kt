/*
 * Converts the JSON object with keys details, issueTags and overallRating to and from Feedback.
 * fromJson reads the keys in any order into locals and records in a bit mask whether issueTags
 * appeared. It then calls the Feedback constructor directly, or, when issueTags was absent, calls
 * the defaults-filling constructor, which it finds by reflection and caches in constructorRef.
 * toJson writes all three keys in a fixed order through the same per-field adapters.
 */
package com.bellavia.data.network.model.feedback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedbackJsonAdapter(moshi: Moshi) : JsonAdapter<Feedback>() {
    /**
     * The index order matters, because selectName returns 0, 1 or 2 for these keys and those
     * numbers pick the branches in fromJson.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of(
            "details",
            "issueTags",
            "overallRating")

    private val detailsAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "details")

    private val issueTagsAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "issueTags")

    private val overallRatingAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "overallRating")

    @Volatile
    private var constructorRef: Constructor<Feedback>? = null

    override fun fromJson(reader: JsonReader): Feedback {
        var issueTags: List<String>? = null
        reader.beginObject()
        var details: String? = null
        var overallRating: Int? = null
        // Each set bit marks a constructor parameter left to its default, and bit 1 (value 2)
        // belongs to issueTags; starting at -1 sets every bit.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unknown name unread, so both the name and its value are
                    // skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> details = detailsAdapter.fromJson(reader)
                1 -> {
                    // An explicit JSON null for issueTags is rejected, so issueTags is non-null
                    // whenever this branch completes.
                    issueTags = issueTagsAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("issueTags", "issueTags", reader)
                    // 0xfffffffd is -3, and -1 and -3 gives -3, clearing only bit 1 to mark
                    // issueTags as supplied.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> overallRating = overallRatingAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // mask0 equals -3 only after issueTags was read, so the cast never sees null; absent
        // details or overallRating simply stay null.
        if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Feedback(details, issueTags as List<String>, overallRating)
        }
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor = constructorRef ?:
                Feedback::class.java.getDeclaredConstructor(String::class.java, MutableList::class.java, Integer::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it }
        // With issueTags absent mask0 is still -1, so bit 1 tells the constructor to use the
        // default for issueTags; the trailing null fills the marker parameter.
        return localConstructor.newInstance(details, issueTags, overallRating, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Feedback?) {
        if (value == null) {
            // A null top-level value is refused here, and callers that need it must wrap the
            // adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("details")
        detailsAdapter.toJson(writer, value.details)
        writer.name("issueTags")
        issueTagsAdapter.toJson(writer, value.issueTags)
        writer.name("overallRating")
        overallRatingAdapter.toJson(writer, value.overallRating)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Feedback)"
}
