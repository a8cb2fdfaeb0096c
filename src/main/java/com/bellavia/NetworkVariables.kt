package com.bellavia

/**
 * The network settings of the build: the environment whose servers the API clients use.
 */
class NetworkVariables(val environment: ServiceEnvironment)
