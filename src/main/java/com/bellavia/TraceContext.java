/*
 * Read access to a trace's size, attributes, timestamp, snapshot and flags, plus a threshold
 * setter.
 */
package com.bellavia;

import java.util.Map;

public interface TraceContext {
   int getSize();

   Map getAttributes();

   void setThreshold(double threshold);

   long getTimestamp();

   TraceId getSnapshot();

   boolean hasFlag(int flag);
}
