/*
 * Converts StoreLocator to and from JSON with Moshi. fromJson reads storeID and tracks in bit 0 of
 * a mask whether the key appeared. When it did, the plain constructor receives the value.
 * Otherwise the cached synthetic default-argument constructor fills in the declared default.
 */
package com.bellavia.domain.analytics.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor

internal class StoreLocatorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StoreLocator>() {
  /**
   * The single key "storeID" is index 0 for selectName.
   */
  private val options: JsonReaderOptions = JsonReaderOptions.of("storeID")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "storeID")

  @Volatile
  private var constructorCache: Constructor<StoreLocator>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("StoreLocator").append(')')
    }

  override fun fromJson(reader: JsonReader): StoreLocator {
    var storeID: String? = null
    // Bit 0 stands for storeID, the only parameter; a set bit means the default should be used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          storeID = stringAdapter.fromJson(reader)
          // A JSON null is rejected rather than falling back to the default, because the bit is
          // cleared only after this check passes.
          if (storeID == null) throw Util.unexpectedNull("storeID", "storeID", reader)
          mask0 = mask0 and (0x1).inv()
        }
        -1 -> {
               reader.skipName()
               reader.skipValue()
              }
      }
    }
    reader.endObject()
    // 0xFFFFFFFE means bit 0 was cleared, so storeID was read and is non-null, which makes the
    // cast below hold.
    if (mask0  == 0xFFFFFFFE.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return StoreLocator(  storeID as String, )
    } else {
      // Reflectively invoke the synthetic constructor
      @Suppress("UNCHECKED_CAST")
      var localConstructor = this.constructorCache
      if (localConstructor == null) {
        // The parameters are the String property, the int mask and the default-constructor marker
        // that Kotlin generates.
        localConstructor = StoreLocator::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorCache = localConstructor
      }
      // Here mask0 is still -1 and storeID is null, so the synthetic constructor substitutes
      // "(not-chosen-yet)".
      return localConstructor!!.newInstance(storeID, mask0,
          /*DefaultConstructorMarker*/null)
    }
  }

  /**
   * Writes the current storeID, which may have changed since parsing because the property is a
   * var.
   */
  override fun toJson(writer: JsonWriter, value_: StoreLocator?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("storeID")
    stringAdapter.toJson(writer, value_.storeID)
    writer.endObject()
  }
}
