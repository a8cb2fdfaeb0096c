/*
 * Keeps one SecureRandom, created at class load, for shared use.
 */
package com.bellavia;

import java.security.SecureRandom;

public abstract class SecureRandomHolder {

    public static final SecureRandom RANDOM = new SecureRandom();
}
