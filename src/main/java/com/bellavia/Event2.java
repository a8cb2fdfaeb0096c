/*
 * Empty marker interface: it declares no methods, so implementers share only the type.
 */
package com.bellavia;

public interface Event2 {
}
