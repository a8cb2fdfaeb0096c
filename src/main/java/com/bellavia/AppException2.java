/*
 * Abstract checked-exception base offering only a no-message constructor.
 */
package com.bellavia;

public abstract class AppException2 extends Exception {
    public AppException2() {
        super();
    }
}
