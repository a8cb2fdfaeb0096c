/*
 * Calls loadMetadataGroup with null on the repository and returns its result.
 */
package com.bellavia

class SearchContinuation(private val repository: SearchRepository) {
    suspend fun resume(): Any? {
        return repository.loadMetadataGroup(null)
    }
}
