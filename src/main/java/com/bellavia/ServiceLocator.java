/*
 * Lookup by Class: getService returns a Schema2 and hasService a boolean.
 */
package com.bellavia;

public interface ServiceLocator {
   Schema2 getService(Class type);

   boolean hasService(Class type);
}
