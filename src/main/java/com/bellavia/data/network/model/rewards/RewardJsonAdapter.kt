/*
 * Converts between Reward objects and JSON using Moshi's streaming reader and writer. fromJson
 * walks the object once: it matches each key against a fixed name table, decodes the value with a
 * per-type delegate adapter and keeps it in a nullable local. After the object closes, it checks
 * the required values and builds the Reward. When the tag list is absent, it builds through
 * Kotlin's default-argument constructor, found by reflection once and cached in constructorRef.
 * toJson writes every property under the same keys in declaration order.
 */
package com.bellavia.data.network.model.rewards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class RewardJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Reward>() {
  /**
   * The key order here defines the indices that selectName returns in fromJson, so inserting or
   * reordering a name means renumbering the matching when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("PromotionCode",
      "Campaign", "PromotionName", "PromotionDescription", "TermsAndConditions", "MobileImage",
      "ExpirationDate", "InvalidReason", "IsValid", "ExpiringSoon", "PromotionId", "IsReusable",
      "promotionGroup", "PromotionCampaignTags")

  /**
   * Shared by all six required String properties; the callers enforce non-null by throwing when
   * the result is null.
   */
  private val codeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "expirationDate")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isValid")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * Needs the parameterized List<String> type because List::class alone carries no element type.
   */
  private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "promotionCampaignTags")

  @Volatile
  private var constructorRef: Constructor<Reward>? = null

  override fun fromJson(reader: JsonReader): Reward {
    // Each property starts as null, so after the loop null means the key never appeared or, for
    // the optional strings, that its value was null.
    var promotionCode: String? = null
    var campaign: String? = null
    var name: String? = null
    var description: String? = null
    var termsAndConditions: String? = null
    var imageUrl: String? = null
    var expirationDate: String? = null
    var invalidReason: String? = null
    var isValid: Boolean? = null
    var expiringSoon: Boolean? = null
    var id: Long? = null
    var isReusable: Boolean? = null
    var promotionGroup: String? = null
    var promotionCampaignTags: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of a known key in options, or -1. A key that appears twice
      // simply overwrites the earlier value.
      when (reader.selectName(options)) {
        // A literal JSON null for a required key fails at once with unexpectedNull, which names
        // both the property and the JSON key.
        0 -> promotionCode = codeAdapter.fromJson(reader) ?: throw unexpectedNull("code",
            "PromotionCode", reader)
        1 -> campaign = codeAdapter.fromJson(reader) ?: throw unexpectedNull("campaign", "Campaign",
            reader)
        2 -> name = codeAdapter.fromJson(reader) ?: throw unexpectedNull("name", "PromotionName",
            reader)
        3 -> description = codeAdapter.fromJson(reader) ?: throw unexpectedNull("description",
            "PromotionDescription", reader)
        4 -> termsAndConditions = codeAdapter.fromJson(reader) ?: throw
            unexpectedNull("termsAndConditions", "TermsAndConditions", reader)
        5 -> imageUrl = codeAdapter.fromJson(reader) ?: throw unexpectedNull("imageUrl",
            "MobileImage", reader)
        // No null check here: ExpirationDate, InvalidReason and promotionGroup accept null.
        6 -> expirationDate = nullableStringAdapter.fromJson(reader)
        7 -> invalidReason = nullableStringAdapter.fromJson(reader)
        8 -> isValid = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isValid",
            "IsValid", reader)
        9 -> expiringSoon = booleanAdapter.fromJson(reader) ?: throw
            unexpectedNull("expiringSoon", "ExpiringSoon", reader)
        10 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "PromotionId", reader)
        11 -> isReusable = booleanAdapter.fromJson(reader) ?: throw
            unexpectedNull("isReusable", "IsReusable", reader)
        12 -> promotionGroup = nullableStringAdapter.fromJson(reader)
        // An explicit null for the tags is rejected; only a missing key falls back to the default
        // list.
        13 -> promotionCampaignTags = stringListAdapter.fromJson(reader) ?: throw
            unexpectedNull("promotionCampaignTags", "PromotionCampaignTags", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value are skipped, which leaves the reader on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When the tags key was present, every argument is known and the ordinary constructor is
    // called. Otherwise the default has to come from the declaration.
    @Suppress("UNCHECKED_CAST") if (promotionCampaignTags != null) {
      return Reward(
          code = promotionCode ?: throw missingProperty("code", "PromotionCode", reader),
          campaign = campaign ?: throw missingProperty("campaign", "Campaign", reader),
          name = name ?: throw missingProperty("name", "PromotionName", reader),
          description = description ?: throw missingProperty("description",
              "PromotionDescription", reader),
          termsAndConditions = termsAndConditions ?: throw
              missingProperty("termsAndConditions", "TermsAndConditions", reader),
          imageUrl = imageUrl ?: throw missingProperty("imageUrl", "MobileImage", reader),
          expirationDate = expirationDate,
          invalidReason = invalidReason,
          isValid = isValid ?: throw missingProperty("isValid", "IsValid", reader),
          expiringSoon = expiringSoon ?: throw missingProperty("expiringSoon", "ExpiringSoon",
              reader),
          id = id ?: throw missingProperty("id", "PromotionId", reader),
          isReusable = isReusable ?: throw missingProperty("isReusable", "IsReusable", reader),
          promotionGroup = promotionGroup,
          promotionCampaignTags = promotionCampaignTags
      )
    } else {
      // The reflected signature lists the fourteen parameter types, followed by the Int bitmask
      // and the marker type that Kotlin adds to constructors with default arguments.
      val localConstructor: Constructor<Reward> = this.constructorRef ?:
          Reward::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.java, Boolean::class.java,
          Long::class.java, Boolean::class.java, String::class.java, List::class.java,
          Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // A required key that never appeared throws missingProperty here. 0x2000 is 1 shl 13, which
      // sets the bit of the fourteenth parameter so promotionCampaignTags takes its default
      // listOf(); null fills the marker slot.
      return localConstructor.newInstance(
          promotionCode ?: throw missingProperty("code", "PromotionCode", reader),
          campaign ?: throw missingProperty("campaign", "Campaign", reader),
          name ?: throw missingProperty("name", "PromotionName", reader),
          description ?: throw missingProperty("description", "PromotionDescription", reader),
          termsAndConditions ?: throw missingProperty("termsAndConditions", "TermsAndConditions",
              reader),
          imageUrl ?: throw missingProperty("imageUrl", "MobileImage", reader),
          expirationDate,
          invalidReason,
          isValid ?: throw missingProperty("isValid", "IsValid", reader),
          expiringSoon ?: throw missingProperty("expiringSoon", "ExpiringSoon", reader),
          id ?: throw missingProperty("id", "PromotionId", reader),
          isReusable ?: throw missingProperty("isReusable", "IsReusable", reader),
          promotionGroup,
          promotionCampaignTags,
          0x2000,
          null
      )
    }
  }

  /**
   * Writes every property under the same keys that fromJson reads, so output from here parses back
   * to an equal Reward.
   */
  override fun toJson(writer: JsonWriter, value: Reward?) {
    // A null Reward is rejected; callers that want null output wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("PromotionCode")
    codeAdapter.toJson(writer, value.code)
    writer.name("Campaign")
    codeAdapter.toJson(writer, value.campaign)
    writer.name("PromotionName")
    codeAdapter.toJson(writer, value.name)
    writer.name("PromotionDescription")
    codeAdapter.toJson(writer, value.description)
    writer.name("TermsAndConditions")
    codeAdapter.toJson(writer, value.termsAndConditions)
    writer.name("MobileImage")
    codeAdapter.toJson(writer, value.imageUrl)
    writer.name("ExpirationDate")
    nullableStringAdapter.toJson(writer, value.expirationDate)
    writer.name("InvalidReason")
    nullableStringAdapter.toJson(writer, value.invalidReason)
    writer.name("IsValid")
    booleanAdapter.toJson(writer, value.isValid)
    writer.name("ExpiringSoon")
    booleanAdapter.toJson(writer, value.expiringSoon)
    writer.name("PromotionId")
    longAdapter.toJson(writer, value.id)
    writer.name("IsReusable")
    booleanAdapter.toJson(writer, value.isReusable)
    writer.name("promotionGroup")
    nullableStringAdapter.toJson(writer, value.promotionGroup)
    writer.name("PromotionCampaignTags")
    stringListAdapter.toJson(writer, value.promotionCampaignTags)
    writer.endObject()
  }

  /**
   * The capacity 28 equals the length of the result: 21 characters for the prefix, 6 for Reward
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Reward").append(')') }
}
