/*
 * Converts between JSON objects and HomeCardOfferData for Moshi, reading and writing twelve named
 * keys through four delegate adapters that are obtained from the Moshi instance once, at
 * construction. fromJson walks the object, sends each known key by its index in options to the
 * matching delegate, and clears one bit of a presence mask for each key it reads. The mask then
 * picks how the object is built. When all twelve keys appeared it uses the plain constructor;
 * otherwise it uses a cached reflective constructor that lets the class supply defaults for the
 * missing keys. toJson writes the same twelve keys back in a fixed order.
 */
package com.bellavia.domain.analytics.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class HomeCardOfferDataJsonAdapter(moshi: Moshi) : JsonAdapter<HomeCardOfferData>() {
    /**
     * The order of these keys sets the index that selectName returns in fromJson, so index i also
     * names mask bit i (value 1 shl i); reordering the keys means changing the when branches and
     * the bits together.
     */
    private val options: JsonReaderOptions =
        JsonReaderOptions.of(
            "itemID",
            "offerClick1",
            "offerClick2",
            "offerViewed",
            "offerActivated",
            "offerName",
            "offerTitle",
            "offerType",
            "offerSource",
            "rewardsStore",
            "offerGroupName",
            "offerCards"
        )

    /**
     * One nullable String adapter serves all six string keys, so an explicit JSON null is stored
     * as null rather than rejected.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "itemID")

    /**
     * Shared by the four click, view and activation keys; like the other delegates here it is
     * nullable, so none of these fields is required.
     */
    private val interactionCountAdapter: JsonAdapter<InteractionCount?> =
        moshi.adapter(InteractionCount::class.java, emptySet(), "offerClick1")

    private val rewardStoreAdapter: JsonAdapter<RewardStore?> =
        moshi.adapter(RewardStore::class.java, emptySet(), "rewardsStore")

    /**
     * Built for the parameterized MutableList<OfferCard> type, so Moshi decodes each array element
     * with the OfferCard adapter.
     */
    private val offerCardsAdapter: JsonAdapter<List<OfferCard>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                OfferCard::class.java
            ), emptySet(), "offerCards"
        )

    @Volatile
    private var constructorRef: Constructor<HomeCardOfferData>? = null

    override fun fromJson(reader: JsonReader): HomeCardOfferData {
        reader.beginObject()

        // All bits start set, and each key read clears its bit, so a bit still set after the loop
        // means that key was absent from the JSON.
        var mask = -1

        var itemID: String? = null
        var offerClick1: InteractionCount? = null
        var offerClick2: InteractionCount? = null
        var offerViewed: InteractionCount? = null
        var offerActivated: InteractionCount? = null
        var offerName: String? = null
        var offerTitle: String? = null
        var offerType: String? = null
        var offerSource: String? = null
        var rewardsStore: RewardStore? = null
        var offerGroupName: String? = null
        var offerCards: List<OfferCard>? = null

        // A repeated key is read again and overwrites the earlier value; its bit is already clear.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    mask = mask and 1.inv()
                    itemID = stringAdapter.fromJson(reader)
                }

                1 -> {
                    mask = mask and 2.inv()
                    offerClick1 = interactionCountAdapter.fromJson(reader)
                }

                2 -> {
                    mask = mask and 4.inv()
                    offerClick2 = interactionCountAdapter.fromJson(reader)
                }

                3 -> {
                    mask = mask and 8.inv()
                    offerViewed = interactionCountAdapter.fromJson(reader)
                }

                4 -> {
                    mask = mask and 16.inv()
                    offerActivated = interactionCountAdapter.fromJson(reader)
                }

                5 -> {
                    mask = mask and 32.inv()
                    offerName = stringAdapter.fromJson(reader)
                }

                6 -> {
                    mask = mask and 64.inv()
                    offerTitle = stringAdapter.fromJson(reader)
                }

                7 -> {
                    mask = mask and 128.inv()
                    offerType = stringAdapter.fromJson(reader)
                }

                8 -> {
                    mask = mask and 256.inv()
                    offerSource = stringAdapter.fromJson(reader)
                }

                9 -> {
                    mask = mask and 512.inv()
                    rewardsStore = rewardStoreAdapter.fromJson(reader)
                }

                10 -> {
                    mask = mask and 1024.inv()
                    offerGroupName = stringAdapter.fromJson(reader)
                }

                11 -> {
                    mask = mask and 2048.inv()
                    offerCards = offerCardsAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // -4096 is -1 with bits 0 to 11 cleared. A key present with a null value still counts as
        // present, so null, not a default, reaches the constructor.
        if (mask == -4096) {
            // Every field was present, so the primary constructor can be used directly
            return HomeCardOfferData(
                itemID = itemID,
                offerClick1 = offerClick1,
                offerClick2 = offerClick2,
                offerViewed = offerViewed,
                offerActivated = offerActivated,
                offerName = offerName,
                offerTitle = offerTitle,
                offerType = offerType,
                offerSource = offerSource,
                rewardsStore = rewardsStore,
                offerGroupName = offerGroupName,
                offerCards = offerCards,
            )
        } else {
            // The parameter list mirrors the Kotlin-generated defaults constructor: the twelve
            // fields, then the Int mask, then the marker type. For JSON holding only itemID and
            // offerCards, the mask is -1 with bits 0 and 11 cleared, which is -2050, and the
            // constructor uses the declared default for each of the other ten parameters.
            val localConstructor: Constructor<HomeCardOfferData> =
                this.constructorRef
                    ?: HomeCardOfferData::class.java.getDeclaredConstructor(
                        String::class.java,
                        InteractionCount::class.java,
                        InteractionCount::class.java,
                        InteractionCount::class.java,
                        InteractionCount::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        RewardStore::class.java,
                        String::class.java,
                        MutableList::class.java,
                        Int::class.javaPrimitiveType,
                        JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }

            // Absent fields are passed as null here, and the trailing null fills the marker slot.
            return localConstructor.newInstance(
                itemID,
                offerClick1,
                offerClick2,
                offerViewed,
                offerActivated,
                offerName,
                offerTitle,
                offerType,
                offerSource,
                rewardsStore,
                offerGroupName,
                offerCards,
                mask,
                null
            )
        }
    }

    /**
     * Emits all twelve keys in the fixed order of options, writing each value through the same
     * delegate fromJson uses, so the output reads back with this adapter.
     */
    override fun toJson(writer: JsonWriter, value_: HomeCardOfferData?) {
        if (
            value_ == null
        ) {
            // A null instance has to be handled by a nullSafe wrapper around this adapter rather
            // than here.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()

        writer.name("itemID")

        stringAdapter.toJson(writer, value_.itemID)

        writer.name("offerClick1")

        interactionCountAdapter.toJson(writer, value_.offerClick1)

        writer.name("offerClick2")

        interactionCountAdapter.toJson(writer, value_.offerClick2)

        writer.name("offerViewed")

        interactionCountAdapter.toJson(writer, value_.offerViewed)

        writer.name("offerActivated")

        interactionCountAdapter.toJson(writer, value_.offerActivated)

        writer.name("offerName")

        stringAdapter.toJson(writer, value_.offerName)

        writer.name("offerTitle")

        stringAdapter.toJson(writer, value_.offerTitle)

        writer.name("offerType")

        stringAdapter.toJson(writer, value_.offerType)

        writer.name("offerSource")

        stringAdapter.toJson(writer, value_.offerSource)

        writer.name("rewardsStore")

        rewardStoreAdapter.toJson(writer, value_.rewardsStore)

        writer.name("offerGroupName")

        stringAdapter.toJson(writer, value_.offerGroupName)

        writer.name("offerCards")

        offerCardsAdapter.toJson(writer, value_.offerCards)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(HomeCardOfferData)"
    }
}
