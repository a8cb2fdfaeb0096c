/*
 * Reads and writes FraudPreventionError JSON. fromJson collects the four keys into nullable locals
 * and throws as soon as one of them carries JSON null. After the object ends, it throws if any key
 * never appeared. Because no property has a default, it then calls the constructor directly, with
 * no bitmask or reflection. toJson writes the four keys in a fixed order.
 */
package com.bellavia.domain.analytics.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AnalyticsError_FraudPreventionErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AnalyticsError.FraudPreventionError>() {
    /**
     * The index selectName returns for a key picks the matching when branch in fromJson, so the
     * names and the branch numbers must stay aligned.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "errorName",
            "errorMessage",
            "errorType",
            "errors",
        )

    /**
     * A non-null String delegate shared by the three string properties.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "errorName")

    /**
     * Resolved from the Moshi instance, so the JSON shape of errors depends on whatever adapter
     * that instance has for InteractionCount.
     */
    private val interactionCountAdapter: JsonAdapter<InteractionCount> =
        moshi.adapter(InteractionCount::class.java, emptySet(), "errors")

    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(AnalyticsError.FraudPreventionError)")
    }

    override fun fromJson(reader: JsonReader): AnalyticsError.FraudPreventionError {
        reader.beginObject()
        var errorName: String? = null
        var errorMessage: String? = null
        var errorType: String? = null
        var errors: InteractionCount? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped name and value alike, so extra fields in the
                    // payload do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                // unexpectedNull reports a key that is present with a null value. A key that never
                // appears is caught later by missingProperty, so the two failures stay distinct.
                0 -> errorName =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("errorName", "errorName", reader)

                1 -> errorMessage =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("errorMessage", "errorMessage", reader)

                2 -> errorType =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("errorType", "errorType", reader)

                3 -> errors =
                    interactionCountAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("errors", "errors", reader)
            }
        }

        reader.endObject()

        // The checks run in argument order. If both errorName and errors are missing, the
        // exception names errorName.
        return AnalyticsError.FraudPreventionError(
            errorName = errorName ?: throw Util.missingProperty("errorName", "errorName", reader),
            errorMessage = errorMessage ?: throw Util.missingProperty("errorMessage", "errorMessage", reader),
            errorType = errorType ?: throw Util.missingProperty("errorType", "errorType", reader),
            errors = errors ?: throw Util.missingProperty("errors", "errors", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: AnalyticsError.FraudPreventionError?,
    ) {
        // A null value is rejected here; a nullSafe wrapper is needed to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("errorName")
        stringAdapter.toJson(writer, value?.errorName)

        writer.name("errorMessage")
        stringAdapter.toJson(writer, value?.errorMessage)

        writer.name("errorType")
        stringAdapter.toJson(writer, value?.errorType)

        // errors is non-null here, so the InteractionCount delegate always receives an object.
        writer.name("errors")
        interactionCountAdapter.toJson(writer, value?.errors)

        writer.endObject()
    }
}
