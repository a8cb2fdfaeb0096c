/*
 * Converts VehicleInfo to and from a JSON object with keys color, make and model; the model key
 * maps to the type property. fromJson records in a bitmask which keys it saw. When all three
 * arrive it calls the direct constructor; otherwise it uses a reflected defaults constructor,
 * cached in a volatile field. toJson always writes all three keys.
 */
package com.bellavia.data.network.model.arrival

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VehicleInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VehicleInfo>() {
 
  /**
   * The order matters: selectName returns the position in this list, so 0, 1 and 2 must match the
   * when branches.
   */
  private val options: JsonReaderOptions = JsonReaderOptions.of("color",
      "make", "model")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "color")

  @Volatile
  private var constructorRef: Constructor<VehicleInfo>? = null

  override fun toString(): String = "GeneratedJsonAdapter(VehicleInfo)"

  override fun fromJson(reader: JsonReader): VehicleInfo {
    var color: String? = null
    var make: String? = null
    var model: String? = null
    // All bits start set, and each key read clears its own bit (color 1, make 2, model 4), even
    // when the value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          color = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          make = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          model = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared, so every key was present. With only color
    // and make, mask0 is 0xfffffffc, and the set bit 4 asks the else constructor to default its
    // third argument.
    if (mask0 == 0xfffffff8.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return VehicleInfo(
          color = color,
          make = make,
          type = model
      )
    } else {
      // The constructor is looked up once and cached; a race between threads only repeats the
      // lookup.
      val localConstructor: Constructor<VehicleInfo> = this.constructorRef ?:
          VehicleInfo::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          color,
          make,
          model,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: VehicleInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("color")
    stringAdapter.toJson(writer, value.color)
    writer.name("make")
    stringAdapter.toJson(writer, value.make)
    writer.name("model")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
