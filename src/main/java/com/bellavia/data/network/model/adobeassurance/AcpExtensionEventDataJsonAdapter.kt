/*
 * Maps AcpExtensionEventData to and from JSON using one delegate adapter per field, resolved from
 * Moshi when the adapter is built. fromJson fills nullable locals as keys arrive and passes them
 * all to the constructor. Absent keys and explicit nulls end up as null, and unknown keys are
 * skipped, none of them raising errors. toJson writes the five keys in the option order.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.bellavia.ViewUtils2

class AcpExtensionEventDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AcpExtensionEventData>() {
  /**
   * Entry positions are the branch numbers in fromJson. The JSON keys requesttype and
   * decisionscopes are all lowercase, unlike their property names.
   */
  private val options: JsonReaderOptions = JsonReaderOptions.of("xdm", "propositions",
      "requesttype", "decisionscopes", "data")

  private val xdmAdapter: JsonAdapter<Xdm?> = moshi.adapter(Xdm::class.java, emptySet(), "xdm")

  /**
   * The parameterized List type makes Moshi build a list adapter that decodes each element through
   * the Proposition adapter, and the same holds for DecisionScopes below.
   */
  private val propositionsAdapter: JsonAdapter<List<Proposition>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Proposition::class.java),
      emptySet(), "propositions")

  private val requestTypeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "requestType")

  private val decisionScopesAdapter: JsonAdapter<List<DecisionScopes>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DecisionScopes::class.java),
      emptySet(), "decisionScopes")

  private val dataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java, emptySet(), "data")

  override fun toString(): String = ViewUtils2.newBuilderWith(43, "GeneratedJsonAdapter(AcpExtensionEventData)")

  /**
   * No mask or reflective constructor is needed because no parameter has a default. A key seen
   * twice keeps its last value.
   */
  override fun fromJson(reader: JsonReader): AcpExtensionEventData {
    var xdm: Xdm? = null
    var propositions: List<Proposition>? = null
    var requestType: String? = null
    var decisionScopes: List<DecisionScopes>? = null
    var data: Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> xdm = xdmAdapter.fromJson(reader)
        1 -> propositions = propositionsAdapter.fromJson(reader)
        2 -> requestType = requestTypeAdapter.fromJson(reader)
        3 -> decisionScopes = decisionScopesAdapter.fromJson(reader)
        4 -> data = dataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AcpExtensionEventData(
        xdm = xdm,
        propositions = propositions,
        requestType = requestType,
        decisionScopes = decisionScopes,
        data = data
    )
  }

  /**
   * Nested values, including lists, are written by their own adapters, so their output shape is
   * decided there.
   */
  override fun toJson(writer: JsonWriter, value_: AcpExtensionEventData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("xdm")
    xdmAdapter.toJson(writer, value_.xdm)
    writer.name("propositions")
    propositionsAdapter.toJson(writer, value_.propositions)
    writer.name("requesttype")
    requestTypeAdapter.toJson(writer, value_.requestType)
    writer.name("decisionscopes")
    decisionScopesAdapter.toJson(writer, value_.decisionScopes)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
