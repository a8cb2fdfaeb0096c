package com.bellavia

/**
 * The source of localized content that LocalizedContentHolder is built on
 * (DefinitionAndInsetsLambda's case 12 asks the scope for it): the region the content is
 * requested for.
 */
interface LocalizedContentSource {
    fun region(): String
}
