package com.bellavia.data.network.model.verify

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.bellavia.ViewUtils2

class FinalizeVerificationBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<FinalizeVerificationBody>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("code", "email")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * Unknown keys are skipped; a present-but-null or absent "code" or "email" throws rather than
     * yielding a partial body.
     */
    public override fun fromJson(reader: JsonReader): FinalizeVerificationBody {
        reader.b()

        var code: String? = null
        var email: String? = null
        while (reader.q()) {
            // The index follows the order of names in options: 0 is "code", 1 is "email", -1 is
            // any other key.
            when (reader.l0(options)) {
                -1 -> {
                    // Both the unmatched name and its value are consumed so the loop stays aligned
                    // on the next key.
                    reader.t0()
                    reader.w0()
                }

                0 -> code =
                    stringAdapter.fromJson(
                        reader
                    )
                        ?: throw Util.unexpectedNull("code", "code", reader)

                1 -> email =
                    stringAdapter.fromJson(
                        reader
                    )
                        ?: throw Util.unexpectedNull("email", "email", reader)
            }
        }
        reader.e()
        // The null checks here catch keys that never appeared, while the checks inside the loop
        // catch explicit JSON nulls.
        return FinalizeVerificationBody(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            email = email ?: throw Util.missingProperty("email", "email", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: FinalizeVerificationBody?) {
        // Only a non-null body can be written; callers needing null must wrap the adapter.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.b()
        writer.t("code")
        stringAdapter.toJson(writer, value.code)
        writer.t("email")
        stringAdapter.toJson(writer, value.email)
        writer.k()
    }

    public override fun toString(): String = ViewUtils2.newBuilderWith(46, "GeneratedJsonAdapter(FinalizeVerificationBody)")
}
