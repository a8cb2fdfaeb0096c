package com.bellavia

// Wrapper class for the datastream
data class SDKConfig(val datastream: Datastream) {
    /**
     * Hashes only datastream.original, so configs whose datastreams share an original hash alike.
     */
    override fun hashCode(): Int {
        return datastream.original.hashCode()
    }
}
