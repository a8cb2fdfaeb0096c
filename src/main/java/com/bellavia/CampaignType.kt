/*
 * Defines campaign kinds, each with a key and an opt-in flag, and builds a list of the lowercased
 * keys of the kinds that need opt-in.
 */
package com.bellavia

enum class CampaignType(val key: String, val isOptInRequired: Boolean) {
    ChipotleUChallenge(key = "chipotleUChallenge", isOptInRequired = true),
    SummerExtra(key = "summerExtra", isOptInRequired = true),
    OptIn(key = "optIn", isOptInRequired = true);

    companion object {
        /**
         * Built once, when the companion is first used, in declaration order; all three entries
         * need opt-in, so all three keys are listed, e.g. "summerExtra" becomes "summerextra".
         */
        val optInRequiredCampaignTypes: List<String> =
            CampaignType.entries
                .filter { it.isOptInRequired }
                .map{ it.key.lowercase() }
    }
}
