/*
 * Reads and writes RewardsAchievements JSON, with the points total required and the year list
 * optional. fromJson records in a bit mask which defaulted fields it saw. When all of them were
 * present it calls the constructor directly. Otherwise it calls the Kotlin defaults constructor
 * through reflection and caches that lookup.
 */
package com.bellavia.data.network.model.rewardsexchange

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.bellavia.ViewUtils2
import java.lang.reflect.Constructor

public class RewardsAchievementsJsonAdapter(moshi: Moshi) : JsonAdapter<RewardsAchievements>() {
  private val options: JsonReaderOptions =
      JsonReaderOptions.of("totalPointsEarnedFromExtras", "achievementYears")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "totalPointsEarnedFromExtras")

  private val achievementYearsAdapter: JsonAdapter<List<AchievementYear>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AchievementYear::class.java),
      emptySet(), "achievementYears")

  /**
   * Volatile so a constructor found by one thread is visible to others; concurrent first calls may
   * each look it up and store it.
   */
  @Volatile
  private var cachedConstructor: Constructor<RewardsAchievements>? = null

  public override fun fromJson(reader: JsonReader): RewardsAchievements {
    // Starts with every bit set; bit 1 (value 2) stands for achievementYears and is cleared once
    // that field is read.
    var mask0: Int = -1
    var totalPointsEarnedFromExtras: Int? = null
    var achievementYears: List<AchievementYear>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> totalPointsEarnedFromExtras = intAdapter.fromJson(reader) ?:
            throw JsonUtil.unexpectedNull("totalPointsEarnedFromExtras", "totalPointsEarnedFromExtras",
                reader)
        1 -> {
          achievementYears = achievementYearsAdapter.fromJson(reader) ?:
              throw JsonUtil.unexpectedNull("achievementYears", "achievementYears", reader)
          // 0xfffffffd clears only bit 1, so -1 becomes -3, the value the check after the loop
          // compares against.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only achievementYears has a default, so -3 means every defaulted field was read and the cast
    // of its local is non-null.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RewardsAchievements(
          totalPointsEarnedFromExtras = totalPointsEarnedFromExtras ?:
              throw JsonUtil.missingProperty("totalPointsEarnedFromExtras", "totalPointsEarnedFromExtras",
              reader),
          achievementYears = achievementYears as List<AchievementYear>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<RewardsAchievements> = this.cachedConstructor ?:
          RewardsAchievements::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          List::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.cachedConstructor = it }
      // The synthetic constructor takes the fields, then the mask, then a marker. A set bit 1
      // makes it ignore the passed null and use emptyList(). The required points total is checked
      // before the call on both paths.
      return localConstructor.newInstance(
          totalPointsEarnedFromExtras ?:
              throw JsonUtil.missingProperty("totalPointsEarnedFromExtras", "totalPointsEarnedFromExtras",
              reader),
          achievementYears,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: RewardsAchievements?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("totalPointsEarnedFromExtras")
    ViewUtils2.writeField(value_.totalPointsEarnedFromExtras, intAdapter, writer, "achievementYears")
    achievementYearsAdapter.toJson(writer, value_.achievementYears)
    writer.endObject()
  }

  public override fun toString(): String =
      ViewUtils2.newBuilderWith(41, "GeneratedJsonAdapter(RewardsAchievements)")
}
