/*
 * Callback that receives a ResultPayload when a result is produced.
 */
package com.bellavia;

public interface ResultListener2 {
    void onResult(ResultPayload result);
}
