/*
 * Reads and writes AnnouncementData, whose single property is required and non-null. fromJson
 * throws a JsonDataException if the key carries null or never appears, and otherwise wraps the
 * nested screen list. toJson writes that one key.
 */
package com.bellavia.data.network.model.announcements

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AnnouncementDataJsonAdapter(moshi: Moshi) : JsonAdapter<AnnouncementData>() {
   /**
    * Only index 0 is a known name; anything else comes back as -1 and is skipped.
    */
   private val options: JsonReaderOptions =
      JsonReaderOptions.of("mobileAnnouncementScreenList")
   private val screenListAdapter: JsonAdapter<AnnouncementScreenList?> = moshi.adapter<AnnouncementScreenList?>(
      AnnouncementScreenList::class.java,
      setOf(),
      "mobileAnnouncementScreenList"
   )

   override fun fromJson(reader: JsonReader): AnnouncementData {
      var mobileAnnouncementScreenList: AnnouncementScreenList? = null
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(this.options)) {
            0 -> {
               mobileAnnouncementScreenList = this.screenListAdapter.fromJson(reader)
               // A present but null value fails at once, for example
               // {"mobileAnnouncementScreenList": null}, and the error names both the property and
               // the JSON key.
               if (mobileAnnouncementScreenList == null) {
                  throw JsonUtil.unexpectedNull(
                     "mobileAnnouncementScreenList",
                     "mobileAnnouncementScreenList",
                     reader
                  )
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


      // A null here can only mean the key never appeared, since a null value already threw. So {}
      // ends in missingProperty rather than unexpectedNull.
      return if (mobileAnnouncementScreenList != null) {
         AnnouncementData(
            mobileAnnouncementScreenList = mobileAnnouncementScreenList
         )
      } else {
         throw JsonUtil.missingProperty(
            "mobileAnnouncementScreenList",
            "mobileAnnouncementScreenList",
            reader
         )
      }
   }

   override fun toJson(writer: JsonWriter, value_: AnnouncementData?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("mobileAnnouncementScreenList")
      this.screenListAdapter.toJson(writer, value_.mobileAnnouncementScreenList)
      writer.endObject()
   }

   /**
    * 38 is exact: 21 prefix characters, 16 for the class name and 1 closing parenthesis.
    */
   override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(")
      append("AnnouncementData")
      append(')')
   }
}
