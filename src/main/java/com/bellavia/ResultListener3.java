/*
 * Single-method callback that receives a ResultEvent.
 */
package com.bellavia;

public interface ResultListener3 {
    void onResult(ResultEvent result);
}
