/*
 * Converts AnnouncementImage to and from JSON, where the Kotlin property path travels under the
 * key "_path" and is required. fromJson throws via unexpectedNull when the value read is null and
 * via missingProperty when the key never appears. toJson writes the single key back.
 */
package com.bellavia.data.network.model.announcements

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AnnouncementImageJsonAdapter(moshi: Moshi) : JsonAdapter<AnnouncementImage>() {
   /**
    * Matches only the wire key "_path"; a key spelled "path" is not recognised and is skipped.
    */
   private val options: JsonReaderOptions = JsonReaderOptions.of("_path")
   private val pathAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, setOf(), "path")

   override fun fromJson(reader: JsonReader): AnnouncementImage {
      var path: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(this.options)) {
            0 -> {
               path = this.pathAdapter.fromJson(reader)
               // {"_path": null} stops here, even if an earlier "_path" in the same object held a
               // string.
               if (path == null) {
                  throw JsonUtil.unexpectedNull("path", "_path", reader)
               }
               continue
            }
            -1 -> {
               // Unknown name, skip it.
               reader.skipName()
               reader.skipValue()
            }
         }
      }
      reader.endObject()


      // Reaching here with path null means "_path" never appeared, as in {"other": 1}, where the
      // unknown key is skipped and the read then fails.
      return if (path != null) {
         AnnouncementImage(
            path = path
         )
      } else {
         throw JsonUtil.missingProperty("path", "_path", reader)
      }
   }

   override fun toJson(writer: JsonWriter, value_: AnnouncementImage?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("_path")
      this.pathAdapter.toJson(writer, value_.path)
      writer.endObject()
   }

   /**
    * 39 is the exact length: 21 for the prefix, 17 for "AnnouncementImage" and 1 for ")".
    */
   override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(")
      append("AnnouncementImage")
      append(')')
   }
}
