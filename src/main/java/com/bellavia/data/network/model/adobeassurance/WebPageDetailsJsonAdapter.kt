/*
 * Converts WebPageDetails to and from a JSON object with Moshi. fromJson walks the object's keys
 * and hands each known key to a nested adapter. It builds the data class once the object closes.
 * toJson writes all six keys in a fixed order. Every property is nullable, so a missing key leaves
 * its field null and no key is required.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WebPageDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<WebPageDetails>() {
   /**
    * selectName returns a position in this list, and fromJson's branches 0 to 5 assume exactly
    * this order, so inserting a name shifts every later branch.
    */
   private val options: JsonReaderOptions =
      JsonReaderOptions.of(
         "name",
         "siteRegion",
         "language",
         "pageType",
         "siteSection",
         "pageViews"
      )

   /**
    * One adapter serves all five String fields; "name" is only the label handed to Moshi at
    * lookup.
    */
   private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
      String::class.java, setOf(), "name"
   )

   private val pageViewsAdapter: JsonAdapter<Value?> = moshi.adapter<Value?>(
      Value::class.java,
      setOf(),
      "pageViews"
   )




   override fun fromJson(reader: JsonReader): WebPageDetails {
      var name: String? = null
      var siteRegion: String? = null
      var language: String? = null
      var pageType: String? = null
      var siteSection: String? = null
      var pageViews: Value? = null

      reader.beginObject()
      // A repeated key overwrites the earlier value, so {"name":"a","name":"b"} yields name "b".
      while (reader.hasNext()) {
         when (reader.selectName(this.options)) {
            0 -> name = this.stringAdapter.fromJson(reader)
            1 -> siteRegion = this.stringAdapter.fromJson(reader)
            2 -> language = this.stringAdapter.fromJson(reader)
            3 -> pageType = this.stringAdapter.fromJson(reader)
            4 -> siteSection = this.stringAdapter.fromJson(reader)
            5 -> pageViews = this.pageViewsAdapter.fromJson(reader)
            -1 -> {
               // Unknown name, skip it.
               reader.skipName()
               // skipName has consumed the unmatched name. skipValue then discards the whole
               // value, nested objects or arrays included, so the loop resumes at the next key.
               reader.skipValue()
            }
         }
      }
      reader.endObject()

      return WebPageDetails(
         name = name,
         siteRegion = siteRegion,
         language = language,
         pageType = pageType,
         siteSection = siteSection,
         pageViews = pageViews
      )
   }

   override fun toJson(writer: JsonWriter, value_: WebPageDetails?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("name")
      this.stringAdapter.toJson(writer, value_.name)

      writer.name("siteRegion")
      this.stringAdapter.toJson(writer, value_.siteRegion)

      writer.name("language")
      this.stringAdapter.toJson(writer, value_.language)

      writer.name("pageType")
      this.stringAdapter.toJson(writer, value_.pageType)

      writer.name("siteSection")
      this.stringAdapter.toJson(writer, value_.siteSection)

      writer.name("pageViews")
      this.pageViewsAdapter.toJson(writer, value_.pageViews)

      writer.endObject()
   }

   /**
    * Capacity 36 is the exact length of the result: 21 for the prefix, 14 for the class name and 1
    * for the closing parenthesis.
    */
   override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(")
      append("WebPageDetails")
      append(')')
   }
}
