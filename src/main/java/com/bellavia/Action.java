/*
 * Single-method callback whose run takes no arguments and returns nothing.
 */
package com.bellavia;

public interface Action {
   void run();
}
