/*
 * Reads and writes AnnouncementScreenList for Moshi by handing the items array to a
 * List<Announcement> adapter, which uses the Announcement adapter for each element. fromJson keeps
 * only the items key and ignores all others. It requires items to be present and non-null.
 */
package com.bellavia.data.network.model.announcements

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.bellavia.ViewUtils2

class AnnouncementScreenListJsonAdapter(moshi: Moshi) : JsonAdapter<AnnouncementScreenList>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("items")
    /**
     * Types.newParameterizedType carries the element type at runtime, so Moshi can pick the
     * Announcement adapter for each entry; List::class.java alone carries no element type.
     */
    private val itemsAdapter: JsonAdapter<List<Announcement>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Announcement::class.java), emptySet(), "items"
    )

    override fun fromJson(reader: JsonReader): AnnouncementScreenList {
        reader.beginObject()
        var items: List<Announcement>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    items = itemsAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("items", "items", reader)
                }
            }
        }
        reader.endObject()
        // An empty array is accepted and gives an empty list. Only an absent key reaches the
        // missingProperty throw below.
        if (items != null) {
            return AnnouncementScreenList(items)
        }
        throw JsonUtil.missingProperty("items", "items", reader)
    }

    override fun toJson(writer: JsonWriter, value: AnnouncementScreenList?) {
        val screenList = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, screenList.items)
        writer.endObject()
    }

    override fun toString(): String {
        // 44 is the character count of the label passed with it.
        return ViewUtils2.newBuilderWith(44, "GeneratedJsonAdapter(AnnouncementScreenList)")
    }
}
