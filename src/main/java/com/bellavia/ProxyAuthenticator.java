package com.bellavia;

/**
 * Declares an empty interface with no methods to implement.
 */
public interface ProxyAuthenticator {
}
