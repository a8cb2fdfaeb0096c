package com.bellavia

/**
 * The Ketch privacy screen's state (ConsentViewModel): the consent purposes the web view reported,
 * the Ketch jurisdiction, language and region, and the screen's flags.
 */
data class KetchUiState(
    val consent: Map<String, Boolean>,
    val jurisdiction: String,
    val language: String,
    val region: String,
    val isLoading: Boolean,
    val isPolicyShown: Boolean,
    val isConsentSet: Boolean,
) {
    /**
     * A consent set before needs no policy on screen: the fragment stays collapsed while Ketch
     * loads, and each consent it reports is saved at once (ConsentViewModel).
     */
    val ready: Boolean
        get() = isConsentSet
}
