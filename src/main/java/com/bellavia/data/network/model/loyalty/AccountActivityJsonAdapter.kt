/*
 * Converts AccountActivity to and from JSON, where every key is optional and may hold null.
 * Reading stores each known key in a local and uses a bit mask to track whether assets appeared,
 * since assets is the only property with a default. When assets was present, the normal
 * constructor is called. Otherwise a defaults constructor, found by reflection and cached in
 * constructorRef, lets Kotlin fill in the empty-list default. Writing always emits all eight keys
 * in declaration order.
 */
package com.bellavia.data.network.model.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.util.Date

/**
 * A [JsonAdapter] for [AccountActivity].
 */
class AccountActivityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AccountActivity>() {
  @Volatile
  private var constructorRef: Constructor<AccountActivity>? = null

  private val options: JsonReaderOptions = JsonReaderOptions.of(
      "activityTypeId", "activityStreamId", "activityType", "activityTitle",
      "activityDate", "processDate", "activityPoints", "assets")

  /**
   * Shared by activityTypeId and activityPoints, just as stringAdapter is shared by the three
   * String fields.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
      Int::class.javaObjectType, emptySet(), "activityTypeId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
      String::class.java, emptySet(), "activityStreamId")

  private val dateAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(
      Date::class.java, emptySet(), "activityDate")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(
      Long::class.javaObjectType, emptySet(), "processDate")

  /**
   * Built from a parameterized List<Asset> type so that Moshi picks an adapter for the element
   * type.
   */
  private val listOfAssetAdapter: JsonAdapter<List<Asset>?> = moshi.adapter<List<Asset>?>(
      Types.newParameterizedType(List::class.java, Asset::class.java), emptySet(), "assets")

  override fun fromJson(reader: JsonReader): AccountActivity {
    var activityTypeId: Int? = null
    var activityStreamId: String? = null
    var activityType: String? = null
    var activityTitle: String? = null
    var activityDate: Date? = null
    var processDate: Long? = null
    var activityPoints: Int? = null
    var assets: List<Asset>? = null
    // All bits start set, meaning every parameter would take its default; only bit 7, for assets
    // at position 7, matters here.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> activityTypeId = intAdapter.fromJson(reader)
        1 -> activityStreamId = stringAdapter.fromJson(reader)
        2 -> activityType = stringAdapter.fromJson(reader)
        3 -> activityTitle = stringAdapter.fromJson(reader)
        4 -> activityDate = dateAdapter.fromJson(reader)
        5 -> processDate = longAdapter.fromJson(reader)
        6 -> activityPoints = intAdapter.fromJson(reader)
        // The bit is cleared even when the value is JSON null, so an explicit null yields assets =
        // null rather than the empty list.
        7 -> {
          assets = listOfAssetAdapter.fromJson(reader)
          // Clear the default-value bit of "assets"
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: a body with assets leaves mask0 at 0xffffff7f and takes this branch; a body without
    // assets leaves -1 and falls through.
    if (mask0 == 0xffffff7f.toInt()) {
      return AccountActivity(
          activityTypeId = activityTypeId,
          activityStreamId = activityStreamId,
          activityType = activityType,
          activityTitle = activityTitle,
          activityDate = activityDate,
          processDate = processDate,
          activityPoints = activityPoints,
          assets = assets
      )
    }
    // Missing properties: let the synthetic defaults constructor fill them in
    val localConstructor: Constructor<AccountActivity> = this.constructorRef
        ?: AccountActivity::class.java.getDeclaredConstructor(
            Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
            Date::class.java, Long::class.javaObjectType, Int::class.javaObjectType, List::class.java,
            Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // The mask tells the synthetic constructor which arguments to replace with defaults, and the
    // trailing null fills the marker parameter. With bit 7 set, the null assets argument becomes
    // emptyList().
    return localConstructor.newInstance(
        activityTypeId,
        activityStreamId,
        activityType,
        activityTitle,
        activityDate,
        processDate,
        activityPoints,
        assets,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: AccountActivity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activityTypeId")
    intAdapter.toJson(writer, value_.activityTypeId)
    writer.name("activityStreamId")
    stringAdapter.toJson(writer, value_.activityStreamId)
    writer.name("activityType")
    stringAdapter.toJson(writer, value_.activityType)
    writer.name("activityTitle")
    stringAdapter.toJson(writer, value_.activityTitle)
    writer.name("activityDate")
    dateAdapter.toJson(writer, value_.activityDate)
    writer.name("processDate")
    longAdapter.toJson(writer, value_.processDate)
    writer.name("activityPoints")
    intAdapter.toJson(writer, value_.activityPoints)
    writer.name("assets")
    listOfAssetAdapter.toJson(writer, value_.assets)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("AccountActivity").append(')')
  }
}
