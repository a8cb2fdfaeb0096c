/*
 * Callback receiving either a failure exception or a success result object.
 */
package com.bellavia;

public interface ResultCallback4 {
  void onFailure(Exception e);

  void onSuccess(Object result);
}
