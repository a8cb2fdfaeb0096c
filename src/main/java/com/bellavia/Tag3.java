/*
 * Empty interface with no methods; it only marks types.
 */
package com.bellavia;

public interface Tag3 {
}
