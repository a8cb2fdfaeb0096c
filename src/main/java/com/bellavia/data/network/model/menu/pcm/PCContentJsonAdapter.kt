/*
 * Converts PCContent to and from a JSON object with eight optional keys. Text fields go through
 * one String adapter, quantity and customizationId through a boxed Int adapter, and prices through
 * a boxed Double adapter, all taken from the given Moshi. fromJson accepts any subset of the keys
 * in any order, leaves missing ones null, keeps the last of duplicate keys and skips unknown ones,
 * so absence alone never makes it fail. toJson always writes all eight keys in declaration order.
 */
package com.bellavia.data.network.model.menu.pcm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class PCContentJsonAdapter(moshi: Moshi) : JsonAdapter<PCContent>() {
   private val options: JsonReaderOptions

   private val stringAdapter: JsonAdapter<String>

   private val nullableIntAdapter: JsonAdapter<Int?>

   private val nullableDoubleAdapter: JsonAdapter<Double?>

   init {
      // selectName returns an index into this list, and the option branches 0 to 7 in fromJson
      // follow it. Reordering this list without reordering those branches would put values into
      // the wrong fields.
      options = JsonReaderOptions.of(
         "calories",
         "customizationId",
         "customizationName",
         "itemId",
         "itemName",
         "quantity",
         "unitDeliveryPrice",
         "unitPrice"
      )
      stringAdapter = moshi.adapter(String::class.java, emptySet(), "calories")
      // javaObjectType requests the boxed Integer adapter, so a JSON null comes back as null
      // instead of failing as it would for a primitive int.
      nullableIntAdapter = moshi.adapter(
         Int::class.javaObjectType,
         emptySet(),
         "customizationId"
      )
      nullableDoubleAdapter = moshi.adapter(
         Double::class.javaObjectType,
         emptySet(), "unitDeliveryPrice"
      )
   }

   override fun toString(): String {
      return ViewUtils2.newBuilderWith(31, "GeneratedJsonAdapter(PCContent)")
   }

   override fun fromJson(reader: JsonReader): PCContent {
      reader.beginObject()

      var calories: String? = null
      var customizationId: Int? = null
      var customizationName: String? = null
      var itemId: String? = null
      var itemName: String? = null
      var quantity: Int? = null
      var unitDeliveryPrice: Double? = null
      var unitPrice: Double? = null

      while (reader.hasNext()) {
         val option = reader.selectName(this.options)
         if (option == -1) {
            reader.skipName()
            reader.skipValue()
         } else if (option == 0) {
            // Each branch overwrites its variable, so when a key repeats, only its last value
            // survives.
            calories = stringAdapter.fromJson(reader)
         } else if (option == 1) {
            customizationId = nullableIntAdapter.fromJson(reader)
         } else if (option == 2) {
            customizationName = stringAdapter.fromJson(reader)
         } else if (option == 3) {
            itemId = stringAdapter.fromJson(reader)
         } else if (option == 4) {
            itemName = stringAdapter.fromJson(reader)
         } else if (option == 5) {
            quantity = nullableIntAdapter.fromJson(reader)
         } else if (option == 6) {
            unitDeliveryPrice = nullableDoubleAdapter.fromJson(reader)
         } else if (option == 7) {
            unitPrice = nullableDoubleAdapter.fromJson(reader)
         }
      }

      reader.endObject()
      // There are no presence checks: the constructor receives null for every key that was absent
      // or JSON null.
      return PCContent(calories, customizationId, customizationName, itemId, itemName, quantity, unitDeliveryPrice, unitPrice)
   }

   override fun toJson(writer: JsonWriter, value: PCContent?) {
      var value = value
      if (value == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      } else {
         writer.beginObject()
         writer.name("calories")
         stringAdapter.toJson(writer, value.calories)
         writer.name("customizationId")
         nullableIntAdapter.toJson(writer, value.customizationId)
         writer.name("customizationName")
         stringAdapter.toJson(writer, value.customizationName)
         writer.name("itemId")
         stringAdapter.toJson(writer, value.itemId)
         writer.name("itemName")
         stringAdapter.toJson(writer, value.itemName)
         writer.name("quantity")
         nullableIntAdapter.toJson(writer, value.quantity)
         writer.name("unitDeliveryPrice")
         nullableDoubleAdapter.toJson(writer, value.unitDeliveryPrice)
         writer.name("unitPrice")
         nullableDoubleAdapter.toJson(writer, value.unitPrice)
         writer.endObject()
      }
   }
}
