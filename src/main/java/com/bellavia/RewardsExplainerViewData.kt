/*
 * Holds an optional title and three optional subtext string resources, each defaulting to null.
 */
package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

data class RewardsExplainerViewData(
    val title: StringResourceHolder? = null,
    val subtextOne: StringResourceHolder? = null,
    val subtextTwo: StringResourceHolder? = null,
    val subtextThree: StringResourceHolder? = null
)
