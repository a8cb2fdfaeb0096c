package com.bellavia

/** A meal-builder row heading a section: its title and the noun its items go by ("protein or veggie"). */
data class SectionHeader(val title: String, val itemNoun: String)
