/*
 * Reads and writes MealTag as a JSON object with two required string keys, "type" and "value", and
 * one shared String adapter serves both. fromJson keeps the last value seen for each key and skips
 * unknown keys. It fails on an explicit null as soon as that value is read, and on a missing key
 * only after the whole object has been consumed.
 */
package com.bellavia.data.network.model.menu.pcm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class MealTagJsonAdapter(moshi: Moshi) : JsonAdapter<MealTag>() {
   /**
    * Order matters here: fromJson treats option 0 as "type" and option 1 as "value".
    */
   private val options: JsonReaderOptions = JsonReaderOptions.of("type", "value")

   private val stringAdapter: JsonAdapter<String>

   init {
      stringAdapter = moshi.adapter(String::class.java, emptySet(), "type")
   }

   override fun toString(): String {
      return ViewUtils2.newBuilderWith(29, "GeneratedJsonAdapter(MealTag)")
   }

   override fun fromJson(reader: JsonReader): MealTag {
      reader.beginObject()

      var type: String? = null
      var value: String? = null

      while (reader.hasNext()) {
         val option = reader.selectName(this.options)
         if (option == -1) {
            reader.skipName()
            reader.skipValue()
         } else if (option == 0) {
            type = stringAdapter.fromJson(reader)
            // unexpectedNull covers a key that is present with JSON null, while missingProperty
            // below covers a key never seen. So {"type":null} and {} fail with different errors.
            if (type == null) {
               throw JsonUtil.unexpectedNull(
                  "type",
                  "type",
                  reader
               )
            }
         } else if (option == 1) {
            value = stringAdapter.fromJson(reader)
            if (value == null) {
               throw JsonUtil.unexpectedNull(
                  "value__",
                  "value",
                  reader
               )
            }
         }
      }

      reader.endObject()
      // The checks run in parameter order, so an object lacking both keys reports "type" first.
      return MealTag(
         if (type == null) throw JsonUtil.missingProperty(
            "type",
            "type",
            reader
         ) else type,
         if (value == null) throw JsonUtil.missingProperty(
            "value__",
            "value",
            reader
         ) else value
      )
   }

   override fun toJson(writer: JsonWriter, value: MealTag?) {
      var value = value
      if (value == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      } else {
         writer.beginObject()
         writer.name("type")
         stringAdapter.toJson(writer, value.type)
         writer.name("value")
         stringAdapter.toJson(writer, value.value)
         writer.endObject()
      }
   }
}
