/*
 * Subtype of AddressComponentsHelper that carries a single integer code fixed at construction.
 */
package com.bellavia;

public final class ErrorStatus extends AddressComponentsHelper {
    public final int code;

    public ErrorStatus(int i) {
        this.code = i;
    }
}
