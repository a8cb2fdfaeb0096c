/*
 * Declares three API versions: V1, V1_LATD and V2, in declaration order.
 */
package com.bellavia;

public enum ApiVersion {
   V1,
   V1_LATD,
   V2
}
