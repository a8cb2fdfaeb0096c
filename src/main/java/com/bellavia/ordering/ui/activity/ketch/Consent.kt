/*
 * Gson model of consent: purpose flags keyed by name, plus a vendor list.
 */
package com.bellavia.ordering.ui.activity.ketch

import com.google.gson.annotations.SerializedName

data class Consent(
    @SerializedName("purposes") var purposes: Map<String, Boolean>?,
    @SerializedName("vendors") var vendors: List<String>?
)
