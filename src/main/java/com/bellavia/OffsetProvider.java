/*
 * Gives a long offset for an index within a container.
 */
package com.bellavia;

public interface OffsetProvider {
   long offset(ChangeOperationContainer container, int index);
}
