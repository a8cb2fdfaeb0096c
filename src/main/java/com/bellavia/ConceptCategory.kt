package com.bellavia

/**
 * The restaurant concept a restaurant search asks for ([getInfo] is the value the
 * backend reads; the legacy search criteria send the same).
 */
enum class ConceptCategory(private val info: String) {
    CONCEPT_IDS("CMG");

    fun getInfo(): String = info
}
