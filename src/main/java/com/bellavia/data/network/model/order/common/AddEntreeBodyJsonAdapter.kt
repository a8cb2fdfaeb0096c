/*
 * Converts AddEntreeBody values to and from JSON objects keyed menuItemId, contents, quantity and
 * isUpSell, passing each value to a Moshi adapter built once in the constructor. fromJson reads
 * the object's keys into locals and keeps a bit mask of which defaulted parameters, quantity and
 * isUpSell, were present. When both were present it calls the constructor directly. Otherwise it
 * calls the Kotlin default-argument constructor through reflection and caches that constructor in
 * constructorRef. toJson writes all four keys in a fixed order.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class AddEntreeBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AddEntreeBody>() {

    /**
     * selectName returns the position of the matched name in this list, and the when branches in
     * fromJson treat that position as 0 to 3, so reordering these strings means renumbering those
     * branches; a name that matches nothing gives -1.
     */
    private val options: JsonReaderOptions =
        JsonReaderOptions.of(
            "menuItemId",
            "contents",
            "quantity",
            "isUpSell"
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "menuItemId"
    )

    private val addEntreeContentBodyListAdapter: JsonAdapter<List<AddEntreeContentBody>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AddEntreeContentBody::class.java
            ),
            emptySet(),
            "contents"
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "quantity"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "isUpSell"
    )

    override fun toString(): String = "GeneratedJsonAdapter(AddEntreeBody)"

    /**
     * Filled lazily the first time fromJson needs the default-argument constructor; Volatile makes
     * the cached value visible across threads, and two threads racing only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AddEntreeBody>? = null

    override fun fromJson(reader: JsonReader): AddEntreeBody {
        var menuItemId: String? = null
        var contents: List<AddEntreeContentBody>? = null
        // 0 and false are placeholders: when the matching mask bit stays set, the default-argument
        // constructor replaces them with the declared defaults.
        var quantity: Int? = 0
        var isUpSell: Boolean? = false

        // Cleared bits mark defaulted parameters that were present in the JSON
        var maskOn = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here with unexpectedNull, while a key that never
                    // appears fails after the loop with missingProperty. If a key appears twice,
                    // the later value overwrites the earlier one.
                    menuItemId = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "menuItemId",
                            "menuItemId",
                            reader
                        )
                }

                1 -> {
                    contents = addEntreeContentBodyListAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "contents",
                            "contents",
                            reader
                        )
                }

                2 -> {
                    quantity = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "quantity",
                            "quantity",
                            reader
                        )
                    // Clears bit 2, the position of quantity; starting from -1 this gives
                    // 0xFFFFFFFB.
                    maskOn = maskOn and 4.inv()
                }

                3 -> {
                    isUpSell = booleanAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "isUpSell",
                            "isUpSell",
                            reader
                        )
                    // Clears bit 3, the position of isUpSell; after the quantity step as well, the
                    // mask is 0xFFFFFFF3 (binary ending 11110011).
                    maskOn = maskOn and 8.inv()
                }

                -1 -> {
                    // Unknown keys are consumed and dropped, so extra fields in the input do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits 0 and 1 are never cleared, so this only tests whether both quantity and isUpSell
        // appeared. For example, {"menuItemId":"a","contents":[],"quantity":2} leaves 0xFFFFFFFB
        // and takes the reflective branch, where isUpSell gets its declared default.
        return if (maskOn == 0xFFFFFFF3.toInt()) {
            AddEntreeBody(
                menuItemId = menuItemId ?: throw JsonUtil.missingProperty(
                    "menuItemId",
                    "menuItemId",
                    reader
                ),
                contents = contents ?: throw JsonUtil.missingProperty(
                    "contents",
                    "contents",
                    reader
                ),
                quantity = quantity as Int,
                isUpSell = isUpSell as Boolean
            )
        } else {
            // Looks up the synthetic constructor whose parameters are the four properties,
            // followed by an int mask and the marker type; set bits in the mask tell it which
            // arguments to replace with defaults.
            @Suppress("UNCHECKED_CAST", "RedundantSuppression")
            val localConstructor: Constructor<AddEntreeBody> =
                constructorRef ?: AddEntreeBody::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            localConstructor.newInstance(
                menuItemId ?: throw JsonUtil.missingProperty(
                    "menuItemId",
                    "menuItemId",
                    reader
                ),
                contents ?: throw JsonUtil.missingProperty(
                    "contents",
                    "contents",
                    reader
                ),
                quantity,
                isUpSell,
                maskOn,
                null
            )
        }
    }

    /**
     * Every property is written, even when it equals its default, so reading the output back
     * through fromJson takes the direct-constructor branch.
     */
    override fun toJson(writer: JsonWriter, value: AddEntreeBody?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("menuItemId")
        stringAdapter.toJson(writer, value.menuItemId)

        writer.name("contents")
        addEntreeContentBodyListAdapter.toJson(writer, value.contents)

        writer.name("quantity")
        intAdapter.toJson(writer, value.quantity)

        writer.name("isUpSell")
        booleanAdapter.toJson(writer, value.isUpSell)

        writer.endObject()
    }
}
