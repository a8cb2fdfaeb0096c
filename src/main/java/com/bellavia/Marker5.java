/*
 * Interface with no methods; implementing it only tags a type.
 */
package com.bellavia;

public interface Marker5 {
}
