package com.bellavia

/**
 * The network state holder AppModule's factory and AppContextHolder create with no arguments.
 */
class NetworkState
