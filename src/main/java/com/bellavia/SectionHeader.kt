package com.bellavia

/**
 * A meal-builder row heading a section: its title, the noun its items go by ("protein or veggie")
 * and the section's (content group's) name, by which a missing required section is known.
 */
data class SectionHeader(val title: String, val itemNoun: String, val sectionName: String)
