package com.bellavia

/**
 * The network state holder AppModule's factory and AppContextHolder create with no arguments.
 * AppContextHolder sets its connection type to UNKNOWN until something updates it.
 */
class NetworkState {
    @JvmField var connectionType: ConnectionType? = null
}
