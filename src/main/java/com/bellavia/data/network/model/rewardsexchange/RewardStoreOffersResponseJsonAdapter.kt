/*
 * Converts between a JSON object carrying one required "rewardStoreOffers" array and
 * RewardStoreOffersResponse, handing the element list to a Moshi adapter for
 * List<RewardsExchangeOffers>. fromJson walks the object's names, keeps the list and skips
 * anything else, while toJson writes that single name back.
 */
package com.bellavia.data.network.model.rewardsexchange

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.bellavia.ViewUtils2

public class RewardStoreOffersResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<RewardStoreOffersResponse>() {
  private val options: JsonReaderOptions = JsonReaderOptions.of("rewardStoreOffers")

  /**
   * Built once per adapter from the given Moshi instance, so element parsing follows whatever
   * adapter Moshi supplies for RewardsExchangeOffers.
   */
  private val rewardStoreOffersAdapter: JsonAdapter<List<RewardsExchangeOffers>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RewardsExchangeOffers::class.java),
      emptySet(), "rewardStoreOffers")

  public override fun fromJson(reader: JsonReader): RewardStoreOffersResponse {
    var rewardStoreOffers: List<RewardsExchangeOffers>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here; if the name appears more than once, the last
        // value wins.
        0 -> rewardStoreOffers = rewardStoreOffersAdapter.fromJson(reader) ?:
            throw JsonUtil.unexpectedNull("rewardStoreOffers", "rewardStoreOffers", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key leaves the local null, so the object is rejected rather than built with an
    // empty list.
    return RewardStoreOffersResponse(
        rewardStoreOffers = rewardStoreOffers ?:
            throw JsonUtil.missingProperty("rewardStoreOffers", "rewardStoreOffers", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RewardStoreOffersResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rewardStoreOffers")
    rewardStoreOffersAdapter.toJson(writer, value_.rewardStoreOffers)
    writer.endObject()
  }

  public override fun toString(): String =
      ViewUtils2.newBuilderWith(47, "GeneratedJsonAdapter(RewardStoreOffersResponse)")
}
