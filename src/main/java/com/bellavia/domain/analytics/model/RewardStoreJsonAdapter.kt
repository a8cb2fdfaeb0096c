package com.bellavia.domain.analytics.model

import com.bellavia.dw7
import com.bellavia.i18
import com.bellavia.jq9
import com.bellavia.kuf
import com.bellavia.n18
import com.bellavia.u38

/**
 * Reads and writes RewardStore; both keys must be present and non-null or reading throws.
 */
internal class RewardStoreJsonAdapter(
  moshi: jq9
) : dw7<RewardStore>() {
  /**
   * Index 0 maps to isActivated, index 1 to campaignType in the read loop.
   */
  private val options: i18 = i18.a("isActivated", "campaignType")

  private val booleanAdapter: dw7<Boolean> =
      moshi.b(Boolean::class.java, emptySet(),
      "isActivated")

  private val stringAdapter: dw7<String> =
      moshi.b(String::class.java, emptySet(), "campaignType")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("RewardStore").append(')')
    }

  override fun a(reader: n18): RewardStore {
    var isActivated: Boolean? = null
    var campaignType: String? = null
    reader.b()
    while (reader.q()) {
      when (reader.l0(options)) {
        0 -> {
          isActivated = booleanAdapter.a(reader)
          // A JSON null for the boolean is refused rather than treated as false.
          if (isActivated == null) throw kuf.l("isActivated", "isActivated", reader)
        }
        1 -> {
          campaignType = stringAdapter.a(reader)
          if (campaignType == null) throw kuf.l("campaignType", "campaignType",
              reader)
        }
        -1 -> {
               // Unknown keys are skipped name first, then value.
               reader.t0()
               reader.w0()
              }
      }
    }
    reader.e()
    // A key missing from the object throws here, after reading the closing brace.
    return RewardStore(
        isActivated = isActivated ?: throw kuf.f("isActivated", "isActivated", reader),
        campaignType = campaignType ?: throw kuf.f("campaignType", "campaignType", reader)
    )
  }

  override fun f(writer: u38, value_: RewardStore?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.b()
    writer.t("isActivated")
    booleanAdapter.f(writer, value_.isActivated)
    writer.t("campaignType")
    stringAdapter.f(writer, value_.campaignType)
    writer.k()
  }
}
