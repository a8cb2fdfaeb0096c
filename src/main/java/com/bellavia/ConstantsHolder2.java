/*
 * Holds one shared default ProviderAdapter, built with argument 4.
 */
package com.bellavia;

public interface ConstantsHolder2 {
   ProviderAdapter DEFAULT_VALUE = new ProviderAdapter(4);
}
