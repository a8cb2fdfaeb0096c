/*
 * Converts Entree to and from JSON with Moshi, sharing one delegate adapter across all fields of
 * the same value type. toJson writes the keys in a fixed order, and fromJson matches each incoming
 * key by its index in options and gathers the values into locals. fromJson also records in a bit
 * mask which of the four defaulted parameters appeared. If all four appeared, it calls the primary
 * constructor directly; otherwise it calls the Kotlin defaults constructor through reflection,
 * caching that constructor in constructorRef. The order of names in options must match the when
 * branches in fromJson.
 */
package com.bellavia.data.network.model.order.order

import com.bellavia.ViewUtils2
import com.bellavia.HashUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class EntreeJsonAdapter(moshi: Moshi) : JsonAdapter<Entree>() {
    /**
     * selectName returns a key's position in this list, or -1 when it is not listed, so each
     * position is a branch number in fromJson. Inserting or reordering names shifts every later
     * branch.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "contents", "entreeDiscountAmount",
        "entreeExtendedPrice", "entreeId",
        "entreeSubTotalAmount", "entreeTaxAmount",
        "entreeTotalAmount", "entreeUnitPrice",
        "isEntreeAvailable", "isItemAvailable",
        "isUpSell", "itemDiscountAmount",
        "itemExtendedPrice", "itemSubTotalAmount",
        "itemTaxAmount", "itemTotalAmount",
        "itemUnitPrice", "menuItemId", "menuItemName",
        "preconfiguredItemName", "quantity"
    )
    /**
     * The parameterized List<Content> type makes Moshi supply the Content adapter for the
     * elements. One instance serves contents for both reading and writing.
     */
    private val listOfContentNullableAnyAdapter: JsonAdapter<List<Content>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Content::class.java),
        emptySet(), "contents")
    /**
     * One Double adapter serves all twelve amount fields. It is built for the boxed Double class,
     * so a JSON null maps to a null amount.
     */
    private val doubleNullableAnyAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "entreeDiscountAmount")
    private val stringNullableAnyAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "entreeId")
    /**
     * Shared by the three availability flags. fromJson turns a null result from it into an
     * unexpectedNull error instead of accepting it.
     */
    private val booleanNullableAnyAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isEntreeAvailable")
    /**
     * The boxed Int class lets quantity be null in both directions.
     */
    private val intNullableAnyAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "quantity")

    @Volatile
    private var constructorRef: Constructor<Entree>? = null
    override fun toString(): String {
        return ViewUtils2.buildString(28, "GeneratedJsonAdapter(Entree)")
    }

    override fun toJson(writer: JsonWriter, value: Entree?) {
        if (value == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Keys go out in the same order as options, each through the shared adapter for its type.
        writer.beginObject()
        writer.name("contents")
        this.listOfContentNullableAnyAdapter.toJson(writer, value.contents)

        writer.name("entreeDiscountAmount")
        this.doubleNullableAnyAdapter.toJson(writer, value.entreeDiscountAmount)

        writer.name("entreeExtendedPrice")
        this.doubleNullableAnyAdapter.toJson(writer, value.entreeExtendedPrice)

        writer.name("entreeId")
        this.stringNullableAnyAdapter.toJson(writer, value.entreeId)

        writer.name("entreeSubTotalAmount")
        this.doubleNullableAnyAdapter.toJson(writer, value.entreeSubTotalAmount)

        writer.name("entreeTaxAmount")
        this.doubleNullableAnyAdapter.toJson(writer, value.entreeTaxAmount)

        writer.name("entreeTotalAmount")
        this.doubleNullableAnyAdapter.toJson(writer, value.entreeTotalAmount)

        writer.name("entreeUnitPrice")
        this.doubleNullableAnyAdapter.toJson(writer, value.entreeUnitPrice)

        // Only the first flag gets its name here. Each writeBooleanField call is handed the name
        // of the field after it, and the itemDiscountAmount value below has no writer.name of its
        // own. These three calls, and the names passed to them, must therefore stay in this order.
        writer.name("isEntreeAvailable")
        HashUtils.writeBooleanField(value.isEntreeAvailable,
            booleanNullableAnyAdapter, writer, "isItemAvailable")

        HashUtils.writeBooleanField(value.isItemAvailable,
            booleanNullableAnyAdapter, writer, "isUpSell")

        HashUtils.writeBooleanField(value.isUpSell,
            booleanNullableAnyAdapter, writer, "itemDiscountAmount")

        this.doubleNullableAnyAdapter.toJson(writer, value.itemDiscountAmount)

        writer.name("itemExtendedPrice")
        this.doubleNullableAnyAdapter.toJson(writer, value.itemExtendedPrice)

        writer.name("itemSubTotalAmount")
        this.doubleNullableAnyAdapter.toJson(writer, value.itemSubTotalAmount)

        writer.name("itemTaxAmount")
        this.doubleNullableAnyAdapter.toJson(writer, value.itemTaxAmount)

        writer.name("itemTotalAmount")
        this.doubleNullableAnyAdapter.toJson(writer, value.itemTotalAmount)

        writer.name("itemUnitPrice")
        this.doubleNullableAnyAdapter.toJson(writer, value.itemUnitPrice)

        writer.name("menuItemId")
        this.stringNullableAnyAdapter.toJson(writer, value.menuItemId)

        writer.name("menuItemName")
        this.stringNullableAnyAdapter.toJson(writer, value.menuItemName)

        writer.name("preconfiguredItemName")
        this.stringNullableAnyAdapter.toJson(writer, value.preconfiguredItemName)

        writer.name("quantity")
        this.intNullableAnyAdapter.toJson(writer, value.quantity)
        writer.endObject()
    }

    /**
     * The booleans start at false and every other local at null. An absent key leaves its local
     * untouched, and a repeated key overwrites the earlier value. These locals reach the
     * constructor either way, and the mask decides which defaults replace them.
     */
    override fun fromJson(reader: JsonReader): Entree? {
        var isEntreeAvailable: Boolean = false
        var isItemAvailable: Boolean = false
        var isUpSell: Boolean = false
        // Throws if the next token is not a JSON object, before any field is read.
        reader.beginObject()
        // Each cleared bit marks a parameter with a default value that was present in the JSON.
        var mask0 = -1
        var itemDiscountAmount: Double? = null
        var contents: List<Content>? = null
        var entreeDiscountAmount: Double? = null
        var entreeExtendedPrice: Double? = null
        var entreeId: String? = null
        var entreeSubTotalAmount: Double? = null
        var entreeTaxAmount: Double? = null
        var entreeTotalAmount: Double? = null
        var entreeUnitPrice: Double? = null
        var itemExtendedPrice: Double? = null
        var itemSubTotalAmount: Double? = null
        var itemTaxAmount: Double? = null
        var itemTotalAmount: Double? = null
        var itemUnitPrice: Double? = null
        var menuItemId: String? = null
        var menuItemName: String? = null
        var preconfiguredItemName: String? = null
        var quantity: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value, nested arrays and objects included, so the
                    // reader stays aligned on the next key.
                    reader.skipValue()
                }
                0 -> {
                    contents = this.listOfContentNullableAnyAdapter.fromJson(reader)
                    // mask0 starts at -1 with all bits set. Clearing bit 0 records that contents
                    // was present even when its value is null, so that null is kept rather than
                    // replaced by the empty-list default.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    entreeDiscountAmount = this.doubleNullableAnyAdapter.fromJson(reader)
                }
                2 -> {
                    entreeExtendedPrice = this.doubleNullableAnyAdapter.fromJson(reader)
                }
                3 -> {
                    entreeId = this.stringNullableAnyAdapter.fromJson(reader)
                }
                4 -> {
                    entreeSubTotalAmount = this.doubleNullableAnyAdapter.fromJson(reader)
                }
                5 -> {
                    entreeTaxAmount = this.doubleNullableAnyAdapter.fromJson(reader)
                }
                6 -> {
                    entreeTotalAmount = this.doubleNullableAnyAdapter.fromJson(reader)
                }
                7 -> {
                    entreeUnitPrice = this.doubleNullableAnyAdapter.fromJson(reader)
                }
                8 -> {
                    // A JSON null for a flag throws through unexpectedNull rather than falling
                    // back to false. Bit 8 is then cleared, just as bits 9 and 10 are for the next
                    // two flags.
                    isEntreeAvailable = (this.booleanNullableAnyAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "isEntreeAvailable", "isEntreeAvailable", reader
                        ))
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    isItemAvailable = (this.booleanNullableAnyAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "isItemAvailable", "isItemAvailable", reader
                        ))
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    isUpSell = (this.booleanNullableAnyAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "isUpSell", "isUpSell", reader
                        ))
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    itemDiscountAmount = this.doubleNullableAnyAdapter.fromJson(reader)
                }
                12 -> {
                    itemExtendedPrice = this.doubleNullableAnyAdapter.fromJson(reader)
                }
                13 -> {
                    itemSubTotalAmount = this.doubleNullableAnyAdapter.fromJson(reader)
                }
                14 -> {
                    itemTaxAmount = this.doubleNullableAnyAdapter.fromJson(reader)
                }
                15 -> {
                    itemTotalAmount = this.doubleNullableAnyAdapter.fromJson(reader)
                }
                16 -> {
                    itemUnitPrice = this.doubleNullableAnyAdapter.fromJson(reader)
                }
                17 -> {
                    menuItemId = this.stringNullableAnyAdapter.fromJson(reader)
                }
                18 -> {
                    menuItemName = this.stringNullableAnyAdapter.fromJson(reader)
                }
                19 -> {
                    preconfiguredItemName = this.stringNullableAnyAdapter.fromJson(reader)
                }
                20 -> {
                    quantity = this.intNullableAnyAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()
        // -1794 is -1 with bits 0, 8, 9 and 10 cleared: 1 + 256 + 512 + 1024 = 1793, and -1 - 1793
        // = -1794. Any other value means at least one of contents or the three flags was absent.
        if (mask0 == -1794) {
            // All parameters with default values were present.
            return Entree(
                contents,
                entreeDiscountAmount,
                entreeExtendedPrice,
                entreeId,
                entreeSubTotalAmount,
                entreeTaxAmount,
                entreeTotalAmount,
                entreeUnitPrice,
                isEntreeAvailable,
                isItemAvailable,
                isUpSell,
                itemDiscountAmount,
                itemExtendedPrice,
                itemSubTotalAmount,
                itemTaxAmount,
                itemTotalAmount,
                itemUnitPrice,
                menuItemId,
                menuItemName,
                preconfiguredItemName,
                quantity
            )
        } else {
            // Use the synthetic defaults constructor so missing values get their defaults.
            val constructor: Constructor<Entree> = this.constructorRef ?: Entree::class.java
                 .getDeclaredConstructor(
                     List::class.java,
                     Double::class.javaObjectType,
                     Double::class.javaObjectType,
                     String::class.java,
                     Double::class.javaObjectType,
                     Double::class.javaObjectType,
                     Double::class.javaObjectType,
                     Double::class.javaObjectType,
                     Boolean::class.javaPrimitiveType,
                     Boolean::class.javaPrimitiveType,
                     Boolean::class.javaPrimitiveType,
                     Double::class.javaObjectType,
                     Double::class.javaObjectType,
                     Double::class.javaObjectType,
                     Double::class.javaObjectType,
                     Double::class.javaObjectType,
                     Double::class.javaObjectType,
                     String::class.java,
                     String::class.java,
                     String::class.java,
                     Int::class.javaObjectType,
                     Int::class.javaPrimitiveType,
                     JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                 )
                .also { this.constructorRef = it }
            // The constructor takes the 21 values in Entree's parameter order, then mask0 as a
            // primitive int and a null marker. Its parameter types listed above must mirror that
            // order, or the lookup fails. Kotlin applies the default for each defaulted parameter
            // whose bit is still set and ignores bits of parameters without defaults. For example,
            // JSON without isUpSell gives -1 - (1 + 256 + 512) = -770, so bit 10 stays set and
            // isUpSell becomes false.
            return constructor.newInstance(
                contents,
                entreeDiscountAmount,
                entreeExtendedPrice,
                entreeId,
                entreeSubTotalAmount,
                entreeTaxAmount,
                entreeTotalAmount,
                entreeUnitPrice,
                isEntreeAvailable,
                isItemAvailable,
                isUpSell,
                itemDiscountAmount,
                itemExtendedPrice,
                itemSubTotalAmount,
                itemTaxAmount,
                itemTotalAmount,
                itemUnitPrice,
                menuItemId,
                menuItemName,
                preconfiguredItemName,
                quantity,
                mask0,
                null
            )
        }
    }
}
