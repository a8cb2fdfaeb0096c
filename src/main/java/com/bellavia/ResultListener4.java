/*
 * Callback that receives a cart ID together with a StorePreference.
 */
package com.bellavia;

public interface ResultListener4 {

    void onResult(String cartId, StorePreference storePreference);
}
