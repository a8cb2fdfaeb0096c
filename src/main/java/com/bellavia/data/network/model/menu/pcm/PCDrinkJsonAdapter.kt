/*
 * Converts PCDrink to and from a JSON object with seven optional keys. It uses one String adapter
 * for the text fields, a boxed Int adapter for quantity and a boxed Double adapter for both
 * prices. fromJson matches each key to its option index, skips unknown keys, keeps the last value
 * of a repeated key and leaves absent fields null, so missing data alone never makes it fail.
 * toJson writes all seven keys in the same order as options.
 */
package com.bellavia.data.network.model.menu.pcm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class PCDrinkJsonAdapter(moshi: Moshi) : JsonAdapter<PCDrink>() {
   private val options: JsonReaderOptions

   private val stringAdapter: JsonAdapter<String>

   private val nullableIntAdapter: JsonAdapter<Int?>

   private val nullableDoubleAdapter: JsonAdapter<Double?>

   init {
      // These option numbers do not line up with PCContentJsonAdapter's, even for shared keys: for
      // example, itemId is 1 here but 3 there. Branches 0 to 6 in fromJson follow this list.
      options = JsonReaderOptions.of(
         "drinkName",
         "itemId",
         "itemName",
         "quantity",
         "calories",
         "unitPrice",
         "unitDeliveryPrice"
      )
      stringAdapter = moshi.adapter(String::class.java, emptySet(), "drinkName")
      nullableIntAdapter = moshi.adapter(
         Int::class.javaObjectType,
         emptySet(),
         "quantity"
      )
      // The boxed Double type makes JSON null come back as null for both price fields rather than
      // failing.
      nullableDoubleAdapter = moshi.adapter(
         Double::class.javaObjectType,
         emptySet(), "unitPrice"
      )
   }

   override fun toString(): String {
      return ViewUtils2.newBuilderWith(29, "GeneratedJsonAdapter(PCDrink)")
   }

   override fun fromJson(reader: JsonReader): PCDrink {
      reader.beginObject()

      var drinkName: String? = null
      var itemId: String? = null
      var itemName: String? = null
      var quantity: Int? = null
      var calories: String? = null
      var unitPrice: Double? = null
      var unitDeliveryPrice: Double? = null

      while (reader.hasNext()) {
         val option = reader.selectName(this.options)
         // An unmatched key has both its name and its value consumed, which leaves the reader at
         // the next key or at the end of the object.
         if (option == -1) {
            reader.skipName()
            reader.skipValue()
         } else if (option == 0) {
            drinkName = stringAdapter.fromJson(reader)
         } else if (option == 1) {
            itemId = stringAdapter.fromJson(reader)
         } else if (option == 2) {
            itemName = stringAdapter.fromJson(reader)
         } else if (option == 3) {
            quantity = nullableIntAdapter.fromJson(reader)
         } else if (option == 4) {
            calories = stringAdapter.fromJson(reader)
         } else if (option == 5) {
            unitPrice = nullableDoubleAdapter.fromJson(reader)
         } else if (option == 6) {
            unitDeliveryPrice = nullableDoubleAdapter.fromJson(reader)
         }
      }

      reader.endObject()
      // The arguments are positional and follow the constructor's order, and keys that were absent
      // or null arrive as null.
      return PCDrink(drinkName, itemId, itemName, quantity, calories, unitPrice, unitDeliveryPrice)
   }

   override fun toJson(writer: JsonWriter, value: PCDrink?) {
      var value = value
      if (value == null) {
         // Only the PCDrink itself must be non-null; its null fields are handed to the nullable
         // adapters.
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      } else {
         writer.beginObject()
         writer.name("drinkName")
         stringAdapter.toJson(writer, value.drinkName)
         writer.name("itemId")
         stringAdapter.toJson(writer, value.itemId)
         writer.name("itemName")
         stringAdapter.toJson(writer, value.itemName)
         writer.name("quantity")
         nullableIntAdapter.toJson(writer, value.quantity)
         writer.name("calories")
         stringAdapter.toJson(writer, value.calories)
         writer.name("unitPrice")
         nullableDoubleAdapter.toJson(writer, value.unitPrice)
         writer.name("unitDeliveryPrice")
         nullableDoubleAdapter.toJson(writer, value.unitDeliveryPrice)
         writer.endObject()
      }
   }
}
