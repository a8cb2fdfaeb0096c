/*
 * Holds a batch id, a list of items and optional metadata bytes. It overrides equality, hashing
 * and text output so that the metadata array is compared, hashed and printed by its contents
 * rather than by array identity.
 */
package com.bellavia

class BatchData(val id: BatchId, val data: List<Any>, val metadata: ByteArray?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Exact class match, so an instance of a subclass is never equal to a BatchData.
        if (other?.javaClass != BatchData::class.java) {
            return false
        }
        val that = other as BatchData
        val otherMetadata = that.metadata
        return (id == that.id) &&
                (data == that.data) &&
                (if (metadata != null) {
                    otherMetadata != null && metadata.contentEquals(otherMetadata)
                } else {
                    otherMetadata == null
                })
    }

    override fun hashCode(): Int {
        // Hashes id.value, not id itself, then folds in data and the metadata contents, with 0 for
        // null.
        var result = id.value.hashCode()
        result = 31 * result + data.hashCode()
        result = 31 * result + (metadata?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The closing parenthesis of the whole text is appended here, after the metadata part.
        val metadataText = (if (metadata != null) metadata.contentToString() else "null") + ")"
        return "BatchData(id=" + id + ", data=" + data + ", metadata=" + metadataText
    }
}
