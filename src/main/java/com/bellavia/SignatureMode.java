/*
 * Enumerates the three modes a signature can take; their ordinals follow declaration order.
 */
package com.bellavia;

public enum SignatureMode {
    DEFAULT, SIGNED, FIXED;
}
