/*
 * A key built from a request, a provider and metadata, whose equality and hash use only the
 * request and the metadata.
 */
package com.bellavia

class CompositeKey(
    val criteria: ImageRequest,
    val provider: ProviderRef,
    val metadata: MetadataRef,
) {
    // provider takes no part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompositeKey) return false
        return criteria == other.criteria && metadata == other.metadata
    }

    /**
     * Matches equals: keys that differ only in provider hash alike.
     */
    override fun hashCode(): Int = criteria.hashCode() * 31 + metadata.hashCode()
}
