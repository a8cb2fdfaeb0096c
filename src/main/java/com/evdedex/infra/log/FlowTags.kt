package com.evdedex.infra.log

/**
 * Names the flow a debug line belongs to; LPLog.d puts it in front of the message.
 */
enum class FlowTags {
    LOGIN
}
