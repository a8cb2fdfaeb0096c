package com.bellavia

/** The kind of network connection AppContextHolder's NetworkState records. */
enum class ConnectionType {
    UNKNOWN,
}
