package com.bellavia

/** State of the developer components list (ViewStateModel, ComponentsViewModel): its rows. */
data class ComponentsState(
    val isLoading: Boolean,
    val items: List<Any?>,
)
