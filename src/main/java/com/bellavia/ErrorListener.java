/*
 * Callback that receives an int and a String when an error is reported.
 */
package com.bellavia;

public interface ErrorListener {
    void onError(int i, String str);
}
