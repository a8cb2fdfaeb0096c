package com.bellavia

/**
 * Holds the HomeOption list, compared by value as a data class.
 */
data class HomeState(val options: List<HomeOption>)
