/*
 * Single-method callback that receives one value and returns nothing.
 */
package com.bellavia;

public interface ValueConsumer {
   void invoke(Object value);
}
