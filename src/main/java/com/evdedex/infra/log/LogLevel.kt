package com.evdedex.infra.log

/** Level of the SDK's log, as the app sets it; apiName is how analytics report it. */
enum class LogLevel(val apiName: String) {
    VERBOSE("verbose"),
    DEBUG("debug"),
    INFO("info"),
    WARNING("warning"),
    ERROR("error"),
    NONE("none")
}
