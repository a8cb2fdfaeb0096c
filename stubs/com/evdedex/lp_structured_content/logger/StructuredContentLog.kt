// Stand-in for the structured-content SDK's log subscriber and levels
// (com.evdedex.lp_structured_content.logger; no registry here serves the SDK, and the tree holds
// parts of it without these): a subscriber gets each message with its level.
package com.evdedex.lp_structured_content.logger

enum class SCLogLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR,
}

interface StructuredContentLog {
    fun log(level: SCLogLevel, msg: String)
}
