/*
 * Converts AnnouncementHtml to and from a one-key JSON object. "html" is optional, so a missing
 * key or an empty object yields html = null, and unknown keys are skipped.
 */
package com.bellavia.data.network.model.announcements

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AnnouncementHtmlJsonAdapter(moshi: Moshi) : JsonAdapter<AnnouncementHtml>() {
   private val options: JsonReaderOptions = JsonReaderOptions.of("html")
   private val htmlAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, setOf(), "html")

   override fun fromJson(reader: JsonReader): AnnouncementHtml {
      var html: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(this.options)) {
            // A repeated "html" key keeps the last value read.
            0 -> html = this.htmlAdapter.fromJson(reader)
            -1 -> {
               // Unknown name, skip it.
               reader.skipName()
               // skipName above removed the unmatched name; skipValue drops its value so the loop
               // sees the next key.
               reader.skipValue()
            }
         }
      }
      reader.endObject()


      return AnnouncementHtml(
         html = html
      )
   }

   override fun toJson(writer: JsonWriter, value_: AnnouncementHtml?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // The key is always written, even when html is null.
      writer.beginObject()
      writer.name("html")
      this.htmlAdapter.toJson(writer, value_.html)
      writer.endObject()
   }

   /**
    * 38 covers the 21-character prefix, the 16-character class name and ")".
    */
   override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(")
      append("AnnouncementHtml")
      append(')')
   }
}
