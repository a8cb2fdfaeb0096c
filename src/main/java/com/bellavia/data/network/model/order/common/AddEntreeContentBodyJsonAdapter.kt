/*
 * Converts AddEntreeContentBody to and from JSON with keys menuItemId, customizationId and
 * quantity. fromJson requires menuItemId and accepts null for customizationId. It clears a mask
 * bit for each defaulted parameter that appears. When both defaulted parameters are present it
 * builds the object directly; otherwise it uses the cached default-argument constructor, so any
 * missing parameter takes its declared default. toJson writes all three keys.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class AddEntreeContentBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AddEntreeContentBody>() {

    private val options: JsonReaderOptions =
        JsonReaderOptions.of("menuItemId", "customizationId", "quantity")

    private val menuItemIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "menuItemId"
    )

    /**
     * Built for the boxed Integer type, so a JSON null comes back as null rather than failing,
     * matching the nullable property.
     */
    private val customizationIdAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "customizationId"
    )

    private val quantityAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "quantity"
    )

    override fun toString(): String = "GeneratedJsonAdapter(AddEntreeContentBody)"

    @Volatile
    private var constructorRef: Constructor<AddEntreeContentBody>? = null

    override fun fromJson(reader: JsonReader): AddEntreeContentBody {
        var menuItemId: String? = null
        var customizationId: Int? = null
        // Placeholder: if quantity is absent, its mask bit stays set and the constructor
        // substitutes the declared default of 1 instead of this 0.
        var quantity: Int? = 0

        // Cleared bits mark defaulted parameters that were present in the JSON
        var maskOn = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    menuItemId = menuItemIdAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "menuItemId",
                            "menuItemId",
                            reader
                        )
                }

                1 -> {
                    customizationId = customizationIdAdapter.fromJson(reader)
                    // Clears bit 1 even when the value read is null, so an explicit null counts as
                    // present; the result matches omission because the declared default is also
                    // null.
                    maskOn = maskOn and 2.inv()
                }

                2 -> {
                    quantity = quantityAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "quantity",
                            "quantity",
                            reader
                        )
                    maskOn = maskOn and 4.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF9 is -1 with bits 1 and 2 cleared, which happens only when both customizationId
        // and quantity appeared. For {"menuItemId":"a"} the mask stays -1, the reflective branch
        // runs, and the result has customizationId null and quantity 1.
        return if (maskOn == 0xFFFFFFF9.toInt()) {
            AddEntreeContentBody(
                menuItemId = menuItemId ?: throw JsonUtil.missingProperty(
                    "menuItemId",
                    "menuItemId",
                    reader
                ),
                customizationId = customizationId,
                quantity = quantity as Int
            )
        } else {
            @Suppress("UNCHECKED_CAST", "RedundantSuppression")
            val localConstructor: Constructor<AddEntreeContentBody> =
                constructorRef ?: AddEntreeContentBody::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaObjectType, java.lang.Integer.TYPE,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            localConstructor.newInstance(
                menuItemId ?: throw JsonUtil.missingProperty(
                    "menuItemId",
                    "menuItemId",
                    reader
                ),
                customizationId,
                quantity,
                maskOn,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AddEntreeContentBody?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("menuItemId")
        menuItemIdAdapter.toJson(writer, value.menuItemId)

        writer.name("customizationId")
        // A null customizationId is written as a null value; whether the key then appears in the
        // output depends on the writer's serializeNulls setting.
        customizationIdAdapter.toJson(writer, value.customizationId)

        writer.name("quantity")
        quantityAdapter.toJson(writer, value.quantity)

        writer.endObject()
    }
}
