package com.bellavia

data class ErrorInfo(
    val kind: String,
    val message: String?,
    val stack: String,
    val fingerprint: String?,
    val threads: ArrayList<*>?
   ) {
    // sourceType is always null: it adds a zero term to the hash and a fixed entry to the text
    override fun hashCode(): Int {
        // The extra 961 (31 squared) step hashes a null slot between stack and fingerprint,
        // keeping the same result as six fields.
        var result = kind.hashCode() * 31
        result = (result + (message?.hashCode() ?: 0)) * 31
        result = (result + stack.hashCode()) * 961
        result = (result + (fingerprint?.hashCode() ?: 0)) * 31
        return result + (threads?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "Error(kind=$kind, message=$message, stack=$stack, sourceType=null, fingerprint=$fingerprint, threads=$threads)"
    }
}
