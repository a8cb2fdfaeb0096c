/*
 * Callback receiving an int index; implementations decide what the index selects.
 */
package com.bellavia;

public interface TabClickListener {
   void onIndex(int index);
}
