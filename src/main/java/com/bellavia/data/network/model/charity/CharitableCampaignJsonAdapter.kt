/*
 * Maps CharitableCampaign to and from a JSON object with ten keys, using shared adapters for
 * strings, boxed doubles and lists of ImageSource. Every key except images accepts absence or JSON
 * null and yields null. Only images has a default, so fromJson tracks it in bit 8 of a mask. When
 * that key was present it calls the constructor directly; otherwise it goes through a reflected
 * defaults constructor cached in a volatile field. toJson writes all ten keys in declaration
 * order.
 */
package com.bellavia.data.network.model.charity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.bellavia.data.network.model.common.ImageSource
import java.lang.reflect.Constructor

class CharitableCampaignJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CharitableCampaign>() {
 
  /**
   * selectName returns positions in this list. The when branches depend on them, and so does bit 8
   * for images, which matches its index.
   */
  private val options: JsonReaderOptions = JsonReaderOptions.of("campaignId",
      "campaignName", "charityName", "charityDescription", "charityDescriptionShort",
      "countryCode", "donationType", "fixedAmount", "images", "learnMoreURL")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "campaignId")

  /**
   * The boxed Double type matches the nullable fixedAmount property.
   */
  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "fixedAmount")

  private val listOfImageSourceAdapter: JsonAdapter<List<ImageSource>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ImageSource::class.java),
      emptySet(), "images")

  @Volatile
  private var constructorRef: Constructor<CharitableCampaign>? = null

  override fun toString(): String = "GeneratedJsonAdapter(CharitableCampaign)"

  override fun fromJson(reader: JsonReader): CharitableCampaign {
    var campaignId: String? = null
    var campaignName: String? = null
    var charityName: String? = null
    var charityDescription: String? = null
    var charityDescriptionShort: String? = null
    var countryCode: String? = null
    var donationType: String? = null
    var fixedAmount: Double? = null
    var images: List<ImageSource>? = null
    var learnMoreURL: String? = null
    // All bits start set, and reading images is the only step that clears a bit, bit 8 (0x100).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> campaignId = stringAdapter.fromJson(reader)
        1 -> campaignName = stringAdapter.fromJson(reader)
        2 -> charityName = stringAdapter.fromJson(reader)
        3 -> charityDescription = stringAdapter.fromJson(reader)
        4 -> charityDescriptionShort = stringAdapter.fromJson(reader)
        5 -> countryCode = stringAdapter.fromJson(reader)
        6 -> donationType = stringAdapter.fromJson(reader)
        7 -> fixedAmount = doubleAdapter.fromJson(reader)
        8 -> {
          // Unlike the other keys, an explicit null for images fails, because the property is a
          // list that cannot be null.
          images = listOfImageSourceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images",
              "images", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> learnMoreURL = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffeff is -1 minus 0x100, which means images was read. The direct constructor therefore
    // receives it, and the non-null assertion cannot fail.
    if (mask0 == 0xfffffeff.toInt()) {
      return CharitableCampaign(
          campaignId = campaignId,
          campaignName = campaignName,
          charityName = charityName,
          charityDescription = charityDescription,
          charityDescriptionShort = charityDescriptionShort,
          countryCode = countryCode,
          donationType = donationType,
          fixedAmount = fixedAmount,
          images = images!!,
          learnMoreURL = learnMoreURL
      )
    } else {

      // This branch runs when images is absent. mask0 stays -1 with bit 8 set, so the constructor
      // substitutes the empty listOf() default while the other arguments come through as read. Its
      // signature is the ten properties in order, then the int mask and the marker, so changing
      // the property list changes it too.
      val localConstructor: Constructor<CharitableCampaign> = this.constructorRef ?:
          CharitableCampaign::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Double::class.javaObjectType, List::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // images is null here, and the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          campaignId,
          campaignName,
          charityName,
          charityDescription,
          charityDescriptionShort,
          countryCode,
          donationType,
          fixedAmount,
          images,
          learnMoreURL,
          mask0,
          null
      )
    }
  }

  /**
   * Null fields are passed to the shared adapters as they are, while images is always a list.
   */
  override fun toJson(writer: JsonWriter, value: CharitableCampaign?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("campaignId")
    stringAdapter.toJson(writer, value.campaignId)
    writer.name("campaignName")
    stringAdapter.toJson(writer, value.campaignName)
    writer.name("charityName")
    stringAdapter.toJson(writer, value.charityName)
    writer.name("charityDescription")
    stringAdapter.toJson(writer, value.charityDescription)
    writer.name("charityDescriptionShort")
    stringAdapter.toJson(writer, value.charityDescriptionShort)
    writer.name("countryCode")
    stringAdapter.toJson(writer, value.countryCode)
    writer.name("donationType")
    stringAdapter.toJson(writer, value.donationType)
    writer.name("fixedAmount")
    doubleAdapter.toJson(writer, value.fixedAmount)
    writer.name("images")
    listOfImageSourceAdapter.toJson(writer, value.images)
    writer.name("learnMoreURL")
    stringAdapter.toJson(writer, value.learnMoreURL)
    writer.endObject()
  }
}
