/*
 * Callback interface with one method that receives an update event.
 */
package com.bellavia;

public interface UpdateListener2 {
    void onUpdate(UpdateEvent event);
}
