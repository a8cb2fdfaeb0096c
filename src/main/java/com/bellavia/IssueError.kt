package com.bellavia

import com.bellavia.ErrorSource

/** An error reported for an issue, with its origin. */
data class IssueError(
    @JvmField val issueId: String,
    @JvmField val type: String,
    @JvmField val source: ErrorSource,
    @JvmField val message: String,
) {
    /**
     * The text starts with "Error", not the class name, and includes the full message.
     */
    override fun toString(): String =
        "Error(issueId=$issueId, type=$type, source=$source, message=$message)"
}
