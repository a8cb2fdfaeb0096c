/*
 * Callback that receives a ResultPayload through onResult.
 */
package com.bellavia;

public interface ResultCallback3 {
   void onResult(ResultPayload result);
}
