/*
 * Maps AddCharitableCampaignBody to and from a JSON object whose two string keys are both required
 * and must not be null. fromJson fills local variables as the keys arrive in any order and skips
 * unknown keys. After the closing brace it checks that both keys were seen. toJson writes both
 * keys in a fixed order.
 */
package com.bellavia.data.network.model.charity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddCharitableCampaignBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AddCharitableCampaignBody>() {
 
  /**
   * The when branches depend on this order: index 0 is charitableCampaignId and index 1 is
   * countryCode.
   */
  private val options: JsonReaderOptions = JsonReaderOptions.of("charitableCampaignId",
      "countryCode")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "charitableCampaignId")

  override fun toString(): String = "GeneratedJsonAdapter(AddCharitableCampaignBody)"

  override fun fromJson(reader: JsonReader): AddCharitableCampaignBody {
    var charitableCampaignId: String? = null
    var countryCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here with unexpectedNull, and a repeated key overwrites the
        // earlier value.
        0 -> charitableCampaignId =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("charitableCampaignId",
            "charitableCampaignId", reader)
        1 -> countryCode = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("countryCode", "countryCode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key is only detected once the whole object is read, so a body with just
    // countryCode fails with missingProperty for charitableCampaignId.
    return AddCharitableCampaignBody(
        charitableCampaignId = charitableCampaignId ?: throw Util.missingProperty("charitableCampaignId", "charitableCampaignId", reader),
        countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AddCharitableCampaignBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("charitableCampaignId")
    stringAdapter.toJson(writer, value.charitableCampaignId)
    writer.name("countryCode")
    stringAdapter.toJson(writer, value.countryCode)
    writer.endObject()
  }
}
