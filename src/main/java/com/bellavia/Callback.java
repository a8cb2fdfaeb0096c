/*
 * Empty interface declaring no methods, so implementers take on no obligations.
 */
package com.bellavia;

public interface Callback {
}
