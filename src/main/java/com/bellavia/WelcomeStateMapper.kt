package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

/**
 * RewardsExplainerWelcomeViewModel's selector: the welcome state's title.
 */
object WelcomeStateMapper {
    val title: (WelcomeState) -> StringResourceHolder? = { it.title }
}
