package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

/**
 * The email-marketing screen's state: the app context (its country gives the disclosure text),
 * whether the subscribe request runs, the answer picked (true = yes) and the yes/no options.
 */
data class EmailMarketingState(
    val appContext: AppContext,
    val loading: Boolean,
    val optIn: Boolean,
    val options: List<RadioOption>,
) {
    /** The country's email-subscription disclosure shown above the options. */
    val message: StringResourceHolder
        get() = ResourceProvider2.forCountry(appContext.baseCountry).disclosures.emailSubscriptions
}

/** EmailMarketingViewModel's projections and loading updates of [EmailMarketingState]. */
object EmailMarketingMappers {
    val OPTIONS: (EmailMarketingState) -> List<RadioOption> = { it.options }
    val LOADING: (EmailMarketingState) -> Boolean = { it.loading }
    val MESSAGE: (EmailMarketingState) -> StringResourceHolder = { it.message }

    /** The picked option's key; the options' keys are "true" and "false". */
    val SELECTED_OPTION: (EmailMarketingState) -> String = { it.optIn.toString() }
    val START_LOADING: (EmailMarketingState) -> EmailMarketingState = { it.copy(loading = true) }
    val STOP_LOADING: (EmailMarketingState) -> EmailMarketingState = { it.copy(loading = false) }
}
