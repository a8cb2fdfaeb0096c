/*
 * Converts LastOrderedDeliveryAddress to and from a JSON object with twelve named properties. The
 * ten text properties share one nullable String adapter, and a Boolean adapter and an Int adapter
 * come from the Moshi instance at construction. fromJson reads names in any order and records in a
 * bit mask which optional properties were seen. It then builds the object either with the primary
 * constructor or with a defaults constructor found by reflection and cached for later calls. Only
 * restaurantId must be present, and an explicit null for it or for deliveryWasRequested is
 * rejected.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LastOrderedDeliveryAddressJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LastOrderedDeliveryAddress>() {
  /**
   * Positions in this table are the indices selectName returns below, so reordering it would shift
   * every case in fromJson and every mask bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dropOffInstructions",
      "dropOffContactLastName", "dropOffContactPhoneNumber", "deliveryWasRequested",
      "dropOffAddressState", "dropOffAddressZipCode", "dropOffAddressLine1", "dropOffAddressLine2",
      "dropOffAddressCity", "dropOffAddressId", "dropOffContactFirstName", "restaurantId")

  /**
   * Shared by all ten text properties and declared nullable, so a JSON null is stored as null for
   * each of them instead of throwing.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "dropOffInstructions")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "deliveryWasRequested")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "restaurantId")

  @Volatile
  private var cachedConstructor: Constructor<LastOrderedDeliveryAddress>? = null

  override fun fromJson(reader: JsonReader): LastOrderedDeliveryAddress {
    // Placeholder so the argument is non-null on the reflective path. When the key is absent, bit
    // 3 of mask stays set and the constructor uses the parameter's default instead of this false.
    var deliveryWasRequested: Boolean? = false
    reader.beginObject()
    var restaurantId: Int? = null
    // Starts with every bit set, and each optional property found clears the bit equal to its
    // option index. For example, dropOffInstructions (index 0) clears bit 0, and dropOffAddressId
    // (index 9) clears bit 9 via 0xfffffdff.
    var mask = -1
    var dropOffInstructions: String? = null
    var dropOffContactLastName: String? = null
    var dropOffContactPhoneNumber: String? = null
    var dropOffAddressState: String? = null
    var dropOffAddressZipCode: String? = null
    var dropOffAddressLine1: String? = null
    var dropOffAddressLine2: String? = null
    var dropOffAddressCity: String? = null
    var dropOffAddressId: String? = null
    var dropOffContactFirstName: String? = null
    // Keys may arrive in any order, and a key that appears twice keeps its last value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Names not in options are skipped together with their values, so extra fields in the
          // payload are ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          dropOffInstructions = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          dropOffContactLastName = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          dropOffContactPhoneNumber = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          // Unlike the text fields, an explicit JSON null throws here rather than falling back to
          // a default.
          deliveryWasRequested = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("deliveryWasRequested", "deliveryWasRequested", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          dropOffAddressState = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          dropOffAddressZipCode = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          dropOffAddressLine1 = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          dropOffAddressLine2 = stringAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          dropOffAddressCity = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          dropOffAddressId = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          dropOffContactFirstName = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          // restaurantId clears no bit because it has no default, so its absence is caught after
          // the loop instead.
          restaurantId = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("restaurantId", "restaurantId", reader)
        }
      }
    }
    reader.endObject()
    // All optional properties were present: use the primary constructor directly.
    if (mask == 0xfffff800.toInt()) {
      if (restaurantId == null) {
        throw Util.missingProperty("restaurantId", "restaurantId", reader)
      }
      // deliveryWasRequested!! cannot fail here, because bit 3 is cleared only after the Boolean
      // adapter returned a non-null value.
      return LastOrderedDeliveryAddress(
          dropOffInstructions,
          dropOffContactLastName,
          dropOffContactPhoneNumber,
          deliveryWasRequested!!,
          dropOffAddressState,
          dropOffAddressZipCode,
          dropOffAddressLine1,
          dropOffAddressLine2,
          dropOffAddressCity,
          dropOffAddressId,
          dropOffContactFirstName,
          restaurantId
      )
    }
    // Reached when at least one optional key was missing. For example, a payload with only
    // restaurantId and dropOffInstructions leaves mask at 0xfffffffe, so bits 1 to 10 still ask
    // for defaults.
    val localConstructor: Constructor<LastOrderedDeliveryAddress> = this.cachedConstructor ?: run {
      // The parameters are the twelve properties, then the Int mask and Kotlin's
      // default-constructor marker. The list must match LastOrderedDeliveryAddress's constructor,
      // or getDeclaredConstructor throws NoSuchMethodException.
      val constructor = LastOrderedDeliveryAddress::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, Boolean::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.cachedConstructor = constructor
      constructor
    }
    // This check runs after the constructor lookup, so a payload missing restaurantId still caches
    // the constructor before the error is thrown.
    if (restaurantId == null) {
      throw Util.missingProperty("restaurantId", "restaurantId", reader)
    }
    // mask is passed unchanged, and each bit still set makes the constructor ignore the matching
    // argument and use its default. The trailing null fills the marker slot.
    return localConstructor.newInstance(
        dropOffInstructions, dropOffContactLastName, dropOffContactPhoneNumber, deliveryWasRequested,
        dropOffAddressState, dropOffAddressZipCode, dropOffAddressLine1, dropOffAddressLine2,
        dropOffAddressCity, dropOffAddressId, dropOffContactFirstName, restaurantId, mask, null
    )
  }

  override fun toJson(writer: JsonWriter, value_: LastOrderedDeliveryAddress?) {
    // A null value throws IllegalArgumentException, so callers that must write null need the
    // nullSafe() wrapper.
    requireNotNull(value_) {
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    }
    // Every property name is written in the same order as options, whichever of them were present
    // when the object was read.
    writer.beginObject()
    writer.name("dropOffInstructions")
    stringAdapter.toJson(writer, value_.dropOffInstructions)
    writer.name("dropOffContactLastName")
    stringAdapter.toJson(writer, value_.dropOffContactLastName)
    writer.name("dropOffContactPhoneNumber")
    stringAdapter.toJson(writer, value_.dropOffContactPhoneNumber)
    writer.name("deliveryWasRequested")
    booleanAdapter.toJson(writer, value_.deliveryWasRequested)
    writer.name("dropOffAddressState")
    stringAdapter.toJson(writer, value_.dropOffAddressState)
    writer.name("dropOffAddressZipCode")
    stringAdapter.toJson(writer, value_.dropOffAddressZipCode)
    writer.name("dropOffAddressLine1")
    stringAdapter.toJson(writer, value_.dropOffAddressLine1)
    writer.name("dropOffAddressLine2")
    stringAdapter.toJson(writer, value_.dropOffAddressLine2)
    writer.name("dropOffAddressCity")
    stringAdapter.toJson(writer, value_.dropOffAddressCity)
    writer.name("dropOffAddressId")
    stringAdapter.toJson(writer, value_.dropOffAddressId)
    writer.name("dropOffContactFirstName")
    stringAdapter.toJson(writer, value_.dropOffContactFirstName)
    writer.name("restaurantId")
    intAdapter.toJson(writer, value_.restaurantId)
    writer.endObject()
  }

  /**
   * The capacity of 48 equals the result's length: a 21-character prefix, the 26-character class
   * name and the closing parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("LastOrderedDeliveryAddress").append(')') }
}
