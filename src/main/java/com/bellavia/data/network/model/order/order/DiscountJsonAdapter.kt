/*
 * Converts JSON objects to and from Discount with Moshi. fromJson reads known keys in any order
 * and skips unknown ones. It also keeps a mask recording whether discountIsReusable, the only
 * Discount parameter with a default, was present. If present, the plain constructor is used; if
 * absent, a reflective defaults constructor cached in cachedConstructor is used. toJson writes all
 * five properties back under the same names.
 */
package com.bellavia.data.network.model.order.order

import com.bellavia.HashUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2
import java.lang.reflect.Constructor

class DiscountJsonAdapter(moshi: Moshi) : JsonAdapter<Discount>() {

    /**
     * Positions here are the branch numbers in fromJson. Position 3 is discountIsReusable, whose
     * bit in the mask is also bit 3.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("discountAmount", "discountCode", "discountGroup", "discountIsReusable", "discountName")

    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "discountAmount")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "discountCode")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "discountIsReusable")

    @Volatile private var cachedConstructor: Constructor<Discount>? = null

    override fun fromJson(reader: JsonReader): Discount? {
        reader.beginObject()

        var discountAmount: Double? = null
        var discountCode: String? = null
        var discountGroup: String? = null
        // Starts as false, not null, so the primitive boolean slot of the defaults constructor can
        // accept it when the key is absent.
        var discountIsReusable: Boolean? = false
        var discountName: String? = null
        // A set bit marks a parameter still at its default value
        var mask: Int = -1

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    discountAmount = this.doubleAdapter.fromJson(reader)
                    continue
                }
                1 -> {
                    discountCode = this.stringAdapter.fromJson(reader)
                    continue
                }
                2 -> {
                    discountGroup = this.stringAdapter.fromJson(reader)
                    continue
                }
                3 -> {
                    discountIsReusable = this.booleanAdapter.fromJson(reader)
                    // JSON null for discountIsReusable is an error, because the parameter is a
                    // non-null Boolean.
                    if (discountIsReusable == null) {
                        throw JsonUtil.unexpectedNull("discountIsReusable", "discountIsReusable", reader)
                    }
                    // -9 is every bit except bit 3 (value 8), which marks the fourth parameter as
                    // supplied.
                    mask = mask and -9
                    continue
                }
                4 -> {
                    discountName = this.stringAdapter.fromJson(reader)
                    continue
                }
            }
        }
        reader.endObject()

        // Example: {"discountCode":"X"} leaves mask at -1, so the reflective branch runs and
        // Discount's default of false is used. Adding discountIsReusable gives -9 and the direct
        // call.
        return if (mask == -9) {
            Discount(discountAmount, discountCode, discountGroup, discountIsReusable!!, discountName)
        } else {
            // Defaults still apply: go through the synthetic defaults constructor
            var constructor: Constructor<Discount>? = cachedConstructor
            if (constructor == null) {
                // Types mirror Discount's five parameters, followed by the Int mask and the marker
                // type. They must change together with Discount.
                constructor = Discount::class.java.getDeclaredConstructor(Double::class.javaObjectType, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
                cachedConstructor = constructor
            }
            // The mask makes the constructor replace discountIsReusable with its default, and null
            // fills the marker slot.
            constructor!!.newInstance(discountAmount, discountCode, discountGroup, discountIsReusable, discountName, mask, null)
        }
    }

    override fun toString(): String {
        return ViewUtils2.newBuilderWith(30, "GeneratedJsonAdapter(Discount)")
    }

    override fun toJson(writer: JsonWriter, value: Discount?) {
        // A null Discount throws; null properties are passed to the adapters like any other value.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("discountAmount")
        this.doubleAdapter.toJson(writer, value.discountAmount)
        writer.name("discountCode")
        this.stringAdapter.toJson(writer, value.discountCode)
        writer.name("discountGroup")
        this.stringAdapter.toJson(writer, value.discountGroup)
        writer.name("discountIsReusable")
        // discountName's value follows with no name call of its own, so this helper must write the
        // boolean and then the name discountName.
        HashUtils.writeThenName(value.discountIsReusable, this.booleanAdapter, writer, "discountName")
        this.stringAdapter.toJson(writer, value.discountName)
        writer.endObject()
    }
}
