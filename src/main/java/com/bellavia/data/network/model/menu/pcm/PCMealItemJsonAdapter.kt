/*
 * Converts between JSON objects and PCMealItem values with Moshi. fromJson matches each name
 * against the options table and reads its value through a per-type adapter obtained from Moshi at
 * construction. While reading, it tracks in mask0 which of six list-valued parameters were
 * present. When all six appear it calls the constructor directly; otherwise it calls the class's
 * synthetic defaults constructor through reflection, cached in constructorRef. toJson writes every
 * property back under the same names in a fixed order, and mealId is the only property that must
 * be present.
 */
package com.bellavia.data.network.model.menu.pcm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.bellavia.data.network.model.common.ImageSource
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [PCMealItem].
 */
class PCMealItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PCMealItem>() {
    /**
     * Name table for selectName: a name's position here is the index matched by the when branches
     * in fromJson, so inserting or reordering entries must be mirrored there; names not listed
     * yield -1.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("mealId",
        "mealName", "mealType", "mealPrice", "mealDeliveryPrice", "marketingCopy",
        "gradient", "sortOrder", "calories", "loyaltyCampaign", "dietaryTags",
        "mealTags", "primaryImages", "secondaryImages", "entree", "sides", "drinks",
        "description")

    /**
     * Typed non-null for mealId; fromJson turns a JSON null read through it into an unexpectedNull
     * error.
     */
    private val mealIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "mealId")

    /**
     * Shared by every nullable String property (mealName, mealType, marketingCopy, gradient,
     * calories, loyaltyCampaign, description); the last argument only names the property in error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mealName")

    /**
     * Shared by mealPrice and mealDeliveryPrice; the boxed Double type lets a JSON null read as
     * null.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "mealPrice")

    /**
     * Boxed Int for sortOrder, the only integer property, so a JSON null reads as null.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "sortOrder")

    private val dietaryTagsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "dietaryTags")

    private val mealTagsAdapter: JsonAdapter<List<MealTag>> = moshi.adapter(Types.newParameterizedType(List::class.java, MealTag::class.java), emptySet(), "mealTags")

    /**
     * Also used for secondaryImages, which has the same List<ImageSource> type.
     */
    private val primaryImagesAdapter: JsonAdapter<List<ImageSource>> = moshi.adapter(Types.newParameterizedType(List::class.java, ImageSource::class.java), emptySet(), "primaryImages")

    private val entreeAdapter: JsonAdapter<PCEntree?> = moshi.adapter(PCEntree::class.java, emptySet(), "entree")

    private val sidesAdapter: JsonAdapter<List<PCSide>> = moshi.adapter(Types.newParameterizedType(List::class.java, PCSide::class.java), emptySet(), "sides")

    private val drinksAdapter: JsonAdapter<List<PCDrink>> = moshi.adapter(Types.newParameterizedType(List::class.java, PCDrink::class.java), emptySet(), "drinks")

    @Volatile
    private var constructorRef: Constructor<PCMealItem>? = null

    override fun fromJson(reader: JsonReader): PCMealItem {
        // Starts with every bit set; each present defaulted property clears the bit at its
        // parameter position (dietaryTags is parameter 10, hence 0x400), and bits left set tell
        // the defaults constructor which parameters to fill with their declared defaults.
        var mask0 = -1
        var mealId: String? = null
        var mealName: String? = null
        var mealType: String? = null
        var mealPrice: Double? = null
        var mealDeliveryPrice: Double? = null
        var marketingCopy: String? = null
        var gradient: String? = null
        var sortOrder: Int? = null
        var calories: String? = null
        var loyaltyCampaign: String? = null
        var dietaryTags: List<String>? = null
        var mealTags: List<MealTag>? = null
        var primaryImages: List<ImageSource>? = null
        var secondaryImages: List<ImageSource>? = null
        var entree: PCEntree? = null
        var sides: List<PCSide>? = null
        var drinks: List<PCDrink>? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for mealId fails here at once, while an absent mealId is only caught
                // after the whole object is read.
                0 -> mealId = mealIdAdapter.fromJson(reader) ?: throw unexpectedNull("mealId",
                    "mealId", reader)

                1 -> mealName = stringAdapter.fromJson(reader)
                2 -> mealType = stringAdapter.fromJson(reader)
                3 -> mealPrice = doubleAdapter.fromJson(reader)
                4 -> mealDeliveryPrice = doubleAdapter.fromJson(reader)
                5 -> marketingCopy = stringAdapter.fromJson(reader)
                6 -> gradient = stringAdapter.fromJson(reader)
                7 -> sortOrder = integerAdapter.fromJson(reader)
                8 -> calories = stringAdapter.fromJson(reader)
                9 -> loyaltyCampaign = stringAdapter.fromJson(reader)
                10 -> {
                    dietaryTags = dietaryTagsAdapter.fromJson(reader) ?: throw
                            unexpectedNull("dietaryTags", "dietaryTags", reader)
                    // The bit is cleared only after a non-null value was assigned, because a JSON
                    // null throws on the line above.
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    mealTags = mealTagsAdapter.fromJson(reader) ?: throw unexpectedNull("mealTags",
                        "mealTags", reader)
                    mask0 = mask0 and 0x800.inv()
                }

                12 -> {
                    primaryImages = primaryImagesAdapter.fromJson(reader) ?: throw
                            unexpectedNull("primaryImages", "primaryImages", reader)
                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    secondaryImages = primaryImagesAdapter.fromJson(reader) ?: throw
                            unexpectedNull("secondaryImages", "secondaryImages", reader)
                    mask0 = mask0 and 0x2000.inv()
                }

                // entree, parameter 14, clears no bit, so an absent entree and a JSON null both
                // leave the local null.
                14 -> entree = entreeAdapter.fromJson(reader)
                15 -> {
                    sides = sidesAdapter.fromJson(reader) ?: throw unexpectedNull("sides",
                        "sides", reader)
                    // Bit 15 rather than 14 because bit positions follow parameter order and
                    // entree sits between secondaryImages and sides.
                    mask0 = mask0 and 0x8000.inv()
                }

                16 -> {
                    drinks = drinksAdapter.fromJson(reader) ?: throw unexpectedNull("drinks",
                        "drinks", reader)
                    mask0 = mask0 and 0x10000.inv()
                }

                17 -> description = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader aligned, so the next
                    // loop pass starts on a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0x1bc00 is the six tracked bits (0x400, 0x800, 0x1000, 0x2000, 0x8000, 0x10000)
        // combined, so equality holds only when all six were read; e.g. missing only drinks leaves
        // 0x10000 set and takes the reflective path below.
        if (mask0 == 0x1bc00.inv()) {
            // All parameters with defaults are set, invoke the constructor directly
            val mealIdNonNull: String = mealId ?: throw missingProperty("mealId", "mealId", reader)
            // The !! assertions cannot fail here, since every tracked bit was cleared right after
            // a non-null assignment.
            return PCMealItem(
                mealId = mealIdNonNull,
                mealName = mealName,
                mealType = mealType,
                mealPrice = mealPrice,
                mealDeliveryPrice = mealDeliveryPrice,
                marketingCopy = marketingCopy,
                gradient = gradient,
                sortOrder = sortOrder,
                calories = calories,
                loyaltyCampaign = loyaltyCampaign,
                dietaryTags = dietaryTags!!,
                mealTags = mealTags!!,
                primaryImages = primaryImages!!,
                secondaryImages = secondaryImages!!,
                entree = entree,
                sides = sides!!,
                drinks = drinks!!,
                description = description
            )
        }
        // Reflectively invoke the synthetic defaults constructor (includes the default constructor marker)
        val localConstructor: Constructor<PCMealItem> = this.constructorRef ?:
            PCMealItem::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Double::class.javaObjectType,
                Double::class.javaObjectType, String::class.java, String::class.java,
                Int::class.javaObjectType, String::class.java, String::class.java, List::class.java,
                List::class.java, List::class.java, List::class.java, PCEntree::class.java,
                List::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType
                ?: Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                // Stored so later calls skip getDeclaredConstructor; the parameter list is the 18
                // property types followed by the Int mask and the marker type, and must match the
                // class's synthetic constructor exactly.
                constructorRef = it
            }
        // This path also requires mealId, so a missing mealId throws missingProperty before any
        // reflective call.
        val mealIdNonNull: String = mealId ?: throw missingProperty("mealId", "mealId", reader)
        // Unread defaulted locals are passed as null; for each parameter whose bit in mask0 is
        // still set, the defaults constructor ignores that argument and uses the declared default.
        return localConstructor.newInstance(
            /* mealId */ mealIdNonNull,
            /* mealName */ mealName,
            /* mealType */ mealType,
            /* mealPrice */ mealPrice,
            /* mealDeliveryPrice */ mealDeliveryPrice,
            /* marketingCopy */ marketingCopy,
            /* gradient */ gradient,
            /* sortOrder */ sortOrder,
            /* calories */ calories,
            /* loyaltyCampaign */ loyaltyCampaign,
            /* dietaryTags */ dietaryTags,
            /* mealTags */ mealTags,
            /* primaryImages */ primaryImages,
            /* secondaryImages */ secondaryImages,
            /* entree */ entree,
            /* sides */ sides,
            /* drinks */ drinks,
            /* description */ description,
            /* mask0 */ mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    /**
     * Writes all 18 names in the same order as options, including nullable properties; whether
     * null values appear in the output is decided by the writer's settings.
     */
    override fun toJson(writer: JsonWriter, value: PCMealItem?) {
        if (value == null) {
            // A null PCMealItem is rejected outright; a nullSafe() wrapper handles null before
            // this method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mealId")
        mealIdAdapter.toJson(writer, value.mealId)
        writer.name("mealName")
        stringAdapter.toJson(writer, value.mealName)
        writer.name("mealType")
        stringAdapter.toJson(writer, value.mealType)
        writer.name("mealPrice")
        doubleAdapter.toJson(writer, value.mealPrice)
        writer.name("mealDeliveryPrice")
        doubleAdapter.toJson(writer, value.mealDeliveryPrice)
        writer.name("marketingCopy")
        stringAdapter.toJson(writer, value.marketingCopy)
        writer.name("gradient")
        stringAdapter.toJson(writer, value.gradient)
        writer.name("sortOrder")
        integerAdapter.toJson(writer, value.sortOrder)
        writer.name("calories")
        stringAdapter.toJson(writer, value.calories)
        writer.name("loyaltyCampaign")
        stringAdapter.toJson(writer, value.loyaltyCampaign)
        writer.name("dietaryTags")
        dietaryTagsAdapter.toJson(writer, value.dietaryTags)
        writer.name("mealTags")
        mealTagsAdapter.toJson(writer, value.mealTags)
        writer.name("primaryImages")
        primaryImagesAdapter.toJson(writer, value.primaryImages)
        writer.name("secondaryImages")
        primaryImagesAdapter.toJson(writer, value.secondaryImages)
        writer.name("entree")
        entreeAdapter.toJson(writer, value.entree)
        writer.name("sides")
        sidesAdapter.toJson(writer, value.sides)
        writer.name("drinks")
        drinksAdapter.toJson(writer, value.drinks)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    /**
     * Identifies the adapter in debugging output; 32 is only the builder's initial capacity.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("PCMealItem").append(')')
    }
}
