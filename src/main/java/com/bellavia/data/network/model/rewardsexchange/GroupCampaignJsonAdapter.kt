/*
 * Converts GroupCampaign to and from JSON with Moshi. fromJson reads the object's members in any
 * order into local nullable variables, matching each name by its index in options. It builds the
 * data class only after the closing brace, so required fields are checked once all members have
 * been seen. toJson writes every property under its JSON name through the same delegate adapters.
 * Those adapters are resolved from the Moshi instance once, at construction, and reused for every
 * call.
 */
package com.bellavia.data.network.model.rewardsexchange

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class GroupCampaignJsonAdapter(moshi: Moshi) : JsonAdapter<GroupCampaign>() {
  /**
   * Each name's index here is its branch number in fromJson's when, so the two must change
   * together.
   */
  private val options: JsonReaderOptions = JsonReaderOptions.of("groupName", "title", "description",
      "mediaUri", "mediaUriInactive", "isOptedIn", "campaigns")

  /**
   * A non-null string adapter that serves both required strings, groupName and title.
   */
  private val groupNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "groupName")

  /**
   * Shared by description, mediaUri and mediaUriInactive, all optional strings, so a JSON null
   * simply yields null.
   */
  private val descriptionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  /**
   * javaObjectType requests the boxed Boolean adapter, so isOptedIn can come back as null.
   */
  private val isOptedInAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isOptedIn")

  private val campaignsAdapter: JsonAdapter<List<RewardsExtra>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RewardsExtra::class.java),
      emptySet(), "campaigns")

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("GroupCampaign").append(')') }

  public override fun fromJson(reader: JsonReader): GroupCampaign {
    var groupName: String? = null
    var title: String? = null
    var description: String? = null
    var mediaUri: String? = null
    var mediaUriInactive: String? = null
    var isOptedIn: Boolean? = null
    var campaigns: List<RewardsExtra>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here with unexpectedNull. An absent
        // field fails later with missingProperty, so the two cases raise different errors.
        0 -> groupName = groupNameAdapter.fromJson(reader) ?: throw
            JsonUtil.unexpectedNull("groupName", "groupName", reader)
        1 -> title = groupNameAdapter.fromJson(reader) ?: throw
            JsonUtil.unexpectedNull("title", "title", reader)
        2 -> description = descriptionAdapter.fromJson(reader)
        3 -> mediaUri = descriptionAdapter.fromJson(reader)
        4 -> mediaUriInactive = descriptionAdapter.fromJson(reader)
        5 -> isOptedIn = isOptedInAdapter.fromJson(reader)
        6 -> campaigns = campaignsAdapter.fromJson(reader) ?: throw
            JsonUtil.unexpectedNull("campaigns", "campaigns", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field that is still null here never appeared in the input, while optional ones
    // just stay null. If a key is repeated, the last value read wins.
    return GroupCampaign(
        groupName = groupName ?: throw JsonUtil.missingProperty("groupName", "groupName", reader),
        title = title ?: throw JsonUtil.missingProperty("title", "title", reader),
        description = description,
        mediaUri = mediaUri,
        mediaUriInactive = mediaUriInactive,
        isOptedIn = isOptedIn,
        campaigns = campaigns ?: throw JsonUtil.missingProperty("campaigns", "campaigns", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: GroupCampaign?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("groupName")
    groupNameAdapter.toJson(writer, value.groupName)
    writer.name("title")
    groupNameAdapter.toJson(writer, value.title)
    writer.name("description")
    descriptionAdapter.toJson(writer, value.description)
    writer.name("mediaUri")
    descriptionAdapter.toJson(writer, value.mediaUri)
    writer.name("mediaUriInactive")
    descriptionAdapter.toJson(writer, value.mediaUriInactive)
    writer.name("isOptedIn")
    isOptedInAdapter.toJson(writer, value.isOptedIn)
    writer.name("campaigns")
    campaignsAdapter.toJson(writer, value.campaigns)
    writer.endObject()
  }
}
