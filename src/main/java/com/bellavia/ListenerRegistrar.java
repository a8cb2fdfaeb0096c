/*
 * Callback contract that adds one method for registering a gesture-state listener.
 */
package com.bellavia;

public interface ListenerRegistrar extends EmptyCallbacks {

   void registerListener(GestureStateOwner listener);

}
