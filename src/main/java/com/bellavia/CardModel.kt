package com.bellavia

/**
 * The recent order card's texts: its title, the meals it holds, and the detail of one meal.
 */
data class CardModel(val title: String, val subtitle: String?, val detail: String?)
