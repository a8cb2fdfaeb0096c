/*
 * Converts AddMealBody to and from JSON with keys mealName, entrees, sides and drinks, any of
 * which may be null. fromJson reads each value through a nullable adapter and clears a mask bit
 * for each list parameter that has a default. It constructs directly only when all three lists
 * appeared, and otherwise uses the cached default-argument constructor. mealName has no default
 * and no bit, so leaving it out gives null rather than an error.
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

class AddMealBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AddMealBody>() {

    private val options: JsonReaderOptions =
        JsonReaderOptions.of("mealName", "entrees", "sides", "drinks")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "mealName"
    )

    private val nullableListOfAddEntreeBodyAdapter: JsonAdapter<List<AddEntreeBody>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AddEntreeBody::class.java
            ),
            emptySet(),
            "entrees"
        )

    /**
     * Serves both sides and drinks, which share the element type AddMealItem.
     */
    private val nullableListOfAddMealItemAdapter: JsonAdapter<List<AddMealItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AddMealItem::class.java
            ),
            emptySet(),
            "sides"
        )

    override fun toString(): String = "GeneratedJsonAdapter(AddMealBody)"

    @Volatile
    private var constructorRef: Constructor<AddMealBody>? = null

    override fun fromJson(reader: JsonReader): AddMealBody {
        var mealName: String? = null
        var entrees: List<AddEntreeBody>? = null
        var sides: List<AddMealItem>? = null
        var drinks: List<AddMealItem>? = null

        // Cleared bits mark defaulted parameters that were present in the JSON
        var maskOn = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    mealName = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    entrees = nullableListOfAddEntreeBodyAdapter.fromJson(reader)
                    // Clears bit 1; bits 2 and 3 follow for sides and drinks. A JSON null still
                    // counts as present.
                    maskOn = maskOn and 2.inv()
                }

                2 -> {
                    sides = nullableListOfAddMealItemAdapter.fromJson(reader)
                    maskOn = maskOn and 4.inv()
                }

                3 -> {
                    drinks = nullableListOfAddMealItemAdapter.fromJson(reader)
                    maskOn = maskOn and 8.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF1 is -1 with bits 1, 2 and 3 cleared. For {"mealName":"x","sides":[]} only bit
        // 2 is cleared, giving 0xFFFFFFFB, so the reflective branch runs and entrees and drinks
        // take their defaults, which are null like the locals already are.
        return if (maskOn == 0xFFFFFFF1.toInt()) {
            AddMealBody(
                mealName = mealName,
                entrees = entrees,
                sides = sides,
                drinks = drinks
            )
        } else {
            @Suppress("UNCHECKED_CAST", "RedundantSuppression")
            val localConstructor: Constructor<AddMealBody> =
                constructorRef ?: AddMealBody::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // mealName is passed as it is, null included, because the property is nullable and has
            // no default to substitute.
            localConstructor.newInstance(
                mealName,
                entrees,
                sides,
                drinks,
                maskOn,
                null
            )
        }
    }

    /**
     * All four keys are written; null values are written as nulls, subject to the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: AddMealBody?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("mealName")
        nullableStringAdapter.toJson(writer, value.mealName)

        writer.name("entrees")
        nullableListOfAddEntreeBodyAdapter.toJson(writer, value.entrees)

        writer.name("sides")
        nullableListOfAddMealItemAdapter.toJson(writer, value.sides)

        writer.name("drinks")
        nullableListOfAddMealItemAdapter.toJson(writer, value.drinks)

        writer.endObject()
    }
}
