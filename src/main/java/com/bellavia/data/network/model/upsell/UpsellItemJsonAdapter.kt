/*
 * Reads and writes UpsellItem as a JSON object with the keys "cmgId", "MenuItemName" and
 * "imageUrl". One String adapter serves both string fields, and an UpsellImage adapter handles the
 * nested image. fromJson clears one mask bit for each defaulted field it reads. When both were
 * read it calls the constructor directly; otherwise a reflectively found defaults constructor,
 * cached per adapter, gives the absent strings their declared defaults. imageUrl has no mask bit
 * and stays null when its key is absent.
 */
package com.bellavia.data.network.model.upsell

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2
import java.lang.reflect.Constructor

class UpsellItemJsonAdapter(moshi: Moshi) : JsonAdapter<UpsellItem>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("cmgId", "MenuItemName", "imageUrl")

    private val cmgIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf<Annotation>(), "cmgId")

    private val imageUrlAdapter: JsonAdapter<UpsellImage> = moshi.adapter(UpsellImage::class.java, setOf<Annotation>(), "imageUrl")

    @Volatile
    private var constructorCache: Constructor<UpsellItem>? = null

    override fun fromJson(jsonReader: JsonReader): UpsellItem {
        jsonReader.beginObject()
        var cmgId: String? = null
        var shortName: String? = null
        var imageUrl: UpsellImage? = null
        // Bit 0 stands for cmgId and bit 1 for shortName; a set bit means that parameter takes its
        // default.
        var mask0 = -1
        while (jsonReader.hasNext()) {
            when (jsonReader.selectName(this.options)) {
                0 -> {
                    cmgId = cmgIdAdapter.fromJson(jsonReader)
                    if (cmgId == null) {
                        throw JsonUtil.unexpectedNull("cmgId", "cmgId", jsonReader)
                    }
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    shortName = cmgIdAdapter.fromJson(jsonReader)
                    if (shortName == null) {
                        throw JsonUtil.unexpectedNull("shortName", "MenuItemName", jsonReader)
                    }
                    mask0 = mask0 and 2.inv()
                }

                // imageUrl is nullable, so it needs neither a null check nor a mask bit.
                2 -> {
                    imageUrl = imageUrlAdapter.fromJson(jsonReader)
                }

                -1 -> {
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }
            }
        }
        jsonReader.endObject()
        // -1 with bits 0 and 1 cleared is -4. If only cmgId was read the mask is -2, and the else
        // branch gives shortName its default while cmgId keeps the value read.
        return if (mask0 == -4) {
            UpsellItem(
                cmgId as String,
                shortName as String,
                imageUrl,
            )
        } else {
            val constructor: Constructor<UpsellItem> = this.constructorCache
                ?: UpsellItem::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    UpsellImage::class.java,
                    Integer.TYPE,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorCache = it }
            constructor.newInstance(cmgId, shortName, imageUrl, mask0, null)
        }
    }

    override fun toJson(
        jsonWriter: JsonWriter,
        upsellItem: UpsellItem?
    ) {
        if (upsellItem == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        jsonWriter.beginObject()
        jsonWriter.name("cmgId")
        cmgIdAdapter.toJson(jsonWriter, upsellItem.cmgId)
        jsonWriter.name("MenuItemName")
        cmgIdAdapter.toJson(jsonWriter, upsellItem.shortName)
        jsonWriter.name("imageUrl")
        imageUrlAdapter.toJson(jsonWriter, upsellItem.imageUrl)
        jsonWriter.endObject()
    }

    override fun toString(): String {
        // 32 equals the length of the text passed with it.
        return ViewUtils2.buildString(32, "GeneratedJsonAdapter(UpsellItem)")
    }
}
