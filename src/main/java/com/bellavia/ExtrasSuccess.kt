/*
 * Success case of ExtrasResult, holding extras, group campaigns and two flags; toString prints it
 * under the name Success.
 */
package com.bellavia

data class ExtrasSuccess(
    val extras: List<*>,
    val groupCampaigns: List<*>,
    val showFadeOnLast: Boolean,
    val optedIntoExtras: Boolean,
) : ExtrasResult() {
    override fun toString(): String =
        "Success(extras=$extras, groupCampaigns=$groupCampaigns, showFadeOnLast=$showFadeOnLast, " +
            "optedIntoExtras=$optedIntoExtras)"
}
