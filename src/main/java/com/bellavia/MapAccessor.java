/*
 * Contract for objects whose properties, entries, position and dimensions can be set, and whose
 * properties can be read back.
 */
package com.bellavia;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public interface MapAccessor {
   Map getProperties() throws IllegalAccessException, InvocationTargetException;

   void setEntries(HashMap entries);

   void setPosition(int x, int y);

   void setProperties(Map properties);

   void setDimensions(int width, int height);
}
