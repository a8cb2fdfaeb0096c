package com.bellavia

import com.bellavia.ErrorSource as IssueSource

/** An error reported for an issue, with its origin. */
data class IssueError(
    val issueId: String,
    val type: String,
    val source: IssueSource,
    val message: String,
) {
    /**
     * The text starts with "Error", not the class name, and includes the full message.
     */
    override fun toString(): String =
        "Error(issueId=$issueId, type=$type, source=$source, message=$message)"
}
