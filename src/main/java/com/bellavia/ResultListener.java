/*
 * Callback interface receiving one ApiResult through onResult.
 */
package com.bellavia;

public interface ResultListener {
    void onResult(ApiResult apiResult);
}
