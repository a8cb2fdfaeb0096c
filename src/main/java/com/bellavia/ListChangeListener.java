/*
 * Declares no methods; classes can implement it as a type marker only.
 */
package com.bellavia;

public interface ListChangeListener {
}
