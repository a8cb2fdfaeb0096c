/*
 * Reads and writes the RewardsExtras wrapper with Moshi. Each list goes to an adapter built for a
 * parameterized List type, so every element passes through the adapter Moshi finds for its element
 * class.
 */
package com.bellavia.data.network.model.rewardsexchange

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RewardsExtrasJsonAdapter(moshi: Moshi) : JsonAdapter<RewardsExtras>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("campaigns", "groupCampaigns")
    /**
     * Types.newParameterizedType keeps the element type, which a raw List class would lose, so the
     * adapter can decode each element.
     */
    private val campaignsAdapter: JsonAdapter<List<RewardsExtra>> = moshi.adapter(Types.newParameterizedType(List::class.java, RewardsExtra::class.java), emptySet(), "campaigns")
    private val groupCampaignsAdapter: JsonAdapter<List<GroupCampaign>?> = moshi.adapter(Types.newParameterizedType(List::class.java, GroupCampaign::class.java), emptySet(), "groupCampaigns")

    override fun toString(): String = "GeneratedJsonAdapter(RewardsExtras)"

    override fun fromJson(reader: JsonReader): RewardsExtras {
        reader.beginObject()
        var campaigns: List<RewardsExtra>? = null
        var groupCampaigns: List<GroupCampaign>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // An explicit null for campaigns throws here, and a missing key throws at
                // construction, so campaigns is never null; groupCampaigns accepts both cases.
                0 -> campaigns = campaignsAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("campaigns", "campaigns", reader)
                1 -> groupCampaigns = groupCampaignsAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        // Unknown keys were skipped, so only these two fields shape the result; if a key repeats,
        // the last value read wins.
        return RewardsExtras(campaigns ?: throw JsonUtil.missingProperty("campaigns", "campaigns", reader), groupCampaigns)
    }

    override fun toJson(writer: JsonWriter, value: RewardsExtras?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("campaigns"); campaignsAdapter.toJson(writer, value.campaigns)
        writer.name("groupCampaigns"); groupCampaignsAdapter.toJson(writer, value.groupCampaigns)
        writer.endObject()
    }
}
